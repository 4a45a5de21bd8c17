/*
 * Wraps the fragment_setting_more layout, holding its LinearLayout root and nine child views: one
 * plain View, two LinearLayouts and six TextViews. inflate builds the tree and passes it to bind.
 * bind looks each child up by ID in field order and throws a NullPointerException naming the first
 * ID not found, so an instance is made only when all nine exist. Callers reach the root through
 * getRoot and the children through the public final fields.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class FragmentSettingMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llRest;

  @NonNull
  public final TextView tvDz;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvFs;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvRestSwitch;

  @NonNull
  public final TextView tvWb;

  /**
   * Private, so bind is the only path to an instance. The six TextView parameters share a type, so
   * their order here and at the call in bind must stay matched.
   */
  private FragmentSettingMoreBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull LinearLayout llFocus, @NonNull LinearLayout llRest, @NonNull TextView tvDz,
      @NonNull TextView tvExit, @NonNull TextView tvFs, @NonNull TextView tvMail,
      @NonNull TextView tvRestSwitch, @NonNull TextView tvWb) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.llFocus = llFocus;
    this.llRest = llRest;
    this.tvDz = tvDz;
    this.tvExit = tvExit;
    this.tvFs = tvFs;
    this.tvMail = tvMail;
    this.tvRestSwitch = tvRestSwitch;
    this.tvWb = tvWb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is not attached and the layout root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false returns the layout's root rather than the parent, which bind
    // requires. A non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingMoreBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID name set for the error message.
    String id;
    // Example: if tvMail is missing, the six lookups before it succeed and id is "tvMail" when
    // findViewById returns null. The thrown message then ends in tvMail.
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

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentSettingMoreBinding((LinearLayout) rootView, emptyView, llFocus, llRest,
          tvDz, tvExit, tvFs, tvMail, tvRestSwitch, tvWb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
