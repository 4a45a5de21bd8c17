/*
 * Shows the clock settings page inside a parent settings screen. It loads the current user's
 * focus, rest and long-break durations into seek bars, and sends toggles and slider results to a
 * SettingVM shared with the parent fragment. Clicks flip LiveData flags on that view model.
 * Observers registered in init then redraw the labels and colors, show or hide the long-break
 * rows, and take or release the home activity's wake lock. A slider updates its label at every
 * step but commits only on release, after login and countdown state are checked again; a refused
 * commit reloads every bar from the stored user values.
 */
package com.solvario.tclock.feature.setting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import cn.basic.core.factory.VMFactory
import cn.basic.core.ktx.getColorById
import cn.basic.core.ktx.view.click
import cn.basic.core.ktx.view.gones
import cn.basic.core.ktx.view.visibles
import cn.basic.core.util.LogUtil
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseFragment
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.FragmentSettingClockBinding
import com.solvario.tclock.feature.home.HomeActivity
import com.solvario.tclock.feature.setting.activity.ChoiceSoundActivity
import com.solvario.tclock.feature.setting.activity.EditTextActivity
import com.solvario.tclock.feature.setting.vm.SettingVM
import com.solvario.tclock.feature.util.TomatoUtil
import com.solvario.tclock.feature.util.UserManager

/**
 * @Description: 设置页面：闹钟
 */
class SettingClockFragment :BaseFragment<FragmentSettingClockBinding>() {

    /**
     * The view model is looked up from the parent fragment so both pages share one state. The lazy
     * value caches its first result, so if it is first read while there is no parent fragment it
     * stays null and every settingVM?. call below does nothing.
     */
    private val settingVM: SettingVM? by lazy {
        parentFragment?.let {
            VMFactory.findVM(it, SettingVM::class.java)
        }
    }

    override fun bindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentSettingClockBinding = FragmentSettingClockBinding.inflate(inflater, container, attachToRoot)

    override fun init(savedInstanceState: Bundle?) {
        // Tapping the empty area only posts true on dismissObserver; whatever observes that flag
        // decides what happens next.
        binding.emptyView.click {
            settingVM?.dismissObserver?.postValue(true)
        }
        // Labels and progress are set before listeners are attached, and observers are registered
        // last, after the bars hold their stored values.
        initSeekBarLabel()
        initSeekBarListener()
        initListener()
        initObserve()
    }

