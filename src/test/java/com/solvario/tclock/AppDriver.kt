package com.solvario.tclock

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.solvario.stubserver.StubServer
import com.solvario.tclock.feature.LoadingActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The host's part for the start and the job tests: a server stand-in on a free loopback port, the base-URL
 * setting pointed at it, and activities built by Robolectric from the intents the app itself starts.
 */
object AppDriver {
    /** Started before the Application is created, so TomatoManager.init reads its address. */
    val server: StubServer by lazy {
        // the device's clock is in a zone where it is about noon now, so "today" holds what the tests record
        val noon = java.time.ZoneOffset.ofHours((12 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).hour + 11).mod(24) - 11)
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(noon))
        org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forTimeZone(java.util.TimeZone.getDefault()))
        StubServer.start(0).also { System.setProperty("api.base.url", it.baseUrl) }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [done] holds; network replies arrive from OkHttp's threads. */
    fun waitFor(what: String, timeoutMillis: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for: $what")
    }

    /** The user's start: the launcher activity of the manifest. */
    fun launch(data: android.net.Uri? = null): LoadingActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), LoadingActivity::class.java.name)
        if (data != null) intent.setAction(Intent.ACTION_VIEW).data = data
        return Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get()
    }

    /** Waits for the app to start an activity, then builds it as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> follow(expected: Class<A>): A {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor("${expected.simpleName} started") { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        val cls = Class.forName(intent.component!!.className)
        if (cls != expected) error("started ${cls.simpleName}, expected ${expected.simpleName}")
        return Robolectric.buildActivity(cls as Class<A>, intent).setup().get()
    }

    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        ShadowToast.getTextOfLatestToast()?.let { return it }
        return texts(toast.view).joinToString(" ")
    }

    fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The topmost showing dialog; popups (XPopup stand-in) show in dialogs of their own too. */
    fun latestDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun ownerOf(dialog: Dialog): Activity? {
        var c = dialog.context
        while (c is android.content.ContextWrapper && c !is Activity) c = c.baseContext
        return c as? Activity
    }

    /** Saves the activity's window, with its showing dialogs drawn over it in order, to target/screens/[name].png. */
    fun screenshot(activity: Activity, name: String): File {
        idle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        ShadowDialog.getShownDialogs().distinct().filter { it.isShowing && ownerOf(it) == activity }.map { it.window!!.decorView }.forEach { d ->
            canvas.save()
            canvas.translate(((root.width - d.width) / 2).toFloat(), ((root.height - d.height) / 2).toFloat())
            d.draw(canvas)
            canvas.restore()
        }
        val out = File("target/screens/$name.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${activity.javaClass.simpleName} -> $out")
        return out
    }

    private var serial = 0

    /** A fresh address each call, so tests never share an account. */
    fun newEmail() = "user${System.nanoTime()}-${++serial}@mail.test"

    /** Registers an account on the server stand-in directly (the user made it earlier, elsewhere). */
    fun registerOnServer(email: String, password: String = "secret1") {
        val c = java.net.URL(server.baseUrl + "users.json").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        val form = listOf("user[email]" to email, "user[password]" to password, "user[lpassword_confirmation]" to password)
            .joinToString("&") { (k, v) -> java.net.URLEncoder.encode(k, "UTF-8") + "=" + java.net.URLEncoder.encode(v, "UTF-8") }
        c.outputStream.use { it.write(form.toByteArray()) }
        check(c.responseCode == 200) { "register failed: ${c.responseCode}" }
        c.inputStream.close()
    }

    /** Launcher -> privacy dialog confirmed -> splash -> HomeActivity, signed in as the guest. */
    fun startHome(): com.solvario.tclock.feature.home.HomeActivity {
        com.solvario.tomatotimer.model.User.isLogin = false // a new process: the sign-in flag lives in memory only
        launch()
        latestDialog()?.findViewById<View>(R.id.btConfirm)?.performClick()
        advance(2100)
        val home = follow(com.solvario.tclock.feature.home.HomeActivity::class.java)
        waitFor("guest sign-in") { com.solvario.tomatotimer.model.User.isLogin }
        return home
    }

    /** Home as guest -> 登录 -> LoginActivity -> email and password -> Home as that user (job J03's path). */
    fun startLoggedIn(email: String = newEmail(), password: String = "secret1"): com.solvario.tclock.feature.home.HomeActivity {
        registerOnServer(email, password)
        val home = startHome()
        home.binding.tvHomeLogin.performClick()
        val login = follow(com.solvario.tclock.feature.account.LoginActivity::class.java)
        login.binding.etLoginAcc.setText(email)
        login.binding.etLoginPwd.setText(password)
        login.binding.tvLogin.performClick()
        waitFor("signed in as $email") { com.solvario.tomatotimer.model.User.isLoginAsRealUser && com.solvario.tomatotimer.model.User.isLogin }
        return follow(com.solvario.tclock.feature.home.HomeActivity::class.java)
    }
}
