/*
 * Drives the statistics screen, the settings panel and the VIP payment page under Robolectric,
 * against the stub server that AppDriver holds for the whole class. Test data reaches that server
 * through plain HTTP form posts: a sign-in, then an entry posted with the returned session cookie.
 * The app therefore meets that data as if it had been recorded on another device. Screens are
 * reached by clicking the views a user would click. Cells of the stats RecyclerView are read by
 * adapter position after each is scrolled into view, and intents the app starts are taken one at a
 * time from the application shadow.
 */
package com.solvario.tclock.jobs

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.solvario.tclock.AppDriver
import com.solvario.tclock.R
import com.solvario.tclock.feature.home.HomeActivity
import com.solvario.tclock.feature.stats.StatsActivity
import com.solvario.tclock.feature.webview.WebViewActivity
import com.solvario.tclock.views.stats.StatsDetailTableView
import com.solvario.tclock.views.stats.StatsLineCell
import com.solvario.tclock.views.stats.StatsLineCellType
import com.solvario.tclock.views.stats.StatsSlider
import com.solvario.tomatotimer.model.User
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** J35 statistics, J36 the VIP page, J37 share / rate / Weibo / the service ID; the stats VIP gate both ways. */
@RunWith(RobolectricTestRunner::class)
class StatsVipJobsTest {
    companion object {
        /**
         * Reads AppDriver.server once before any test runs, so whatever that first access sets up
         * happens before the first test starts.
         */
        @BeforeClass @JvmStatic
        fun server() { AppDriver.server }

        /**
         * Gives the two-digit month and day, as the line cell's selected title and the week
         * subtitles show them.
         */
        private val MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd")
        /**
         * The exact message the renew dialog shows when a user without VIP time touches a period
         * switch.
         */
        private const val RENEW = "您好，该功能为增值服务，而您的会员已到期，请续费后重新尝试，谢谢。"
    }

