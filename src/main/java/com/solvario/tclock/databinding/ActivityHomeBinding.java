/*
 * Binds the activity_home layout, rooted in a ConstraintLayout, to twenty-five typed references:
 * two LinearLayouts, a second ConstraintLayout, seven ImageViews, a ProgressButton and thirteen
 * TextViews. The inflate overloads create the tree and delegate to bind. bind resolves every ID in
 * alphabetical order and builds the holder through one positional constructor call. Any absent ID
 * stops the lookup and raises a NullPointerException naming it; this layout has no nested
 * bindings.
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
import com.solvario.tclock.views.ProgressButton;

/**
 * Holds the root plus one final reference per looked-up view, and keeps no other state.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countDownLayout;

  /**
   * rootView is the view passed to bind, while homeBg is whatever findViewById returns for its ID.
   * The two are the same object only if the root itself carries that ID, since findViewById also
   * matches the view it is called on.
   */
  @NonNull
  public final ConstraintLayout homeBg;

  /**
   * The ImageView fields, like every view field here, are public and final, so callers reach them
   * directly but cannot reassign them.
   */
  @NonNull
  public final ImageView ivHomeLeaderBoard;

  @NonNull
  public final ImageView ivHomeMusic;

  @NonNull
  public final ImageView ivHomeSetting;

  @NonNull
  public final ImageView ivHomeStatistical;

  @NonNull
  public final ImageView ivHomeStudyRoom;

  @NonNull
  public final ImageView ivTagClose;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final LinearLayout llHomeGroup;

  @NonNull
  public final LinearLayout llHomeTimes;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final TextView tvCountDownMin;

  @NonNull
  public final TextView tvCountDownSec;

  @NonNull
  public final TextView tvHomeHelp;

  @NonNull
  public final TextView tvHomeLogin;

  @NonNull
  public final TextView tvHomeMonthOfDay;

  @NonNull
  public final TextView tvHomeRegister;

  @NonNull
  public final TextView tvHomeStart;

  @NonNull
  public final TextView tvHomeWeekday;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvTodayMinute;

  @NonNull
  public final TextView tvTodayUnit;

  @NonNull
  public final TextView tvTotalTimes;

  @NonNull
  public final TextView tvTotalUnit;

  /**
   * Takes twenty-five views after the root, many of the same type. The thirteen TextViews fill
   * consecutive slots, so the compiler cannot catch a reordering at the call in bind. Any new
   * parameter must be inserted at the matching position there.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countDownLayout, @NonNull ConstraintLayout homeBg,
      @NonNull ImageView ivHomeLeaderBoard, @NonNull ImageView ivHomeMusic,
      @NonNull ImageView ivHomeSetting, @NonNull ImageView ivHomeStatistical,
      @NonNull ImageView ivHomeStudyRoom, @NonNull ImageView ivTagClose,
      @NonNull ImageView ivTagIcon, @NonNull LinearLayout llHomeGroup,
      @NonNull LinearLayout llHomeTimes, @NonNull ProgressButton progressButton,
      @NonNull TextView tvCountDownMin, @NonNull TextView tvCountDownSec,
      @NonNull TextView tvHomeHelp, @NonNull TextView tvHomeLogin,
      @NonNull TextView tvHomeMonthOfDay, @NonNull TextView tvHomeRegister,
      @NonNull TextView tvHomeStart, @NonNull TextView tvHomeWeekday, @NonNull TextView tvTagName,
      @NonNull TextView tvTodayMinute, @NonNull TextView tvTodayUnit, @NonNull TextView tvTotalTimes,
      @NonNull TextView tvTotalUnit) {
    // Each assignment stores the argument of the same name; because the fields are final, the
    // references cannot change after construction.
    this.rootView = rootView;
    this.countDownLayout = countDownLayout;
    this.homeBg = homeBg;
    this.ivHomeLeaderBoard = ivHomeLeaderBoard;
    this.ivHomeMusic = ivHomeMusic;
    this.ivHomeSetting = ivHomeSetting;
    this.ivHomeStatistical = ivHomeStatistical;
    this.ivHomeStudyRoom = ivHomeStudyRoom;
    this.ivTagClose = ivTagClose;
    this.ivTagIcon = ivTagIcon;
    this.llHomeGroup = llHomeGroup;
    this.llHomeTimes = llHomeTimes;
    this.progressButton = progressButton;
    this.tvCountDownMin = tvCountDownMin;
    this.tvCountDownSec = tvCountDownSec;
    this.tvHomeHelp = tvHomeHelp;
    this.tvHomeLogin = tvHomeLogin;
    this.tvHomeMonthOfDay = tvHomeMonthOfDay;
    this.tvHomeRegister = tvHomeRegister;
    this.tvHomeStart = tvHomeStart;
    this.tvHomeWeekday = tvHomeWeekday;
    this.tvTagName = tvTagName;
    this.tvTodayMinute = tvTodayMinute;
    this.tvTodayUnit = tvTodayUnit;
    this.tvTotalTimes = tvTotalTimes;
    this.tvTotalUnit = tvTotalUnit;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the addView branch of the other overload
    // is never taken on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The root joins parent only through the addView below,
    // and only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // missingId holds the ID name of the view being looked up, so a missing one can be reported.
    String missingId;
    // Each lookup sets missingId first, then breaks on null, which skips the final return. With
    // twenty-five checks, a layout missing both tvTodayUnit and tvTotalUnit reports only
    // tvTodayUnit, since the lookups stop at the first absent view.
    missingId: {
      missingId = "countDownLayout";
      // The generic findViewById result is cast to LinearLayout on assignment. A different view
      // type under this ID raises ClassCastException rather than the missing-view exception.
      LinearLayout countDownLayout = rootView.findViewById(R.id.countDownLayout);
      if (countDownLayout == null) {
        break missingId;
      }

      missingId = "homeBg";
      ConstraintLayout homeBg = rootView.findViewById(R.id.homeBg);
      if (homeBg == null) {
        break missingId;
      }

      missingId = "ivHomeLeaderBoard";
      ImageView ivHomeLeaderBoard = rootView.findViewById(R.id.ivHomeLeaderBoard);
      if (ivHomeLeaderBoard == null) {
        break missingId;
      }

      missingId = "ivHomeMusic";
      ImageView ivHomeMusic = rootView.findViewById(R.id.ivHomeMusic);
      if (ivHomeMusic == null) {
        break missingId;
      }

      missingId = "ivHomeSetting";
      ImageView ivHomeSetting = rootView.findViewById(R.id.ivHomeSetting);
      if (ivHomeSetting == null) {
        break missingId;
      }

      missingId = "ivHomeStatistical";
      ImageView ivHomeStatistical = rootView.findViewById(R.id.ivHomeStatistical);
      if (ivHomeStatistical == null) {
        break missingId;
      }

      missingId = "ivHomeStudyRoom";
      ImageView ivHomeStudyRoom = rootView.findViewById(R.id.ivHomeStudyRoom);
      if (ivHomeStudyRoom == null) {
        break missingId;
      }

      missingId = "ivTagClose";
      ImageView ivTagClose = rootView.findViewById(R.id.ivTagClose);
      if (ivTagClose == null) {
        break missingId;
      }

      missingId = "ivTagIcon";
      ImageView ivTagIcon = rootView.findViewById(R.id.ivTagIcon);
      if (ivTagIcon == null) {
        break missingId;
      }

      missingId = "llHomeGroup";
      // llHomeGroup and llHomeTimes share the LinearLayout type. If their IDs were swapped in the
      // XML, binding would still succeed, with each field pointing at the other view.
      LinearLayout llHomeGroup = rootView.findViewById(R.id.llHomeGroup);
      if (llHomeGroup == null) {
        break missingId;
      }

      missingId = "llHomeTimes";
      LinearLayout llHomeTimes = rootView.findViewById(R.id.llHomeTimes);
      if (llHomeTimes == null) {
        break missingId;
      }

      missingId = "progressButton";
      // The layout must declare the app's ProgressButton class under this ID, or the implicit cast
      // on this assignment throws ClassCastException.
      ProgressButton progressButton = rootView.findViewById(R.id.progressButton);
      if (progressButton == null) {
        break missingId;
      }

      missingId = "tvCountDownMin";
      TextView tvCountDownMin = rootView.findViewById(R.id.tvCountDownMin);
      if (tvCountDownMin == null) {
        break missingId;
      }

      missingId = "tvCountDownSec";
      TextView tvCountDownSec = rootView.findViewById(R.id.tvCountDownSec);
      if (tvCountDownSec == null) {
        break missingId;
      }

      missingId = "tvHomeHelp";
      TextView tvHomeHelp = rootView.findViewById(R.id.tvHomeHelp);
      if (tvHomeHelp == null) {
        break missingId;
      }

      missingId = "tvHomeLogin";
      TextView tvHomeLogin = rootView.findViewById(R.id.tvHomeLogin);
      if (tvHomeLogin == null) {
        break missingId;
      }

      missingId = "tvHomeMonthOfDay";
      TextView tvHomeMonthOfDay = rootView.findViewById(R.id.tvHomeMonthOfDay);
      if (tvHomeMonthOfDay == null) {
        break missingId;
      }

      missingId = "tvHomeRegister";
      TextView tvHomeRegister = rootView.findViewById(R.id.tvHomeRegister);
      if (tvHomeRegister == null) {
        break missingId;
      }

      missingId = "tvHomeStart";
      TextView tvHomeStart = rootView.findViewById(R.id.tvHomeStart);
      if (tvHomeStart == null) {
        break missingId;
      }

      missingId = "tvHomeWeekday";
      TextView tvHomeWeekday = rootView.findViewById(R.id.tvHomeWeekday);
      if (tvHomeWeekday == null) {
        break missingId;
      }

      missingId = "tvTagName";
      TextView tvTagName = rootView.findViewById(R.id.tvTagName);
      if (tvTagName == null) {
        break missingId;
      }

      missingId = "tvTodayMinute";
      TextView tvTodayMinute = rootView.findViewById(R.id.tvTodayMinute);
      if (tvTodayMinute == null) {
        break missingId;
      }

      missingId = "tvTodayUnit";
      TextView tvTodayUnit = rootView.findViewById(R.id.tvTodayUnit);
      if (tvTodayUnit == null) {
        break missingId;
      }

      missingId = "tvTotalTimes";
      TextView tvTotalTimes = rootView.findViewById(R.id.tvTotalTimes);
      if (tvTotalTimes == null) {
        break missingId;
      }

      // This is the last check; once it passes, every local is non-null and the constructor call
      // cannot receive a null view.
      missingId = "tvTotalUnit";
      TextView tvTotalUnit = rootView.findViewById(R.id.tvTotalUnit);
      if (tvTotalUnit == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The cast of rootView to
      // ConstraintLayout runs only after all twenty-five lookups succeed, and throws
      // ClassCastException if the layout's top element is another type.
      return new ActivityHomeBinding((ConstraintLayout) rootView, countDownLayout, homeBg,
          ivHomeLeaderBoard, ivHomeMusic, ivHomeSetting, ivHomeStatistical, ivHomeStudyRoom,
          ivTagClose, ivTagIcon, llHomeGroup, llHomeTimes, progressButton, tvCountDownMin,
          tvCountDownSec, tvHomeHelp, tvHomeLogin, tvHomeMonthOfDay, tvHomeRegister,
          tvHomeStart, tvHomeWeekday, tvTagName, tvTodayMinute, tvTodayUnit, tvTotalTimes,
          tvTotalUnit);
    }
    // concat appends the recorded ID name, giving for instance "Missing required view with ID:
    // homeBg" when that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
