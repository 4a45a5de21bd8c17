/*
 * Binds the activity_modify_email layout: one edit text, etContent, and the included sub-title
 * bar, which is wrapped in its own LayoutSubTitleBarBinding. inflate builds the tree and calls
 * bind; bind finds etContent, then the titleBar root, binds the nested layout, and returns the
 * instance or throws naming the first missing id.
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

public final class ActivityModifyEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * A nested binding, because titleBar is the root of an included layout rather than a single
   * widget.
   */
  @NonNull
  public final LayoutSubTitleBarBinding titleBar;

  private ActivityModifyEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull LayoutSubTitleBarBinding titleBar) {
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
  public static ActivityModifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyEmailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    String missingId;
    missingId: {
      missingId = "etContent";
      EditText etContent = rootView.findViewById(R.id.etContent);
      if (etContent == null) {
        break missingId;
      }

      missingId = "titleBar";
      // Fetched as a plain View; its typed children come from the nested binding built next.
      View titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the titleBar view was found, so the nested bind never receives null.
      LayoutSubTitleBarBinding binding_titleBar = LayoutSubTitleBarBinding.bind(titleBar);

      // bind checks only ids and types, so any tree with these ids and a LinearLayout root binds,
      // whatever layout it came from.
      return new ActivityModifyEmailBinding((LinearLayout) rootView, etContent, binding_titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
