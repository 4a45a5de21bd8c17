/*
 * Gives typed access to the pop_register layout: three EditTexts, five ImageViews and one TextView
 * under a LinearLayout root. Either inflate method produces the view tree and passes it to bind,
 * which looks each child up once and hands all nine to the private constructor, so no partially
 * filled instance can exist.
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

public final class PopRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAcc;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdAgain;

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
  public final TextView tvToLogin;

  private PopRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText etAcc,
      @NonNull EditText etPwd, @NonNull EditText etPwdAgain, @NonNull ImageView ivApple,
      @NonNull ImageView ivClose, @NonNull ImageView ivQQ, @NonNull ImageView ivSend,
      @NonNull ImageView ivWb, @NonNull TextView tvToLogin) {
    this.rootView = rootView;
    this.etAcc = etAcc;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.ivApple = ivApple;
    this.ivClose = ivClose;
    this.ivQQ = ivQQ;
    this.ivSend = ivSend;
    this.ivWb = ivWb;
    this.tvToLogin = tvToLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no layout params from a container and must be added
   * to a hierarchy by the caller.
   */
  @NonNull
  public static PopRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching by hand keeps the return value the layout
    // root. attachToParent true with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.pop_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRegisterBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing
    String missingId;
    // Each name is written to missingId before its lookup, and the first null breaks to the throw
    // below with that name. With etPwd present but etPwdAgain absent, the message ends in
    // "etPwdAgain", and later views are never looked up.
    missingId: {
      missingId = "etAcc";
      // findViewById searches the root and its descendants; each cast throws ClassCastException if
      // the view with that id has a different type.
      EditText etAcc = (EditText) rootView.findViewById(R.id.etAcc);
      if (etAcc == null) {
        break missingId;
      }

      missingId = "etPwd";
      EditText etPwd = (EditText) rootView.findViewById(R.id.etPwd);
      if (etPwd == null) {
        break missingId;
      }

      missingId = "etPwdAgain";
      EditText etPwdAgain = (EditText) rootView.findViewById(R.id.etPwdAgain);
      if (etPwdAgain == null) {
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

      missingId = "tvToLogin";
      TextView tvToLogin = (TextView) rootView.findViewById(R.id.tvToLogin);
      if (tvToLogin == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root must be a LinearLayout for this cast.
      return new PopRegisterBinding((LinearLayout) rootView, etAcc, etPwd, etPwdAgain, ivApple,
          ivClose, ivQQ, ivSend, ivWb, tvToLogin);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
