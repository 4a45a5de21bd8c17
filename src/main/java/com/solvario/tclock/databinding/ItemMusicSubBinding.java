/*
 * Wraps a view tree built from the item_music_sub layout, holding its LinearLayout root and one
 * ImageView found by id. Both inflate overloads end in bind, which throws a NullPointerException
 * naming ivMusic if that id is absent.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class ItemMusicSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMusic;

  private ItemMusicSubBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMusic) {
    this.rootView = rootView;
    this.ivMusic = ivMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicSubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards gives root the parent's layout parameters
    // but attaches it only on request. If attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.item_music_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicSubBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ivMusic";
      ImageView ivMusic = (ImageView) rootView.findViewById(R.id.ivMusic);
      if (ivMusic == null) {
        break missingId;
      }

      return new ItemMusicSubBinding((LinearLayout) rootView, ivMusic);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
