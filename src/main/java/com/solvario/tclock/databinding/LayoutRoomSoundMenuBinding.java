/*
 * Binds the room sound menu layout: a mute icon, two FrameLayout volume buttons, a RecyclerView of
 * sounds and a BLLinearLayout volume container, all exposed as final fields once found. Inflation
 * and binding share one path, since both inflate overloads end in bind, so every check on the
 * views lives there alone. A FrameLayout root is required by the cast in bind.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;
import com.noober.background.view.BLLinearLayout;

public final class LayoutRoomSoundMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btSoundMute;

  @NonNull
  public final FrameLayout btVolumeDown;

  @NonNull
  public final FrameLayout btVolumePlus;

  @NonNull
  public final RecyclerView rvSounds;

  @NonNull
  public final BLLinearLayout volumeLayout;

  private LayoutRoomSoundMenuBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btSoundMute, @NonNull FrameLayout btVolumeDown,
      @NonNull FrameLayout btVolumePlus, @NonNull RecyclerView rvSounds,
      @NonNull BLLinearLayout volumeLayout) {
    this.rootView = rootView;
    this.btSoundMute = btSoundMute;
    this.btVolumeDown = btVolumeDown;
    this.btVolumePlus = btVolumePlus;
    this.rvSounds = rvSounds;
    this.volumeLayout = volumeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomSoundMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomSoundMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_sound_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomSoundMenuBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block lets each failed lookup leave early with break, skipping construction and
    // falling through to the throw below; lookups run in field order, so if both btVolumeDown and
    // rvSounds are absent the message names btVolumeDown, the first one checked.
    missingId: {
      missingId = "btSoundMute";
      AppCompatImageView btSoundMute = rootView.findViewById(R.id.btSoundMute);
      if (btSoundMute == null) {
        break missingId;
      }

      missingId = "btVolumeDown";
      FrameLayout btVolumeDown = rootView.findViewById(R.id.btVolumeDown);
      if (btVolumeDown == null) {
        break missingId;
      }

      missingId = "btVolumePlus";
      FrameLayout btVolumePlus = rootView.findViewById(R.id.btVolumePlus);
      if (btVolumePlus == null) {
        break missingId;
      }

      missingId = "rvSounds";
      RecyclerView rvSounds = rootView.findViewById(R.id.rvSounds);
      if (rvSounds == null) {
        break missingId;
      }

      missingId = "volumeLayout";
      BLLinearLayout volumeLayout = rootView.findViewById(R.id.volumeLayout);
      if (volumeLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the cast throws ClassCastException if
      // the root is not a FrameLayout, even when every child was found.
      return new LayoutRoomSoundMenuBinding((FrameLayout) rootView, btSoundMute, btVolumeDown,
          btVolumePlus, rvSounds, volumeLayout);
    }
    // missingId is assigned before each break, so the message carries the name of the first
    // missing child, for example "Missing required view with ID: rvSounds".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
