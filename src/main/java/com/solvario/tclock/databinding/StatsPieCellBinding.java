/*
 * Binds the stats_pie_cell layout, rooted at a StatsPieCell, to 15 typed view fields, among them
 * an MPAndroidChart PieChart. As with the other cell bindings, the inflate methods inflate the
 * layout and defer to bind. bind looks up each id in a fixed order and either builds the immutable
 * binding or throws, naming the first missing id.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;
import com.solvario.tclock.views.stats.StatsPieCell;
import com.github.mikephil.charting.charts.PieChart;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Every field is final and non-null because the private constructor is reached only after bind
 * found all 15 views.
 */
public final class StatsPieCellBinding implements ViewBinding {
  /**
   * Typed as StatsPieCell so getRoot returns the custom cell directly; bind performs the one cast
   * to this type.
   */
  @NonNull
  private final StatsPieCell rootView;

  @NonNull
  public final ImageButton vBB;

  @NonNull
  public final ConstraintLayout vBack;

  @NonNull
  public final Button vBackButton;

  @NonNull
  public final TextView vBackTag;

  @NonNull
  public final ConstraintLayout vBar;

  @NonNull
  public final RadioButton vDay;

  @NonNull
  public final RadioButton vMonth;

  @NonNull
  public final ImageButton vNext;

  /**
   * Only the reference is held; no chart setup happens in this class.
   */
  @NonNull
  public final PieChart vPieChart;

  @NonNull
  public final ImageButton vPrevious;

  @NonNull
  public final TextView vSubtitle;

  @NonNull
  public final SegmentedGroup vSwitch;

  @NonNull
  public final TextView vTitle;

  @NonNull
  public final RadioButton vWeek;

  @NonNull
  public final RadioButton vYear;

  /**
   * Parameter order here is the contract for the call in bind; several adjacent parameters share a
   * type, such as the four RadioButtons, so a mismatch would not be caught by the compiler.
   */
  private StatsPieCellBinding(@NonNull StatsPieCell rootView, @NonNull ImageButton vBB,
      @NonNull ConstraintLayout vBack, @NonNull Button vBackButton, @NonNull TextView vBackTag,
      @NonNull ConstraintLayout vBar, @NonNull RadioButton vDay, @NonNull RadioButton vMonth,
      @NonNull ImageButton vNext, @NonNull PieChart vPieChart, @NonNull ImageButton vPrevious,
      @NonNull TextView vSubtitle, @NonNull SegmentedGroup vSwitch, @NonNull TextView vTitle,
      @NonNull RadioButton vWeek, @NonNull RadioButton vYear) {
    this.rootView = rootView;
    this.vBB = vBB;
    this.vBack = vBack;
    this.vBackButton = vBackButton;
    this.vBackTag = vBackTag;
    this.vBar = vBar;
    this.vDay = vDay;
    this.vMonth = vMonth;
    this.vNext = vNext;
    this.vPieChart = vPieChart;
    this.vPrevious = vPrevious;
    this.vSubtitle = vSubtitle;
    this.vSwitch = vSwitch;
    this.vTitle = vTitle;
    this.vWeek = vWeek;
    this.vYear = vYear;
  }

  /**
   * Returns the root cast to StatsPieCell in bind.
   */
  @Override
  @NonNull
  public StatsPieCell getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsPieCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since it is dereferenced to add the
   * root. Otherwise, parent is used only for layout params.
   */
  @NonNull
  public static StatsPieCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root itself and not parent, which
    // is the view bind must search and cast.
    View root = inflater.inflate(R.layout.stats_pie_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root may come from anywhere as long as it is a StatsPieCell containing every id below; the
   * cast fails with ClassCastException otherwise.
   */
  @NonNull
  public static StatsPieCellBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so with both vBB and vYear absent the exception names vBB.
      id = R.id.vBB;
      ImageButton vBB = rootView.findViewById(id);
      if (vBB == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vBack;
      ConstraintLayout vBack = rootView.findViewById(id);
      if (vBack == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vBackButton;
      Button vBackButton = rootView.findViewById(id);
      if (vBackButton == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vBackTag;
      TextView vBackTag = rootView.findViewById(id);
      if (vBackTag == null) {
        break missingId;
      }

      id = R.id.vBar;
      ConstraintLayout vBar = rootView.findViewById(id);
      if (vBar == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vDay;
      RadioButton vDay = rootView.findViewById(id);
      if (vDay == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vMonth;
      RadioButton vMonth = rootView.findViewById(id);
      if (vMonth == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vNext;
      ImageButton vNext = rootView.findViewById(id);
      if (vNext == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vPieChart;
      PieChart vPieChart = rootView.findViewById(id);
      if (vPieChart == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vPrevious;
      ImageButton vPrevious = rootView.findViewById(id);
      if (vPrevious == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vSubtitle;
      TextView vSubtitle = rootView.findViewById(id);
      if (vSubtitle == null) {
        break missingId;
      }

      id = R.id.vSwitch;
      SegmentedGroup vSwitch = rootView.findViewById(id);
      if (vSwitch == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vTitle;
      TextView vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vWeek;
      RadioButton vWeek = rootView.findViewById(id);
      if (vWeek == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vYear;
      RadioButton vYear = rootView.findViewById(id);
      if (vYear == null) {
        break missingId;
      }

      // Arguments follow the constructor's order one for one.
      return new StatsPieCellBinding((StatsPieCell) rootView, vBB, vBack, vBackButton, vBackTag,
          vBar, vDay, vMonth, vNext, vPieChart, vPrevious, vSubtitle, vSwitch, vTitle, vWeek,
          vYear);
    }
    // Reached only by breaking out, with id left at the view that was not found. For a missing
    // vPieChart, the message is "Missing required view with ID: vPieChart".
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
