/*
 * Base activity for view-binding and view-model screens: onCreate shows each view-model error
 * message as a toast and pads the root view for the navigation bar and notch, onStart makes the
 * system bars transparent, and onResume lets the home screen handle an incoming link. A single
 * loading popup is kept in pop between showLoading and disLoading. The toast helpers inflate a
 * white or dark layout and pass it to ToastUtil.
 */
package com.solvario.tclock.base

import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.basic.core.base.BasicVMActivity
import cn.basic.core.common.ILoading
import cn.basic.core.ktx.dp2px
import cn.basic.core.ktx.launchUI
import com.solvario.tclock.R
import com.solvario.tclock.databinding.LayoutToastBinding
import com.solvario.tclock.databinding.LayoutToastDarkBinding
import com.solvario.tclock.feature.dialog.showWarningMessage
import com.solvario.tclock.feature.home.HomeActivity
import com.solvario.tclock.feature.studyroom.StudyAreaActivity
import com.solvario.tclock.utils.basic.ToastUtil
import com.solvario.tclock.views.LoadingView
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

abstract class BaseVMActivity<T : ViewBinding, VM : BaseVM> : BasicVMActivity<T, VM>() {

    /**
     * Loading popup shown by showLoading; it stays non-null until disLoading, so repeated
     * showLoading calls never stack a second popup.
     */
    private var pop: BasePopupView? = null

    override fun getLoadingView(): ILoading {
        return LoadingView.get(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so bar transparency is applied again each time the screen
        // returns.
        ImmersionBar.with(this).transparentBar().init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initObserve()
        val hasNavigationBar = ImmersionBar.hasNavigationBar(this)
        // Padding is set only when a navigation bar exists: top is the notch height or 0, bottom
        // is the bar height, e.g. notch 80 px and bar 120 px give padding (0, 80, 0, 120).
        if (hasNavigationBar) {
            val height = ImmersionBar.getNavigationBarHeight(this)//底部
            val topHeight = if (ImmersionBar.hasNotchScreen(this)) {//刘海
                ImmersionBar.getNotchHeight(this)
            } else {
                0
            }
            binding.root.setPadding(0, topHeight, 0, height)
        }
    }

    override fun onResume() {
        super.onResume()
        checkTarget()
    }

    /**
     * 处理外部链接跳转（仅首页）
     */
    private fun checkTarget() {
        val data = intent?.data
        // Null data or any other host does nothing.
        when (data?.host) {
            "deeplink.example", "rooms" -> {
                // Only the home screen acts; other activities leave the link in the intent.
                if (this is HomeActivity) {
                    var topic = data?.getQueryParameter("t")
                    var groupId = data?.getQueryParameter("g")
                    // Null or empty parameters become "", and details open only for a non-empty
                    // topic, while the group id may stay "".
                    if (topic.isNullOrEmpty()) topic = ""
                    if (groupId.isNullOrEmpty()) groupId = ""
                    if (topic.isNotEmpty()) StudyAreaActivity.startToDetails(topic, groupId)
                    // The link is cleared even when the topic is empty, so a later onResume does
                    // not handle it again.
                    intent?.data = null
                }
            }
        }
    }

    /**
     * 绑定事件
     */
    private fun initObserve() {
        // Every error message posted by the view model becomes a light warning toast.
        curVM().errorMessage.observe(this) {
            toast(it)
        }
    }

    /**
     * @return VM 获取当前VewModel
     */
    fun curVM(): VM = getVM()

    fun showTomatoInfo(
        message: String,
        hasCancel: Boolean,
        callBack: () -> Unit
    ) {
        showWarningMessage(
            this,
            message,
            hasCancel,
            callBack
        )
    }

    /**
     * 显示loading
     */
    fun showLoading(message: String){
        lifecycleScope.launchUI {
            if (pop==null){
                pop= XPopup.Builder(this@BaseVMActivity).asLoading(message).show()
            }
        }
    }
    /**
     * 销毁loading
     */
    fun disLoading(){
        lifecycleScope.launchUI {
            // Reset to null so the next showLoading builds a fresh popup.
            pop?.dismiss()
            pop=null
        }
    }

    /**
     * toast 提示信息
     * @param strId 字符串id
     * @param isDark 是否是暗黑色款式
     */
    fun toast(strId: Int, isDark: Boolean = false) {
        val string = getString(strId)
        toast(string, isDark)
    }

    /**
     * toast 提示信息
     * @param string 字符串
     */
    fun toast(string: String, isDark: Boolean = false) {
        if (isDark) {
            showToastDark(string)
        } else {
            showWarningToast(string)
        }
    }

    /**
     * 成功提示信息
     * @param strId 字符串id
     */
    fun toastSuccess(strId: Int) {
        val string = getString(strId)
        // Same white layout as warnings, but with the green icon.
        showWarningToast(string, false)
    }

    /**
     * 成功提示信息
     * @param string 字符串
     */
    fun toastSuccess(string: String) {
        showWarningToast(string, false)
    }

    /**白色背景toast
     *
     * @param message String
     * @param isWarning Boolean
     */
    private fun showWarningToast(message: String, isWarning: Boolean = true) {
        val toastBinding = LayoutToastBinding.inflate(layoutInflater)
        toastBinding.tvMessage.text = message
        toastBinding.icon.setImageResource(if (isWarning) R.drawable.ic_alert_message else R.drawable.ic_alert_message_green)
        ToastUtil.showToast(this, toastBinding.root)
    }

    /**
     * 暗黑背景toast
     */
    private fun showToastDark(message: String) {
        val toastBinding = LayoutToastDarkBinding.inflate(layoutInflater)
        toastBinding.tvMessage.text = message
        // Dark toasts sit at the bottom, raised by 100 dp converted to pixels.
        ToastUtil.showToast(this, toastBinding.root, Gravity.BOTTOM, 0, dp2px(this, 100f))
    }
}