    private fun initListener() {
        // 切换长休息模式分类
        binding.tvRestSwitch.click {
            // Comparing with true treats a null value as off, so the first tap turns the mode on.
            // postValue delivers later on the main thread, so two quick taps can both read the old
            // value.
            val curModel = settingVM?.isLongBreakMode?.value == true
            settingVM?.isLongBreakMode?.postValue(!curModel)
        }
        // 切换长休息分类
        binding.ivOption.click {
            val curSet = settingVM?.isSelSetting?.value == true
            settingVM?.isSelSetting?.postValue(!curSet)
        }
        // 参加排名
        binding.tvLeaderBoard.click {
            // checkLogin receives the not-logged-in tip text, and the rank toggle is sent only
            // when it returns true; the same guard wraps every click below.
            if (UserManager.checkLogin(getString(R.string.unlogin_tips))) {
                settingVM?.userChangeAllowRank()
            }
        }
        // 屏幕长亮
        binding.tvScreenKeepWakey.click {
            if (UserManager.checkLogin(getString(R.string.unlogin_tips))) {
                settingVM?.userChangeIsBrightness()
            }
        }
    // 专注结束响铃
    binding.ivFocusEndRing.click {
        if (UserManager.checkLogin(getString(R.string.unlogin_tips))) {
            // The integer tells the sound picker which choice is being made: 1 for the focus-end
            // sound here, 2 for the rest-end sound below.
            ChoiceSoundActivity.start(requireContext(), 1)
        }
    }
        // 专注结束文字
        binding.ivFocusEndText.click {
            if (UserManager.checkLogin(getString(R.string.unlogin_tips))) {
                EditTextActivity.startNormal(requireContext())
            }
        }
        // 休息结束响铃
        binding.ivRestEndRing.click {
            if (UserManager.checkLogin(getString(R.string.unlogin_tips))) {
                ChoiceSoundActivity.start(requireContext(), 2)
            }
        }
        // 休息结束文字
        binding.ivRestEndText.click {
            if (UserManager.checkLogin(getString(R.string.unlogin_tips))) {
                EditTextActivity.startRelax(requireContext())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i("onResume --------")
    }

    private fun initObserve() {
        settingVM?.isLongBreakMode?.observe(this) {
            // The option icon that opens the long-break details exists only while long-break mode
            // is on.
            binding.ivOption.setVisibility(if (it) View.VISIBLE else View.GONE)
            // 文字切换
            if (it) {
                binding.tvRestSwitch.setText("长休息模式：开启")
                binding.tvRestSwitch.setTextColor(requireContext().getColorById(R.color.c_fc4e52))
            } else {
                binding.tvRestSwitch.setText("长休息模式：关闭")
                binding.tvRestSwitch.setTextColor(requireContext().getColorById(R.color.c_black_85))
                // Turning long-break mode off also resets isSelSetting, so the detail rows hide
                // through the observer below.
                settingVM?.isSelSetting?.postValue(false)
            }
        }
        settingVM?.isSelSetting?.observe(this) {
            // The same four views, the long-break duration row and the count row with their bars,
            // are shown or hidden together.
            if (it) visibles(
                binding.llLongDuration, binding.seekLongDuration,
                binding.llClockDuration, binding.seekClockDuration
            )
            else gones(
                binding.llLongDuration, binding.seekLongDuration,
                binding.llClockDuration, binding.seekClockDuration
            )
        }
        settingVM?.isAllowRank?.observe(this) {
            if (it) {
                binding.tvLeaderBoard.setText("参加排名：开启")
                binding.tvLeaderBoard.setTextColor(requireContext().getColorById(R.color.c_fc4e52))
            } else {
                binding.tvLeaderBoard.setText("参加排名：关闭")
                binding.tvLeaderBoard.setTextColor(requireContext().getColorById(R.color.c_black_85))
            }
        }
        settingVM?.isScreenAwake?.observe(this) {
            if (it) {
                binding.tvScreenKeepWakey.setText("屏幕常亮：开启")
                binding.tvScreenKeepWakey.setTextColor(requireContext().getColorById(R.color.c_fc4e52))
                (requireActivity() as? HomeActivity)?.acquireWakeLock()
            } else {
                binding.tvScreenKeepWakey.setText("屏幕常亮：关闭")
                binding.tvScreenKeepWakey.setTextColor(requireContext().getColorById(R.color.c_black_85))
                (requireActivity() as? HomeActivity)?.releaseWakeLock()
            }
        }
    }

    private fun initSeekBarLabel() {
        val user = UserManager.getCurUser()
        // Integer division turns stored seconds into whole minutes, so 1500 gives 25 and 90 gives
        // 1, dropping the remainder.
        val minuteNormal = user.normalTimes() / 60 // 设置专注时间；分钟单位
        val minuteRest = user.relaxTimes() / 60 // 设置休息时间：分钟单位
        binding.tvDuration.setText(minuteNormal.toString() + "分钟")
        binding.seekFocusDuration.setProgress(minuteNormal)
        binding.tvRestDuration.setText(minuteRest.toString() + "分钟")
        binding.seekRestDuration.setProgress(minuteRest)

        val minuteRestLong = user.longBreakTimes() / 60 // 长休息时间：分钟单位
        binding.tvLongDuration.setText(minuteRestLong.toString() + "分钟")
        binding.seekLongDuration.setProgress(minuteRestLong)
        // The count label reads the bar's current progress rather than a stored user value, so a
        // reload does not restore the count bar.
        binding.tvClockDuration.setText(binding.seekClockDuration.getProgress().toString() + "次")

        // The value is read once per call. A countdown that starts later is caught again in
        // onStopTrackingTouch.
        val canSet = !TomatoUtil.isCountingDown() // 是否可设置，倒计时过程中不可修改

        initSeekBarStatus(binding.seekFocusDuration, canSet)
        initSeekBarStatus(binding.seekRestDuration, canSet)
        initSeekBarStatus(binding.seekLongDuration, canSet)
        initSeekBarStatus(binding.seekClockDuration, canSet)

        // 如果禁止设置相应文案提示
        if (canSet) {
            binding.tvMessage.setText("")
        } else {
            // A non-empty tip appears only while bars are locked; it is cleared again the next
            // time this runs with no countdown.
            binding.tvMessage.setText(getString(R.string.setting_clocking_change_time_tips))
        }
    }

    private fun initSeekBarListener() {
        // 设置专注时间
        bindSeekBarProgress(binding.seekFocusDuration,
            { progress -> binding.tvDuration.setText("${progress}分钟") },
            { progress -> settingVM?.userChangeNormalTime(progress) }
        )

        // 设置休息时间：单位分钟
        bindSeekBarProgress(binding.seekRestDuration,
            { progress -> binding.tvRestDuration.setText("${progress}分钟") },
            { progress -> settingVM?.userChangeRelaxTime(progress) }
        )

        // 设置长休息时间
        bindSeekBarProgress(binding.seekLongDuration,
            { progress -> binding.tvLongDuration.setText("${progress}分钟") },
            { progress -> settingVM?.userChangeLongRelaxTime(progress) }
        )

        // 设置长休息闹钟：次数
        bindSeekBarProgress(binding.seekClockDuration,
            { progress -> binding.tvClockDuration.setText("${progress}次") },
            { progress -> settingVM?.userChangeLongRelaxFrequency(progress) }
        )
    }

    private fun initSeekBarStatus(bar: SeekBar, canSet: Boolean) {
        // All three flags are set together so a locked bar ignores both touch and focus; calling
        // this again with true unlocks it.
        bar.isEnabled = canSet
        bar.isClickable = canSet
        bar.isFocusable = canSet
    }

    /**
     * onProgress runs on every change, including programmatic setProgress calls, so labels also
     * follow the resets done by initSeekBarLabel; stopTouch receives only the final value.
     */
    private fun bindSeekBarProgress(bar: SeekBar, onProgress: (progress: Int) -> Unit, stopTouch: (progress: Int) -> Unit) {
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                onProgress.invoke(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            // Saving happens only when the drag ends, and only if the user is logged in and no
            // countdown has started since the page was built; otherwise the bars show the stored
            // values again.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (UserManager.checkLogin(getString(R.string.unlogin_tips))) {
                    // 判断有没有正在专注
                    val canSet = !TomatoUtil.isCountingDown()
                    if (canSet) {
                        // A null seekBar falls back to progress 0.
                        stopTouch.invoke(seekBar?.progress ?: 0)
                    } else {
                        (requireActivity() as BaseVMActivity<*,*>).toast(getString(R.string.countingdown_modify_time))
                        // The reload moves the bar back to the stored value and, since a countdown
                        // is running, locks all four bars and shows the tip.
                        initSeekBarLabel()
                    }
                } else {
                    initSeekBarLabel()
                }
            }
        })
    }
}
