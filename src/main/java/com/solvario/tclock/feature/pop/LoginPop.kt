/*
 * A bottom login popup that is capped at 86% of screen height. Its close icon dismisses it, and
 * its register and forgot-password links call hooks set by the caller. ViewUtil ties ivSend's
 * selected state to the account and password fields.
 */
package com.solvario.tclock.feature.pop

import android.content.Context
import cn.basic.core.ktx.view.click
import com.solvario.tclock.R
import com.solvario.tclock.databinding.PopLoginBinding
import com.solvario.tclock.utils.tool.ViewUtil
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class LoginPop(context: Context) : BottomPopupView(context) {

    val binding by lazy {
        PopLoginBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_login
    }

    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .86f).toInt()
    }

    /**
     * Both hooks default to no-ops and must be assigned before the links are tapped. Neither link
     * dismisses the popup by itself.
     */
    var toReg: () -> Unit = {}
    var forgotPwd: () -> Unit = {}
    override fun onCreate() {
        binding.ivClose.click {
            dismiss()
        }
        ViewUtil.bindEditChangeSelectState(binding.ivSend, binding.etAcc, binding.etPwd)
        binding.tvToReg.click {
            toReg()
        }
        binding.tvForgot.click {
            forgotPwd()
        }
    }
}
