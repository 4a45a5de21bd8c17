/*
 * Drives the account screens the way a user does: logging in, registering, resetting a password
 * and logging out. Each test starts Home through AppDriver, clicks an entry view and follows the
 * activity it starts. It fills the binding's fields and clicks submit. It then checks toasts,
 * dialog texts, the shared User state and the records AppDriver.server holds. The User flags and
 * TomatoStorage are global, so a test reads them only after the step that changes them has run or
 * been waited for.
 */
package com.solvario.tclock.jobs

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.solvario.tclock.App
import com.solvario.tclock.AppDriver
import com.solvario.tclock.R
import com.solvario.tclock.feature.account.ForgetActivity
import com.solvario.tclock.feature.account.LoginActivity
import com.solvario.tclock.feature.account.RegisterActivity
import com.solvario.tclock.feature.home.HomeActivity
import com.solvario.tclock.feature.setting.SettingFragment
import com.solvario.tomatotimer.TomatoStatus
import com.solvario.tomatotimer.model.TomatoStorage
import com.solvario.tomatotimer.model.TomatoTag
import com.solvario.tomatotimer.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J03 log in, J04 register, J05 reset a forgotten password, J06 log out. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Reads AppDriver.server once before any test in the class, and discards the value.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun server() { AppDriver.server }
    }

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * Both parts are needed because isLogin is also true for a real user, so only the pair singles
     * out the guest.
     */
    private val isGuest get() = User.isLogin && !User.isLoginAsRealUser

    /**
     * The peek leaves the started intent queued, so a later follow can still take it.
     */
    private fun waitStarted(what: String) = AppDriver.waitFor(what) { app.peekNextStartedActivity() != null }

    /**
     * Returns null when no dialog is showing or the dialog has no tvMessage, so waitFor conditions
     * built on it stay false instead of throwing.
     */
    private fun dialogMessage() = AppDriver.latestDialog()?.findViewById<TextView>(R.id.tvMessage)?.text?.toString()

    /**
     * Throws if no dialog or confirm button exists, so callers use it only after a dialog has been
     * seen.
     */
    private fun confirmDialog() = AppDriver.latestDialog()!!.findViewById<View>(R.id.tvConfirm)!!.performClick()

    /**
     * Returns the activity of type cls that the click started, as AppDriver.follow finds it.
     */
    private fun <A : Activity> openFromHome(home: HomeActivity, entry: View, cls: Class<A>): A {
        entry.performClick()
        return AppDriver.follow(cls)
    }

    /** The user comes back to Home: it pauses and resumes, as when the screen above it closes. */
    private fun backTo(home: HomeActivity) {
        // Drives Home through pause and resume on the test thread, so whatever Home refreshes on
        // resume runs before the checks that follow.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(home); callActivityOnResume(home) }
        AppDriver.idle()
    }

    @Test
    fun j03LogInFromHome() {
        val email = AppDriver.newEmail()
        AppDriver.registerOnServer(email, "secret1")
        val home = AppDriver.startHome()
        val login = openFromHome(home, home.binding.tvHomeLogin, LoginActivity::class.java)

        // mistake: the password left empty gives its toast and nothing is sent
        login.binding.etLoginAcc.setText(email)
        // The email is filled but the password is empty, so the click must stop at the password
        // check before anything is sent.
        login.binding.tvLogin.performClick()
        AppDriver.idle()
        assertEquals(login.getString(R.string.enter_password_please), AppDriver.lastToast())
        assertNotEquals(email, User.current().email)

        login.binding.etLoginPwd.setText("secret1")
        login.binding.tvLogin.performClick()
        // Waits until both flags are set, because a guest also has isLogin true.
        AppDriver.waitFor("signed in") { User.isLoginAsRealUser && User.isLogin }
        val loggedIn = AppDriver.follow(HomeActivity::class.java)
        assertEquals(email, User.current().email)
        assertEquals(View.GONE, loggedIn.binding.tvHomeLogin.visibility)
        assertEquals(View.GONE, loggedIn.binding.tvHomeRegister.visibility)
        // The account was just registered and has no finished focus sessions, so the total shown
        // settles at "0".
        AppDriver.waitFor("brief stats") { loggedIn.binding.tvTotalTimes.text.toString() == "0" }
    }

    @Test
    fun j04RegisterFromHome() {
        val email = AppDriver.newEmail()
        val home = AppDriver.startHome()
        val reg = openFromHome(home, home.binding.tvHomeRegister, RegisterActivity::class.java)
        reg.binding.etRegAcc.setText(email)
        reg.binding.etRegPwd.setText("secret1")
        reg.binding.etRegPwdAgain.setText("secret1")
        reg.binding.tvReg.performClick()
        AppDriver.waitFor("success dialog") { dialogMessage() == reg.getString(R.string.register_success) }
        // The user is already signed in as a real user while the success dialog is showing, before
        // it is confirmed.
        assertTrue(User.isLoginAsRealUser)
        assertNotNull(AppDriver.server.data.userByEmail(email))
        confirmDialog()
        val loggedIn = AppDriver.follow(HomeActivity::class.java)
        assertEquals(View.GONE, loggedIn.binding.tvHomeLogin.visibility)
    }

    @Test
    fun j05ResetForgottenPassword() {
        val email = AppDriver.newEmail()
        // Registered without an explicit password; this test only needs the email to exist on the
        // server.
        AppDriver.registerOnServer(email)
        val home = AppDriver.startHome()
        val login = openFromHome(home, home.binding.tvHomeLogin, LoginActivity::class.java)
        login.binding.tvLoginForget.performClick()
        val forget = AppDriver.follow(ForgetActivity::class.java)
        forget.binding.etForgetEmail.setText(email)
        forget.binding.tvForgetRetrieve.performClick()
        // A successful request swaps the form for the label: the field and the button are hidden,
        // and the server holds a non-empty reset code for that user.
        AppDriver.waitFor("check-your-mail label") { forget.binding.tvLabel.visibility == View.VISIBLE }
        assertEquals(View.GONE, forget.binding.etForgetEmail.visibility)
        assertEquals(View.GONE, forget.binding.tvForgetRetrieve.visibility)
        assertTrue(AppDriver.server.data.userByEmail(email)!!.resetCode.isNotEmpty())
    }

    /**
     * Native graphics are needed here for the screenshot of the logout list.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j06LogOutFromSettings() {
        val email = AppDriver.newEmail()
        val home = AppDriver.startLoggedIn(email)
        val userId = AppDriver.server.data.userByEmail(email)!!.id
        // Counts the server sessions that map to this user's id, so logging out must lower the
        // count by exactly one.
        fun sessions() = AppDriver.server.data.sessions.values.count { it == userId }
        val sessionsBefore = sessions()
        // a running focus in a room (joining a room is J27's job; the tag is set as it would be)
        TomatoStorage.shared.currentTag = TomatoTag(id = 7, title = "Room")
        // Starts a focus, so logging out can be checked to reset the timer and clear the room tag.
        home.binding.progressButton.performClick()
        AppDriver.idle()
        assertEquals(TomatoStatus.focusStarted, App.tomatoManager.status)

        home.binding.ivHomeSetting.performClick()
        AppDriver.idle()
        // The settings panel is a dialog fragment found by its tag, and its buttons live in the
        // dialog's window, not in Home's views.
        val settings = home.supportFragmentManager.findFragmentByTag("SettingFragment") as SettingFragment
        settings.dialog!!.window!!.decorView.findViewById<View>(R.id.ivExit)!!.performClick()
        AppDriver.idle()
        // the confirm list shows in a window of its own, above the settings panel
        val list = AppDriver.latestDialog()!!
        assertNotSame(settings.dialog, list)
        AppDriver.screenshot(home, "j06-logout-list")
        // The quit row is found by its text, searching the list dialog's own window.
        viewWithText(list.window!!.decorView, home.getString(R.string.qiut))!!.performClick()
        waitStarted("login after logout")
        assertFalse(User.isLoginAsRealUser)
        // Logging out removes the server session, clears the current tag and returns the timer to
        // focusNew.
        assertEquals(sessionsBefore - 1, sessions())
        assertNull(TomatoStorage.shared.currentTag)
        assertEquals(TomatoStatus.focusNew, App.tomatoManager.status)
        AppDriver.waitFor("settings closed") { !settings.isAdded }

        val login = AppDriver.follow(LoginActivity::class.java)
        login.binding.ivClose.performClick()
        AppDriver.waitFor("login closed") { login.isFinishing }
        assertTrue(isGuest)
        // After the login screen closes, Home shows the login entry again once it resumes.
        backTo(home)
        assertEquals(View.VISIBLE, home.binding.tvHomeLogin.visibility)
    }

    @Test
    fun registerChecksRunInOrderAndServerMessagesShow() {
        val taken = AppDriver.newEmail()
        AppDriver.registerOnServer(taken)
        val home = AppDriver.startHome()
        val reg = openFromHome(home, home.binding.tvHomeRegister, RegisterActivity::class.java)
        val fresh = AppDriver.newEmail()
        val b = reg.binding
        // Each click must show the toast of the first check that still fails, in this order: empty
        // email, empty password, empty confirmation, mismatched passwords.
        fun submit(expected: Int) {
            b.tvReg.performClick()
            AppDriver.idle()
            assertEquals(reg.getString(expected), AppDriver.lastToast())
        }
        submit(R.string.enter_email_address_please)
        b.etRegAcc.setText(fresh)
        submit(R.string.enter_password_please)
        b.etRegPwd.setText("secret1")
        submit(R.string.enter_password_again_please)
        b.etRegPwdAgain.setText("secret2")
        submit(R.string.password_not_same)
        // None of those failed checks reached the server: no user exists for the fresh email and
        // no dialog opened.
        assertNull(AppDriver.server.data.userByEmail(fresh))
        assertNull(AppDriver.latestDialog())

        // The form now passes every local check, so the taken email reaches the server, and its
        // message is shown verbatim in the dialog.
        b.etRegAcc.setText(taken)
        b.etRegPwdAgain.setText("secret1")
        b.tvReg.performClick()
        AppDriver.waitFor("server message") { dialogMessage() == "Email has already been taken." }
        assertFalse(User.isLoginAsRealUser)

        // the close button goes back to Home as the guest
        confirmDialog()
        b.ivClose.performClick()
        AppDriver.waitFor("register closed") { reg.isFinishing }
        assertTrue(isGuest)
    }

    @Test
    fun loginAndForgetChecksAndServerMessages() {
        val email = AppDriver.newEmail()
        AppDriver.registerOnServer(email, "secret1")
        val home = AppDriver.startHome()
        val login = openFromHome(home, home.binding.tvHomeLogin, LoginActivity::class.java)
        login.binding.tvLogin.performClick()
        AppDriver.idle()
        assertEquals(login.getString(R.string.enter_email_address_please), AppDriver.lastToast())

        login.binding.etLoginAcc.setText(email)
        login.binding.etLoginPwd.setText("wrong-password")
        login.binding.tvLogin.performClick()
        AppDriver.waitFor("wrong password message") { dialogMessage() == "Invalid email or password." }
        assertFalse(User.isLoginAsRealUser)
        confirmDialog()

        login.binding.tvLoginForget.performClick()
        val forget = AppDriver.follow(ForgetActivity::class.java)
        forget.binding.tvForgetRetrieve.performClick()
        AppDriver.idle()
        // This toast is compared as a literal string, not as a resource.
        assertEquals("请输入邮箱账号", AppDriver.lastToast())
        forget.binding.etForgetEmail.setText("nobody@mail.test")
        forget.binding.tvForgetRetrieve.performClick()
        AppDriver.waitFor("unknown email message") { dialogMessage() == "Email not found." }
        // An unknown email leaves the check-your-mail label hidden; only the server's message
        // dialog appears.
        assertEquals(View.GONE, forget.binding.tvLabel.visibility)
        confirmDialog()
        forget.binding.ivClose.performClick()
        // Checked without idling: the close click finishes the forget screen at once.
        assertTrue(forget.isFinishing)

        // the close button goes back to Home as the guest, also when a late guest sign-in
        // (it retries every 2 s) has landed while the screen was open
        User.isLogin = true
        // Closing still leaves the guest state, not a real user, even though isLogin was forced
        // true.
        login.binding.ivClose.performClick()
        AppDriver.idle()
        assertTrue(login.isFinishing)
        assertTrue(isGuest)
        backTo(home)
        assertEquals(View.VISIBLE, home.binding.tvHomeLogin.visibility)
    }

    /** A failed call whose body is empty or no JSON (a proxy's error page) still gives its error: the HTTP status text. */
    @Test
    fun errorBodiesWithoutJsonGiveTheStatusText() {
        // The handler is the app's mapper from exceptions to errors, and it is registered with the
        // core provider.
        val handler = cn.basic.core.CoreKtxProvider.get().customExceptionHandling!!
        for (body in listOf("", "<html>502 Bad Gateway</html>")) {
            // A null media type is passed with the body, and the status is 502 in both cases.
            // e.message() is the status text the exception carries.
            val e = retrofit2.HttpException(retrofit2.Response.error<Any>(502, okhttp3.ResponseBody.create(null, body)))
            assertEquals(e.message(), handler(e).message)
        }
    }

    /**
     * Searches depth first and returns the first TextView whose text matches exactly.
     * firstNotNullOfOrNull stops at the first child subtree that yields one.
     */
    private fun viewWithText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }
}
