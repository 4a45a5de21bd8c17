/*
 * Wraps the room-join-group layout so callers reach its submit button, room ID field, close icon
 * and divider view through typed fields instead of repeated lookups. Either inflate overload
 * creates the view tree and passes it to bind. Callers that already hold an inflated tree can call
 * bind directly, and it finds each child by ID in declared order and builds the instance. The root
 * must be a BLConstraintLayout, and every child field is non-null once construction succeeds
 * because only bind calls the private constructor, after all lookups pass.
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

public final class LayoutRoomJoinGroupBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLButton btSubmit;

  @NonNull
  public final EditText editRoomId;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View viewLine;

  private LayoutRoomJoinGroupBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLButton btSubmit, @NonNull EditText editRoomId, @NonNull ImageView ivClose,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.editRoomId = editRoomId;
    this.ivClose = ivClose;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view, so attaching is decided only by the flag below.
    View root = inflater.inflate(R.layout.layout_room_join_group, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it; the
    // one-argument inflate passes null and false, so it never reaches this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomJoinGroupBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "btSubmit";
      BLButton btSubmit = rootView.findViewById(R.id.btSubmit);
      if (btSubmit == null) {
        break missingId;
      }

      missingId = "editRoomId";
      EditText editRoomId = rootView.findViewById(R.id.editRoomId);
      if (editRoomId == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "viewLine";
      View viewLine = rootView.findViewById(R.id.viewLine);
      if (viewLine == null) {
        break missingId;
      }

      return new LayoutRoomJoinGroupBinding((BLConstraintLayout) rootView, btSubmit, editRoomId,
          ivClose, viewLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
