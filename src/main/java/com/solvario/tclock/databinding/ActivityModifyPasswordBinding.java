/*
 * Binds the activity_modify_password layout: three edit texts etNewPwd, etNewPwdAgain and
 * etOldPwd, plus the included sub-title bar wrapped in LayoutSubTitleBarBinding. inflate creates
 * the tree detached, adds it to a parent only on request, then calls bind. bind resolves the four
 * ids in a fixed order and returns a fully populated instance or throws NullPointerException
 * naming the first id it could not find.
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

public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etNewPwdAgain;

  @NonNull
  public final EditText etOldPwd;

  /**
   * Nested binding for the included title bar; its views are accessed through it rather than
   * through this class.
   */
  @NonNull
  public final LayoutSubTitleBarBinding titleBar;

  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNewPwd, @NonNull EditText etNewPwdAgain, @NonNull EditText etOldPwd,
      @NonNull LayoutSubTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.etNewPwd = etNewPwd;
    this.etNewPwdAgain = etNewPwdAgain;
    this.etOldPwd = etOldPwd;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root for bind instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    String missingId;
    // Lookup order is etNewPwd, etNewPwdAgain, etOldPwd, then titleBar. If etOldPwd and titleBar
    // are both absent, the message ends in "etOldPwd", because the first break skips the titleBar
    // check.
    missingId: {
      missingId = "etNewPwd";
      EditText etNewPwd = rootView.findViewById(R.id.etNewPwd);
      if (etNewPwd == null) {
        break missingId;
      }

      missingId = "etNewPwdAgain";
      EditText etNewPwdAgain = rootView.findViewById(R.id.etNewPwdAgain);
      if (etNewPwdAgain == null) {
        break missingId;
      }

      missingId = "etOldPwd";
      EditText etOldPwd = rootView.findViewById(R.id.etOldPwd);
      if (etOldPwd == null) {
        break missingId;
      }

      missingId = "titleBar";
      View titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding resolves its children only within the titleBar subtree.
      LayoutSubTitleBarBinding binding_titleBar = LayoutSubTitleBarBinding.bind(titleBar);

      // Requires a LinearLayout root; any other type fails with ClassCastException after every
      // lookup has passed.
      return new ActivityModifyPasswordBinding((LinearLayout) rootView, etNewPwd, etNewPwdAgain,
          etOldPwd, binding_titleBar);
    }
    // missingId names the lookup that broke, for example "Missing required view with ID:
    // etNewPwdAgain".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
