/*
 * Binds the item_leaderboard layout: a LinearLayout root with two images, a line view and eight
 * texts. Both inflate methods end in bind, which finds eleven views in a fixed order and builds
 * the instance only when all are present, so every public field is non-null. The class only holds
 * references and sets no text, image or other content on these views itself.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class ItemLeaderboardBinding implements ViewBinding {
  /**
   * Root of the row. bind casts its argument to LinearLayout, so the layout's top element must be
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMinuteUnit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOnLineTime;

  /**
   * Reached only from bind once all eleven views are found. It copies the references without
   * further checks.
   */
  private ItemLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGender,
      @NonNull ImageView ivHead, @NonNull View line, @NonNull TextView tvDesc,
      @NonNull TextView tvLike, @NonNull TextView tvLocation, @NonNull TextView tvMinute,
      @NonNull TextView tvMinuteUnit, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvOnLineTime) {
    this.rootView = rootView;
    this.ivGender = ivGender;
    this.ivHead = ivHead;
    this.line = line;
    this.tvDesc = tvDesc;
    this.tvLike = tvLike;
    this.tvLocation = tvLocation;
    this.tvMinute = tvMinute;
    this.tvMinuteUnit = tvMinuteUnit;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOnLineTime = tvOnLineTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the root without LayoutParams until a
   * container adds it.
   */
  @NonNull
  public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added by hand below, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id name.
    int id;
    // Each lookup first records its id, and a null result breaks out. With tvMinuteUnit missing,
    // id is R.id.tvMinuteUnit and the remaining three views are not searched.
    missingId: {
      id = R.id.ivGender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvMinuteUnit;
      TextView tvMinuteUnit = rootView.findViewById(id);
      if (tvMinuteUnit == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOnLineTime;
      TextView tvOnLineTime = rootView.findViewById(id);
      if (tvOnLineTime == null) {
        break missingId;
      }

      return new ItemLeaderboardBinding((LinearLayout) rootView, ivGender, ivHead, line, tvDesc,
          tvLike, tvLocation, tvMinute, tvMinuteUnit, tvName, tvNum, tvOnLineTime);
    }
    // Builds the message from the entry name of id, for example 'Missing required view with ID:
    // tvMinuteUnit'.
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
