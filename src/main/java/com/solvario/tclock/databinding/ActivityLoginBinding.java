/*
 * Gives typed access to the nine required views of the activity_login layout under a
 * ConstraintLayout root: two edit texts, four image views and three text views. inflate creates
 * the tree detached, adds it to the parent only when asked, then calls bind. bind resolves each id
 * in declaration order and either returns a fully populated instance or throws. Every field is
 * final and set only in the private constructor, so a view reference can never be null or swapped
 * later.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout in bind; a root of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etLoginAcc;

  @NonNull
  public final EditText etLoginPwd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoginAcc;

  @NonNull
  public final ImageView ivLoginPwd;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginForget;

  @NonNull
  public final TextView tvLoginToReg;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etLoginAcc,
      @NonNull EditText etLoginPwd, @NonNull ImageView ivClose, @NonNull ImageView ivLoginAcc,
      @NonNull ImageView ivLoginPwd, @NonNull ImageView ivTopBg, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginForget, @NonNull TextView tvLoginToReg) {
    this.rootView = rootView;
    this.etLoginAcc = etLoginAcc;
    this.etLoginPwd = etLoginPwd;
    this.ivClose = ivClose;
    this.ivLoginAcc = ivLoginAcc;
    this.ivLoginPwd = ivLoginPwd;
    this.ivTopBg = ivTopBg;
    this.tvLogin = tvLogin;
    this.tvLoginForget = tvLoginForget;
    this.tvLoginToReg = tvLoginToReg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the addView branch in the three-argument
    // overload is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout's root and not the parent; attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    String missingId;
    // Lookups run in the same order as the fields. If both etLoginPwd and tvLogin are absent, only
    // etLoginPwd is reported, because the break at the first failure skips the rest.
    missingId: {
      missingId = "etLoginAcc";
      EditText etLoginAcc = rootView.findViewById(R.id.etLoginAcc);
      if (etLoginAcc == null) {
        break missingId;
      }

      missingId = "etLoginPwd";
      EditText etLoginPwd = rootView.findViewById(R.id.etLoginPwd);
      if (etLoginPwd == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivLoginAcc";
      ImageView ivLoginAcc = rootView.findViewById(R.id.ivLoginAcc);
      if (ivLoginAcc == null) {
        break missingId;
      }

      missingId = "ivLoginPwd";
      ImageView ivLoginPwd = rootView.findViewById(R.id.ivLoginPwd);
      if (ivLoginPwd == null) {
        break missingId;
      }

      missingId = "ivTopBg";
      ImageView ivTopBg = rootView.findViewById(R.id.ivTopBg);
      if (ivTopBg == null) {
        break missingId;
      }

      missingId = "tvLogin";
      TextView tvLogin = rootView.findViewById(R.id.tvLogin);
      if (tvLogin == null) {
        break missingId;
      }

      missingId = "tvLoginForget";
      TextView tvLoginForget = rootView.findViewById(R.id.tvLoginForget);
      if (tvLoginForget == null) {
        break missingId;
      }

      missingId = "tvLoginToReg";
      TextView tvLoginToReg = rootView.findViewById(R.id.tvLoginToReg);
      if (tvLoginToReg == null) {
        break missingId;
      }

      // Returned only after all nine lookups succeed.
      return new ActivityLoginBinding((ConstraintLayout) rootView, etLoginAcc, etLoginPwd, ivClose,
          ivLoginAcc, ivLoginPwd, ivTopBg, tvLogin, tvLoginForget, tvLoginToReg);
    }
    // missingId holds the id of the lookup that broke, giving a message such as "Missing required
    // view with ID: ivTopBg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
