/*
 * Exercises page 2 of the settings panel, where the focus and rest lengths, ringtones, alert
 * texts, keep-screen-on and ranking opt-in are set. Each test signs in a fresh account through
 * AppDriver, opens the panel from Home and swipes to that page. It then acts through the page's
 * views or the activities they open. Every change is checked in three places: on the page's
 * labels, in User.current() and in the settings map stored on AppDriver.server for that email.
 * Changes that finish later are read through waitFor or after a short sleep plus idle.
 */
package com.solvario.tclock.jobs

import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvario.tclock.App
import com.solvario.tclock.AppDriver
import com.solvario.tclock.Const.Sound
import com.solvario.tclock.R
import com.solvario.tclock.feature.home.HomeActivity
import com.solvario.tclock.feature.setting.SettingFragment
import com.solvario.tclock.feature.setting.activity.ChoiceSoundActivity
import com.solvario.tclock.feature.setting.activity.EditTextActivity
import com.solvario.tclock.feature.setting.fragment.SettingClockFragment
import com.solvario.tclock.feature.util.MediaPlayerManager
import com.solvario.tomatotimer.TomatoStatus
import com.solvario.tomatotimer.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** J12 durations, J13 ringtones, J14 alert texts, J15 keep the screen on, J16 ranking opt-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClockSettingsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { AppDriver.server }
    }

    /**
     * JUnit makes a new instance for each test method, so each test gets its own new email and
     * account.
     */
    private val email = AppDriver.newEmail()

    /**
     * Reads one key of this user's server-side settings while holding the server object's lock. It
     * throws if no user has this email.
     */
    private fun stored(key: String) = synchronized(AppDriver.server) { AppDriver.server.data.userByEmail(email)!!.settings[key] }

    /** Home -> ivHomeSetting -> the settings panel -> swipe to page 2. */
    private fun clockPage(home: HomeActivity): SettingClockFragment {
        home.binding.ivHomeSetting.performClick()
        AppDriver.idle()
        val panel = home.supportFragmentManager.findFragmentByTag("SettingFragment") as SettingFragment
        // Passing false skips the smooth scroll, so page 2 is current straight away. Index 1 in
        // the panel's fragment list is that page.
        panel.binding!!.settingViewPager.setCurrentItem(1, false)
        AppDriver.idle()
        return panel.fragments[1] as SettingClockFragment
    }

    /** A user's drag: touch, move to [value], release. */
    private fun drag(bar: SeekBar, value: Int) {
        // Setting progress from code reports fromUser as false, so the registered listener is
        // called directly with touch start and stop around the change.
        val listener = shadowOf(bar).onSeekBarChangeListener
        listener.onStartTrackingTouch(bar)
        bar.progress = value
        listener.onStopTrackingTouch(bar)
        AppDriver.idle()
    }

    private fun <A : android.app.Activity> open(view: View, cls: Class<A>): A {
        view.performClick()
        AppDriver.idle()
        return AppDriver.follow(cls)
    }

    private fun clickRow(list: RecyclerView, index: Int) {
        // The view holder is null for a row that is not laid out, so the !! throws if a test
        // clicks past the visible rows.
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        AppDriver.idle()
    }

    /**
     * Only attached children are checked. The result is their adapter positions with ivChecked
     * visible: [0] means only the first row is marked.
     */
    private fun checkedRows(list: RecyclerView) = (0 until list.childCount).filter {
        list.getChildAt(it).findViewById<View>(R.id.ivChecked)!!.visibility == View.VISIBLE
    }.map { list.getChildAdapterPosition(list.getChildAt(it)) }

    @Test
    fun j12DurationsAreSavedAndShownOnHome() {
        val home = AppDriver.startLoggedIn(email)
        val page = clockPage(home)
        AppDriver.screenshot(home, "j12-settings-page2")
        // A new account opens with a 25-minute focus length, and the bar is enabled while no
        // countdown runs.
        assertEquals("25分钟", page.binding.tvDuration.text.toString())
        assertTrue(page.binding.seekFocusDuration.isEnabled)

        drag(page.binding.seekFocusDuration, 40)
        assertEquals("40分钟", page.binding.tvDuration.text.toString())
        // Minutes are stored as seconds: 40 minutes gives 40 × 60 = 2400.
        AppDriver.waitFor("focus length stored") { User.current().settingNormalTimes == 2400 }
        assertEquals(2400, stored("setting_normal_times"))
        AppDriver.waitFor("Home shows 40:00") { home.binding.tvCountDownMin.text.toString() == "40" }
        assertEquals("00", home.binding.tvCountDownSec.text.toString())

        // 10 minutes of rest gives 600 seconds. Home's minutes stay at 40 because Home shows the
        // focus length.
        drag(page.binding.seekRestDuration, 10)
        AppDriver.waitFor("rest length stored") { User.current().settingRelaxTimes == 600 }
        assertEquals(600, stored("setting_relax_times"))
        assertEquals("40", home.binding.tvCountDownMin.text.toString())

        // the bars stop at one minute
        drag(page.binding.seekFocusDuration, 0)
        assertEquals("1分钟", page.binding.tvDuration.text.toString())
        AppDriver.waitFor("Home shows 01:00") { home.binding.tvCountDownMin.text.toString() == "01" }
        assertEquals(60, stored("setting_normal_times"))
        drag(page.binding.seekRestDuration, 0)
        assertEquals("1分钟", page.binding.tvRestDuration.text.toString())
        AppDriver.waitFor("rest length stored") { User.current().settingRelaxTimes == 60 }
    }

    @Test
    fun j13RingtonesArePreselectedPreviewedAndSaved() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every media file reports a 3000 ms length and no preparation delay. Every player created
        // is recorded, so the preview's data source can be read.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        val home = AppDriver.startLoggedIn(email)
        val page = clockPage(home)
        val focus = open(page.binding.ivFocusEndRing, ChoiceSoundActivity::class.java)
        // The list opens with only row 0 marked. Picking row 3 then plays that row's sound and
        // moves the mark.
        assertEquals(listOf(0), checkedRows(focus.binding.recyclerView))
        clickRow(focus.binding.recyclerView, 3)
        assertEquals(DataSource.toDataSource(focus, Sound.soundDatas[3].soundUri), players.last().dataSource)
        assertTrue(MediaPlayerManager.isPlaying())
        assertEquals(listOf(3), checkedRows(focus.binding.recyclerView))
        val panel = AppDriver.latestDialog()!!
        panel.hide() // the settings panel stays on Home, under this screen
        AppDriver.screenshot(focus, "j13-choice-sound")
        panel.show()
        focus.binding.titleBar.tvConfirm.performClick()
        AppDriver.waitFor("focus ringtone saved") { focus.isFinishing }
        // Confirming saves the picked key both locally and on the server.
        assertEquals(Sound.soundDatas[3].key, User.current().settingNormalAlert)
        assertEquals(Sound.soundDatas[3].key, stored("setting_normal_alert"))

        // type 2 opens on the rest choice and saves the rest ringtone only
        val rest = open(page.binding.ivRestEndRing, ChoiceSoundActivity::class.java)
        // The rest list opens on row 0 even though the focus ringtone is row 3, because the two
        // choices are kept apart. The focus key is checked to stay unchanged.
        assertEquals(listOf(0), checkedRows(rest.binding.recyclerView))
        clickRow(rest.binding.recyclerView, 5)
        rest.binding.titleBar.tvConfirm.performClick()
        AppDriver.waitFor("rest ringtone saved") { rest.isFinishing }
        assertEquals(Sound.soundDatas[5].key, stored("setting_relax_alert"))
        assertEquals(Sound.soundDatas[5].key, User.current().settingRelaxAlert)
        assertEquals(Sound.soundDatas[3].key, stored("setting_normal_alert"))
    }

    @Test
    fun j14AlertTextsAreSaved() {
        val home = AppDriver.startLoggedIn(email)
        val page = clockPage(home)
        val edit = open(page.binding.ivFocusEndText, EditTextActivity::class.java)
        // The screen's title depends on which alert it edits, and the field opens holding the
        // current text.
        assertEquals(edit.getString(R.string.modify_normal_title), edit.binding.titleBar.tvTitle.text.toString())
        assertEquals(User.current().focusAlertText(), edit.binding.etContent.text.toString())
        edit.binding.etContent.setText("起来走走")
        edit.binding.titleBar.tvConfirm.performClick()
        // Success is detected by the dialog's text, since the dialog is not read by id.
        AppDriver.waitFor("success dialog") { AppDriver.latestDialog()?.let { AppDriver.texts(it.window!!.decorView) }
            ?.contains(edit.getString(R.string.modify_success)) == true }
        assertEquals("起来走走", stored("setting_normal_alert_text"))
        assertEquals("起来走走", User.current().focusAlertText())

        val relax = open(page.binding.ivRestEndText, EditTextActivity::class.java)
        assertEquals(relax.getString(R.string.modify_relax_title), relax.binding.titleBar.tvTitle.text.toString())
        assertEquals(User.current().relaxAlertText(), relax.binding.etContent.text.toString())
        relax.binding.etContent.setText("回来专注")
        relax.binding.titleBar.tvConfirm.performClick()
        AppDriver.waitFor("rest text saved") { User.current().relaxAlertText() == "回来专注" }
        assertEquals("回来专注", stored("setting_relax_alert_text"))
        // Saving the rest text leaves the focus text saved earlier untouched.
        assertEquals("起来走走", stored("setting_normal_alert_text"))
    }

    @Test
    fun j15KeepTheScreenOnTogglesLabelAndHomeFlag() {
        val home = AppDriver.startLoggedIn(email)
        val page = clockPage(home)
        // Window flags are a bit set: the infix and is applied before the != comparison, so this
        // tests the keep-screen-on bit alone.
        fun keepsOn(activity: HomeActivity) = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        assertEquals("屏幕常亮：关闭", page.binding.tvScreenKeepWakey.text.toString())
        page.binding.tvScreenKeepWakey.performClick()
        AppDriver.idle()
        assertEquals("屏幕常亮：开启", page.binding.tvScreenKeepWakey.text.toString())
        assertTrue(keepsOn(home))
        assertTrue(User.current().isBrightness)

        // a new start of the app signs in again and keeps the switch
        val again = AppDriver.startHome()
        val pageAgain = clockPage(again)
        // The label and Home's window flag are both restored from the saved setting after signing
        // in again.
        assertEquals("屏幕常亮：开启", pageAgain.binding.tvScreenKeepWakey.text.toString())
        assertTrue(keepsOn(again))
        pageAgain.binding.tvScreenKeepWakey.performClick()
        AppDriver.idle()
        assertEquals("屏幕常亮：关闭", pageAgain.binding.tvScreenKeepWakey.text.toString())
        assertFalse(keepsOn(again))
        assertFalse(User.current().isBrightness)
    }

    @Test
    fun j16RankingOptInFromSettingsAndFromHomePrompt() {
        val home = AppDriver.startLoggedIn(email)
        // Home's prompt: cancel keeps the leaderboard closed, allow opts in and opens it
        home.binding.ivHomeLeaderBoard.performClick()
        AppDriver.idle()
        val prompt = AppDriver.latestDialog()!!.window!!.decorView
        assertTrue(AppDriver.texts(prompt).contains(home.getString(R.string.enterRankTips)))
        // Cancelling starts no activity and stores is_allow as false.
        prompt.findViewById<TextView>(R.id.tvCancel)!!.performClick()
        AppDriver.idle()
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        assertEquals(false, stored("is_allow"))

        home.binding.ivHomeLeaderBoard.performClick()
        AppDriver.idle()
        // Confirming opts in and starts the leaderboard. nextStartedActivity then takes the queued
        // intent off the queue.
        AppDriver.latestDialog()!!.window!!.decorView.findViewById<TextView>(R.id.tvConfirm)!!.performClick()
        AppDriver.waitFor("leaderboard opened") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(com.solvario.tclock.feature.rank.LeaderboardActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertEquals(true, stored("is_allow"))
        assertTrue(User.current().isAllow)

        // settings: the label shows the state and a tap opts out
        val page = clockPage(home)
        assertEquals("参加排名：开启", page.binding.tvLeaderBoard.text.toString())
        page.binding.tvLeaderBoard.performClick()
        // The label changes only after the opt-out takes effect, so the test waits on the label
        // before checking the stored value.
        AppDriver.waitFor("opted out") { page.binding.tvLeaderBoard.text.toString() == "参加排名：关闭" }
        assertEquals(false, stored("is_allow"))
        assertFalse(User.current().isAllow)
    }

    @Test
    fun guestAndRunningCountdownChangeNothing() {
        val guestHome = AppDriver.startHome()
        val guestPage = clockPage(guestHome)
        // As a guest, every control on the page only toasts unlogin_tips. The leaderboard entry on
        // Home toasts unlogin_rank_tips and starts nothing.
        drag(guestPage.binding.seekRestDuration, 12)
        assertEquals(guestHome.getString(R.string.unlogin_tips), AppDriver.lastToast())
        for (v in listOf(guestPage.binding.ivFocusEndRing, guestPage.binding.ivRestEndText, guestPage.binding.tvScreenKeepWakey,
                guestPage.binding.tvLeaderBoard)) {
            v.performClick()
            AppDriver.idle()
            assertEquals(guestHome.getString(R.string.unlogin_tips), AppDriver.lastToast())
        }
        guestHome.binding.ivHomeLeaderBoard.performClick()
        AppDriver.idle()
        assertEquals(guestHome.getString(R.string.unlogin_rank_tips), AppDriver.lastToast())
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        assertEquals("屏幕常亮：关闭", guestPage.binding.tvScreenKeepWakey.text.toString())
        assertFalse(User.current().isBrightness)

        val home = AppDriver.startLoggedIn(email)
        home.binding.progressButton.performClick()
        // Dismisses any dialog the start button opens, so the panel's dialog is the latest one
        // later.
        AppDriver.latestDialog()?.dismiss()
        AppDriver.waitFor("focus running") { App.tomatoManager.status == TomatoStatus.focusStarted }
        val page = clockPage(home)
        // While a focus runs, both bars are disabled and the page shows the clocking tip.
        assertFalse(page.binding.seekFocusDuration.isEnabled)
        assertFalse(page.binding.seekRestDuration.isEnabled)
        assertEquals(home.getString(R.string.setting_clocking_change_time_tips), page.binding.tvMessage.text.toString())
        // drag calls the listener directly, so it still fires on the disabled bar and must only
        // toast.
        drag(page.binding.seekFocusDuration, 50)
        assertTrue(AppDriver.lastToast()!!.contains(home.getString(R.string.countingdown_modify_time)))
        // The sleep and idle let delayed work run. The stored focus length must still be 1500
        // seconds, the 25-minute default.
        Thread.sleep(300); AppDriver.idle()
        assertEquals(1500, stored("setting_normal_times"))
        assertEquals(1500, User.current().settingNormalTimes)
    }

    @Test
    fun backAndEmptyTextSaveNothing() {
        val home = AppDriver.startLoggedIn(email)
        val page = clockPage(home)
        val first = open(page.binding.ivFocusEndRing, ChoiceSoundActivity::class.java)
        clickRow(first.binding.recyclerView, 2)
        first.binding.titleBar.tvConfirm.performClick()
        AppDriver.waitFor("ringtone saved") { first.isFinishing }

        // reopened on the saved choice; another pick then back leaves it
        val again = open(page.binding.ivFocusEndRing, ChoiceSoundActivity::class.java)
        // The list reopens with the saved row 2 marked. Picking row 7 and then pressing back must
        // keep row 2 stored.
        assertEquals(listOf(2), checkedRows(again.binding.recyclerView))
        clickRow(again.binding.recyclerView, 7)
        again.binding.titleBar.ivBack.performClick()
        Thread.sleep(300); AppDriver.idle()
        assertTrue(again.isFinishing)
        assertEquals(Sound.soundDatas[2].key, stored("setting_normal_alert"))
        assertEquals(Sound.soundDatas[2].key, User.current().settingNormalAlert)

        val edit = open(page.binding.ivRestEndText, EditTextActivity::class.java)
        // An empty text is refused: the toast shows the field's hint, the screen stays open and no
        // success dialog appears.
        edit.binding.etContent.setText("")
        edit.binding.titleBar.tvConfirm.performClick()
        Thread.sleep(300); AppDriver.idle()
        assertEquals(edit.binding.etContent.hint.toString(), AppDriver.lastToast())
        assertFalse(edit.isFinishing)
        assertEquals(null, AppDriver.latestDialog()?.takeIf { AppDriver.texts(it.window!!.decorView).contains(edit.getString(R.string.modify_success)) })
        // The stored rest text is still empty after the refused save.
        assertEquals("", stored("setting_relax_alert_text"))
    }
}