    /**
     * nextStartedActivity removes the intent it returns, so each read yields the next activity
     * started, or null once none are left.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j35StatsFromRecordedEntriesWithUnitAndShare() {
        val email = AppDriver.newEmail()
        val home = AppDriver.startLoggedIn(email)
        val now = ZonedDateTime.now()
        // Minutes since midnight, less one, capped at 25. An entry that starts todayMin + 1
        // minutes ago then starts and ends today: at 14:00 it runs 25 minutes from 13:34, and at
        // 00:10 it runs 9 minutes from 00:00.
        val todayMin = minOf(25L, Duration.between(now.truncatedTo(ChronoUnit.DAYS), now).toMinutes() - 1).toInt()
        recordElsewhere(email, now.minusMinutes(todayMin + 1L), todayMin)
        // Noon 28 days back is expected to be the first day of the line cell's window, which the
        // slider reaches at x = 0.
        val early = now.toLocalDate().minusDays(28).atTime(12, 0).atZone(now.zone)
        recordElsewhere(email, early, 50)
        val stats = openStats(home)

        val total = cell(stats, 0)
        // Cell 0 sums both entries, so the 28-day-old one counts here. Its rank only has to be
        // something other than "0".
        assertEquals("${50 + todayMin}", text(total, R.id.vTimeValue))
        assertNotEquals("0", text(total, R.id.vRankValue))
        // Cell 1 counts today's entry alone.
        assertEquals("$todayMin", text(cell(stats, 1), R.id.vTimeValue))

        // Before any touch, the line cell selects today's point and shows today's minutes.
        val line = cell(stats, 3) as StatsLineCell
        assertEquals("${50 + todayMin}", text(line, R.id.vLeftValue))
        assertEquals(now.format(MONTH_DAY), text(line, R.id.vSelectedTitle))
        assertEquals("$todayMin", text(line, R.id.vSelectedValue))
        touch(line.findViewById<StatsSlider>(R.id.vSlider)!!, 0f) // the slider to the window's first day
        assertEquals(early.format(MONTH_DAY), text(line, R.id.vSelectedTitle))
        assertEquals("50", text(line, R.id.vSelectedValue))
        AppDriver.screenshot(stats, "j35-stats")

        // The detail table holds a single block, keyed by today's ISO date, so the entry from 28
        // days back falls outside its period.
        val detail = cell(stats, 5)
        val blocks = detail.findViewById<StatsDetailTableView>(R.id.vDetail)!!.datas
        assertEquals(1, blocks.length())
        assertEquals(now.toLocalDate().toString(), blocks.getJSONObject(0).keys().next())

        // The unit button switches the figures to hours with one decimal: 25 minutes gives 25 / 60
        // = 0.41…, shown as "0.4".
        touchBarButton(stats, "unit").performClick()
        AppDriver.waitFor("hours shown") { text(cell(stats, 1), R.id.vTimeUnit) == stats.getString(R.string.common_hour) }
        assertEquals("%.1f".format(todayMin / 60.0), text(cell(stats, 1), R.id.vTimeValue))
        // The choice is also stored as setting_as_hour on the server, so the wait lasts until the
        // app's request has arrived.
        AppDriver.waitFor("stored on the server") { AppDriver.server.data.userByEmail(email)!!.settings["setting_as_hour"] == true }

        touchBarButton(stats, "share").performClick()
        // The share button starts a chooser that wraps an ACTION_SEND intent.
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
    }

    @Test
    fun lineOfAPeriodWithoutValuesTakesTheSlider() {
        // Replaces the line cell's data with an empty period. Touching the slider must then leave
        // the value at "0" and the title empty, and any exception from an empty values array would
        // fail the test first.
        val line = cell(openStats(AppDriver.startLoggedIn()), 3) as StatsLineCell
        line.setCellData(JSONObject("""{"title": "", "total_value": 0, "avg_value": 0, "values": [], "y_values": [], "y_labels": []}"""))
        AppDriver.idle()
        val slider = line.findViewById<StatsSlider>(R.id.vSlider)!!
        touch(slider, slider.width / 2f)
        assertEquals("0", text(line, R.id.vSelectedValue))
        assertEquals("", text(line, R.id.vSelectedTitle))
    }

    @Test
    fun j36VipPageRateThenPaymentRefusedKeepsVipOff() {
        val email = AppDriver.newEmail()
        val home = AppDriver.startLoggedIn(email)
        val settings = openSettings(home)
        assertEquals("会员剩余 0 天", text(settings, R.id.tvVipLabel))
        settings.findViewById<View>(R.id.llViewRenew)!!.performClick()
        // Consumes the renew link's intent, so followController reads the VIP block's intent.
        assertPaymentPage(app.nextStartedActivity)
        settings.findViewById<View>(R.id.flVip)!!.performClick()
        // The page is built as a real activity from the started intent, so its web view and its
        // JavaScript bridge exist.
        val page = followController()
        assertPaymentPage(page.get().intent)

        // The bridge is the object the activity registered on its web view under the name
        // "TickHandler".
        val bridge = shadowOf(page.get().binding.webView).getJavascriptInterface("TickHandler") as WebViewActivity.JsHandle
        bridge.rate() // what the page's button does
        val store = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${page.get().packageName}", store.dataString)
        // Pausing and resuming stands in for the return from the store. The resume is what leads
        // to the server's answer being shown in a dialog.
        page.pause().resume() // back from the store

        val answer = "The payment could not be confirmed; no VIP time was added."
        AppDriver.waitFor("the server's answer shown") { AppDriver.texts(AppDriver.latestDialog()?.window?.decorView).contains(answer) }
        // After the refusal, the success toast is absent, the page stays open two seconds later,
        // and neither the local user nor the server record gains days.
        assertNotEquals("解锁成功", AppDriver.lastToast())
        AppDriver.advance(2000)
        assertFalse(page.get().isFinishing)
        assertEquals(0, User.current().vipDays)
        assertEquals(0, AppDriver.server.data.userByEmail(email)!!.vipDays)
    }

    @Test
    fun j37ShareRateWeiboAndCopyServiceId() {
        val home = AppDriver.startLoggedIn()
        val settings = openSettings(home)
        settings.findViewById<View>(R.id.ivShare)!!.performClick()
        assertEquals(Intent.ACTION_CHOOSER, app.nextStartedActivity.action)
        settings.findViewById<View>(R.id.ivLikes)!!.performClick()
        assertEquals("market://details?id=${home.packageName}", app.nextStartedActivity.dataString)
        settings.findViewById<View>(R.id.ivWeibo)!!.performClick()
        assertEquals("https://weibo.com/", app.nextStartedActivity.dataString)

        settings.findViewById<View>(R.id.ivMail)!!.performClick()
        AppDriver.idle()
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("service_example", clipboard.primaryClip!!.getItemAt(0).text.toString())
        val dialog = AppDriver.latestDialog()!!.window!!.decorView
        assertEquals(home.getString(R.string.copy_customer_service_wx_alert), text(dialog, R.id.tvMessage))
        dialog.findViewById<View>(R.id.tvConfirm)!!.performClick()
        AppDriver.idle()
        assertEquals("service_example", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun unpaidStatsSwitchesShowTheRenewDialog() {
        val stats = openStats(AppDriver.startLoggedIn())
        val line = cell(stats, 3) as StatsLineCell
        val lineTitle = text(line, R.id.vSubtitle)
        val detail = cell(stats, 5)
        val week = text(detail, R.id.vSubtitle)
        // Pairs each cell with a control: the line cell's week tab, previous and next, then the
        // detail cell's previous and next.
        for ((root, id) in listOf(line to R.id.vWeek, line to R.id.vPrevious, line to R.id.vNext,
            detail to R.id.vPrevious, detail to R.id.vNext)) {
            root.findViewById<View>(id)!!.performClick()
            AppDriver.idle()
            val dialog = AppDriver.latestDialog()!!.window!!.decorView
            assertEquals(RENEW, text(dialog, R.id.tvContent))
            dialog.findViewById<View>(R.id.tvCancel)!!.performClick()
            AppDriver.idle()
        }
        // Real time is let run before idling, so work posted with a real-time delay would have
        // shown itself before the checks that nothing moved.
        Thread.sleep(300)
        AppDriver.idle()
        assertEquals(StatsLineCellType.MONTH, line.selectedType)
        assertEquals(lineTitle, text(line, R.id.vSubtitle))
        assertEquals(week, text(detail, R.id.vSubtitle))
        // No activity was started during the cancelled attempts.
        assertEquals(null, app.nextStartedActivity)

        line.findViewById<View>(R.id.vNext)!!.performClick()
        AppDriver.idle()
        val dialog = AppDriver.latestDialog()!!
        dialog.window!!.decorView.findViewById<View>(R.id.tvConfirm)!!.performClick() // 购买
        AppDriver.idle()
        assertFalse(dialog.isShowing)
        assertPaymentPage(app.nextStartedActivity)
    }

    @Test
    fun paidStatsSwitchesFetchOtherPeriods() {
        val email = AppDriver.newEmail()
        AppDriver.registerOnServer(email)
        AppDriver.server.setVipDays(email, 30)
        val stats = openStats(AppDriver.startLoggedIn(email))
        val today = ZonedDateTime.now().toLocalDate()
        val line = cell(stats, 3) as StatsLineCell
        line.findViewById<View>(R.id.vWeek)!!.performClick()
        // The week line covers seven days that end today: today minus 6 through today.
        val lastWeek = "${today.minusDays(6).format(MONTH_DAY)} ~ ${today.format(MONTH_DAY)}"
        AppDriver.waitFor("the week line") { text(line, R.id.vSubtitle) == lastWeek }
        assertEquals(null, AppDriver.latestDialog())
        line.findViewById<View>(R.id.vPrevious)!!.performClick()
        val weekBefore = "${today.minusDays(13).format(MONTH_DAY)} ~ ${today.minusDays(7).format(MONTH_DAY)}"
        AppDriver.waitFor("the week before") { text(line, R.id.vSubtitle) == weekBefore }

        val detail = cell(stats, 5)
        // with(MONDAY) stays inside the Monday-to-Sunday week, so on a Sunday it goes back six
        // days; plusWeeks(1) then gives next week's Monday.
        val monday = today.with(java.time.DayOfWeek.MONDAY).plusWeeks(1)
        detail.findViewById<View>(R.id.vNext)!!.performClick()
        AppDriver.waitFor("next week's blocks") { text(detail, R.id.vSubtitle) == "$monday ~ ${monday.plusDays(6)}" }
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The same user's other device records a done focus entry of [minutes] that started at [start]. */
    private fun recordElsewhere(email: String, start: ZonedDateTime, minutes: Int) {
        // Signs in with a form post and keeps the session cookie that the reply sets.
        val cookie = post("users/sign_in", null, "user[email]" to email, "user[password]" to "secret1")
        // Duration is sent in seconds and start_at in epoch milliseconds, and status "done" makes
        // it a finished entry.
        post("entries", cookie, "duration" to "${minutes * 60}", "pause_duration" to "0",
            "start_at" to "${start.toInstant().toEpochMilli()}", "status" to "done")
    }

