/*
 * Binds the stats_num_with_rank_cell layout, whose root is a plain ConstraintLayout, to 8 typed
 * fields: two LinearLayouts and six TextViews. The inflate methods create the layout and pass its
 * root to bind. bind finds each id in turn and either builds the binding or throws with the name
 * of the first id it could not find.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

/**
 * Instances exist only after a complete bind, so each public field refers to a view found under
 * the root.
 */
public final class StatsNumWithRankCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout vLeft;

  @NonNull
  public final TextView vRankTitle;

  @NonNull
  public final TextView vRankValue;

  @NonNull
  public final LinearLayout vRight;

  @NonNull
  public final TextView vTimeTitle;

  @NonNull
  public final TextView vTimeUnit;

  @NonNull
  public final TextView vTimeValue;

  @NonNull
  public final TextView vTitle;

  private StatsNumWithRankCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout vLeft, @NonNull TextView vRankTitle, @NonNull TextView vRankValue,
      @NonNull LinearLayout vRight, @NonNull TextView vTimeTitle, @NonNull TextView vTimeUnit,
      @NonNull TextView vTimeValue, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.vLeft = vLeft;
    this.vRankTitle = vRankTitle;
    this.vRankValue = vRankValue;
    this.vRight = vRight;
    this.vTimeTitle = vTimeTitle;
    this.vTimeUnit = vTimeUnit;
    this.vTimeValue = vTimeValue;
    this.vTitle = vTitle;
  }

  /**
   * Returns the ConstraintLayout that bind cast the root to, typed so callers can use its layout
   * API directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsNumWithRankCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent when one is given. attachToParent only controls whether the
   * root is added to parent afterwards, which needs a non-null parent.
   */
  @NonNull
  public static StatsNumWithRankCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root; with true the inflater would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.stats_num_with_rank_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view holding these ids in its subtree can be bound, and the cast below throws
   * ClassCastException unless the root is a ConstraintLayout.
   */
  @NonNull
  public static StatsNumWithRankCellBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vLeft;
      LinearLayout vLeft = rootView.findViewById(id);
      if (vLeft == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vRankTitle;
      TextView vRankTitle = rootView.findViewById(id);
      if (vRankTitle == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vRankValue;
      TextView vRankValue = rootView.findViewById(id);
      if (vRankValue == null) {
        break missingId;
      }

      id = R.id.vRight;
      LinearLayout vRight = rootView.findViewById(id);
      if (vRight == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vTimeTitle;
      TextView vTimeTitle = rootView.findViewById(id);
      if (vTimeTitle == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vTimeUnit;
      TextView vTimeUnit = rootView.findViewById(id);
      if (vTimeUnit == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vTimeValue;
      TextView vTimeValue = rootView.findViewById(id);
      if (vTimeValue == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vTitle;
      TextView vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      // Positional arguments must line up with the constructor's order, since seven neighbouring
      // parameters are TextViews or LinearLayouts and a swap still compiles.
      return new StatsNumWithRankCellBinding((ConstraintLayout) rootView, vLeft, vRankTitle,
          vRankValue, vRight, vTimeTitle, vTimeUnit, vTimeValue, vTitle);
    }
    // Only reached by a break, with id set to the failed lookup. A missing vTimeUnit gives
    // "Missing required view with ID: vTimeUnit".
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
