/*
 * Holds typed, final references to the views of the activity_leaderboard layout, so callers skip
 * repeated id lookups. An instance comes from inflate, which builds the layout and passes its root
 * to bind, or from bind on a tree that already exists; bind is the only caller of the private
 * constructor. bind resolves twelve required ids in a fixed order and wraps the included title bar
 * in its own binding. It returns an instance only when every lookup succeeds, so no instance ever
 * holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class ActivityLeaderboardBinding implements ViewBinding {
  /**
   * Top of the bound tree, cast to LinearLayout in bind and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LeaderBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWeiXin;

  @NonNull
  public final RecyclerView lbRv;

  /**
   * A nested binding rather than a view, because titleBar is the root of an included layout; its
   * children are reached through this object.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvPK;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvUnit;

  private ActivityLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LeaderBg, @NonNull ImageView ivClose, @NonNull ImageView ivEdit,
      @NonNull ImageView ivFilter, @NonNull ImageView ivShare, @NonNull ImageView ivWeiXin,
      @NonNull RecyclerView lbRv, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvPK, @NonNull TextView tvPeriod,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.LeaderBg = LeaderBg;
    this.ivClose = ivClose;
    this.ivEdit = ivEdit;
    this.ivFilter = ivFilter;
    this.ivShare = ivShare;
    this.ivWeiXin = ivWeiXin;
    this.lbRv = lbRv;
    this.titleBar = titleBar;
    this.topLayout = topLayout;
    this.tvPK = tvPK;
    this.tvPeriod = tvPeriod;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is returned detached.
   */
  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root rather than the
    // parent, which is what bind must receive; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_leaderboard, parent, false);
    // Attaching happens as a separate step after inflation, and only on request.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderboardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    String missingId;
    // Any break jumps past the return to the throw, and missingId still names the lookup that
    // failed. For example, if ivEdit is absent, the message ends in "ivEdit" and the nine lookups
    // after it never run.
    missingId: {
      missingId = "LeaderBg";
      LinearLayout LeaderBg = rootView.findViewById(R.id.LeaderBg);
      if (LeaderBg == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivEdit";
      ImageView ivEdit = rootView.findViewById(R.id.ivEdit);
      if (ivEdit == null) {
        break missingId;
      }

      missingId = "ivFilter";
      ImageView ivFilter = rootView.findViewById(R.id.ivFilter);
      if (ivFilter == null) {
        break missingId;
      }

      missingId = "ivShare";
      ImageView ivShare = rootView.findViewById(R.id.ivShare);
      if (ivShare == null) {
        break missingId;
      }

      missingId = "ivWeiXin";
      ImageView ivWeiXin = rootView.findViewById(R.id.ivWeiXin);
      if (ivWeiXin == null) {
        break missingId;
      }

      missingId = "lbRv";
      RecyclerView lbRv = rootView.findViewById(R.id.lbRv);
      if (lbRv == null) {
        break missingId;
      }

      missingId = "titleBar";
      // Fetched as a plain View because it is an included layout's root; the nested binding is
      // built from it on the next step.
      View titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding resolves its own children inside the titleBar subtree, not from
      // rootView.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      missingId = "topLayout";
      ConstraintLayout topLayout = rootView.findViewById(R.id.topLayout);
      if (topLayout == null) {
        break missingId;
      }

      missingId = "tvPK";
      TextView tvPK = rootView.findViewById(R.id.tvPK);
      if (tvPK == null) {
        break missingId;
      }

      missingId = "tvPeriod";
      TextView tvPeriod = rootView.findViewById(R.id.tvPeriod);
      if (tvPeriod == null) {
        break missingId;
      }

      missingId = "tvUnit";
      TextView tvUnit = rootView.findViewById(R.id.tvUnit);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other type throws
      // ClassCastException here, even after every child was found.
      return new ActivityLeaderboardBinding((LinearLayout) rootView, LeaderBg, ivClose, ivEdit,
          ivFilter, ivShare, ivWeiXin, lbRv, binding_titleBar, topLayout, tvPK, tvPeriod, tvUnit);
    }
    // Reached only through a break. Throwing instead of returning null keeps the method's non-null
    // result guarantee.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
