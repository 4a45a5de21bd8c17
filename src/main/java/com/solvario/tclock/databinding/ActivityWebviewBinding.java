/*
 * Inflates the activity_webview layout, or wraps one that is already inflated, and exposes its
 * LinearLayout root, the WebView, and a nested LayoutTitleBarBinding for the included webToolBar.
 * bind resolves the toolbar before the WebView, so a layout lacking both reports webToolBar.
 */
package com.solvario.tclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvario.tclock.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBarBinding webToolBar;

  @NonNull
  public final WebView webView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBarBinding webToolBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webToolBar = webToolBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // Attaching after inflation keeps the return value as the inflated root, which bind needs,
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Holds the ID name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "webToolBar";
      // Found as a plain View so that LayoutTitleBarBinding.bind can wrap the included layout's
      // root; the nested binding is created before the WebView lookup runs.
      View webToolBar = rootView.findViewById(R.id.webToolBar);
      if (webToolBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_webToolBar = LayoutTitleBarBinding.bind(webToolBar);

      missingId = "webView";
      WebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast requires a LinearLayout root and
      // throws ClassCastException otherwise.
      return new ActivityWebviewBinding((LinearLayout) rootView, binding_webToolBar, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
