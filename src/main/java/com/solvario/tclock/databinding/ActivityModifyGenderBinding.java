/*
 * Binds the activity_modify_gender layout: three ImageViews ivFemale, ivMale and ivUnknow, three
 * LinearLayouts llFemale, llMale and llUnknow, and the included sub-title bar wrapped in
 * LayoutSubTitleBarBinding. inflate creates the tree detached, optionally adds it to a parent,
 * then calls bind. bind resolves the seven ids in a fixed order and returns a fully populated
 * instance or throws NullPointerException naming the first id it could not find.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class ActivityModifyGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final ImageView ivUnknow;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llMale;

  @NonNull
  public final LinearLayout llUnknow;

  /**
   * Holds the nested binding for the included title bar, not the bar's root view.
   */
  @NonNull
  public final LayoutSubTitleBarBinding titleBar;

  private ActivityModifyGenderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFemale, @NonNull ImageView ivMale, @NonNull ImageView ivUnknow,
      @NonNull LinearLayout llFemale, @NonNull LinearLayout llMale,
      @NonNull LinearLayout llUnknow, @NonNull LayoutSubTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.ivUnknow = ivUnknow;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.llUnknow = llUnknow;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, as bind expects.
    View root = inflater.inflate(R.layout.activity_modify_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyGenderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    String missingId;
    // All three image views are looked up before the three row layouts. If llMale is absent,
    // ivFemale, ivMale, ivUnknow and llFemale have already resolved, yet the message ends in
    // "llMale" and llUnknow is never checked.
    missingId: {
      missingId = "ivFemale";
      ImageView ivFemale = rootView.findViewById(R.id.ivFemale);
      if (ivFemale == null) {
        break missingId;
      }

      missingId = "ivMale";
      ImageView ivMale = rootView.findViewById(R.id.ivMale);
      if (ivMale == null) {
        break missingId;
      }

      missingId = "ivUnknow";
      ImageView ivUnknow = rootView.findViewById(R.id.ivUnknow);
      if (ivUnknow == null) {
        break missingId;
      }

      missingId = "llFemale";
      LinearLayout llFemale = rootView.findViewById(R.id.llFemale);
      if (llFemale == null) {
        break missingId;
      }

      missingId = "llMale";
      LinearLayout llMale = rootView.findViewById(R.id.llMale);
      if (llMale == null) {
        break missingId;
      }

      missingId = "llUnknow";
      LinearLayout llUnknow = rootView.findViewById(R.id.llUnknow);
      if (llUnknow == null) {
        break missingId;
      }

      missingId = "titleBar";
      // Looked up as a generic View and then handed to the nested binding, which resolves its own
      // children within this subtree.
      View titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }
      LayoutSubTitleBarBinding binding_titleBar = LayoutSubTitleBarBinding.bind(titleBar);

      // The cast needs a LinearLayout root; any other root type throws ClassCastException after
      // all lookups have passed.
      return new ActivityModifyGenderBinding((LinearLayout) rootView, ivFemale, ivMale, ivUnknow,
          llFemale, llMale, llUnknow, binding_titleBar);
    }
    // Thrown only after a break, with missingId holding the last id attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
