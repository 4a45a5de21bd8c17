/*
 * Gives typed access to the views of the pop_forgot_pwd layout. Both inflate methods end in bind,
 * which finds each child by id once and passes them to the private constructor, so an instance
 * exists only when every view was found.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class PopForgotPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAcc;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvStart;

  private PopForgotPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etAcc,
      @NonNull ImageView ivClose, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.etAcc = etAcc;
    this.ivClose = ivClose;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater so the layout root, not the parent, is
    // returned; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.pop_forgot_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopForgotPwdBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing
    String missingId;
    // missingId is set before each lookup, so breaking out on the first null leaves that view's
    // name for the exception: if only tvStart is absent, the message ends in "tvStart".
    missingId: {
      missingId = "etAcc";
      EditText etAcc = (EditText) rootView.findViewById(R.id.etAcc);
      if (etAcc == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = (ImageView) rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "tvStart";
      TextView tvStart = (TextView) rootView.findViewById(R.id.tvStart);
      if (tvStart == null) {
        break missingId;
      }

      return new PopForgotPwdBinding((LinearLayout) rootView, etAcc, ivClose, tvStart);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
