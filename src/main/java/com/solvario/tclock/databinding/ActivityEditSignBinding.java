/*
 * Binds the activity_edit_sign layout to an EditText, the title bar binding and the tvNumber text
 * view under a LinearLayout root. bind resolves the IDs in the order etContent, titleBar,
 * tvNumber. The inflate overloads only create the view tree before delegating to bind.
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

public final class ActivityEditSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are final and set once by the private constructor, so a binding always points at the
   * views of the tree it was built from.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final LayoutSubTitleBarBinding titleBar;

  @NonNull
  public final TextView tvNumber;

  private ActivityEditSignBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull LayoutSubTitleBarBinding titleBar, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.titleBar = titleBar;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_sign, parent, false);
    // Passing true with a null parent throws a NullPointerException here, after the tree has
    // already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSignBinding bind(@NonNull View rootView) {
    // missingId holds the ID name of the view being looked up, so a missing one can be reported.
    String missingId;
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
      // The title bar is wrapped before tvNumber is checked, so this bind call runs even when
      // tvNumber later proves missing.
      LayoutSubTitleBarBinding binding_titleBar = LayoutSubTitleBarBinding.bind(titleBar);

      missingId = "tvNumber";
      TextView tvNumber = rootView.findViewById(R.id.tvNumber);
      if (tvNumber == null) {
        break missingId;
      }

      // Argument order must match the constructor: etContent, then the title bar binding, then
      // tvNumber.
      return new ActivityEditSignBinding((LinearLayout) rootView, etContent, binding_titleBar,
          tvNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
