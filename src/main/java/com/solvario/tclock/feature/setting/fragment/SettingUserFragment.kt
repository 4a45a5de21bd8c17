/*
 * Shows the signed-in user's settings panel. On every resume it reloads the name, remaining member
 * days and avatar from UserManager, and init wires taps to the profile, membership purchase,
 * rating, sharing, contact copy and logout. The SettingVM comes from the parent fragment. Its
 * dismissObserver is the fragment's only way to ask the host to close the panel, both from the
 * empty area and after logout. Tracker events are sent alongside the actions.
 */
package com.solvario.tclock.feature.setting.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import cn.basic.core.factory.VMFactory
import cn.basic.core.ktx.launchUI
import cn.basic.core.ktx.view.click
import cn.basic.core.util.ClipboardUtil
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseFragment
import com.solvario.tclock.databinding.FragmentSettingUserBinding
import com.solvario.tclock.ext.clickInterval
import com.solvario.tclock.ext.getTomatoManager
import com.solvario.tclock.feature.account.LoginActivity
import com.solvario.tclock.feature.dialog.showOkMessage
import com.solvario.tclock.feature.setting.vm.SettingVM
import com.solvario.tclock.feature.user.UserCenterActivity
import com.solvario.tclock.feature.util.AppUtil
import com.solvario.tclock.feature.util.UserManager
import com.solvario.tclock.feature.webview.WebViewActivity
import com.solvario.tclock.utils.basic.load
import com.solvario.tclock.utils.tool.Tracker
import com.solvario.tomatotimer.userLogout
import com.lxj.xpopup.XPopup

class SettingUserFragment : BaseFragment<FragmentSettingUserBinding>() {

    /**
     * Resolved lazily on first use from the parent fragment. With no parent it stays null, and
     * every use below is safe-called, so dismiss requests then do nothing.
     */
    private val settingVM by lazy { parentFragment?.let { VMFactory.findVM(it, SettingVM::class.java) } }


    override fun bindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentSettingUserBinding {
        return FragmentSettingUserBinding.inflate(inflater, container, attachToRoot)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Posting true to dismissObserver lets whatever observes SettingVM close the panel.
        binding.emptyView.click {
            settingVM?.dismissObserver?.postValue(true)
        }
        initListener()
        Tracker.sendEvent("设置-显示")
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than in init means changes made in screens opened from this
        // panel, such as the user center, show once the fragment resumes.
        initUI()
    }

    private fun initListener() {
        binding.head.click {
            // checkLogin is given the not-logged-in message, and only a true result opens the user
            // center.
            UserManager.checkLogin(getString(R.string.unlogin_tips)).run {
                if (this) {
                    // A negative request code means no result is delivered back, so this acts as a
                    // plain start.
                    startActivityForResult(Intent(context, UserCenterActivity::class.java), -1)
                }
            }
        }


        // Both membership entries send the same event and open the same VIP page.
        binding.flVip.clickInterval(2000) {
            Tracker.sendEvent("设置-会员购买")
            WebViewActivity.startToVip(this)
        }

        binding.llViewRenew.clickInterval(2000) {
            Tracker.sendEvent("设置-会员购买")
            WebViewActivity.startToVip(this)
        }

        binding.ivLikes.click {
            context?.run { AppUtil.toRate1(this) }
        }


        binding.ivShare.click {
            context?.run {
                AppUtil.localShare(this)
                Tracker.sendEvent("设置-分享")
            }
        }

        binding.ivWeibo.click {
            context?.let { AppUtil.toWeiBo(it) }
        }

        binding.ivMail.click {
            context?.let {
                // The copy and the alert only happen while a context is attached.
                ClipboardUtil.copy(it, "service_example")
                showOkMessage(
                    it,
                    getString(R.string.copy_customer_service_wx_alert)
                )
            }
        }

        binding.ivExit.click {
            confirmLogout()
            // The event is sent when the confirmation list opens, before the user has chosen to
            // leave.
            Tracker.sendEvent("设置-登出")
        }
    }

    private fun initUI() {
        launchUI(lifecycleScope) {
            UserManager.getCurUser().run {
                binding.tvName.text = nickName
                // vipDays is interpolated as-is, so a value of 0 shows as zero days left.
                binding.tvVipLabel.text = "会员剩余 ${vipDays} 天"
                binding.ivHeader.load(
                    url = this.avatorUrl,
                    borderSize = 10,
                )
            }
        }
    }

    private fun confirmLogout() {
        context?.let {
            XPopup.Builder(it)
                .asBottomList(
                    getString(R.string.logout_alert_title),
                    arrayOf(getString(R.string.qiut))
                ) { _, _ ->
                    getTomatoManager().userLogout {
                        // The list has one item and the handler ignores position and text, so any
                        // selection logs out. When userLogout calls back, the panel is dismissed
                        // first and the login screen is then started.
                        settingVM?.dismissObserver?.postValue(true)
                        startActivityForResult(Intent(context, LoginActivity::class.java), -1)
                    }
                }.show()
        }
    }
}
