/*
 * Binds the layout_empty_room_newfollower layout. It holds just the LinearLayout root, since no
 * child view is bound by id.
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

public final class LayoutEmptyRoomNewfollowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEmptyRoomNewfollowerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyRoomNewfollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyRoomNewfollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: parent only provides layout parameters
    // here. Attaching is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_room_newfollower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyRoomNewfollowerBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no children to find, and its message is rootView. A
    // root of a type other than LinearLayout throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEmptyRoomNewfollowerBinding((LinearLayout) rootView);
  }
}
