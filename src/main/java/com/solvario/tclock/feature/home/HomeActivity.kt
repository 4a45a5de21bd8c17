/*
 * Runs the home screen of a focus timer: the main button starts, cancels or resumes the timer, and
 * the screen shows the countdown, today's and total counts, the current tag and a white-noise
 * sound picker. Changes from tomatoManager reach the activity through callbacks registered in
 * initObserver, each of which switches to the UI thread before touching views. updateStatusLabel
 * is the central refresh: it sets the button label and background for the timer status, then
 * starts or stops background sound and redraws the tag row. Notification sounds arrive over
 * EventBus and may be held in the view model until the next status change. The isResume flag, set
 * in onResume and cleared in onPause, keeps sound and account views from updating while the screen
 * is not in front.
 */
package com.solvario.tclock.feature.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.basic.core.builder.PopupWindowBuilder
import cn.basic.core.ktx.dp2px
import cn.basic.core.ktx.launchUI
import cn.basic.core.ktx.view.click
import cn.basic.core.ktx.view.invisibles
import cn.basic.core.ktx.view.visibles
import cn.basic.core.util.LogUtil
import com.baidu.mobstat.StatService
import com.solvario.tclock.R
import com.solvario.tclock.Const.Sound
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.cache.AppCache
import com.solvario.tclock.cache.UserCache
import com.solvario.tclock.databinding.ActivityHomeBinding
import com.solvario.tclock.databinding.LayoutHomeMusicListBinding
import com.solvario.tclock.ext.tomatoManager
import com.solvario.tclock.feature.account.LoginActivity
import com.solvario.tclock.feature.account.RegisterActivity
import com.solvario.tclock.feature.dialog.rankTipsDialog
import com.solvario.tclock.feature.dialog.showTwoBtnDialog
import com.solvario.tclock.feature.pop.NotificationPop
import com.solvario.tclock.feature.rank.LeaderboardActivity
import com.solvario.tclock.feature.setting.SettingFragment
import com.solvario.tclock.feature.stats.StatsActivity
import com.solvario.tclock.feature.studyroom.StudyAreaActivity
import com.solvario.tclock.feature.util.EventUtil
import com.solvario.tclock.feature.util.MediaPlayerManager
import com.solvario.tclock.feature.util.TimeUtils
import com.solvario.tclock.feature.util.TomatoUtil
import com.solvario.tclock.feature.util.UpdateTimeTypeEvent
import com.solvario.tclock.feature.util.UserManager
import com.solvario.tclock.feature.webview.WebViewActivity
import com.solvario.tclock.utils.basic.load
import com.solvario.tclock.utils.tool.Tracker
import com.solvario.tclock.views.ProgressButton
import com.solvario.tomatotimer.TomatoStatus
import com.solvario.tomatotimer.event.TomatoNotificationEvent
import com.solvario.tomatotimer.model.TomatoTag
import com.solvario.tomatotimer.statsBriefUpdated
import com.solvario.tomatotimer.tagsRemoveCurrent
import com.solvario.tomatotimer.timerCancel
import com.solvario.tomatotimer.timerCancelRelax
import com.solvario.tomatotimer.timerResume
import com.solvario.tomatotimer.timerStart
import com.solvario.tomatotimer.timerStartRelax
import com.solvario.tomatotimer.timerStatusUpdate
import com.solvario.tomatotimer.timerUpdate
import com.solvario.tomatotimer.userDidChanged
import com.solvario.tomatotimer.userDidLogin
import com.solvario.tomatotimer.userLogout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Random

class HomeActivity : BaseVMActivity<ActivityHomeBinding, HomeVM>() {
    /**
     * Created once and reused each time the sound popup opens; showMusicPop gives it a fresh list
     * on every opening.
     */
    private val popMusicAdapter by lazy { HomeMusicAdapter(this, R.layout.item_home_music) }
    /**
     * True only between onResume and onPause; initUI and updateMediaStatus check it.
     */
    private var isResume: Boolean = false

    override fun getViewModelClass(): Class<HomeVM> {
        return HomeVM::class.java
    }

    override fun bindingView(): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatService.start(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that the tagId logged in onResume comes from the newest
        // launch, not the one that first created the activity.
        setIntent(intent)
    }

