/*
 * Binds the item_home_music layout, a LinearLayout root with a FrameLayout, four images and an
 * inner LinearLayout. Callers obtain instances only through bind, directly or via inflate. bind
 * finds all six views before constructing, so every field can be used without null checks. The
 * inner LinearLayout is looked up last, so errors name it only when the other five exist.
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

public final class ItemHomeMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMusic;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivVolumeDown;

  @NonNull
  public final ImageView ivVolumePlus;

  @NonNull
  public final LinearLayout llVolume;

  /**
   * Private constructor fed only by bind. It performs no checks of its own.
   */
  private ItemHomeMusicBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMusic,
      @NonNull ImageView ivIcon, @NonNull ImageView ivStatus, @NonNull ImageView ivVolumeDown,
      @NonNull ImageView ivVolumePlus, @NonNull LinearLayout llVolume) {
    this.rootView = rootView;
    this.flMusic = flMusic;
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
    this.ivVolumeDown = ivVolumeDown;
    this.ivVolumePlus = ivVolumePlus;
    this.llVolume = llVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given so the root gets layout parameters matching that container. Attaching is
    // done by the next statement when requested.
    View root = inflater.inflate(R.layout.item_home_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMusicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id name.
    int id;
    // Checks run in order: flMusic, ivIcon, ivStatus, ivVolumeDown, ivVolumePlus, llVolume. For
    // example, with ivVolumeDown missing, id ends as R.id.ivVolumeDown and ivVolumePlus is never
    // looked up.
    missingId: {
      id = R.id.flMusic;
      FrameLayout flMusic = rootView.findViewById(id);
      if (flMusic == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivVolumeDown;
      ImageView ivVolumeDown = rootView.findViewById(id);
      if (ivVolumeDown == null) {
        break missingId;
      }

      id = R.id.ivVolumePlus;
      ImageView ivVolumePlus = rootView.findViewById(id);
      if (ivVolumePlus == null) {
        break missingId;
      }

      id = R.id.llVolume;
      LinearLayout llVolume = rootView.findViewById(id);
      if (llVolume == null) {
        break missingId;
      }

      return new ItemHomeMusicBinding((LinearLayout) rootView, flMusic, ivIcon, ivStatus,
          ivVolumeDown, ivVolumePlus, llVolume);
    }
    // Resolves the numeric id to its entry name through the root's Resources and throws
    // NullPointerException with that name.
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
