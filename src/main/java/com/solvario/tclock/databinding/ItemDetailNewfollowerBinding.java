/*
 * Binds the item_detail_newfollower layout, a LinearLayout root holding a gender image, a header
 * image and a name text. Either inflate method produces the tree and hands it to bind, which looks
 * up the three views and constructs the instance only when all are present.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class ItemDetailNewfollowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvName;

  private ItemDetailNewfollowerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGender,
      @NonNull ImageView ivHeader, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivGender = ivGender;
    this.ivHeader = ivHeader;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for use without a container: no parent and no attachment, so the root has no
   * LayoutParams derived from a parent.
   */
  @NonNull
  public static ItemDetailNewfollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailNewfollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_newfollower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailNewfollowerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id name.
    int id;
    // The labelled block exits to the error path on the first null, with id still set to the id of
    // the failing view.
    missingId: {
      id = R.id.ivGender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemDetailNewfollowerBinding((LinearLayout) rootView, ivGender, ivHeader, tvName);
    }
    // Converts id to its entry name for the message. If ivHeader is absent, the exception reads
    // 'Missing required view with ID: ivHeader'.
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