    /**
     * Posts URL-encoded form pairs joined by "&". check() throws with the reply as its message
     * unless the reply contains "success". Error status codes make inputStream throw. Returns only
     * the name=value part of the Set-Cookie header, or null when there is none.
     */
    private fun post(path: String, cookie: String?, vararg form: Pair<String, String>): String? {
        val c = URL(AppDriver.server.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The header is set before outputStream is opened, because the request is sent from that
        // point on.
        cookie?.let { c.setRequestProperty("Cookie", it) }
        val body = form.joinToString("&") { (k, v) -> URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8") }
        c.outputStream.use { it.write(body.toByteArray()) }
        val reply = c.inputStream.use { String(it.readBytes()) }
        check(reply.contains("\"success\"")) { reply }
        return c.getHeaderField("Set-Cookie")?.substringBefore(';')
    }

    private fun openStats(home: HomeActivity): StatsActivity {
        home.binding.ivHomeStatistical.performClick()
        val stats = AppDriver.follow(StatsActivity::class.java)
        // The stats list is complete once it holds 7 cells; the tests read positions 0, 1, 3 and
        // 5.
        AppDriver.waitFor("the stats cells") { stats.binding.rvStats.adapter!!.itemCount == 7 }
        return stats
    }

    private fun cell(stats: StatsActivity, position: Int): View {
        // Scrolling and then idling lets the RecyclerView lay out and bind the holder. Without
        // that, findViewHolderForAdapterPosition returns null and the !! throws.
        stats.binding.rvStats.scrollToPosition(position)
        AppDriver.idle()
        return stats.binding.rvStats.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun touchBarButton(stats: StatsActivity, name: String): View =
        stats.binding.vTouchBar.buttons.first { it.name == name }.button!!.vButton!!

    private fun openSettings(home: HomeActivity): View {
        home.binding.ivHomeSetting.performClick()
        AppDriver.idle()
        val panel = home.supportFragmentManager.findFragmentByTag("SettingFragment") as DialogFragment
        // The settings dialog fragment exists before its first page is inflated, so the wait lasts
        // until the mail icon is present.
        AppDriver.waitFor("settings page 1") { panel.dialog?.window?.decorView?.findViewById<View>(R.id.ivMail) != null }
        return panel.dialog!!.window!!.decorView
    }

    private fun followController(): ActivityController<WebViewActivity> {
        val intent = app.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        // setup() runs the activity through create, start and resume, so the page is live when it
        // is returned.
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
    }

    private fun assertPaymentPage(intent: Intent) {
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        // Only the prefix is checked, because the timestamp query value changes with every call.
        assertTrue(intent.getStringExtra("url")!!.startsWith("https://static.example/static/payment.html?timestamp="))
        assertEquals("会员权益", intent.getStringExtra("title"))
    }

    /**
     * Sends a press and a release 50 ms apart at x, at half the view's height, then idles so the
     * view has redrawn its selection.
     */
    private fun touch(view: View, x: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
        AppDriver.idle()
    }

    /**
     * Throws if root holds no TextView with that id.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id)!!.text.toString()
}
