/*
 * Shows the statistics screen: init registers with EventBus, sets a full-screen blurred
 * background, makes the title bar close the screen, asks the view model for data and gives
 * vm.datas to the RecyclerView adapter whenever getStatsResult emits true. A touch bar holds a
 * unit button and a share button. Tapping unit flips the user's hour setting, swaps the icon and
 * reloads the data through the same view-model path. The EventBus registration made in init is
 * removed in onDestroy, and time-type events replace the background image.
 */
package com.solvario.tclock.feature.stats

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup

import androidx.constraintlayout.widget.Constraints

import cn.basic.core.ktx.dp2px
import cn.basic.core.ktx.view.click

import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityStatsBinding
import com.solvario.tclock.ext.tomatoManager
import com.solvario.tclock.feature.util.AppUtil
import com.solvario.tclock.feature.util.TimeUtils
import com.solvario.tclock.feature.util.UpdateTimeTypeEvent
import com.solvario.tclock.views.stats.MyButton
import com.solvario.tclock.views.stats.TouchBarDelegate
import com.solvario.tclock.views.stats.TouchBarStyle
import com.solvario.tomatotimer.userChangeAsHour
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.H
import com.solvario.tomatotimer.util.Size
import com.gyf.immersionbar.ImmersionBar

import eightbitlab.com.blurview.RenderScriptBlur

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

class StatsActivity: BaseVMActivity<ActivityStatsBinding, StatsVM>(), TouchBarDelegate {
    override fun getViewModelClass(): Class<StatsVM> = StatsVM::class.java

    override fun bindingView(): ActivityStatsBinding {
        return ActivityStatsBinding.inflate(layoutInflater)
    }

    /**
     * Created with an empty array so the RecyclerView has an adapter before data arrives; its
     * datas is replaced whole when results come in.
     */
    private var statsAdapter: StatsAdapter = StatsAdapter(this, JSONArray())
    override fun init(savedInstanceState: Bundle?) {
        // The isRegistered guard keeps a repeated init from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ImmersionBar.with(this).fullScreen(true)
        binding.bgLayout.vCover.setImageResource(TimeUtils.getCurrentBackground())
        // The spacer height is the notch height on notched screens and 24dp otherwise, so the
        // title clears the status area in full-screen mode.
        binding.topView.layoutParams = Constraints.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (ImmersionBar.hasNotchScreen(this)) {
            ImmersionBar.getNotchHeight(this)
        } else {
            dp2px(24f)
        })
        binding.bgLayout.vBlur.setOverlayColor(H.c(200, 200, 200, 0.3f))
        // Blurs the content of binding.view over the window's decor background at radius 15, with
        // the grey overlay set just above.
        binding.bgLayout.vBlur.setupWith(binding.view)
            .windowBackground(window.decorView.background)
            .blurAlgorithm(RenderScriptBlur(this))
            .blurRadius(15f)
        binding.tvTitle.text = getString(R.string.stats_title)
        binding.titleBar.click {
            finish()
        }
        // Loading starts before the adapter is attached. The observer below copies vm.datas only
        // when the result is true, so a false result leaves the list unchanged.
        vm.getStatsData()
        binding.rvStats.adapter = statsAdapter

        vm.getStatsResult.observe(this) {
            if (it) {
                statsAdapter.datas = vm.datas
                statsAdapter.notifyDataSetChanged()
            }
        }
        setTouchBar()
    }

    private fun setTouchBar() {
        binding.vTouchBar.delegate = this
        // The starting icon follows the stored setting; tapButton works it out the same way after
        // each toggle.
        val iconRes = if (User.current().settingAsHour) {
            R.drawable.ico_tb_hour
        } else {
            R.drawable.ico_tb_min
        }
        // "unit" and "share" are the keys that tapButton and setButtonIcon match on, so they must
        // stay the same in all three places.
        binding.vTouchBar.addAutoWidthButton(this, "unit", iconRes, Size(28f, 16f), Color.parseColor("#F05E61"))
        binding.vTouchBar.addAutoWidthButton(this, "share", R.drawable.ico_tb_share, Size(19f, 20.5f), Color.parseColor("#1989C0"))

        // Posting delays render until the queued layout pass has run, so the bar has its measured
        // size when it draws.
        binding.vTouchBar.post {
            binding.vTouchBar.render(this, TouchBarStyle.FILL, 80f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread because it changes a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTimeTypeEvent(event: UpdateTimeTypeEvent) {
        binding.bgLayout.vCover.setImageResource(TimeUtils.getCurrentBackground())
    }

    override fun tapClose() {
        finish()
    }

    override fun tapButton(button: MyButton, name: String) {
        if (name == "unit") {
            val user = User.current()
            // The flag is flipped on the current user first, then passed to tomatoManager with an
            // empty callback, and getStatsData reloads the list through the observer set up in
            // init.
            user.settingAsHour = !user.settingAsHour
            tomatoManager.userChangeAsHour(user.settingAsHour) {
            }
            val iconRes = if (user.settingAsHour) {
                R.drawable.ico_tb_hour
            } else {
                R.drawable.ico_tb_min
            }
            binding.vTouchBar.setButtonIcon("unit", iconRes)
            vm.getStatsData()

        } else if (name == "share") {
            AppUtil.localShare(this)
        }
    }
}
