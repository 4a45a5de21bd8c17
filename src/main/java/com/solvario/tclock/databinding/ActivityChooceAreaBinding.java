/*
 * Binds the activity_chooce_area layout, whose root is a LinearLayout, to a RecyclerView, the
 * title bar binding and the tvCurLocation text view. inflate produces the view tree and hands it
 * to bind. bind checks the three IDs in a fixed order and stops at the first absent one.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class ActivityChooceAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutSubTitleBarBinding titleBar;

  @NonNull
  public final TextView tvCurLocation;

  private ActivityChooceAreaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LayoutSubTitleBarBinding titleBar,
      @NonNull TextView tvCurLocation) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCurLocation = tvCurLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooceAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooceAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately, so the root is
    // added to parent at most once.
    View root = inflater.inflate(R.layout.activity_chooce_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooceAreaBinding bind(@NonNull View rootView) {
    // missingId holds the ID name of the view being looked up, so a missing one can be reported.
    String missingId;
    // The order of checks decides the message. If both titleBar and tvCurLocation are absent, the
    // exception reads "Missing required view with ID: titleBar", because the block exits at the
    // first failure.
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "titleBar";
      View titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }
      LayoutSubTitleBarBinding binding_titleBar = LayoutSubTitleBarBinding.bind(titleBar);

      missingId = "tvCurLocation";
      // findViewById's generic result is cast to TextView on assignment. A view of another type
      // under this ID therefore throws ClassCastException, not the NullPointerException below.
      TextView tvCurLocation = rootView.findViewById(R.id.tvCurLocation);
      if (tvCurLocation == null) {
        break missingId;
      }

      return new ActivityChooceAreaBinding((LinearLayout) rootView, recyclerView, binding_titleBar,
          tvCurLocation);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
