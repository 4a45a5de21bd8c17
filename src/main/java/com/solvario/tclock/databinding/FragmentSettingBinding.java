/*
 * Inflates or wraps the fragment_setting layout and keeps references to its RelativeLayout root, a
 * LinearLayout and a ViewPager. The inflate overloads create the view tree and pass it to bind.
 * bind looks up each child by ID in a fixed order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.solvario.tclock.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDotRoot;

  @NonNull
  public final ViewPager settingViewPager;

  private FragmentSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDotRoot, @NonNull ViewPager settingViewPager) {
    this.rootView = rootView;
    this.llDotRoot = llDotRoot;
    this.settingViewPager = settingViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's root, not the parent, so bind
    // gets the view it casts. A parent, if given, still provides layout params. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID name set for the error message.
    String id;
    missingId: {
      id = "llDotRoot";
      LinearLayout llDotRoot = (LinearLayout) rootView.findViewById(R.id.llDotRoot);
      if (llDotRoot == null) {
        break missingId;
      }

      id = "settingViewPager";
      ViewPager settingViewPager = (ViewPager) rootView.findViewById(R.id.settingViewPager);
      if (settingViewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentSettingBinding((RelativeLayout) rootView, llDotRoot, settingViewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
