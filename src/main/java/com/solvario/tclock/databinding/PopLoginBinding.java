/*
 * Gives typed access to the nine child views of the pop_login layout (two EditTexts, five
 * ImageViews and two TextViews) plus its LinearLayout root. Both inflate methods end in bind,
 * which resolves every child once and hands them all to the private constructor; the fields are
 * final, so each instance keeps the views it was built with.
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

public final class PopLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAcc;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivApple;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivWb;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvToReg;

  private PopLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etAcc,
      @NonNull EditText etPwd, @NonNull ImageView ivApple, @NonNull ImageView ivClose,
      @NonNull ImageView ivQQ, @NonNull ImageView ivSend, @NonNull ImageView ivWb,
      @NonNull TextView tvForgot, @NonNull TextView tvToReg) {
    this.rootView = rootView;
    this.etAcc = etAcc;
    this.etPwd = etPwd;
    this.ivApple = ivApple;
    this.ivClose = ivClose;
    this.ivQQ = ivQQ;
    this.ivSend = ivSend;
    this.ivWb = ivWb;
    this.tvForgot = tvForgot;
    this.tvToReg = tvToReg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so it gets no layout params from a container and is
   * attached nowhere until the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static PopLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root while attachToRoot
    // stays false, so the returned view is the root itself; a true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.pop_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLoginBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing
    String missingId;
    // Lookups run in declaration order and stop at the first miss, so when several views are
    // absent only the earliest is named; e.g. without etPwd and ivWb the exception reports
    // "etPwd".
    missingId: {
      missingId = "etAcc";
      EditText etAcc = (EditText) rootView.findViewById(R.id.etAcc);
      if (etAcc == null) {
        break missingId;
      }

      missingId = "etPwd";
      EditText etPwd = (EditText) rootView.findViewById(R.id.etPwd);
      if (etPwd == null) {
        break missingId;
      }

      missingId = "ivApple";
      ImageView ivApple = (ImageView) rootView.findViewById(R.id.ivApple);
      if (ivApple == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = (ImageView) rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivQQ";
      ImageView ivQQ = (ImageView) rootView.findViewById(R.id.ivQQ);
      if (ivQQ == null) {
        break missingId;
      }

      missingId = "ivSend";
      ImageView ivSend = (ImageView) rootView.findViewById(R.id.ivSend);
      if (ivSend == null) {
        break missingId;
      }

      missingId = "ivWb";
      ImageView ivWb = (ImageView) rootView.findViewById(R.id.ivWb);
      if (ivWb == null) {
        break missingId;
      }

      missingId = "tvForgot";
      TextView tvForgot = (TextView) rootView.findViewById(R.id.tvForgot);
      if (tvForgot == null) {
        break missingId;
      }

      missingId = "tvToReg";
      TextView tvToReg = (TextView) rootView.findViewById(R.id.tvToReg);
      if (tvToReg == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new PopLoginBinding((LinearLayout) rootView, etAcc, etPwd, ivApple, ivClose, ivQQ,
          ivSend, ivWb, tvForgot, tvToReg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
