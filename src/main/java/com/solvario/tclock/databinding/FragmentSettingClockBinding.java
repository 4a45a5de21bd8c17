/*
 * Gives typed access to the 24 child views of the fragment_setting_clock layout: one plain View,
 * five ImageViews, four LinearLayouts, four SeekBars and ten TextViews. Either inflate overload
 * builds the view tree from the layout and hands it to bind, and bind can also be called on a tree
 * the caller already holds. bind looks up each child by ID in the same order as the fields. The
 * first lookup that returns null stops the search and throws a NullPointerException carrying that
 * ID's name, so an instance exists only when all 24 views were found. The fields are final and
 * public, set once in the private constructor.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class FragmentSettingClockBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as LinearLayout rather than the
   * plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a plain View with no cast, so any view class carrying this ID in the layout
   * satisfies it.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivFocusEndRing;

  @NonNull
  public final ImageView ivFocusEndText;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivRestEndRing;

  @NonNull
  public final ImageView ivRestEndText;

  @NonNull
  public final LinearLayout llClockDuration;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llLongDuration;

  @NonNull
  public final LinearLayout llRest;

  @NonNull
  public final SeekBar seekClockDuration;

  @NonNull
  public final SeekBar seekFocusDuration;

  @NonNull
  public final SeekBar seekLongDuration;

  @NonNull
  public final SeekBar seekRestDuration;

  @NonNull
  public final TextView tvAutoFocusSwitch;

  @NonNull
  public final TextView tvAutoRestSwitch;

  @NonNull
  public final TextView tvClockDuration;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLeaderBoard;

  @NonNull
  public final TextView tvLongDuration;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRestDuration;

  @NonNull
  public final TextView tvRestSwitch;

  @NonNull
  public final TextView tvScreenKeepWakey;

  /**
   * Only bind calls this constructor, after checking that every argument is non-null. The argument
   * order must match the order bind passes them, since many parameters share a type and a swap
   * would still compile.
   */
  private FragmentSettingClockBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull ImageView ivFocusEndRing, @NonNull ImageView ivFocusEndText,
      @NonNull ImageView ivOption, @NonNull ImageView ivRestEndRing,
      @NonNull ImageView ivRestEndText, @NonNull LinearLayout llClockDuration,
      @NonNull LinearLayout llFocus, @NonNull LinearLayout llLongDuration,
      @NonNull LinearLayout llRest, @NonNull SeekBar seekClockDuration,
      @NonNull SeekBar seekFocusDuration, @NonNull SeekBar seekLongDuration,
      @NonNull SeekBar seekRestDuration, @NonNull TextView tvAutoFocusSwitch,
      @NonNull TextView tvAutoRestSwitch, @NonNull TextView tvClockDuration,
      @NonNull TextView tvDuration, @NonNull TextView tvLeaderBoard,
      @NonNull TextView tvLongDuration, @NonNull TextView tvMessage,
      @NonNull TextView tvRestDuration, @NonNull TextView tvRestSwitch,
      @NonNull TextView tvScreenKeepWakey) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivFocusEndRing = ivFocusEndRing;
    this.ivFocusEndText = ivFocusEndText;
    this.ivOption = ivOption;
    this.ivRestEndRing = ivRestEndRing;
    this.ivRestEndText = ivRestEndText;
    this.llClockDuration = llClockDuration;
    this.llFocus = llFocus;
    this.llLongDuration = llLongDuration;
    this.llRest = llRest;
    this.seekClockDuration = seekClockDuration;
    this.seekFocusDuration = seekFocusDuration;
    this.seekLongDuration = seekLongDuration;
    this.seekRestDuration = seekRestDuration;
    this.tvAutoFocusSwitch = tvAutoFocusSwitch;
    this.tvAutoRestSwitch = tvAutoRestSwitch;
    this.tvClockDuration = tvClockDuration;
    this.tvDuration = tvDuration;
    this.tvLeaderBoard = tvLeaderBoard;
    this.tvLongDuration = tvLongDuration;
    this.tvMessage = tvMessage;
    this.tvRestDuration = tvRestDuration;
    this.tvRestSwitch = tvRestSwitch;
    this.tvScreenKeepWakey = tvScreenKeepWakey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on each call: the view that was passed to bind, whether inflated
    // here or supplied by the caller.
    return rootView;
  }

  @NonNull
  public static FragmentSettingClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container; the caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false so the returned view is the layout's root rather
    // than the parent; the parent, when given, still supplies layout params. Attaching happens on
    // the next lines, and attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_setting_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingClockBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID name set for the error message.
    String id;
    // Each step sets id before its lookup, so when a break happens id still names the missing
    // view. For example, if tvLeaderBoard is absent, the 18 earlier lookups succeed and id becomes
    // "tvLeaderBoard". The 19th lookup returns null, and the message reads Missing required view
    // with ID: tvLeaderBoard.
    missingId: {
      id = "emptyView";
      // findViewById searches the root and its descendants; if the same ID occurs more than once
      // in the tree, the first match found is the one bound.
      View emptyView = rootView.findViewById(R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = "ivFocusEndRing";
      // The cast assumes the layout's view with this ID is an ImageView; a view of another class
      // throws ClassCastException here rather than the NullPointerException below.
      ImageView ivFocusEndRing = (ImageView) rootView.findViewById(R.id.ivFocusEndRing);
      if (ivFocusEndRing == null) {
        break missingId;
      }

      id = "ivFocusEndText";
      ImageView ivFocusEndText = (ImageView) rootView.findViewById(R.id.ivFocusEndText);
      if (ivFocusEndText == null) {
        break missingId;
      }

      id = "ivOption";
      ImageView ivOption = (ImageView) rootView.findViewById(R.id.ivOption);
      if (ivOption == null) {
        break missingId;
      }

      id = "ivRestEndRing";
      ImageView ivRestEndRing = (ImageView) rootView.findViewById(R.id.ivRestEndRing);
      if (ivRestEndRing == null) {
        break missingId;
      }

      id = "ivRestEndText";
      ImageView ivRestEndText = (ImageView) rootView.findViewById(R.id.ivRestEndText);
      if (ivRestEndText == null) {
        break missingId;
      }

      id = "llClockDuration";
      LinearLayout llClockDuration = (LinearLayout) rootView.findViewById(R.id.llClockDuration);
      if (llClockDuration == null) {
        break missingId;
      }

      id = "llFocus";
      LinearLayout llFocus = (LinearLayout) rootView.findViewById(R.id.llFocus);
      if (llFocus == null) {
        break missingId;
      }

      id = "llLongDuration";
      LinearLayout llLongDuration = (LinearLayout) rootView.findViewById(R.id.llLongDuration);
      if (llLongDuration == null) {
        break missingId;
      }

      id = "llRest";
      LinearLayout llRest = (LinearLayout) rootView.findViewById(R.id.llRest);
      if (llRest == null) {
        break missingId;
      }

      id = "seekClockDuration";
      SeekBar seekClockDuration = (SeekBar) rootView.findViewById(R.id.seekClockDuration);
      if (seekClockDuration == null) {
        break missingId;
      }

      id = "seekFocusDuration";
      SeekBar seekFocusDuration = (SeekBar) rootView.findViewById(R.id.seekFocusDuration);
      if (seekFocusDuration == null) {
        break missingId;
      }

      id = "seekLongDuration";
      SeekBar seekLongDuration = (SeekBar) rootView.findViewById(R.id.seekLongDuration);
      if (seekLongDuration == null) {
        break missingId;
      }

      id = "seekRestDuration";
      SeekBar seekRestDuration = (SeekBar) rootView.findViewById(R.id.seekRestDuration);
      if (seekRestDuration == null) {
        break missingId;
      }

      id = "tvAutoFocusSwitch";
      TextView tvAutoFocusSwitch = (TextView) rootView.findViewById(R.id.tvAutoFocusSwitch);
      if (tvAutoFocusSwitch == null) {
        break missingId;
      }

      id = "tvAutoRestSwitch";
      TextView tvAutoRestSwitch = (TextView) rootView.findViewById(R.id.tvAutoRestSwitch);
      if (tvAutoRestSwitch == null) {
        break missingId;
      }

      id = "tvClockDuration";
      TextView tvClockDuration = (TextView) rootView.findViewById(R.id.tvClockDuration);
      if (tvClockDuration == null) {
        break missingId;
      }

      id = "tvDuration";
      TextView tvDuration = (TextView) rootView.findViewById(R.id.tvDuration);
      if (tvDuration == null) {
        break missingId;
      }

      id = "tvLeaderBoard";
      TextView tvLeaderBoard = (TextView) rootView.findViewById(R.id.tvLeaderBoard);
      if (tvLeaderBoard == null) {
        break missingId;
      }

      id = "tvLongDuration";
      TextView tvLongDuration = (TextView) rootView.findViewById(R.id.tvLongDuration);
      if (tvLongDuration == null) {
        break missingId;
      }

      id = "tvMessage";
      TextView tvMessage = (TextView) rootView.findViewById(R.id.tvMessage);
      if (tvMessage == null) {
        break missingId;
      }

      id = "tvRestDuration";
      TextView tvRestDuration = (TextView) rootView.findViewById(R.id.tvRestDuration);
      if (tvRestDuration == null) {
        break missingId;
      }

      id = "tvRestSwitch";
      TextView tvRestSwitch = (TextView) rootView.findViewById(R.id.tvRestSwitch);
      if (tvRestSwitch == null) {
        break missingId;
      }

      id = "tvScreenKeepWakey";
      // This is the last lookup, so a missing tvScreenKeepWakey is reported only after all 23
      // earlier views were found, since the checks stop at the first gap.
      TextView tvScreenKeepWakey = (TextView) rootView.findViewById(R.id.tvScreenKeepWakey);
      if (tvScreenKeepWakey == null) {
        break missingId;
      }

      // Reaching this line means all 24 lookups succeeded. The cast of the root to LinearLayout is
      // the final check and throws ClassCastException if the layout's root is another type.
      return new FragmentSettingClockBinding((LinearLayout) rootView, emptyView, ivFocusEndRing,
          ivFocusEndText, ivOption, ivRestEndRing, ivRestEndText, llClockDuration, llFocus,
          llLongDuration, llRest, seekClockDuration, seekFocusDuration, seekLongDuration,
          seekRestDuration, tvAutoFocusSwitch, tvAutoRestSwitch, tvClockDuration, tvDuration,
          tvLeaderBoard, tvLongDuration, tvMessage, tvRestDuration, tvRestSwitch,
          tvScreenKeepWakey);
    }
    // Reached only by a break from the block above, since the block otherwise ends in a return. id
    // then holds the name set just before the failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
