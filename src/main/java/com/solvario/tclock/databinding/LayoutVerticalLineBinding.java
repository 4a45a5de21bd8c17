/*
 * Wraps the vertical line layout, binding only its LinearLayout root with no child views, so bind
 * needs no lookups.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class LayoutVerticalLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutVerticalLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when asked, so callers passing
    // false must place getRoot() themselves.
    View root = inflater.inflate(R.layout.layout_vertical_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalLineBinding bind(@NonNull View rootView) {
    // Without child lookups, a null root would pass the cast and produce a binding with a null
    // root; this check throws first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutVerticalLineBinding((LinearLayout) rootView);
  }
}
