/*
 * Binds the item_study_area_collect layout: a ConstraintLayout root whose ten child views are
 * looked up by id and held in final public fields. Callers either inflate the layout through one
 * of the inflate overloads or pass an existing tree to bind. Both paths end in bind, which checks
 * every id in a fixed order and builds an instance only when all ten are present. Fields never
 * change after construction, so a binding stays tied to the one tree it was made from.
 */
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

public final class ItemStudyAreaCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemCollectLine;

  @NonNull
  public final ImageView ivCollectHead;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvCollectFocusing;

  @NonNull
  public final TextView tvCollectMember;

  @NonNull
  public final TextView tvCollectMinutes;

  @NonNull
  public final TextView tvCollectName;

  @NonNull
  public final LinearLayout tvCollectNameLayout;

  private ItemStudyAreaCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemCollectLine, @NonNull ImageView ivCollectHead, @NonNull ImageView ivEdit,
      @NonNull ImageView ivLock, @NonNull LinearLayout ll, @NonNull TextView tvCollectFocusing,
      @NonNull TextView tvCollectMember, @NonNull TextView tvCollectMinutes,
      @NonNull TextView tvCollectName, @NonNull LinearLayout tvCollectNameLayout) {
    this.rootView = rootView;
    this.itemCollectLine = itemCollectLine;
    this.ivCollectHead = ivCollectHead;
    this.ivEdit = ivEdit;
    this.ivLock = ivLock;
    this.ll = ll;
    this.tvCollectFocusing = tvCollectFocusing;
    this.tvCollectMember = tvCollectMember;
    this.tvCollectMinutes = tvCollectMinutes;
    this.tvCollectName = tvCollectName;
    this.tvCollectNameLayout = tvCollectNameLayout;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyAreaCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyAreaCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get layout parameters. Attaching is left to
    // the addView below, so it happens once and only when asked.
    View root = inflater.inflate(R.layout.item_study_area_collect, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyAreaCollectBinding bind(@NonNull View rootView) {
    // missingId is reassigned before each lookup, so on a break it holds the id that was not
    // found, and lookups after the first failure are skipped. If ivEdit is absent, itemCollectLine
    // and ivCollectHead are found, the third check breaks, and the exception reads Missing
    // required view with ID: ivEdit.
    String missingId;
    missingId: {
      missingId = "itemCollectLine";
      View itemCollectLine = rootView.findViewById(R.id.itemCollectLine);
      if (itemCollectLine == null) {
        break missingId;
      }

      missingId = "ivCollectHead";
      // findViewById searches rootView and its descendants. A view with this id but a type other
      // than the cast target throws ClassCastException rather than being reported as missing.
      ImageView ivCollectHead = (ImageView) rootView.findViewById(R.id.ivCollectHead);
      if (ivCollectHead == null) {
        break missingId;
      }

      missingId = "ivEdit";
      ImageView ivEdit = (ImageView) rootView.findViewById(R.id.ivEdit);
      if (ivEdit == null) {
        break missingId;
      }

      missingId = "ivLock";
      ImageView ivLock = (ImageView) rootView.findViewById(R.id.ivLock);
      if (ivLock == null) {
        break missingId;
      }

      missingId = "ll";
      LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      missingId = "tvCollectFocusing";
      TextView tvCollectFocusing = (TextView) rootView.findViewById(R.id.tvCollectFocusing);
      if (tvCollectFocusing == null) {
        break missingId;
      }

      missingId = "tvCollectMember";
      TextView tvCollectMember = (TextView) rootView.findViewById(R.id.tvCollectMember);
      if (tvCollectMember == null) {
        break missingId;
      }

      missingId = "tvCollectMinutes";
      TextView tvCollectMinutes = (TextView) rootView.findViewById(R.id.tvCollectMinutes);
      if (tvCollectMinutes == null) {
        break missingId;
      }

      missingId = "tvCollectName";
      TextView tvCollectName = (TextView) rootView.findViewById(R.id.tvCollectName);
      if (tvCollectName == null) {
        break missingId;
      }

      missingId = "tvCollectNameLayout";
      LinearLayout tvCollectNameLayout =
          (LinearLayout) rootView.findViewById(R.id.tvCollectNameLayout);
      if (tvCollectNameLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the root to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new ItemStudyAreaCollectBinding((ConstraintLayout) rootView, itemCollectLine,
          ivCollectHead, ivEdit, ivLock, ll, tvCollectFocusing, tvCollectMember, tvCollectMinutes,
          tvCollectName, tvCollectNameLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
