/*
 * Binds the leaderboard header layout, whose one bound child is a LinearLayout named headerView
 * inside a LinearLayout root. The inflate overloads create the tree and pass it to bind, which
 * requires headerView to exist before building the binding.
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

public final class LeaderBoardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same type as the root but a separate field, found in bind by ID rather than taken from
   * getRoot.
   */
  @NonNull
  public final LinearLayout headerView;

  private LeaderBoardHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerView) {
    this.rootView = rootView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderBoardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderBoardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leader_board_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderBoardHeaderBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // With one required child, the block either finds headerView and returns, or breaks and throws
    // with headerView as the message's ID.
    missingId: {
      missingId = "headerView";
      LinearLayout headerView = rootView.findViewById(R.id.headerView);
      if (headerView == null) {
        break missingId;
      }

      return new LeaderBoardHeaderBinding((LinearLayout) rootView, headerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
