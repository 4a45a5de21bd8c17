/*
 * Binds the activity_modify_nickname layout: the edit text etContent and the included sub-title
 * bar, wrapped in LayoutSubTitleBarBinding. inflate builds the tree and delegates to bind. bind
 * finds etContent, then the titleBar root, binds that included layout and returns the instance, or
 * throws with the id of the first view it could not find.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class ActivityModifyNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * A nested binding, since titleBar is an included layout's root; its children are reached
   * through this object.
   */
  @NonNull
  public final LayoutSubTitleBarBinding titleBar;

  private ActivityModifyNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull LayoutSubTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, not the parent;
    // attaching is a separate later step.
    View root = inflater.inflate(R.layout.activity_modify_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNicknameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    String missingId;
    // Order is etContent then titleBar. With both absent, the message reports only "etContent".
    missingId: {
      missingId = "etContent";
      EditText etContent = rootView.findViewById(R.id.etContent);
      if (etContent == null) {
        break missingId;
      }

      missingId = "titleBar";
      View titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }
      // Built only after titleBar was found, so the nested bind always gets a real view.
      LayoutSubTitleBarBinding binding_titleBar = LayoutSubTitleBarBinding.bind(titleBar);

      // Only ids and types are checked, so any tree with the same ids and a LinearLayout root
      // binds here.
      return new ActivityModifyNicknameBinding((LinearLayout) rootView, etContent,
          binding_titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
