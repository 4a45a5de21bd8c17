/*
 * Binds the item_choice_sound layout, a FrameLayout root holding a check image, a line view and a
 * name text. Both inflate methods route through bind, which finds the three views in order and
 * builds the instance only when all exist, so its fields are never null.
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
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class ItemChoiceSoundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvName;

  private ItemChoiceSoundBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivChecked,
      @NonNull View line, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.line = line;
    this.tvName = tvName;
  }

  /**
   * Returns the FrameLayout root that bind received, typed narrower than ViewBinding's View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, while adding the root to it happens only
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.item_choice_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceSoundBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id name.
    int id;
    // id is reassigned before each lookup so that, at the break, it names the view that was not
    // found. A missing tvName yields 'Missing required view with ID: tvName'.
    missingId: {
      id = R.id.ivChecked;
      ImageView ivChecked = rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemChoiceSoundBinding((FrameLayout) rootView, ivChecked, line, tvName);
    }
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
