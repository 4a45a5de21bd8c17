/*
 * Wraps the fragment_setting_notify layout with typed references to its LinearLayout root and
 * eleven children: a plain View, two LinearLayouts, one SeekBar and seven TextViews. The view tree
 * comes from either inflate overload or from a caller. bind resolves each child by ID in field
 * order and throws a NullPointerException with the name of the first missing ID. All fields are
 * final and set once in the private constructor, so a binding always refers to the same views.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class FragmentSettingNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llRest;

  @NonNull
  public final SeekBar seekFocusDuration;

  @NonNull
  public final TextView tvDz;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvFs;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvNotifyDuration;

  @NonNull
  public final TextView tvRestSwitch;

  @NonNull
  public final TextView tvWb;

  /**
   * Called only from bind, with every view already checked non-null. With seven TextView
   * parameters in a row, the order must match the call in bind, as a swap would still compile.
   */
  private FragmentSettingNotifyBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull LinearLayout llFocus, @NonNull LinearLayout llRest,
      @NonNull SeekBar seekFocusDuration, @NonNull TextView tvDz, @NonNull TextView tvExit,
      @NonNull TextView tvFs, @NonNull TextView tvMail, @NonNull TextView tvNotifyDuration,
      @NonNull TextView tvRestSwitch, @NonNull TextView tvWb) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.llFocus = llFocus;
    this.llRest = llRest;
    this.seekFocusDuration = seekFocusDuration;
    this.tvDz = tvDz;
    this.tvExit = tvExit;
    this.tvFs = tvFs;
    this.tvMail = tvMail;
    this.tvNotifyDuration = tvNotifyDuration;
    this.tvRestSwitch = tvRestSwitch;
    this.tvWb = tvWb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // parent and takes no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's root instead of the parent, so
    // bind receives the view it casts to LinearLayout. The parent, when given, still supplies
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingNotifyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID name set for the error message.
    String id;
    // Example: with seekFocusDuration missing, emptyView, llFocus and llRest are found and id is
    // set to "seekFocusDuration". The lookup returns null and the break skips the return, so the
    // exception reads Missing required view with ID: seekFocusDuration.
    missingId: {
      id = "emptyView";
      View emptyView = rootView.findViewById(R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = "llFocus";
      LinearLayout llFocus = (LinearLayout) rootView.findViewById(R.id.llFocus);
      if (llFocus == null) {
        break missingId;
      }

      id = "llRest";
      LinearLayout llRest = (LinearLayout) rootView.findViewById(R.id.llRest);
      if (llRest == null) {
        break missingId;
      }

      id = "seekFocusDuration";
      SeekBar seekFocusDuration = (SeekBar) rootView.findViewById(R.id.seekFocusDuration);
      if (seekFocusDuration == null) {
        break missingId;
      }

      id = "tvDz";
      TextView tvDz = (TextView) rootView.findViewById(R.id.tvDz);
      if (tvDz == null) {
        break missingId;
      }

      id = "tvExit";
      TextView tvExit = (TextView) rootView.findViewById(R.id.tvExit);
      if (tvExit == null) {
        break missingId;
      }

      id = "tvFs";
      TextView tvFs = (TextView) rootView.findViewById(R.id.tvFs);
      if (tvFs == null) {
        break missingId;
      }

      id = "tvMail";
      TextView tvMail = (TextView) rootView.findViewById(R.id.tvMail);
      if (tvMail == null) {
        break missingId;
      }

      id = "tvNotifyDuration";
      TextView tvNotifyDuration = (TextView) rootView.findViewById(R.id.tvNotifyDuration);
      if (tvNotifyDuration == null) {
        break missingId;
      }

      id = "tvRestSwitch";
      TextView tvRestSwitch = (TextView) rootView.findViewById(R.id.tvRestSwitch);
      if (tvRestSwitch == null) {
        break missingId;
      }

      id = "tvWb";
      TextView tvWb = (TextView) rootView.findViewById(R.id.tvWb);
      if (tvWb == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root view is not a
      // LinearLayout, after all eleven lookups have already passed.
      return new FragmentSettingNotifyBinding((LinearLayout) rootView, emptyView, llFocus, llRest,
          seekFocusDuration, tvDz, tvExit, tvFs, tvMail, tvNotifyDuration, tvRestSwitch, tvWb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