    override fun init(savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        applySinking()
        initProgressButton()
        initObserver()
        // Runs after initObserver so the callbacks are already in place when the manager starts
        // reporting.
        tomatoManager.run()

        binding.tvHomeMonthOfDay.text = vm.getDayOfMonth()
        binding.tvHomeWeekday.text = vm.getDayOfWeek()

        binding.homeBg.setBackgroundResource(TimeUtils.getCurrentBackground())
    }

    private fun initProgressButton() {
        binding.progressButton.setRingColor(Color.parseColor("#ffffff"))
        binding.progressButton.setCenterColor(Color.parseColor("#ffffff"))
        binding.progressButton.setIsOpenAnimation(false)
        // A completed long press and a single tap both lead to clickAction; progress and cancel
        // are ignored.
        binding.progressButton.setOnLongClickStateListener(object :
            ProgressButton.OnLongClickStateListener {

            override fun onFinish() {
                clickAction()
            }

            override fun onProgress(progress: Float) {
            }

            override fun onSingleClick() {
                // Only a tap on the start label is tracked; taps that cancel or resume still go
                // through clickAction without an event.
                if (binding.tvHomeStart.text == "开始") {
                    Tracker.sendEvent("主页-点击开始")
                }
                clickAction()
            }

            override fun onCancel() {
            }

        })
    }

    private fun initObserver() {
        // Changes to the user's state or a new login refresh the login, register and mute views,
        // but only while the screen is resumed.
        tomatoManager.userDidChanged { initUI() }
        tomatoManager.userDidLogin { initUI() }
        tomatoManager.timerStatusUpdate {
            EventUtil.postTimerStatusChanged()
            updateStatusLabel()
            // A sound held by playNotificationBgMusic while a timer was running is played here
            // after the status changes, and then cleared so it plays only once.
            val tempNotificationEvent = vm.tempNotificationEvent
            // Played after the label's media update queued above, which would otherwise release it at once.
            if (tempNotificationEvent != null) launchUI {
                MediaPlayerManager.startPlayerOnce(this@HomeActivity, tempNotificationEvent.souncUri)
                showNoticePop(tempNotificationEvent.title)
                vm.tempNotificationEvent = null
            }
        }
        tomatoManager.timerUpdate { timeValue ->
            launchUI {
                // The value is also broadcast through EventUtil before the min and sec fields are
                // shown here.
                EventUtil.postTimerValueChanged(timeValue)
                binding.tvCountDownMin.text = timeValue.min
                binding.tvCountDownSec.text = timeValue.sec
            }
        }
        tomatoManager.statsBriefUpdated { today: String?, total: String?, unit: String? ->
            showUserCount(today, total, unit)
        }

        vm.showHours.observe(this) {

        }
    }

    override fun onResume() {
        super.onResume()

        LogUtil.i("tagId: ${intent?.getStringExtra("tagId")}")
        // The keep-screen-on flag is added only if the user's brightness setting is on, and
        // onPause clears it under the same check.
        if (UserManager.getCurUser().isBrightness) {
            acquireWakeLock()
        }
        isResume = true
        // Catches up on account changes that initUI skipped while the screen was paused.
        initUI()

        // Restarts background sound after a return from the background if a countdown is running
        // and nothing is playing; startPlayer still applies its own checks.
        if (TomatoUtil.isCountingDown() && !MediaPlayerManager.isPlaying()) {
            startPlayer()
        }

        Tracker.sendEvent("主页-显示")
    }

    override fun onPause() {
        super.onPause()
        if (UserManager.getCurUser().isBrightness) {
            releaseWakeLock()
        }
        isResume = false
    }

