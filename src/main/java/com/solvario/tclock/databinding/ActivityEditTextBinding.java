/*
 * Binds the activity_edit_text layout (a LinearLayout holding an EditText, the title bar and a
 * tvHint text view) to typed final fields. bind is the single place that validates the tree. Both
 * inflate overloads inflate the XML and pass the root to bind.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class ActivityEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LayoutSubTitleBarBinding titleBar;

  @NonNull
  public final TextView tvHint;

  /**
   * Private, so only bind creates instances, and only after confirming every view exists; this
   * keeps the non-null annotations true.
   */
  private ActivityEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull LayoutSubTitleBarBinding titleBar, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.titleBar = titleBar;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToParent true, the root is therefore
    // added exactly once, by the addView below.
    View root = inflater.inflate(R.layout.activity_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTextBinding bind(@NonNull View rootView) {
    // missingId holds the ID name of the view being looked up, so a missing one can be reported.
    String missingId;
    // Example: a layout lacking only tvHint passes the first two checks and throws "Missing
    // required view with ID: tvHint".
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
      LayoutSubTitleBarBinding binding_titleBar = LayoutSubTitleBarBinding.bind(titleBar);

      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tvHint);
      if (tvHint == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type fails with ClassCastException.
      return new ActivityEditTextBinding((LinearLayout) rootView, etContent, binding_titleBar,
          tvHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
