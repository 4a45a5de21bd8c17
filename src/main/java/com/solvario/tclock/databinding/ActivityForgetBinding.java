/*
 * Binds the activity_forget layout to an email EditText, a close ImageView and two text views held
 * under a LinearLayout root. There is no nested binding here. bind looks up four IDs directly and
 * either returns the holder or throws a NullPointerException for the first one absent.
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

public final class ActivityForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etForgetEmail;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvForgetRetrieve;

  @NonNull
  public final TextView tvLabel;

  /**
   * Two TextView parameters sit side by side, so swapping tvForgetRetrieve and tvLabel at the call
   * in bind would still compile.
   */
  private ActivityForgetBinding(@NonNull LinearLayout rootView, @NonNull EditText etForgetEmail,
      @NonNull ImageView ivClose, @NonNull TextView tvForgetRetrieve, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etForgetEmail = etForgetEmail;
    this.ivClose = ivClose;
    this.tvForgetRetrieve = tvForgetRetrieve;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params; adding the root to it is left to the check
    // below.
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View rootView) {
    // missingId holds the ID name of the view being looked up, so a missing one can be reported.
    String missingId;
    // Checks run etForgetEmail, ivClose, tvForgetRetrieve, tvLabel. If ivClose and tvLabel are
    // both missing, the message names ivClose alone, because the block exits at the first miss.
    missingId: {
      missingId = "etForgetEmail";
      EditText etForgetEmail = rootView.findViewById(R.id.etForgetEmail);
      if (etForgetEmail == null) {
        break missingId;
      }

      missingId = "ivClose";
      // The assignment casts the found view to ImageView, so a non-image view under this ID throws
      // ClassCastException instead.
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "tvForgetRetrieve";
      TextView tvForgetRetrieve = rootView.findViewById(R.id.tvForgetRetrieve);
      if (tvForgetRetrieve == null) {
        break missingId;
      }

      missingId = "tvLabel";
      TextView tvLabel = rootView.findViewById(R.id.tvLabel);
      if (tvLabel == null) {
        break missingId;
      }

      return new ActivityForgetBinding((LinearLayout) rootView, etForgetEmail, ivClose,
          tvForgetRetrieve, tvLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
