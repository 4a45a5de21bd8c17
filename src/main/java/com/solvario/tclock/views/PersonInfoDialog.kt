/*
 * Shows a centered modal consent popup with cancel and confirm buttons and a message holding two
 * red clickable links that open web pages in WebViewActivity. The companion show() builds the
 * popup with outside touches and auto-dismissal turned off, so only the buttons close it.
 * onCreate() runs after the layout is inflated; it wires the buttons and assembles the spanned
 * message.
 */
package com.solvario.tclock.views

import android.app.Activity
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.other.OnClickableSpanListener
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit
import com.solvario.tclock.R
import com.solvario.tclock.feature.webview.WebViewActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class PersonInfoDialog(
    context: Activity,
    private var cancel: () -> Unit,
    private var confirm: () -> Unit
) : CenterPopupView(context) {
    companion object {
        fun show(context: Activity, cancel: () -> Unit, confirm: () -> Unit) {
            // autoDismiss(false) and dismissOnTouchOutside(false) keep the popup open until a
            // button's own handler dismisses it.
            XPopup.Builder(context)
                .hasShadowBg(true)
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .autoDismiss(false)
                .dismissOnTouchOutside(false)
                .asCustom(PersonInfoDialog(context, { cancel() }, { confirm() }))
                .show()
        }
    }

    var activity: Activity = context
    override fun getMaxWidth(): Int {
        // Caps the popup at 80% of screen width; for example, a 1080px-wide screen gives 864.
        return (XPopupUtils.getScreenWidth(activity) * 0.8f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_person_information_protect
    }

    override fun onCreate() {
        super.onCreate()
        // The !! throws if the layout lacks this ID, so the IDs must stay in
        // layout_person_information_protect.
        findViewById<TextView>(R.id.btCancel)!!.setOnClickListener {
            // The callback is passed to dismissWith rather than run before it, so it runs after
            // the popup has been dismissed.
            dismissWith {
                cancel()
            }
        }
        findViewById<TextView>(R.id.btConfirm)!!.setOnClickListener {
            dismissWith {
                confirm()
            }
        }

        val tvMessage = findViewById<TextView>(R.id.message)!!
        // Each clickable unit is bound to tvMessage and opens its page titled with the label text
        // set below.
        val userProtection =
            SpecialClickableUnit(tvMessage, OnClickableSpanListener { tvSource, clickableSpan ->
                WebViewActivity.start("https://app.example/terms-of-use.html","用户协议",activity)
            })
        userProtection.setNormalTextColor(ContextCompat.getColor(activity, R.color.c_red))
        userProtection.text = "《用户协议》"
        val privacyProtection =
            SpecialClickableUnit(tvMessage, OnClickableSpanListener { tvSource, clickableSpan ->
                WebViewActivity.start("https://app.example/privacypolicy.html","隐私协议",activity)
            })
        privacyProtection.setNormalTextColor(ContextCompat.getColor(activity, R.color.c_red))
        privacyProtection.text = "《隐私协议》"
        // The append order sets where the two links appear within the sentence.
        tvMessage.text =
            SimplifySpanBuild().append("亲爱的用户，我们深知跟人信息对你的重要性，并会尽全力保护您的个人信息安全。请您使用前充分阅读我们的")
                .append(userProtection).append("和")
                .append(privacyProtection)
                .append(", 在您使用嘀嗒番茄钟时,部分功能需要您自行开启以下权限")
                .build()
    }
}
