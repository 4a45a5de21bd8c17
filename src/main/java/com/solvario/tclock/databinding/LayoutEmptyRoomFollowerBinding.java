/*
 * Binds the layout_empty_room_follower layout, which exposes no child views, so the binding only
 * holds and returns its LinearLayout root.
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

public final class LayoutEmptyRoomFollowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEmptyRoomFollowerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyRoomFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyRoomFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters. The optional addView
    // below attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_empty_room_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyRoomFollowerBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check is the only validation. A root that is not a
    // LinearLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEmptyRoomFollowerBinding((LinearLayout) rootView);
  }
}
