/*
 * Drives the app's first screens under Robolectric: the terms dialog on first launch, the splash
 * delay into Home, guest mode on Home, and sign-in falling back to the guest when the server
 * fails. Each test goes through AppDriver to launch activities, advance the clock and read the
 * latest dialog and toast. The tests share the server object that the companion reads before they
 * run.
 */
package com.solvario.tclock.jobs

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.solvario.tclock.AppDriver
import com.solvario.tclock.R
import com.solvario.tclock.feature.home.HomeActivity
import com.solvario.tclock.feature.webview.WebViewActivity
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

/** J01 launch with the privacy terms, J02 guest mode with auto sign-in. */
@RunWith(RobolectricTestRunner::class)
class EntryJobsTest {
    companion object {
        /**
         * Reading AppDriver.server once before the class's tests makes any setup behind that
         * property happen before the first launch.
         */
        @BeforeClass @JvmStatic
        fun server() { AppDriver.server }
    }

    /**
     * A getter rather than a stored value, so each use takes the shadow of the application that
     * the current test runs with.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun j01PrivacyTermsThenSplashThenHome() {
        // cancelling closes the app and the dialog comes back next time
        val first = AppDriver.launch()
        // Cancel must finish this first launch, and the next launch still shows the dialog, so
        // cancelling stores no acceptance.
        AppDriver.latestDialog()!!.findViewById<View>(R.id.btCancel)!!.performClick()
        AppDriver.idle()
        assertTrue(first.isFinishing)

        val loading = AppDriver.launch()
        val message = AppDriver.latestDialog()!!.findViewById<TextView>(R.id.message)!!
        // Links are read in span order: index 0 opens the terms of use and index 1 the privacy
        // policy. Each nextStartedActivity consumes one queued intent.
        val links = (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        links[0].onClick(message)
        assertEquals("https://app.example/terms-of-use.html", app.nextStartedActivity.getStringExtra("url"))
        links[1].onClick(message)
        val privacy = app.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, privacy.component!!.className)
        assertEquals("https://app.example/privacypolicy.html", privacy.getStringExtra("url"))

        AppDriver.latestDialog()!!.findViewById<View>(R.id.btConfirm)!!.performClick()
        AppDriver.idle()
        val version = loading.findViewById<TextView>(R.id.tvVersion)!!.text.toString()
        assertTrue(version, version.contains(loading.getString(R.string.app_name)) && version.contains("1.0.0"))
        // The two advances bracket the splash delay. Nothing is started after 1900 ms and Home is
        // started by 2100 ms, so the delay lies between the two.
        AppDriver.advance(1900)
        assertEquals(null, app.peekNextStartedActivity())
        AppDriver.advance(200)
        AppDriver.follow(HomeActivity::class.java)

        // a later launch skips the dialog
        AppDriver.launch()
        // The confirm above stored the acceptance, so this third launch shows no dialog.
        assertEquals(null, AppDriver.latestDialog())
    }

    @Test
    fun j02GuestSignsInAndCannotStartTheTimer() {
        val home = AppDriver.startHome()
        // startHome leaves no real user signed in, which is why the sign-in and register links are
        // visible.
        assertFalse(User.isLoginAsRealUser)
        assertEquals(View.VISIBLE, home.binding.tvHomeLogin.visibility)
        assertEquals(View.VISIBLE, home.binding.tvHomeRegister.visibility)

        // As a guest, the timer button only toasts the sign-in tip, and the manager's status
        // staying focusNew shows that no focus started.
        home.binding.progressButton.performClick()
        AppDriver.idle()
        assertEquals(home.getString(R.string.unlogin_tips), AppDriver.lastToast())
        assertEquals(TomatoStatus.focusNew, com.solvario.tclock.App.tomatoManager.status)
    }

    /** A returning user while the server fails: the 4th failed sign-in falls back to the guest, the 5th is shown. */
    @Test
    fun signInFailuresFallBackToGuestThenShow() {
        AppDriver.startLoggedIn()
        AppDriver.server.unavailable = true
        try {
            // Clearing the in-memory flag makes the relaunch act like a new process, so it signs
            // in again against the failing server.
            User.isLogin = false // the app starts again
            AppDriver.launch()
            AppDriver.advance(2100)
            AppDriver.follow(HomeActivity::class.java)
            // Up to 20 s covers the retries. After four failures the user is the guest again, and
            // the server's message for the fifth failure then appears in a dialog.
            AppDriver.waitFor("guest after four failures", 20000) { !User.isLoginAsRealUser }
            AppDriver.waitFor("the fifth shown") {
                AppDriver.latestDialog()?.findViewById<TextView>(R.id.tvMessage)?.text?.toString() == "Service unavailable."
            }
            assertFalse(User.isLogin)
        } finally {
            // The unavailable flag lives on the shared server, so it is reset even when an
            // assertion above fails.
            AppDriver.server.unavailable = false
        }
    }
}
