/*
 * Gives typed handles to the toolbar layout's left, right and title TextViews beneath a
 * RelativeLayout root. Callers get a binding from either inflate overload, which creates the tree
 * and delegates to bind, or from bind on an existing tree. bind looks up the three texts in turn
 * and either builds the binding or throws naming the first absent one.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class LayoutToolBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView toolBarTvLeft;

  @NonNull
  public final TextView toolBarTvRight;

  @NonNull
  public final TextView toolBarTvTitle;

  private LayoutToolBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView toolBarTvLeft, @NonNull TextView toolBarTvRight,
      @NonNull TextView toolBarTvTitle) {
    this.rootView = rootView;
    this.toolBarTvLeft = toolBarTvLeft;
    this.toolBarTvRight = toolBarTvRight;
    this.toolBarTvTitle = toolBarTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tool_bar, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, which needs a non-null parent; otherwise the
      // caller must add getRoot() to a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolBarBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // All three children are TextViews, so a lookup fails the null check only on a missing ID; a
    // view with the right ID but another type fails the assignment with ClassCastException
    // instead.
    missingId: {
      missingId = "toolBarTvLeft";
      TextView toolBarTvLeft = rootView.findViewById(R.id.toolBarTvLeft);
      if (toolBarTvLeft == null) {
        break missingId;
      }

      missingId = "toolBarTvRight";
      TextView toolBarTvRight = rootView.findViewById(R.id.toolBarTvRight);
      if (toolBarTvRight == null) {
        break missingId;
      }

      missingId = "toolBarTvTitle";
      TextView toolBarTvTitle = rootView.findViewById(R.id.toolBarTvTitle);
      if (toolBarTvTitle == null) {
        break missingId;
      }

      return new LayoutToolBarBinding((RelativeLayout) rootView, toolBarTvLeft, toolBarTvRight,
          toolBarTvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
