package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class ActivityUserCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView HeadArrow;

  @NonNull
  public final ConstraintLayout area;

  @NonNull
  public final ConstraintLayout gender;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ConstraintLayout mail;

  @NonNull
  public final ConstraintLayout nickName;

  @NonNull
  public final ConstraintLayout password;

  /**
   * Binding for the included title bar, built by LayoutSubTitleBarBinding.bind from the view found
   * under R.id.titleBar. Its own children are reached through this object rather than through a
   * raw view.
   */
  @NonNull
  public final LayoutSubTitleBarBinding titleBar;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvNickName;

  private ActivityUserCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView HeadArrow,
      @NonNull ConstraintLayout area, @NonNull ConstraintLayout gender,
      @NonNull ConstraintLayout head, @NonNull ImageView ivHeader,
      @NonNull ConstraintLayout mail, @NonNull ConstraintLayout nickName,
      @NonNull ConstraintLayout password, @NonNull LayoutSubTitleBarBinding titleBar,
      @NonNull TextView tvArea, @NonNull TextView tvGender, @NonNull TextView tvMail,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.HeadArrow = HeadArrow;
    this.area = area;
    this.gender = gender;
    this.head = head;
    this.ivHeader = ivHeader;
    this.mail = mail;
    this.nickName = nickName;
    this.password = password;
    this.titleBar = titleBar;
    this.tvArea = tvArea;
    this.tvGender = tvGender;
    this.tvMail = tvMail;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the returned root is not in any
    // view hierarchy until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // Holds the ID name of the first required view that is missing.
    String missingId;
    // Each lookup first records its ID name in missingId, then breaks out of this labeled block on
    // null, and the throw after the block reports that name. For example, if R.id.gender is
    // absent, the lookups stop after area and the message ends in gender. Later IDs are never
    // checked.
    missingId: {
      missingId = "HeadArrow";
      ImageView HeadArrow = rootView.findViewById(R.id.HeadArrow);
      if (HeadArrow == null) {
        break missingId;
      }

      missingId = "area";
      ConstraintLayout area = rootView.findViewById(R.id.area);
      if (area == null) {
        break missingId;
      }

      missingId = "gender";
      ConstraintLayout gender = rootView.findViewById(R.id.gender);
      if (gender == null) {
        break missingId;
      }

      missingId = "head";
      ConstraintLayout head = rootView.findViewById(R.id.head);
      if (head == null) {
        break missingId;
      }

      missingId = "ivHeader";
      ImageView ivHeader = rootView.findViewById(R.id.ivHeader);
      if (ivHeader == null) {
        break missingId;
      }

      missingId = "mail";
      ConstraintLayout mail = rootView.findViewById(R.id.mail);
      if (mail == null) {
        break missingId;
      }

      missingId = "nickName";
      ConstraintLayout nickName = rootView.findViewById(R.id.nickName);
      if (nickName == null) {
        break missingId;
      }

      missingId = "password";
      ConstraintLayout password = rootView.findViewById(R.id.password);
      if (password == null) {
        break missingId;
      }

      missingId = "titleBar";
      // The included layout is located as a plain View and only then wrapped, because its binding
      // is built from the include's root rather than from a specific widget type.
      View titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }
      LayoutSubTitleBarBinding binding_titleBar = LayoutSubTitleBarBinding.bind(titleBar);

      missingId = "tvArea";
      TextView tvArea = rootView.findViewById(R.id.tvArea);
      if (tvArea == null) {
        break missingId;
      }

      missingId = "tvGender";
      TextView tvGender = rootView.findViewById(R.id.tvGender);
      if (tvGender == null) {
        break missingId;
      }

      missingId = "tvMail";
      TextView tvMail = rootView.findViewById(R.id.tvMail);
      if (tvMail == null) {
        break missingId;
      }

      missingId = "tvNickName";
      TextView tvNickName = rootView.findViewById(R.id.tvNickName);
      if (tvNickName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here even when every child was found.
      return new ActivityUserCenterBinding((LinearLayout) rootView, HeadArrow, area, gender, head,
          ivHeader, mail, nickName, password, binding_titleBar, tvArea, tvGender, tvMail,
          tvNickName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
