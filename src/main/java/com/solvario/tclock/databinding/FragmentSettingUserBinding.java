/*
 * Holds typed references to the views of the fragment_setting_user layout so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated tree straight to bind. bind looks
 * up fifteen child views by id and stops at the first one that is absent. It builds the object
 * only after every lookup succeeds, so every public field is non-null on any instance that exists.
 * Instances share no state with each other and hold no logic beyond these lookups.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class FragmentSettingUserBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLikes;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWeibo;

  @NonNull
  public final LinearLayout llViewRenew;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVipLabel;

  @NonNull
  public final TextView tvVipRenew;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It stores the
   * references without checking them.
   */
  private FragmentSettingUserBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull FrameLayout flVip, @NonNull ConstraintLayout head, @NonNull ImageView ivEdit,
      @NonNull ImageView ivExit, @NonNull ImageView ivHeader, @NonNull ImageView ivLikes,
      @NonNull ImageView ivMail, @NonNull ImageView ivShare, @NonNull ImageView ivWeibo,
      @NonNull LinearLayout llViewRenew, @NonNull TextView tvMode, @NonNull TextView tvName,
      @NonNull TextView tvVipLabel, @NonNull TextView tvVipRenew) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flVip = flVip;
    this.head = head;
    this.ivEdit = ivEdit;
    this.ivExit = ivExit;
    this.ivHeader = ivHeader;
    this.ivLikes = ivLikes;
    this.ivMail = ivMail;
    this.ivShare = ivShare;
    this.ivWeibo = ivWeibo;
    this.llViewRenew = llViewRenew;
    this.tvMode = tvMode;
    this.tvName = tvName;
    this.tvVipLabel = tvVipLabel;
    this.tvVipRenew = tvVipRenew;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrower than ViewBinding's View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the root's layout_*
   * attributes are not turned into LayoutParams.
   */
  @NonNull
  public static FragmentSettingUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root from its layout_*
    // attributes. Attaching is always left to the next step rather than to the inflater.
    View root = inflater.inflate(R.layout.fragment_setting_user, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding built from the inflated root, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingUserBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id name.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the error path,
    // with id still holding the id just tried. findViewById searches rootView itself and all its
    // descendants.
    missingId: {
      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.flVip;
      FrameLayout flVip = rootView.findViewById(id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.head;
      ConstraintLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivExit;
      ImageView ivExit = rootView.findViewById(id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivLikes;
      ImageView ivLikes = rootView.findViewById(id);
      if (ivLikes == null) {
        break missingId;
      }

      id = R.id.ivMail;
      ImageView ivMail = rootView.findViewById(id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivWeibo;
      ImageView ivWeibo = rootView.findViewById(id);
      if (ivWeibo == null) {
        break missingId;
      }

      id = R.id.llViewRenew;
      LinearLayout llViewRenew = rootView.findViewById(id);
      if (llViewRenew == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVipLabel;
      TextView tvVipLabel = rootView.findViewById(id);
      if (tvVipLabel == null) {
        break missingId;
      }

      id = R.id.tvVipRenew;
      TextView tvVipRenew = rootView.findViewById(id);
      if (tvVipRenew == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentSettingUserBinding((LinearLayout) rootView, emptyView, flVip, head, ivEdit,
          ivExit, ivHeader, ivLikes, ivMail, ivShare, ivWeibo, llViewRenew, tvMode, tvName,
          tvVipLabel, tvVipRenew);
    }
    // Turns the numeric id into its resource entry name. For example, if tvMode were the first
    // absent view, id would still be R.id.tvMode and the message would read 'Missing required view
    // with ID: tvMode'.
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
