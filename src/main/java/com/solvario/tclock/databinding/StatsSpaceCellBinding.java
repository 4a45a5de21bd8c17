/*
 * Binds the stats_space_cell layout, which exposes no views besides its ConstraintLayout root, so
 * the binding carries only that root. The inflate methods inflate the layout and pass the result
 * to bind, which checks for null and casts.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class StatsSpaceCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private StatsSpaceCellBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsSpaceCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsSpaceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stats_space_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no lookups to dereference rootView, this explicit check is what stops a null root from
   * yielding a binding whose getRoot returns null, since casting null succeeds.
   */
  @NonNull
  public static StatsSpaceCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new StatsSpaceCellBinding((ConstraintLayout) rootView);
  }
}
