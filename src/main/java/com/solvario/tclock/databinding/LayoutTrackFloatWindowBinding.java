/*
 * Binds the floating track window layout, exposing its close and delete icons, a NestedScrollView,
 * a FrameLayout, an inner MaxLayout and the track info text, all under a MaxLayout root. Both
 * inflate overloads create the tree and pass it to bind. bind checks the six children one by one
 * in field order and only then builds the binding.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;
import com.solvario.tclock.views.MaxLayout;

public final class LayoutTrackFloatWindowBinding implements ViewBinding {
  @NonNull
  private final MaxLayout rootView;

  @NonNull
  public final ImageView ivCloseFloatWindow;

  @NonNull
  public final ImageView ivDeleteInfo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Shares the MaxLayout type with the root, so the two are told apart only by the
   * trackInfoRootLayout ID lookup in bind.
   */
  @NonNull
  public final MaxLayout trackInfoRootLayout;

  @NonNull
  public final TextView tvTrackInfo;

  private LayoutTrackFloatWindowBinding(@NonNull MaxLayout rootView,
      @NonNull ImageView ivCloseFloatWindow, @NonNull ImageView ivDeleteInfo,
      @NonNull NestedScrollView nestedScrollView, @NonNull FrameLayout rootLayout,
      @NonNull MaxLayout trackInfoRootLayout, @NonNull TextView tvTrackInfo) {
    this.rootView = rootView;
    this.ivCloseFloatWindow = ivCloseFloatWindow;
    this.ivDeleteInfo = ivDeleteInfo;
    this.nestedScrollView = nestedScrollView;
    this.rootLayout = rootLayout;
    this.trackInfoRootLayout = trackInfoRootLayout;
    this.tvTrackInfo = tvTrackInfo;
  }

  @Override
  @NonNull
  public MaxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrackFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrackFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_track_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrackFloatWindowBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Six lookups run in order from ivCloseFloatWindow to tvTrackInfo; the first null stops the
    // sequence, so later views are not looked up once one is missing.
    missingId: {
      missingId = "ivCloseFloatWindow";
      ImageView ivCloseFloatWindow = rootView.findViewById(R.id.ivCloseFloatWindow);
      if (ivCloseFloatWindow == null) {
        break missingId;
      }

      missingId = "ivDeleteInfo";
      ImageView ivDeleteInfo = rootView.findViewById(R.id.ivDeleteInfo);
      if (ivDeleteInfo == null) {
        break missingId;
      }

      missingId = "nestedScrollView";
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      missingId = "rootLayout";
      FrameLayout rootLayout = rootView.findViewById(R.id.rootLayout);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "trackInfoRootLayout";
      // findViewById also matches the view it is called on, so this lookup can succeed on rootView
      // itself if rootView carries this ID.
      MaxLayout trackInfoRootLayout = rootView.findViewById(R.id.trackInfoRootLayout);
      if (trackInfoRootLayout == null) {
        break missingId;
      }

      missingId = "tvTrackInfo";
      TextView tvTrackInfo = rootView.findViewById(R.id.tvTrackInfo);
      if (tvTrackInfo == null) {
        break missingId;
      }

      // The root cast to MaxLayout happens last, so a tree with all six children but a different
      // root type fails here with ClassCastException.
      return new LayoutTrackFloatWindowBinding((MaxLayout) rootView, ivCloseFloatWindow,
          ivDeleteInfo, nestedScrollView, rootLayout, trackInfoRootLayout, tvTrackInfo);
    }
    // For a layout lacking only nestedScrollView, missingId was set to that name just before its
    // lookup, giving "Missing required view with ID: nestedScrollView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
