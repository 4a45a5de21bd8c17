/*
 * Binds the stats_line_cell layout into one object, so callers reach its views through 26 typed
 * final fields instead of repeated findViewById calls. A caller either inflates the layout through
 * an inflate method, which always ends in bind, or passes an inflated root straight to bind. bind
 * looks up each required id under the root in a fixed order. It then either builds the binding
 * through the private constructor or throws, naming the first id it could not find. The root must
 * itself be a StatsLineCell, and the binding holds no state beyond these view references.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;
import com.solvario.tclock.views.stats.StatsLineCell;
import com.solvario.tclock.views.stats.StatsSlider;
import com.github.mikephil.charting.charts.LineChart;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Immutable holder: every field is assigned once in the constructor, and bind is the only code
 * that calls it.
 */
public final class StatsLineCellBinding implements ViewBinding {
  /**
   * Kept as the StatsLineCell type so getRoot hands callers the custom cell without a cast; bind
   * casts the passed root to this type.
   */
  @NonNull
  private final StatsLineCell rootView;

  @NonNull
  public final ConstraintLayout vBar;

  @NonNull
  public final RadioButton vDay;

  @NonNull
  public final TextView vLeftTitle;

  @NonNull
  public final TextView vLeftUnit;

  @NonNull
  public final TextView vLeftValue;

  @NonNull
  public final LinearLayout vLeftWrap;

  /**
   * MPAndroidChart line chart view; nothing in this class configures it, the binding only carries
   * the reference.
   */
  @NonNull
  public final LineChart vLineChart;

  @NonNull
  public final RadioButton vMonth;

  @NonNull
  public final ImageButton vNext;

  @NonNull
  public final ImageButton vPrevious;

  @NonNull
  public final TextView vRightTitle;

  @NonNull
  public final TextView vRightUnit;

  @NonNull
  public final TextView vRightValue;

  @NonNull
  public final LinearLayout vRightWrap;

  @NonNull
  public final View vSelectedLine;

  @NonNull
  public final TextView vSelectedTitle;

  @NonNull
  public final TextView vSelectedUnit;

  @NonNull
  public final TextView vSelectedValue;

  @NonNull
  public final LinearLayout vSelectedWrap;

  @NonNull
  public final StatsSlider vSlider;

  @NonNull
  public final LinearLayout vStatsWrap;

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

  private StatsLineCellBinding(@NonNull StatsLineCell rootView, @NonNull ConstraintLayout vBar,
      @NonNull RadioButton vDay, @NonNull TextView vLeftTitle, @NonNull TextView vLeftUnit,
      @NonNull TextView vLeftValue, @NonNull LinearLayout vLeftWrap, @NonNull LineChart vLineChart,
      @NonNull RadioButton vMonth, @NonNull ImageButton vNext, @NonNull ImageButton vPrevious,
      @NonNull TextView vRightTitle, @NonNull TextView vRightUnit, @NonNull TextView vRightValue,
      @NonNull LinearLayout vRightWrap, @NonNull View vSelectedLine,
      @NonNull TextView vSelectedTitle, @NonNull TextView vSelectedUnit,
      @NonNull TextView vSelectedValue, @NonNull LinearLayout vSelectedWrap,
      @NonNull StatsSlider vSlider, @NonNull LinearLayout vStatsWrap, @NonNull TextView vSubtitle,
      @NonNull SegmentedGroup vSwitch, @NonNull TextView vTitle, @NonNull RadioButton vWeek,
      @NonNull RadioButton vYear) {
    this.rootView = rootView;
    this.vBar = vBar;
    this.vDay = vDay;
    this.vLeftTitle = vLeftTitle;
    this.vLeftUnit = vLeftUnit;
    this.vLeftValue = vLeftValue;
    this.vLeftWrap = vLeftWrap;
    this.vLineChart = vLineChart;
    this.vMonth = vMonth;
    this.vNext = vNext;
    this.vPrevious = vPrevious;
    this.vRightTitle = vRightTitle;
    this.vRightUnit = vRightUnit;
    this.vRightValue = vRightValue;
    this.vRightWrap = vRightWrap;
    this.vSelectedLine = vSelectedLine;
    this.vSelectedTitle = vSelectedTitle;
    this.vSelectedUnit = vSelectedUnit;
    this.vSelectedValue = vSelectedValue;
    this.vSelectedWrap = vSelectedWrap;
    this.vSlider = vSlider;
    this.vStatsWrap = vStatsWrap;
    this.vSubtitle = vSubtitle;
    this.vSwitch = vSwitch;
    this.vTitle = vTitle;
    this.vWeek = vWeek;
    this.vYear = vYear;
  }

