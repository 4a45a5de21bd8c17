/*
 * Runs the Home timer through focus, rest, end-of-phase alerts, white noise and the today and
 * total figures under Robolectric. Time is moved in two ways: pass() shifts joda's clock, which
 * the timer reads, and AppDriver.advance and AppDriver.idle run the main looper. Before each test,
 * newProcess resets what a new process would reset: old EventBus subscribers, the login flag, and
 * a fresh WorkManager over the app's own configuration. In the same step MediaPlayer shadows are
 * made to report 3-second media, and each player is recorded as it is created. Alerts are
 * WorkManager jobs tagged with TomatoTimerWorker's class name; the tests read their WorkSpecs and
 * start them by hand. Server entries are read and seeded directly on the stub server's data, while
 * holding its monitor.
 */
package com.solvario.tclock.jobs

import android.app.Notification
import android.app.NotificationManager
import android.media.MediaPlayer
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import cn.basic.core.util.LocalCacheUtil
import com.solvario.stubserver.Entry
import com.solvario.tclock.App
import com.solvario.tclock.AppDriver
import com.solvario.tclock.Const.Sound
import com.solvario.tclock.R
import com.solvario.tclock.cache.UserCache
import com.solvario.tclock.feature.home.HomeActivity
import com.solvario.tclock.feature.home.HomeMusicAdapter
import com.solvario.tclock.feature.util.MediaPlayerManager
import com.solvario.tclock.feature.webview.WebViewActivity
import com.solvario.tomatotimer.TomatoStatus
import com.solvario.tomatotimer.model.TomatoEntry
import com.solvario.tomatotimer.model.TomatoStorage
import com.solvario.tomatotimer.model.TomatoStorageKey
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.model.save
import com.solvario.tomatotimer.userChangeNormalTime
import com.solvario.tomatotimer.util.TomatoTimerWorker
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Instant
import java.util.Date
import java.util.UUID

