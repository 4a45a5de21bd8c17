/*
 * A bottom popup that shows the forgot-password layout and whose close icon is its only control;
 * clicking it dismisses the popup.
 */
package com.solvario.tclock.feature.pop

import android.content.Context
import cn.basic.core.ktx.view.click
import com.solvario.tclock.R
import com.solvario.tclock.databinding.PopForgotPwdBinding
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class ForgotPwdPop(context: Context) : BottomPopupView(context) {

    val binding by lazy {
        PopForgotPwdBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_forgot_pwd
    }

    override fun getMaxHeight(): Int {
        // Caps the height rather than fixing it, e.g. on a 2000 px screen the popup is at most
        // 1720 px.
        return (XPopupUtils.getScreenHeight(context) * .86f).toInt()
    }

    override fun onCreate() {
        binding.ivClose.click {
            dismiss()
        }
    }
}
