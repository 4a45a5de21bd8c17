/*
 * Shows a web page in a full-screen WebView, opened through a static helper that launches this
 * screen from the most recent activity with the page address and a title as extras. The WebView is
 * created lazily when onCreate first sets it as the content view, with JavaScript on and zoom and
 * scrollbars off. Back presses walk the page history before closing the screen, and onDestroy
 * tears the view down before the superclass runs.
 */
package com.solvario.tclock.feature.h5

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.solvario.tclock.AppLifecycle

class H5Activity : FragmentActivity() {
    companion object {
        fun start(url: String, title: String) {
            // When no activity is current, nothing is launched and the call does nothing.
            val activity = AppLifecycle.latestActivity()
            if (activity != null) {
                val intent = Intent(activity, H5Activity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", title)
                // A negative request code means no result is delivered back to the launching
                // activity.
                activity.startActivityForResult(intent, -1)
            }
        }
    }

    /**
     * Lazy, so the view is built on first access in onCreate with this activity as its context.
     */
    private val webView by lazy {
        WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.setSupportZoom(false)
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            settings.javaScriptCanOpenWindowsAutomatically = true
            webChromeClient = WebChromeClient()
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            requestFocus()
            // Consume long presses so no text selection or context menu appears
            setOnLongClickListener { true }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(webView)
        initUI(savedInstanceState)
    }

    private fun initUI(savedInstanceState: Bundle?) {
        // A missing extra falls back to an empty string, which is still passed to loadUrl.
        val url = intent.getStringExtra("url") ?: ""
        webView.apply {
            // Every override only calls super; setting a client at all keeps link navigation
            // inside this WebView.
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun onPageStarted(view: WebView, urlValue: String, favicon: Bitmap?) {
                    super.onPageStarted(view, urlValue, favicon)
                }

                override fun onPageFinished(view: WebView, urlValue: String) {
                    super.onPageFinished(view, urlValue)
                }
            }
            loadUrl(url)
        }
    }

    override fun onBackPressed() {
        // Only when no earlier page remains does back close the screen.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * Child views and history are cleared and the view destroyed before super; after destroy the
     * WebView must not be used again.
     */
    override fun onDestroy() {
        webView.removeAllViews()
        webView.clearHistory()
        webView.destroy()
        super.onDestroy()
    }
}