    fun acquireWakeLock() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun releaseWakeLock() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun initUI() {
        // Returns early while paused; the onResume call redraws these views later.
        if (!isResume) return
        launchUI(lifecycleScope) {
            // The login and register links are shown only to demo users.
            binding.tvHomeLogin.visibility = if (UserManager.isDemo()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.tvHomeRegister.visibility = if (UserManager.isDemo()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.ivHomeMusic.setImageResource(
                if (vm.isMute) {
                    R.drawable.ic_sound_mute
                } else {
                    R.drawable.ic_sound
                }
            )
        }
    }

    private fun showUserCount(today: String?, total: String?, unit: String?) {
        launchUI(lifecycleScope) {
            binding.tvTodayMinute.text = today
            binding.tvTotalTimes.text = total
            binding.tvTodayUnit.text = unit
            // The same unit string labels both today's and total counts.
            binding.tvTotalUnit.text = unit
        }
    }

    override fun initListener() {
        binding.ivHomeLeaderBoard.click {
            Tracker.sendEvent("主页-排行榜")
            // checkLogin gets the message to show when no one is logged in; the leaderboard opens
            // only if it passes.
            if (UserManager.checkLogin(getString(R.string.unlogin_rank_tips))) {
                // A user who has not allowed ranking sees the tips dialog first, and the
                // leaderboard opens only after userChangeRank finishes.
                if (!UserManager.getCurUser().isAllow) {
                    rankTipsDialog(this) {
                        vm.userChangeRank {
                            // A negative request code means no result is delivered back to this
                            // activity.
                            startActivityForResult(
                                Intent(this, LeaderboardActivity::class.java),
                                -1
                            )
                            overridePendingTransition(
                                R.anim.anim_rank_enter,
                                R.anim.anim_rank_silent
                            )
                        }
                    }
                } else {
                    startActivityForResult(
                        Intent(
                            this,
                            LeaderboardActivity::class.java
                        ), -1
                    )
                    overridePendingTransition(
                        R.anim.anim_rank_enter,
                        R.anim.anim_rank_silent
                    )
                }
            }
        }

        // Returning true uses up the long press, so a long press turns on tracking without opening
        // settings.
        binding.ivHomeSetting.setOnLongClickListener {
            Tracker.enable()
            true
        }

        binding.ivHomeSetting.click {
            SettingFragment().show(supportFragmentManager, "SettingFragment")
            Tracker.sendEvent("主页-设置")
        }

        binding.ivHomeStudyRoom.click {
            Tracker.sendEvent("主页-自习室")
            startActivityForResult(Intent(this, StudyAreaActivity::class.java), -1)
        }

        binding.ivHomeMusic.click {
            Tracker.sendEvent("主页-白噪声")
            showMusicPop()
        }

        binding.tvHomeLogin.click {
            // Login and register both sign out the current user first, and the target screen opens
            // only in the logout callback.
            tomatoManager.userLogout {
                startActivityForResult(Intent(this, LoginActivity::class.java), -1)
            }
        }

        binding.tvHomeRegister.click {
            tomatoManager.userLogout {
                startActivityForResult(
                    Intent(this, RegisterActivity::class.java),
                    -1
                )
            }
        }

        binding.tvHomeHelp.click {
        }

        binding.llHomeTimes.click {
            // The view model switches how the counts are shown; the statsBriefUpdated callback
            // then brings the new strings.
            vm.userChangeAsHour()
        }

        binding.ivHomeStatistical.click {
            startActivityForResult(
                Intent(this, StatsActivity::class.java),
                -1
            )
        }
    }

    private fun clickAction() {
        // Stops quietly if checkLogin fails, so the timer never changes for a user who is not
        // logged in.
        if (!UserManager.checkLogin(getString(R.string.unlogin_tips))) return
        LogUtil.i(tomatoManager.status.toString())
        // The notification-settings prompt comes before the timer action, but does not block it.
        checkPushSwitchStatus()
        clickStart()
    }

    private fun updateStatusLabel() {
        launchUI(lifecycleScope) {
            // focusNew and relaxNew set both the label and the background; the started states only
            // change the label; any other status keeps the current label and background.
            when (tomatoManager.status) {
                TomatoStatus.focusNew -> {
                    binding.tvHomeStart.text = "开始"
                    binding.progressButton.setIsOpenAnimation(false)
                    setHomeBg(false)
                }
                TomatoStatus.relaxNew -> {
                    binding.tvHomeStart.text = "休息"
                    binding.progressButton.setIsOpenAnimation(false)
                    setHomeBg(true)
                }

                TomatoStatus.focusStarted,
                TomatoStatus.relaxStarted
                -> {
                    binding.tvHomeStart.text = "取消"
                    binding.progressButton.setIsOpenAnimation(true)
                }
                else -> {

                }
            }
            // Runs for every status, including ones the when skips, so sound and tag row always
            // follow the latest status.
            updateMediaStatus()
            updateTagStatus()
        }

    }

    private fun clickStart() {
        // Maps the current status to one action: start focus, start relax, cancel either, or
        // resume a paused focus; any other status does nothing. The animation changes at once,
        // while the label waits for the next timerStatusUpdate.
        when (tomatoManager.status) {
            TomatoStatus.focusNew -> {
                tomatoManager.timerStart()
                binding.progressButton.setIsOpenAnimation(true)
            }
            TomatoStatus.relaxNew -> {
                tomatoManager.timerStartRelax()
                binding.progressButton.setIsOpenAnimation(true)
            }
            TomatoStatus.focusStarted -> {
                tomatoManager.timerCancel()
                binding.progressButton.setIsOpenAnimation(false)
            }
            TomatoStatus.relaxStarted -> {
                tomatoManager.timerCancelRelax()
                binding.progressButton.setIsOpenAnimation(false)
            }
            TomatoStatus.focusPaused -> {
                tomatoManager.timerResume()
                binding.progressButton.setIsOpenAnimation(true)
            }
            else -> {

            }
        }
    }

    private fun showMusicPop() {
        // The popup is 80% of the display width, so on a 1080 px wide display it is 864 px wide.
        val pxWidth = (windowManager.defaultDisplay.width * 0.8).toInt()
        val popMusic = LayoutHomeMusicListBinding.inflate(layoutInflater)
        val popMusicWindow = PopupWindowBuilder.get(this)
            .setWidth(pxWidth)
            .setAnimStyle(R.style.home_music_pop_anim)
            .build(popMusic.root)

        popMusic.recyclerView.run {
            layoutManager = LinearLayoutManager(
                this@HomeActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = popMusicAdapter
            this.isNestedScrollingEnabled = false
        }
        // Copies the shared list so the extra entries below are added to this copy only.
        val soundList = ArrayList<Sound.SoundInfo>(Sound.homeBellDatas)
        // The blank entry must stay at index 0, where the adapter puts the mute switch, and
        // "random" last.
        soundList.add(0, Sound.SoundInfo("", "", 0, 0))
        soundList.add(Sound.SoundInfo("random", "", 0, R.drawable.ic_sound_random))
        popMusicAdapter.setNewInstance(soundList)

        // The hidden icon comes back on dismiss, and sound stops unless a focus session is
        // running.
        popMusicWindow.setOnDismissListener {
            binding.ivHomeMusic.visibility = View.VISIBLE
            if (tomatoManager.status != TomatoStatus.focusStarted) {
                MediaPlayerManager.releasePlayer()
            }
        }
        // The negative y offset moves the popup up over the icon it drops from, and the icon is
        // hidden while the popup is open.
        popMusicWindow.showAsDropDown(
            binding.ivHomeMusic, 0, -dp2px(38f)
        )
        binding.ivHomeMusic.visibility = View.INVISIBLE
    }

    internal fun checkVip(): Boolean {
        // Three or fewer VIP days shows the unlock dialog and returns false; for example 3 gives
        // false and 4 gives true.
        if (UserManager.getCurUser().vipDays <= 3) {
            showTwoBtnDialog(this, getString(R.string.oepn_vip_reminder),
                getString(R.string.close), getString(R.string.positive_unlock), {
                    it.dismiss()
                    WebViewActivity.startToVip()
                }
            )
            return false
        }
        return true
    }

    internal fun toggleMute() {
        // Unmuting starts playback at once, and muting releases the player; either way the icon
        // and the saved switch follow.
        vm.isMute = !vm.isMute
        if (vm.isMute) {
            MediaPlayerManager.releasePlayer()
            binding.ivHomeMusic.setImageResource(R.drawable.ic_sound_mute)
            UserCache.saveIsPlaySoundInHome(false)
        } else {
            // Saved first: startPlayer reads the switch.
            UserCache.saveIsPlaySoundInHome(true)
            startPlayer()
            binding.ivHomeMusic.setImageResource(R.drawable.ic_sound)
        }
    }

    /** One of the home sounds, picked at random; the popup's list may be empty while it is closed. */
    internal fun randomHomeBell() = Sound.homeBellDatas[Random().nextInt(Sound.homeBellDatas.size)]

    private fun startPlayer() {
        // Nothing plays if the saved sound switch is off, during either relax status, or when no
        // bell has been chosen.
        if (!UserCache.getIsPlaySoundInHome()) {
            return
        }
        if (tomatoManager.status != TomatoStatus.relaxNew &&
            tomatoManager.status != TomatoStatus.relaxStarted
        ) {
            if (vm.curBell == null) return
            // With the "random" entry chosen, each call picks again, so the sound may differ every
            // time playback restarts.
            if (vm.curBell?.key == "random") {
                MediaPlayerManager.startPlayer(this, randomHomeBell().soundUri)
            } else {
                MediaPlayerManager.startPlayer(this, vm.curBell!!.soundUri)
            }
        }
    }

    private fun updateMediaStatus() {
        // Plays while a countdown runs unmuted and the screen is resumed; if it runs unmuted while
        // paused, the player is left as it is; otherwise it is released.
        if (TomatoUtil.isCountingDown() && !vm.isMute) {
            if (isResume) {
                startPlayer()
            }
        } else {
            MediaPlayerManager.releasePlayer()
        }
    }

    private fun updateTagStatus() {
        val currentTag = TomatoTag.current()
        if (currentTag != null) {
            binding.ivTagClose.visibles()
            binding.tvTagName.text = currentTag.title
            binding.ivTagIcon.load(currentTag.icon, cornerRadius = 10)

            // The click listener is set again on every refresh; removing the tag calls
            // updateStatusLabel, which then shows the "All" state.
            binding.ivTagClose.click {
                tomatoManager.tagsRemoveCurrent {
                    updateStatusLabel()
                }
            }
        } else {
            binding.tvTagName.text = "All"
            binding.ivTagIcon.setImageResource(R.drawable.ic_home_title_icon)
            invisibles(binding.ivTagClose)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The player is released when the activity is destroyed, so no sound outlives the home
        // screen.
        MediaPlayerManager.releasePlayer()
    }

    override fun onBackPressed() {
        // 回到桌面，不关闭页面
        val home = Intent(Intent.ACTION_MAIN)
        // The activity is not finished, so the timer screen stays as it is in the back stack.
        home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        home.addCategory(Intent.CATEGORY_HOME)
        startActivity(home)
    }

    private fun checkPushSwitchStatus() {
        // The prompt appears only on the first start; the flag is cleared right after the dialog
        // is shown, whatever the user picks.
        if (AppCache.isFirstStartClock()) {
            showTwoBtnDialog(this, getString(R.string.first_alert_to_settings),
                getString(R.string.first_alert_to_setting_cancel),
                getString(R.string.first_alert_to_setting_check), {
                    startToSetting()
                    it.dismiss()
                }
            )
            AppCache.firstStartClock(false)
        }
    }

    private fun startToSetting() {
        val intent = Intent()
        try {
            // Below API 26 no action is set. If this start throws, the catch falls through to the
            // app details screen, reusing the same intent and its extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)
            }
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
            startActivity(intent)
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTimeTypeEvent(event: UpdateTimeTypeEvent) {
        // Redraws the time-based background when the time type changes, whatever the timer status.
        binding.homeBg.setBackgroundResource(TimeUtils.getCurrentBackground())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playNotificationBgMusic(event: TomatoNotificationEvent) {
        launchUI {
            // While a timer is running or paused, the sound is held in the view model for the next
            // status change; in either new status it plays at once.
            if (tomatoManager.status != TomatoStatus.focusNew &&
                tomatoManager.status != TomatoStatus.relaxNew
            ) {
                vm.tempNotificationEvent = event
            } else {
                MediaPlayerManager.startPlayerOnce(this@HomeActivity, event.souncUri)
                showNoticePop(event.title)
                vm.tempNotificationEvent = null
            }
        }
    }

    private fun showNoticePop(title: String) {
        NotificationPop.showPop(this, binding.root, title)
    }

    private fun setHomeBg(isRelax: Boolean) {
        // Relax uses one fixed drawable; focus takes the background for the current time from
        // TimeUtils.
        binding.homeBg.setBackgroundResource(
            if (isRelax) {
                R.drawable.bg_relax
            } else {
                TimeUtils.getCurrentBackground()
            }
        )
    }

}