  /**
   * Narrows ViewBinding's View return type to StatsLineCell, returning the same root that bind
   * received.
   */
  @Override
  @NonNull
  public StatsLineCell getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_*
   * attributes from the XML are dropped until the view is added somewhere.
   */
  @NonNull
  public static StatsLineCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the layout params for the root even if attachToParent is
   * false; attaching is done here by hand rather than by the inflater.
   */
  @NonNull
  public static StatsLineCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent rather than the
    // new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.stats_line_cell, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must also pass a non-null parent, or this call throws
      // NullPointerException. The root is added before binding, so a lookup failure leaves it
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the layout's ids, not only one just inflated here;
   * findViewById also matches the root itself.
   */
  @NonNull
  public static StatsLineCellBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Normal completion returns from inside the block, so control reaches the code after it only
    // through a break.
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, if
      // both vDay and vTitle are absent, vDay is checked first and is the one named.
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

      id = com.solvario.tomatoclock.R.id.vLeftTitle;
      TextView vLeftTitle = rootView.findViewById(id);
      if (vLeftTitle == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vLeftUnit;
      TextView vLeftUnit = rootView.findViewById(id);
      if (vLeftUnit == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vLeftValue;
      TextView vLeftValue = rootView.findViewById(id);
      if (vLeftValue == null) {
        break missingId;
      }

      id = R.id.vLeftWrap;
      LinearLayout vLeftWrap = rootView.findViewById(id);
      if (vLeftWrap == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vLineChart;
      LineChart vLineChart = rootView.findViewById(id);
      if (vLineChart == null) {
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

      id = com.solvario.tomatoclock.R.id.vPrevious;
      ImageButton vPrevious = rootView.findViewById(id);
      if (vPrevious == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vRightTitle;
      TextView vRightTitle = rootView.findViewById(id);
      if (vRightTitle == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vRightUnit;
      TextView vRightUnit = rootView.findViewById(id);
      if (vRightUnit == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vRightValue;
      TextView vRightValue = rootView.findViewById(id);
      if (vRightValue == null) {
        break missingId;
      }

      id = R.id.vRightWrap;
      LinearLayout vRightWrap = rootView.findViewById(id);
      if (vRightWrap == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vSelectedLine;
      View vSelectedLine = rootView.findViewById(id);
      if (vSelectedLine == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vSelectedTitle;
      TextView vSelectedTitle = rootView.findViewById(id);
      if (vSelectedTitle == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vSelectedUnit;
      TextView vSelectedUnit = rootView.findViewById(id);
      if (vSelectedUnit == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vSelectedValue;
      TextView vSelectedValue = rootView.findViewById(id);
      if (vSelectedValue == null) {
        break missingId;
      }

      id = R.id.vSelectedWrap;
      LinearLayout vSelectedWrap = rootView.findViewById(id);
      if (vSelectedWrap == null) {
        break missingId;
      }

      id = com.solvario.tomatoclock.R.id.vSlider;
      StatsSlider vSlider = rootView.findViewById(id);
      if (vSlider == null) {
        break missingId;
      }

      id = R.id.vStatsWrap;
      LinearLayout vStatsWrap = rootView.findViewById(id);
      if (vStatsWrap == null) {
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

      // Argument order must match the constructor's parameter order, since several neighbouring
      // parameters share a type and a swap would still compile. The cast throws ClassCastException
      // if the root is not a StatsLineCell.
      return new StatsLineCellBinding((StatsLineCell) rootView, vBar, vDay, vLeftTitle, vLeftUnit,
          vLeftValue, vLeftWrap, vLineChart, vMonth, vNext, vPrevious, vRightTitle, vRightUnit,
          vRightValue, vRightWrap, vSelectedLine, vSelectedTitle, vSelectedUnit, vSelectedValue,
          vSelectedWrap, vSlider, vStatsWrap, vSubtitle, vSwitch, vTitle, vWeek, vYear);
    }
    // id still holds the lookup that broke out. If vLeftUnit was missing, the entry name is
    // "vLeftUnit" and the message reads "Missing required view with ID: vLeftUnit".
    // getResourceEntryName throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceEntryName(id);
    // A missing view is reported as NullPointerException, so callers catching that type see layout
    // mismatches too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
