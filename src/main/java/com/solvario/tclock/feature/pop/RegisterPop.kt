/*
 * Registration bottom sheet built on XPopup's BottomPopupView, which inflates pop_register into
 * popupImplView. onCreate then wires the views through the lazy binding. Switching to the login
 * screen is left to a callback that the caller assigns.
 */
package com.solvario.tclock.feature.pop

import android.annotation.SuppressLint
import android.content.Context
import com.solvario.tclock.R
import com.solvario.tclock.databinding.PopRegisterBinding
import com.solvario.tclock.utils.tool.ViewUtil
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import cn.basic.core.ktx.view.click

@SuppressLint("ViewConstructor")
class RegisterPop(context: Context) : BottomPopupView(context) {

    /**
     * Bound on first access, which happens in onCreate after popupImplView holds the
     * getImplLayoutId layout.
     */
    val binding: PopRegisterBinding by lazy {
        PopRegisterBinding.bind(popupImplView)
    }

    // 切换到登陆界面
    var toLogin: () -> Unit = {}

    override fun getImplLayoutId() = R.layout.pop_register

    /**
     * Caps the sheet at 86% of the screen height, truncated; for example, a 2000 px screen gives
     * 1720.
     */
    override fun getMaxHeight(): Int {
        // 设置最大高度
        return (XPopupUtils.getScreenHeight(context) * .86f).toInt()
    }

    override fun onCreate() = binding.run {
        ivClose.click { dismiss() }
        ViewUtil.bindEditChangeSelectState(
            ivSend,
            etAcc,
            etPwd,
            etPwdAgain
        )
        tvToLogin.click { toLogin() }
    }

}
