/*
 * Binds the layout_item_room_sound layout, exposing its LinearLayout root, a FrameLayout and two
 * ImageViews found by id. bind checks flMusic, ivIcon and ivStatus in that order and constructs
 * the binding only when all three are present. The inflate overloads just build the tree and hand
 * it to bind.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class LayoutItemRoomSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMusic;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStatus;

  private LayoutItemRoomSoundBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMusic,
      @NonNull ImageView ivIcon, @NonNull ImageView ivStatus) {
    this.rootView = rootView;
    this.flMusic = flMusic;
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRoomSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRoomSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching is left to the addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_item_room_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRoomSoundBinding bind(@NonNull View rootView) {
    // Because missingId is set before each lookup, a failed check reports that id. With ivIcon
    // absent, flMusic is found, the second check breaks, ivStatus is never looked up and the
    // message names ivIcon.
    String missingId;
    missingId: {
      missingId = "flMusic";
      FrameLayout flMusic = (FrameLayout) rootView.findViewById(R.id.flMusic);
      if (flMusic == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView ivIcon = (ImageView) rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "ivStatus";
      ImageView ivStatus = (ImageView) rootView.findViewById(R.id.ivStatus);
      if (ivStatus == null) {
        break missingId;
      }

      return new LayoutItemRoomSoundBinding((LinearLayout) rootView, flMusic, ivIcon, ivStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
