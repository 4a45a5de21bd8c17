/*
 * Gives typed access to the seven required views of the activity_register layout under a
 * ConstraintLayout root: three edit texts, two image views and two text views. inflate creates the
 * tree detached, attaches it to the parent only when asked, and passes the root to bind. bind
 * resolves each id in declaration order and either returns an instance with every reference set or
 * throws naming the first missing id. Fields are final and assigned only in the private
 * constructor, so an instance keeps the views it was bound with.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etRegAcc;

  @NonNull
  public final EditText etRegPwd;

  @NonNull
  public final EditText etRegPwdAgain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvReg;

  @NonNull
  public final TextView tvRegToLogin;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etRegAcc,
      @NonNull EditText etRegPwd, @NonNull EditText etRegPwdAgain, @NonNull ImageView ivClose,
      @NonNull ImageView ivTopBg, @NonNull TextView tvReg, @NonNull TextView tvRegToLogin) {
    this.rootView = rootView;
    this.etRegAcc = etRegAcc;
    this.etRegPwd = etRegPwd;
    this.etRegPwdAgain = etRegPwdAgain;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.tvReg = tvReg;
    this.tvRegToLogin = tvRegToLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root; the optional addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    String missingId;
    // Each break lands on the throw below. For example, if etRegPwdAgain is absent, the message
    // ends in "etRegPwdAgain" and the four later lookups are skipped.
    missingId: {
      missingId = "etRegAcc";
      EditText etRegAcc = rootView.findViewById(R.id.etRegAcc);
      if (etRegAcc == null) {
        break missingId;
      }

      missingId = "etRegPwd";
      EditText etRegPwd = rootView.findViewById(R.id.etRegPwd);
      if (etRegPwd == null) {
        break missingId;
      }

      missingId = "etRegPwdAgain";
      EditText etRegPwdAgain = rootView.findViewById(R.id.etRegPwdAgain);
      if (etRegPwdAgain == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivTopBg";
      ImageView ivTopBg = rootView.findViewById(R.id.ivTopBg);
      if (ivTopBg == null) {
        break missingId;
      }

      missingId = "tvReg";
      TextView tvReg = rootView.findViewById(R.id.tvReg);
      if (tvReg == null) {
        break missingId;
      }

      missingId = "tvRegToLogin";
      // Last lookup; passing it means all seven references are non-null.
      TextView tvRegToLogin = rootView.findViewById(R.id.tvRegToLogin);
      if (tvRegToLogin == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other type throws ClassCastException here.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, etRegAcc, etRegPwd,
          etRegPwdAgain, ivClose, ivTopBg, tvReg, tvRegToLogin);
    }
    // Reached only through a break, so missingId is always one of the seven ids above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
