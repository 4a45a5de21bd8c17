/*
 * Gives typed access to the children of the stats_detail_block_cell layout, whose root is the
 * custom StatsDetailBlockCell view. Both inflate methods end in bind, which resolves the nine
 * children in order, stopping at the first missing one, and passes them to the private
 * constructor. getRoot returns the StatsDetailBlockCell itself, so callers reach the custom view
 * and its children through one object.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;
import com.solvario.tclock.views.MyHorizontalScrollView;
import com.solvario.tclock.views.stats.StatsDetailBlockCell;
import com.solvario.tclock.views.stats.StatsDetailTableView;

public final class StatsDetailBlockCellBinding implements ViewBinding {
  /**
   * Kept as the StatsDetailBlockCell type so getRoot can return the custom view without a cast by
   * the caller.
   */
  @NonNull
  private final StatsDetailBlockCell rootView;

  @NonNull
  public final ConstraintLayout vBar;

  @NonNull
  public final StatsDetailTableView vDetail;

  @NonNull
  public final MyHorizontalScrollView vHours;

  @NonNull
  public final ImageButton vNext;

  @NonNull
  public final ImageButton vPrevious;

  @NonNull
  public final TextView vSubtitle;

  @NonNull
  public final TextView vTitle;

  @NonNull
  public final LinearLayout vWeeks;

  @NonNull
  public final MyHorizontalScrollView vWrap;

  private StatsDetailBlockCellBinding(@NonNull StatsDetailBlockCell rootView,
      @NonNull ConstraintLayout vBar, @NonNull StatsDetailTableView vDetail,
      @NonNull MyHorizontalScrollView vHours, @NonNull ImageButton vNext,
      @NonNull ImageButton vPrevious, @NonNull TextView vSubtitle, @NonNull TextView vTitle,
      @NonNull LinearLayout vWeeks, @NonNull MyHorizontalScrollView vWrap) {
    this.rootView = rootView;
    this.vBar = vBar;
    this.vDetail = vDetail;
    this.vHours = vHours;
    this.vNext = vNext;
    this.vPrevious = vPrevious;
    this.vSubtitle = vSubtitle;
    this.vTitle = vTitle;
    this.vWeeks = vWeeks;
    this.vWrap = vWrap;
  }

  @Override
  @NonNull
  public StatsDetailBlockCell getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static StatsDetailBlockCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsDetailBlockCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching by hand keeps the returned view the layout
    // root rather than the parent. A true attachToParent needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.stats_detail_block_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsDetailBlockCellBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing
    String missingId;
    // missingId always holds the name of the lookup in progress, so the exception names the first
    // absent view; e.g. with vBar found but vDetail missing, it ends in "vDetail" and the later
    // seven are not looked up.
    missingId: {
      missingId = "vBar";
      // vBar and vWeeks resolve ids from com.solvario.tclock.R; the other seven use
      // com.solvario.tomatoclock.R. findViewById compares ints only, so each lookup succeeds only if
      // its constant equals an id present in this layout.
      ConstraintLayout vBar = (ConstraintLayout) rootView.findViewById(R.id.vBar);
      if (vBar == null) {
        break missingId;
      }

      missingId = "vDetail";
      // The cast to StatsDetailTableView throws ClassCastException if the view carrying this id is
      // of another type; the same holds for the two MyHorizontalScrollView lookups.
      StatsDetailTableView vDetail =
          (StatsDetailTableView) rootView.findViewById(com.solvario.tomatoclock.R.id.vDetail);
      if (vDetail == null) {
        break missingId;
      }

      missingId = "vHours";
      MyHorizontalScrollView vHours =
          (MyHorizontalScrollView) rootView.findViewById(com.solvario.tomatoclock.R.id.vHours);
      if (vHours == null) {
        break missingId;
      }

      missingId = "vNext";
      ImageButton vNext = (ImageButton) rootView.findViewById(com.solvario.tomatoclock.R.id.vNext);
      if (vNext == null) {
        break missingId;
      }

      missingId = "vPrevious";
      ImageButton vPrevious =
          (ImageButton) rootView.findViewById(com.solvario.tomatoclock.R.id.vPrevious);
      if (vPrevious == null) {
        break missingId;
      }

      missingId = "vSubtitle";
      TextView vSubtitle = (TextView) rootView.findViewById(com.solvario.tomatoclock.R.id.vSubtitle);
      if (vSubtitle == null) {
        break missingId;
      }

      missingId = "vTitle";
      TextView vTitle = (TextView) rootView.findViewById(com.solvario.tomatoclock.R.id.vTitle);
      if (vTitle == null) {
        break missingId;
      }

      missingId = "vWeeks";
      LinearLayout vWeeks = (LinearLayout) rootView.findViewById(R.id.vWeeks);
      if (vWeeks == null) {
        break missingId;
      }

      missingId = "vWrap";
      MyHorizontalScrollView vWrap =
          (MyHorizontalScrollView) rootView.findViewById(com.solvario.tomatoclock.R.id.vWrap);
      if (vWrap == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; casting the root to StatsDetailBlockCell
      // throws ClassCastException if bind is handed any other root, such as a plain layout that
      // happens to contain these ids.
      return new StatsDetailBlockCellBinding((StatsDetailBlockCell) rootView, vBar, vDetail, vHours,
          vNext, vPrevious, vSubtitle, vTitle, vWeeks, vWrap);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
