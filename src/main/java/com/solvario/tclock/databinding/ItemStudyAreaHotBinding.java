/*
 * Binds the item_study_area_hot layout, exposing its ConstraintLayout root and five child views
 * found by id. The inflate overloads build the tree and pass it to bind. bind checks the five ids
 * in declaration order and throws a NullPointerException naming the first one it cannot find. Its
 * first lookup uses the same itemCollectLine id as the collect item binding.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class ItemStudyAreaHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemCollectLine;

  @NonNull
  public final ImageView ivHotHead;

  @NonNull
  public final TextView tvHotActive;

  @NonNull
  public final TextView tvHotMember;

  @NonNull
  public final TextView tvHotName;

  private ItemStudyAreaHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemCollectLine, @NonNull ImageView ivHotHead, @NonNull TextView tvHotActive,
      @NonNull TextView tvHotMember, @NonNull TextView tvHotName) {
    this.rootView = rootView;
    this.itemCollectLine = itemCollectLine;
    this.ivHotHead = ivHotHead;
    this.tvHotActive = tvHotActive;
    this.tvHotMember = tvHotMember;
    this.tvHotName = tvHotName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyAreaHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyAreaHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without attaching the root.
    // Attaching happens below only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_study_area_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyAreaHotBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId assignment comes before its lookup, so a break reports that id. With
    // tvHotActive absent, the message ends in tvHotActive, and tvHotMember and tvHotName are never
    // searched.
    missingId: {
      missingId = "itemCollectLine";
      View itemCollectLine = rootView.findViewById(R.id.itemCollectLine);
      if (itemCollectLine == null) {
        break missingId;
      }

      missingId = "ivHotHead";
      ImageView ivHotHead = (ImageView) rootView.findViewById(R.id.ivHotHead);
      if (ivHotHead == null) {
        break missingId;
      }

      missingId = "tvHotActive";
      TextView tvHotActive = (TextView) rootView.findViewById(R.id.tvHotActive);
      if (tvHotActive == null) {
        break missingId;
      }

      missingId = "tvHotMember";
      TextView tvHotMember = (TextView) rootView.findViewById(R.id.tvHotMember);
      if (tvHotMember == null) {
        break missingId;
      }

      missingId = "tvHotName";
      TextView tvHotName = (TextView) rootView.findViewById(R.id.tvHotName);
      if (tvHotName == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the tree's top view is a ConstraintLayout.
      return new ItemStudyAreaHotBinding((ConstraintLayout) rootView, itemCollectLine, ivHotHead,
          tvHotActive, tvHotMember, tvHotName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
