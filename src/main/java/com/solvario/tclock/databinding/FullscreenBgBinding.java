/*
 * Gives typed access to the two views of the fullscreen_bg layout, a BlurView and an ImageView,
 * inside a ConstraintLayout root. Both inflate methods end in bind, which checks each view in turn
 * and only then builds the instance, so both fields are non-null on any instance.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

import eightbitlab.com.blurview.BlurView;

public final class FullscreenBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView vBlur;

  @NonNull
  public final ImageView vCover;

  private FullscreenBgBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView vBlur,
      @NonNull ImageView vCover) {
    this.rootView = rootView;
    this.vBlur = vBlur;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout parameters. Attaching happens below and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fullscreen_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenBgBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id name.
    int id;
    // vBlur is looked up before vCover, so if both are absent the error names vBlur.
    missingId: {
      id = R.id.vBlur;
      BlurView vBlur = rootView.findViewById(id);
      if (vBlur == null) {
        break missingId;
      }

      id = R.id.vCover;
      ImageView vCover = rootView.findViewById(id);
      if (vCover == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new FullscreenBgBinding((ConstraintLayout) rootView, vBlur, vCover);
    }
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
