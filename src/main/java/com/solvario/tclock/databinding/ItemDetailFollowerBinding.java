/*
 * Binds the item_detail_follower layout: a ConstraintLayout root with four images, a LikedView, a
 * LinearLayout and three texts. Instances come only from bind, reached directly or through either
 * inflate method. bind checks all nine views before constructing, so no public field is ever null.
 * The one type beyond the platform widgets is LikedView, and its lookup is checked the same way as
 * the rest.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;
import com.solvario.tclock.views.LikedView;

public final class ItemDetailFollowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivTop;

  /**
   * Typed as LikedView. bind assigns the findViewById result to this type, so a view with this id
   * but of another class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LikedView likeView;

  @NonNull
  public final LinearLayout llLikeRoot;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so the only way to get an instance is through bind after all lookups pass. It stores
   * the references as given.
   */
  private ItemDetailFollowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGender, @NonNull ImageView ivHead, @NonNull ImageView ivLike,
      @NonNull ImageView ivTop, @NonNull LikedView likeView,
      @NonNull LinearLayout llLikeRoot, @NonNull TextView tvLike, @NonNull TextView tvMinute,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivGender = ivGender;
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.ivTop = ivTop;
    this.likeView = likeView;
    this.llLikeRoot = llLikeRoot;
    this.tvLike = tvLike;
    this.tvMinute = tvMinute;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent's LayoutParams without attaching. When attachToParent is true, the
    // explicit addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_detail_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailFollowerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id name.
    int id;
    // Views are checked in the order ivGender to tvName. The first null breaks out with id set to
    // that view, so if both likeView and tvLike are absent the message names likeView.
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

      id = R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.likeView;
      LikedView likeView = rootView.findViewById(id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.llLikeRoot;
      LinearLayout llLikeRoot = rootView.findViewById(id);
      if (llLikeRoot == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All nine lookups have passed at this point. The root must be a ConstraintLayout or the
      // cast throws.
      return new ItemDetailFollowerBinding((ConstraintLayout) rootView, ivGender, ivHead, ivLike,
          ivTop, likeView, llLikeRoot, tvLike, tvMinute, tvName);
    }
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
