/*
 * Shows a web page in a WebView, with the URL, toolbar title and DOM-storage flag passed as intent
 * extras by the companion start methods. Pages can call rate() on the "TickHandler" bridge. That
 * sets isToRated and opens rating through AppUtil. When the activity resumes afterwards, onResume
 * asks WebViewVM to run the payment. The VM then signals unLockObserve, and the activity shows a
 * toast and closes 1500 ms later.
 */
package com.solvario.tclock.feature.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.basic.core.ktx.launchUI
import cn.basic.core.ktx.view.onClicks
import com.solvario.tclock.AppLifecycle
import com.solvario.tclock.Const.AppConst
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityWebviewBinding
import com.solvario.tclock.feature.util.AppUtil
import com.solvario.tclock.utils.tool.Tracker
import kotlinx.coroutines.delay

class WebViewActivity : BaseVMActivity<ActivityWebviewBinding, WebViewVM>() {

    /**
     * Set by the JavaScript rate callback and cleared in onResume, so each rate() call triggers at
     * most one ratedVipPayment.
     */
    private var isToRated = false

    /**
     * Defaults to true and is only overwritten from the "useCache" extra before initWebView reads
     * it.
     */
    private var useCache: Boolean = true

    /**
     * Lazy, so the bridge object is built on first use in initWebView.
     */
    private val jsHandle by lazy {
        JsHandle().apply {
            rateInvoke = {
                isToRated = true
                AppUtil.toRate1(this@WebViewActivity)
            }
        }
    }

    override fun getViewModelClass(): Class<WebViewVM> = WebViewVM::class.java

    override fun bindingView(): ActivityWebviewBinding = ActivityWebviewBinding.inflate(layoutInflater)

    override fun init(savedInstanceState: Bundle?) {
        applySinking()
        intent.run {
            // A missing extra becomes an empty string rather than null.
            val url = getStringExtra("url") ?: ""
            val title = getStringExtra("title") ?: ""
            // Must run before initWebView, which copies this flag into domStorageEnabled.
            useCache = getBooleanExtra("useCache", true)
            initWebView()
            binding.webView.loadUrl(url)
            binding.webToolBar.tvTitle.text = title

            // Matches the title that startToVip passes, so this event fires for the page opened
            // that way or for any caller passing the same title.
            if (title == "会员权益") {
                Tracker.sendEvent("购买-显示", mapOf(
                    "source" to "设置-会员购买"
                ))
            }
        }

        vm.unLockObserve.observe(this) {
            if(it){
                toastSuccess("解锁成功")
                // Close the page shortly after the unlock toast is shown
                lifecycleScope.launchUI {
                    // Delays finish by 1500 ms so the success toast is visible before the page
                    // closes.
                    delay(1500)
                    finish()
                }
            }
        }
    }

    override fun initListener() {
        // Tapping either the title or the back icon closes the page at once, unlike the system
        // back key, which walks web history first.
        onClicks(
            binding.webToolBar.tvTitle,
            binding.webToolBar.ivBack
        ) {
            finish()
        }
    }

    private fun initWebView() {
        binding.webView.let {
            it.settings.javaScriptEnabled = true
            it.settings.setSupportZoom(false)
            it.settings.builtInZoomControls = false
            it.settings.displayZoomControls = false
            it.settings.javaScriptCanOpenWindowsAutomatically = true
            it.settings.domStorageEnabled = useCache
            it.webChromeClient = WebChromeClient()
            it.isHorizontalScrollBarEnabled = false
            it.isVerticalScrollBarEnabled = false
            // Page scripts reach jsHandle under this name, for example TickHandler.rate().
            it.addJavascriptInterface(jsHandle, "TickHandler")
            it.requestFocus()
            // Returning true consumes every long press, so the WebView's own long-press handling
            // never runs.
            it.setOnLongClickListener { true }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Every navigation stays inside this WebView; a null request or URL loads an empty
                // string instead.
                view?.loadUrl(request?.url?.toString() ?: "")
                return true
            }

            override fun onPageStarted(view: WebView, urlValue: String, favicon: Bitmap?) {
                super.onPageStarted(view, urlValue, favicon)
            }

            override fun onPageFinished(view: WebView, urlValue: String) {
                super.onPageFinished(view, urlValue)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if(isToRated){
            vm.ratedVipPayment()
            isToRated = false
        }
    }

    override fun onBackPressed() {
        // Steps back through web history while there is any, and only then closes the activity.
        if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
    }

    override fun onDestroy() {
        // Detaches child views and clears history before destroy(), then lets the base class
        // finish teardown.
        binding.webView.removeAllViews()
        binding.webView.clearHistory()
        binding.webView.destroy()
        super.onDestroy()
    }

    // Exposed to the page's JavaScript as "TickHandler"
    class JsHandle {
        /**
         * A no-op until the activity assigns its rating callback.
         */
        var rateInvoke: () -> Unit = {}

        @JavascriptInterface
        fun rate() {
            rateInvoke()
        }
    }

    companion object {

        /**
         * Falls back to AppLifecycle.latestActivity() and starts nothing if that is null too.
         * resultCode is passed as the request code, so the default -1 asks for no result.
         */
        fun start(url: String, title: String, activity: Activity? = null, resultCode: Int = -1, useCache: Boolean = true) {
            (activity ?: AppLifecycle.latestActivity())?.run {
                val intent = Intent(this, WebViewActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("title", title)
                    putExtra("useCache", useCache)
                }
                startActivityForResult(intent, resultCode)
            }
        }

        fun start(url: String, title: String, fragment: Fragment, resultCode: Int = -1, useCache: Boolean = true) {
            val intent = Intent(fragment.context, WebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", title)
                putExtra("useCache", useCache)
            }
            fragment.startActivityForResult(intent, resultCode)
        }

        /**
         * Uses the fragment overload when a fragment is given, otherwise the activity overload.
         * DOM storage defaults to off here, unlike the other start methods.
         */
        fun startToVip(fragment: Fragment? = null, useCache: Boolean = false) {
            fragment?.run {
                start(AppConst.vipPaymentUrl, "会员权益", this, useCache = useCache)
            } ?: start(AppConst.vipPaymentUrl, "会员权益", useCache = useCache)
        }
    }
}
