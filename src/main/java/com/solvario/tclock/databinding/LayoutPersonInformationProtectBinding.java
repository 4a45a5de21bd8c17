/*
 * Binds the layout_person_information_protect layout: a ConstraintLayout root with seven children
 * found by id, five TextViews and two plain Views. The inflate overloads create the tree and pass
 * it to bind. bind looks the ids up one by one and builds the binding only when all seven exist.
 * Otherwise it throws a NullPointerException that names the first absent id.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class LayoutPersonInformationProtectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomCenterLine;

  /**
   * bind casts this lookup to TextView, so the layout's view with this id must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView permissions;

  @NonNull
  public final View permissionsBottomLine;

  @NonNull
  public final TextView title;

  private LayoutPersonInformationProtectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomCenterLine, @NonNull TextView btCancel, @NonNull TextView btConfirm,
      @NonNull TextView message, @NonNull TextView permissions,
      @NonNull View permissionsBottomLine, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomCenterLine = bottomCenterLine;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.message = message;
    this.permissions = permissions;
    this.permissionsBottomLine = permissionsBottomLine;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonInformationProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonInformationProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters from it. The addView below does the
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_person_information_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonInformationProtectBinding bind(@NonNull View rootView) {
    // The label lets any failed check jump past the constructor to the throw, with missingId still
    // holding that check's id. If message is absent, bottomCenterLine, btCancel and btConfirm are
    // found, the exception names message, and permissions, permissionsBottomLine and title are not
    // searched.
    String missingId;
    missingId: {
      missingId = "bottomCenterLine";
      // Plain View lookups need no cast, so this id and permissionsBottomLine match a view of any
      // type.
      View bottomCenterLine = rootView.findViewById(R.id.bottomCenterLine);
      if (bottomCenterLine == null) {
        break missingId;
      }

      missingId = "btCancel";
      TextView btCancel = (TextView) rootView.findViewById(R.id.btCancel);
      if (btCancel == null) {
        break missingId;
      }

      missingId = "btConfirm";
      TextView btConfirm = (TextView) rootView.findViewById(R.id.btConfirm);
      if (btConfirm == null) {
        break missingId;
      }

      missingId = "message";
      TextView message = (TextView) rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      missingId = "permissions";
      TextView permissions = (TextView) rootView.findViewById(R.id.permissions);
      if (permissions == null) {
        break missingId;
      }

      missingId = "permissionsBottomLine";
      View permissionsBottomLine = rootView.findViewById(R.id.permissionsBottomLine);
      if (permissionsBottomLine == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutPersonInformationProtectBinding((ConstraintLayout) rootView,
          bottomCenterLine, btCancel, btConfirm, message, permissions, permissionsBottomLine,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
