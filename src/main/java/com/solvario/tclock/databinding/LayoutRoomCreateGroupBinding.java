/*
 * Binds the layout_room_create_group layout. Its root and three of its seven children use BL view
 * types, alongside an EditText, two ImageViews and a plain View. bind looks the seven ids up in
 * declaration order and constructs the binding only when each is found. The inflate overloads
 * create the tree and hand it to bind, attaching it to a parent first if asked.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;

public final class LayoutRoomCreateGroupBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLView addIconView;

  @NonNull
  public final BLButton btSubmit;

  @NonNull
  public final EditText editRoomId;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BLImageView ivIcon;

  @NonNull
  public final ImageView ivIconAdd;

  @NonNull
  public final View viewLine;

  private LayoutRoomCreateGroupBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLView addIconView, @NonNull BLButton btSubmit, @NonNull EditText editRoomId,
      @NonNull ImageView ivClose, @NonNull BLImageView ivIcon, @NonNull ImageView ivIconAdd,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.addIconView = addIconView;
    this.btSubmit = btSubmit;
    this.editRoomId = editRoomId;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivIconAdd = ivIconAdd;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters to the inflated root. Attaching is done by the
    // addView below when requested, and it throws if parent is null.
    View root = inflater.inflate(R.layout.layout_room_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomCreateGroupBinding bind(@NonNull View rootView) {
    // Each lookup first records its id in missingId, so the throw below names the first id not
    // found. If ivClose is absent, addIconView, btSubmit and editRoomId are found, the fourth
    // check breaks, and ivIcon, ivIconAdd and viewLine are skipped.
    String missingId;
    missingId: {
      missingId = "addIconView";
      // The casts require each found view to be the stated type. A view with the right id but
      // another class throws ClassCastException, not the missing-view exception.
      BLView addIconView = (BLView) rootView.findViewById(R.id.addIconView);
      if (addIconView == null) {
        break missingId;
      }

      missingId = "btSubmit";
      BLButton btSubmit = (BLButton) rootView.findViewById(R.id.btSubmit);
      if (btSubmit == null) {
        break missingId;
      }

      missingId = "editRoomId";
      EditText editRoomId = (EditText) rootView.findViewById(R.id.editRoomId);
      if (editRoomId == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = (ImageView) rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivIcon";
      BLImageView ivIcon = (BLImageView) rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "ivIconAdd";
      ImageView ivIconAdd = (ImageView) rootView.findViewById(R.id.ivIconAdd);
      if (ivIconAdd == null) {
        break missingId;
      }

      missingId = "viewLine";
      View viewLine = rootView.findViewById(R.id.viewLine);
      if (viewLine == null) {
        break missingId;
      }

      // getRoot returns this root as a BLConstraintLayout, so this cast requires the tree's top
      // view to be one.
      return new LayoutRoomCreateGroupBinding((BLConstraintLayout) rootView, addIconView, btSubmit,
          editRoomId, ivClose, ivIcon, ivIconAdd, viewLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
