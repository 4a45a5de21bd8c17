/*
 * Inflates the dialog_room_detail_user layout, or wraps one that is already inflated, and keeps
 * typed references to its FrameLayout root, five image views, a RelativeLayout and seven text
 * views. The inflate overloads only produce the root view and hand it to bind. bind resolves each
 * of the thirteen children by ID in a fixed order and constructs the binding only after the last
 * one is found. A missing child stops the lookups and surfaces as a NullPointerException naming
 * that ID.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class DialogRoomDetailUserBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the supplied view to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivRank;

  /**
   * tvMemo is resolved from the root rather than from inside this view, so bind does not check
   * that it sits within rlMemo.
   */
  @NonNull
  public final RelativeLayout rlMemo;

  @NonNull
  public final TextView tvLikesCount;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvTodayMinute;

  @NonNull
  public final TextView tvTotalFollow;

  @NonNull
  public final TextView tvTotalMinute;

  private DialogRoomDetailUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivGender, @NonNull ImageView ivHead, @NonNull ImageView ivLike,
      @NonNull ImageView ivRank, @NonNull RelativeLayout rlMemo, @NonNull TextView tvLikesCount,
      @NonNull TextView tvMemo, @NonNull TextView tvName, @NonNull TextView tvRegion,
      @NonNull TextView tvTodayMinute, @NonNull TextView tvTotalFollow,
      @NonNull TextView tvTotalMinute) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivGender = ivGender;
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.ivRank = ivRank;
    this.rlMemo = rlMemo;
    this.tvLikesCount = tvLikesCount;
    this.tvMemo = tvMemo;
    this.tvName = tvName;
    this.tvRegion = tvRegion;
    this.tvTodayMinute = tvTodayMinute;
    this.tvTotalFollow = tvTotalFollow;
    this.tvTotalMinute = tvTotalMinute;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomDetailUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root's own layout_ attributes from the XML
    // are not applied without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomDetailUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the inflated root as the return value while
    // letting the parent generate its layout params.
    View root = inflater.inflate(R.layout.dialog_room_detail_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomDetailUserBinding bind(@NonNull View rootView) {
    // Holds the ID name of the first required view that is missing.
    String missingId;
    // missingId is set just before each lookup, so the break carries the current name to the throw
    // below. For example, a layout without ivRank fails with a message ending in ivRank, after the
    // four image lookups before it succeed.
    missingId: {
      missingId = "ivEdit";
      ImageView ivEdit = rootView.findViewById(R.id.ivEdit);
      if (ivEdit == null) {
        break missingId;
      }

      missingId = "ivGender";
      ImageView ivGender = rootView.findViewById(R.id.ivGender);
      if (ivGender == null) {
        break missingId;
      }

      missingId = "ivHead";
      ImageView ivHead = rootView.findViewById(R.id.ivHead);
      if (ivHead == null) {
        break missingId;
      }

      missingId = "ivLike";
      ImageView ivLike = rootView.findViewById(R.id.ivLike);
      if (ivLike == null) {
        break missingId;
      }

      missingId = "ivRank";
      ImageView ivRank = rootView.findViewById(R.id.ivRank);
      if (ivRank == null) {
        break missingId;
      }

      missingId = "rlMemo";
      RelativeLayout rlMemo = rootView.findViewById(R.id.rlMemo);
      if (rlMemo == null) {
        break missingId;
      }

      missingId = "tvLikesCount";
      TextView tvLikesCount = rootView.findViewById(R.id.tvLikesCount);
      if (tvLikesCount == null) {
        break missingId;
      }

      missingId = "tvMemo";
      TextView tvMemo = rootView.findViewById(R.id.tvMemo);
      if (tvMemo == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvRegion";
      TextView tvRegion = rootView.findViewById(R.id.tvRegion);
      if (tvRegion == null) {
        break missingId;
      }

      missingId = "tvTodayMinute";
      TextView tvTodayMinute = rootView.findViewById(R.id.tvTodayMinute);
      if (tvTodayMinute == null) {
        break missingId;
      }

      missingId = "tvTotalFollow";
      TextView tvTotalFollow = rootView.findViewById(R.id.tvTotalFollow);
      if (tvTotalFollow == null) {
        break missingId;
      }

      missingId = "tvTotalMinute";
      TextView tvTotalMinute = rootView.findViewById(R.id.tvTotalMinute);
      if (tvTotalMinute == null) {
        break missingId;
      }

      // Reached only if no break fired, so every argument is non-null; the FrameLayout cast fails
      // with ClassCastException for any other root type.
      return new DialogRoomDetailUserBinding((FrameLayout) rootView, ivEdit, ivGender, ivHead,
          ivLike, ivRank, rlMemo, tvLikesCount, tvMemo, tvName, tvRegion, tvTodayMinute,
          tvTotalFollow, tvTotalMinute);
    }
    // concat appends the recorded ID name to the fixed prefix, giving one failure message for
    // whichever lookup broke out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