/** J07 focus session, J08 rest break, J09 end-of-phase alerts, J10 white noise, J11 today/total figures on Home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimerJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { AppDriver.server }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read anew on each use, so after a restart it is the manager App holds at that moment.
     */
    private val manager get() = App.tomatoManager
    /**
     * Each MediaPlayer created, in creation order, with its shadow; last() is the newest.
     */
    private val players = mutableListOf<Pair<MediaPlayer, ShadowMediaPlayer>>()

    /** Each test is a new process: one app, one WorkManager, nobody signed in, sounds of 3 s. */
    @Before
    fun newProcess() {
        dropEndedSubscribers()
        User.isLogin = false
        val config = (app as App).workManagerConfiguration
        // setDelegate makes WorkManagerImpl.getInstance, and through it WorkManager.getInstance,
        // return this fresh instance, so no alerts carry over from earlier tests.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        // Each data source reports 3000 ms, so a single ring has stopped once 5.1 s have been
        // advanced.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        ShadowMediaPlayer.setCreateListener { player, shadow -> players += player to shadow }
    }

    @After
    fun end() {
        // Puts joda back on system time, in case a test ended with an offset or a fixed clock
        // still set.
        DateTimeUtils.setCurrentMillisSystem()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun j07FocusStartsCountsCancelsAndFinishes() {
        val email = AppDriver.newEmail()
        val home = AppDriver.startLoggedIn(email)
        // The full 25-minute face, with the start label.
        assertEquals("25:00 开始", home.shown())

        // Only the first start asks about notification settings. Confirming opens the app's
        // notification settings, and the focus still starts, as the cancel label shows.
        home.binding.progressButton.performClick()
        AppDriver.idle()
        val ask = AppDriver.latestDialog()!!
        assertEquals(home.getString(R.string.first_alert_to_settings), ask.findViewById<TextView>(R.id.tvContent)!!.text.toString())
        ask.findViewById<View>(R.id.tvConfirm)!!.performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertEquals("取消", home.binding.tvHomeStart.text)
        // 1500 s minus at most the few seconds that pass in real time.
        assertTrue(home.left() in 1490..1500)
        val entry = waitForServerId()
        assertEquals(1500, entry.duration)
        // The local cache's entries list holds exactly this entry's server id, and the server copy
        // is not yet done.
        assertEquals(listOf(entry.id), (LocalCacheUtil.get(TomatoStorageKey.entries) as List<TomatoEntry>).map { it.id })
        assertEquals(1500 to null, serverEntries(email).single().let { it.duration to it.doneAt })
        // pass(61) plus the one-second tick leaves about 1439 s, and the lower bound allows for
        // real-time drift.
        pass(61)
        assertTrue(home.left() in 1430..1439)
        AppDriver.screenshot(home, "timer-home-counting")

        // cancel: full length again, nothing stored, no alert left
        home.tap()
        // The tap leaves the timer at focusNew, but pass() only resets the clock on a tick that
        // finds a new phase, so the 61 s offset would otherwise remain.
        DateTimeUtils.setCurrentMillisSystem()
        assertEquals("25:00 开始", home.shown())
        assertNull(TomatoStorage.shared.currentEntry())
        assertTrue(pendingAlerts().isEmpty())

        // the notification question came only once; the user focused 30 min elsewhere meanwhile
        home.tap()
        assertNull(AppDriver.latestDialog())
        waitForServerId()
        // Seeds a 30-minute entry, done on another device, before this focus is run out.
        seedDone(email, 30 * 60, Instant.now())
        // 1501 s is past the 1500 s focus, so the tick ends it. Status becomes relaxNew, and
        // pass() returns the clock to system time.
        pass(1501)
        assertEquals(TomatoStatus.relaxNew, manager.status)
        assertEquals("05:00 休息", home.shown())
        // Two done entries: the seeded one and this focus.
        AppDriver.waitFor("entry done on the server") { serverEntries(email).count { it.doneAt != null } == 2 }
        AppDriver.waitFor("today's figure refreshed") { home.binding.tvTodayMinute.text == "30" }
        AppDriver.waitFor("entry cleared locally") { TomatoStorage.shared.currentEntry() == null }
    }

    @Test
    fun j08RestBreakRunsEndsAndCanBeSkipped() {
        // The rest timer runs 300 s and then returns to a new focus. A tap during the rest cancels
        // it, and that also leaves no alert pending.
        val home = AppDriver.startLoggedIn()
        focusUntilDone(home)
        // After a finished focus, a tap starts the rest.
        home.tap()
        assertEquals(TomatoStatus.relaxStarted, manager.status)
        assertEquals("取消", home.binding.tvHomeStart.text)
        assertTrue(home.left() in 290..300)
        pass(301)
        assertEquals(TomatoStatus.focusNew, manager.status)
        assertEquals("25:00 开始", home.shown())
        assertNull(TomatoStorage.shared.currentEntry())

        focusUntilDone(home)
        home.tap()
        // The first tap starts the rest and the second cancels it.
        home.tap()
        assertEquals("25:00 开始", home.shown())
        assertTrue(pendingAlerts().isEmpty())
    }

    @Test
    fun j09EachPhaseAlertsWithNotificationRingAndBanner() {
        // Each phase queues a single delayed job. The job carries the phase type, the title, the
        // message and the sound to play.
        val home = AppDriver.startLoggedIn()
        home.tap()
        val focusText = "专注时间到了, 休息一下吧"
        val alertSound = Sound.soundsMap[Sound.defaultSound]!!
        val focus = pendingAlerts().single()
        // The focus alert waits 1500 s, in milliseconds, to match the focus length.
        assertEquals(listOf(1500_000L, "focus", home.getString(R.string.app_name), focusText, alertSound), focus.summary())

        // the worker comes a moment before the last tick: Home keeps the ring for the end of the focus
        fire(focus)
        // A worker that runs while Home still counts posts the notification but parks the ring in
        // tempNotificationEvent instead of playing it.
        AppDriver.waitFor("notification and parked ring") { notifications().size == 1 && home.vm.tempNotificationEvent != null }
        assertEquals(listOf(home.getString(R.string.app_name), focusText, "channelID_focus_v1"), notifications().single().summary())
        assertFalse(MediaPlayerManager.isPlaying())
        // The last tick plays the parked ring and shows the banner popup.
        pass(1501)
        assertEquals(DataSource.toDataSource(app, android.net.Uri.parse(alertSound)), players.last().second.dataSource)
        assertTrue(MediaPlayerManager.isPlaying())
        val banner = shadowOf(app).latestPopupWindow
        assertEquals(focusText, banner.contentView.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        // 5.1 s exceeds the 3 s media length, so by then the ring has ended and the banner has
        // closed itself.
        AppDriver.advance(5100)
        assertFalse("played once", MediaPlayerManager.isPlaying())
        assertFalse("banner closes itself", banner.isShowing)

        // rest: its own alert; when it comes after the last tick it rings at once
        home.tap()
        val relax = pendingAlerts().single()
        val relaxText = "休息结束了, 开始新的专注吧"
        // The rest alert waits 300 s and carries the "alert" type instead of "focus".
        assertEquals(listOf(300_000L, "alert", home.getString(R.string.app_name), relaxText, alertSound), relax.summary())
        // The clock runs past the rest first, so the worker that runs afterwards finds the phase
        // over.
        pass(301)
        fire(relax)
        AppDriver.waitFor("ring at once") { MediaPlayerManager.isPlaying() }
        // Every player except the newest is in the END state, that is, released.
        assertTrue("the ended ring is released", players.dropLast(1).all { it.second.state == ShadowMediaPlayer.State.END })
        assertTrue(listOf(home.getString(R.string.app_name), relaxText, "channelID_relax_v1") in notifications().map { it.summary() })
    }

    @Test
    fun j10WhiteNoiseIsChosenPlayedMutedAndKept() {
        val email = AppDriver.newEmail()
        var home = AppDriver.startLoggedIn(email)
        var list = home.openMusic()
        list.click("rain", R.id.flMusic)
        val unlock = AppDriver.latestDialog()!!
        assertEquals(home.getString(R.string.oepn_vip_reminder), unlock.findViewById<TextView>(R.id.tvContent)!!.text.toString())
        unlock.findViewById<View>(R.id.tvConfirm)!!.performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(UserCache.getSelectedSoundsInHome())

        AppDriver.server.setVipDays(email, 30)
        // A new Home signs in from the stored account and picks up the VIP days just set on the
        // server.
        home = restart()
        list = home.openMusic()
        list.click("rain", R.id.flMusic)
        assertEquals("rain", UserCache.getSelectedSoundsInHome()!!.key)
        assertTrue(UserCache.getIsPlaySoundInHome())
        // The sound list popup is closed so that the start button can be tapped.
        shadowOf(app).latestPopupWindow.dismiss()
        home.tap()
        val rain = DataSource.toDataSource(app, Sound.homeBellDatas.first { it.key == "rain" }.soundUri)
        assertEquals(rain, players.last().second.dataSource)
        assertTrue(players.last().first.isLooping && MediaPlayerManager.isPlaying())

        list = home.openMusic()
        list.click("rain", R.id.ivVolumeDown)
        // The volume is read after the step down; the step up must then add 0.1. A tolerance is
        // needed because the values are floats.
        val volume = UserCache.getCurrentVolume()
        list.click("rain", R.id.ivVolumePlus)
        assertEquals(volume + 0.1f, UserCache.getCurrentVolume(), 0.001f)
        // The first tap on the mute row stops the sound and clears the play flag. The second tap
        // plays again while the focus runs.
        list.click("", R.id.flMusic)
        assertFalse(MediaPlayerManager.isPlaying())
        assertFalse(UserCache.getIsPlaySoundInHome())
        list.click("", R.id.flMusic)
        assertTrue("unmuting during a focus plays again", MediaPlayerManager.isPlaying())

        // kept: the next start of the app resumes the focus with the chosen sound, a random one too
        list.click("random", R.id.flMusic)
        // The focus is still running when the app restarts, so the new Home resumes it.
        home = restart()
        AppDriver.waitFor("focus back") { manager.status == TomatoStatus.focusStarted }
        assertEquals("random", home.vm.curBell!!.key)
        val bells = Sound.homeBellDatas.map { DataSource.toDataSource(app, it.soundUri) }
        // Random resolves to one of the real bells, so the data source is checked against all of
        // them.
        AppDriver.waitFor("a real sound again") { MediaPlayerManager.isPlaying() && players.last().second.dataSource in bells }
    }

    @Test
    fun j11TodayAndTotalSwitchBetweenMinutesAndHours() {
        val email = AppDriver.newEmail()
        val home = AppDriver.startLoggedIn(email)
        // A new user starts at zero, in minutes.
        AppDriver.waitFor("figures") { home.figures() == "0 0 分钟" }
        seedDone(email, 12 * 60, Instant.now())
        // 12 minutes today and 78 minutes three days back: totals of 12 and 90 minutes.
        seedDone(email, 78 * 60, Instant.now().minusSeconds(3 * 86400))
        home.binding.llHomeTimes.performClick()
        // In hours, 12 / 60 = 0.2 and 90 / 60 = 1.5. The seeded entries appear because the toggle
        // makes the app fetch the figures again.
        AppDriver.waitFor("hours") { home.figures() == "0.2 1.5 小时" }
        assertEquals(true, serverUser(email).settings["setting_as_hour"])
        home.binding.llHomeTimes.performClick()
        AppDriver.waitFor("minutes") { home.figures() == "12 90 分钟" }
        assertEquals(false, serverUser(email).settings["setting_as_hour"])
    }

    /** The stored entry is what comes back when the app starts again: run out, paused or running. */
    @Test
    fun unfinishedFocusComesBackAfterRestart() {
        val email = AppDriver.newEmail()
        AppDriver.startLoggedIn(email)
        // Real time now, used as the base of every entry that follows.
        val now = System.currentTimeMillis()

        // ran out while the app was closed: completed and counted, not resumed
        TomatoEntry(duration = 1500, createdAt = Date(now - 1560_000)).save()
        var home = restart()
        AppDriver.waitFor("counted") { home.binding.tvTotalTimes.text == "25" }
        assertEquals(1, serverEntries(email).count { it.doneAt != null })
        assertEquals(TomatoStatus.focusNew, manager.status)

        // paused: comes back paused; a tap resumes it with the focus alert (not the rest one)
        DateTimeUtils.setCurrentMillisFixed(now)
        // Paused with 1400 s left, even though it was created 300 s ago; the resume goes by the
        // remaining time.
        TomatoEntry(duration = 1500, createdAt = Date(now - 300_000), isPause = true, remainTimesWhenPause = 1400).save()
        home = restart()
        AppDriver.waitFor("paused") { manager.status == TomatoStatus.focusPaused }
        // a focus length set while it is paused (the settings allow it) waits for the next focus
        var changed = false
        manager.userChangeNormalTime(1200) { changed = true }
        AppDriver.waitFor("length changed") { changed }
        home.tap()
        // 1400 s is 23:20, so the 1200 s length just set did not change the resumed focus.
        assertEquals("23:20 取消", home.shown())
        assertEquals(listOf(1400_000L, "focus"), pendingAlerts().single().summary().take(2))
        assertEquals("no time passed in the pause", 0, TomatoStorage.shared.currentEntry()!!.pauseDuration)
        // Cancels the resumed focus before the next case.
        home.tap()

        // running: counts on from its start and finishes as usual
        TomatoEntry(duration = 1500, createdAt = Date(now - 600_000)).save()
        home = restart()
        AppDriver.waitFor("running") { manager.status == TomatoStatus.focusStarted }
        AppDriver.advance(1000)
        assertEquals("15:00 取消", home.shown())
        // 901 s past now is just beyond the 900 s left, so the next tick finishes the focus and
        // shows the rest face.
        DateTimeUtils.setCurrentMillisFixed(now + 901_000)
        AppDriver.advance(1000)
        assertEquals("05:00 休息", home.shown())
        AppDriver.waitFor("counted") { home.binding.tvTotalTimes.text == "35" }
    }

    // ---- helpers --------------------------------------------------------------------------

    /** Subscribers on the process-wide bus from earlier apps (their managers and screens) are gone with them. */
    private fun dropEndedSubscribers() {
        val bus = EventBus.getDefault()
        // Reads EventBus's private subscriber map by reflection.
        val field = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        (field.get(bus) as Map<*, *>).keys.toList().filter { it !== manager }.forEach { bus.unregister(it) }
    }

    /** The app is started again later: the ended run's screens and sound are gone; it signs in from the stored account. */
    private fun restart(): HomeActivity {
        dropEndedSubscribers()
        // Releases the previous run's player, so the new Home starts without sound.
        MediaPlayerManager.releasePlayer()
        User.isLogin = false
        return AppDriver.startHome()
    }

    /** [seconds] pass on the timer's clock (joda's, which TimeCounter reads) and the next tick comes. */
    private fun pass(seconds: Int) {
        // A joda offset counts from system time and replaces any earlier offset, so calls do not
        // add up.
        DateTimeUtils.setCurrentMillisOffset(seconds * 1000L)
        AppDriver.advance(1000)
        // Once the tick has ended the phase, the next phase is measured from real time again.
        if (manager.status == TomatoStatus.focusNew || manager.status == TomatoStatus.relaxNew) DateTimeUtils.setCurrentMillisSystem()
    }

    private fun HomeActivity.tap() {
        binding.progressButton.performClick()
        AppDriver.idle()
    }

    private fun HomeActivity.shown() = binding.run { "${tvCountDownMin.text}:${tvCountDownSec.text} ${tvHomeStart.text}" }

    /** Seconds left on the countdown; real time runs on beside the test's clock, so a check allows a few. */
    private fun HomeActivity.left() = binding.run { tvCountDownMin.text.toString().toInt() * 60 + tvCountDownSec.text.toString().toInt() }

    private fun HomeActivity.figures() = binding.run { "${tvTodayMinute.text} ${tvTotalTimes.text} ${tvTodayUnit.text}" }

    private fun focusUntilDone(home: HomeActivity) {
        home.tap()
        // The test waits for the server id before running the focus out, so the entry exists on
        // the server when it ends.
        waitForServerId()
        pass(1501)
        // The focus has finished once the local entry is gone.
        AppDriver.waitFor("entry done") { TomatoStorage.shared.currentEntry() == null }
    }

    private fun waitForServerId(): TomatoEntry {
        // An id that is null or 0 means the server has not answered yet.
        AppDriver.waitFor("entry created on the server") { (TomatoStorage.shared.currentEntry()?.id ?: 0) != 0 }
        return TomatoStorage.shared.currentEntry()!!
    }

    /**
     * Takes the server's monitor, so the read does not interleave with other code synchronized on
     * the same object.
     */
    private fun serverUser(email: String) = synchronized(AppDriver.server) { AppDriver.server.data.userByEmail(email)!! }

    private fun serverEntries(email: String) = synchronized(AppDriver.server) {
        AppDriver.server.data.let { d -> d.entries.filter { it.userId == d.userByEmail(email)!!.id } }
    }

    /** A focus the user finished elsewhere (another device), starting at [start]. */
    private fun seedDone(email: String, seconds: Int, start: Instant) = synchronized(AppDriver.server) {
        val d = AppDriver.server.data
        // The entry's id comes from the data's own counter. doneAt is its start plus its length.
        d.entries += Entry(d.nextId(), d.userByEmail(email)!!.id, null, start, seconds, 0, UUID.randomUUID().toString())
            .apply { doneAt = start.plusSeconds(seconds.toLong()) }
    }

    /**
     * Returns only jobs still waiting, which is what a cancel has to empty. The WorkSpec is loaded
     * for its initialDelay and its input data.
     */
    private fun pendingAlerts(): List<WorkSpec> {
        val dao = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
        return WorkManager.getInstance(app).getWorkInfosByTag(TomatoTimerWorker::class.java.name).get()
            .filter { it.state == WorkInfo.State.ENQUEUED }.map { dao.getWorkSpec(it.id.toString())!! }
    }

    /**
     * The delay in milliseconds, then the four input strings in a fixed order; a missing key gives
     * null.
     */
    private fun WorkSpec.summary() = listOf(initialDelay) + listOf("KEY_ALERT_TYPE", "KEY_TITLE_ARG", "KEY_MESSAGE_ARG", "KEY_SOUND_ARG").map { input.getString(it) }

    /** The delay is over: WorkManager starts the worker, as the system's job service does. */
    private fun fire(alert: WorkSpec) = WorkManagerImpl.getInstance(app).startWork(StartStopToken(alert.generationalId()))

    /**
     * Each notification posted so far, as the shadow records them.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun Notification.summary() =
        listOf(extras.getString(Notification.EXTRA_TITLE), extras.getCharSequence(Notification.EXTRA_TEXT).toString(), channelId)

    private fun HomeActivity.openMusic(): RecyclerView {
        binding.ivHomeMusic.performClick()
        // 100 ms lets the popup show before its list is read.
        AppDriver.advance(100)
        return shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)!!
    }

    /** Taps a view in the row of the sound [key] ("" is the mute switch); the list is laid out again after. */
    private fun RecyclerView.click(key: String, id: Int) {
        // Rows are found by sound key; the mute switch is the row whose key is "".
        val position = (adapter as HomeMusicAdapter).data.indexOfFirst { it.key == key }
        // The row is scrolled into view and laid out, so its view holder exists before the click.
        scrollToPosition(position)
        AppDriver.advance(100)
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!.performClick()
        AppDriver.advance(100)
    }
}
