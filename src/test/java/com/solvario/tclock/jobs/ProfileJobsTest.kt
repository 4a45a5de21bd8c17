/*
 * Checks each profile edit a signed-in user makes from the user centre, which opens from the head
 * on Home's settings panel: avatar, nickname, gender, email, password and region, plus the guest
 * being kept out. Each test signs in with a fresh email. Small helpers follow started intents into
 * Robolectric controllers and confirm dialogs found as AppDriver's latest dialog window. Most
 * tests then compare up to three copies of the value: the server's record, User.current() and the
 * user centre's row after it resumes.
 */
package com.solvario.tclock.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvario.tclock.AppDriver
import com.solvario.tclock.R
import com.solvario.tclock.feature.home.HomeActivity
import com.solvario.tclock.feature.setting.SettingFragment
import com.solvario.tclock.feature.setting.activity.AreaActivity
import com.solvario.tclock.feature.setting.activity.AreaSubActivity
import com.solvario.tclock.feature.user.ModifyEmailActivity
import com.solvario.tclock.feature.user.ModifyGenderActivity
import com.solvario.tclock.feature.user.ModifyNickNameActivity
import com.solvario.tclock.feature.user.ModifyPasswordActivity
import com.solvario.tclock.feature.user.UserCenterActivity
import com.solvario.tomatotimer.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.util.Locale

/** J17 avatar, J18 nickname, J19 gender, J20 email, J21 password, J22 region: settings page 1 -> head -> user centre. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { AppDriver.server }
    }

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * JUnit builds one instance per test method, so each test gets its own address and account.
     */
    private val email = AppDriver.newEmail()
    /**
     * Looked up on every read, so assertions see the server's current record. The !! fails the
     * test if no user has this email.
     */
    private val onServer get() = AppDriver.server.data.userByEmail(email)!!

    /** Home -> settings panel -> page 1's head; returns the user centre (null if nothing opened). */
    private fun openUserCenter(home: HomeActivity): ActivityController<UserCenterActivity>? {
        home.binding.ivHomeSetting.performClick()
        AppDriver.idle()
        val panel = home.supportFragmentManager.findFragmentByTag("SettingFragment") as SettingFragment
        panel.fragments[0].requireView().findViewById<View>(R.id.head)!!.performClick()
        AppDriver.idle()
        // For a guest the head click starts nothing, so null means no screen opened. Otherwise the
        // queued intent is consumed and built into a user centre.
        return if (app.peekNextStartedActivity() == null) null else open(UserCenterActivity::class.java)
    }

    private fun <A : Activity> open(cls: Class<A>): ActivityController<A> {
        // Consumes the next started intent and fails at once if it targets another class. It then
        // builds the activity with that same intent, so its extras arrive, and runs it to resumed.
        val intent = app.nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** The user centre row [row] -> its edit screen. */
    private fun <A : Activity> edit(center: UserCenterActivity, row: Int, cls: Class<A>): A {
        // The row click queues the edit screen's intent, which open consumes. Only the activity is
        // returned, because no caller drives its lifecycle.
        center.findViewById<View>(row)!!.performClick()
        return open(cls).get()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    /**
     * Each edit screen here saves through its tvConfirm view. Idling after the click lets the work
     * it posts run before the assertions.
     */
    private fun Activity.confirm() { findViewById<View>(R.id.tvConfirm)!!.performClick(); AppDriver.idle() }
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Waits for the one-button dialog, confirms it and returns its text. */
    private fun confirmDialog(): String {
        // Waits for message text, not just for a dialog, so a dialog shown before its text is
        // filled in is not read too early.
        AppDriver.waitFor("a dialog") { AppDriver.latestDialog()?.findViewById<TextView>(R.id.tvMessage)?.text?.isNotEmpty() == true }
        // Going through this dialog's own decor view makes the message and the button both come
        // from the same window.
        val view = AppDriver.latestDialog()!!.window!!.decorView
        val message = view.findViewById<TextView>(R.id.tvMessage)!!.text.toString()
        view.findViewById<View>(R.id.tvConfirm)!!.performClick()
        AppDriver.idle()
        return message
    }

    private fun dialogSays(message: String) = assertEquals(message, confirmDialog())

    /** The bottom-list row (XPopup stand-in) with [text] in the popup's own window. */
    private fun popupRow(text: String): View {
        // Depth-first search by exact text, where the first match in child order wins. A missing
        // row fails the test with its text in the message.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(AppDriver.latestDialog()!!.window!!.decorView) ?: error("no row $text")
    }

    private fun RecyclerView.row(name: String): View {
        // An unmeasured list has no row children. An exact 1080 x 4000 pass lays out enough rows
        // that first can find the wanted name.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvContent)!!.text.toString() == name }
    }

    /** The settings panel stays open on Home under the user centre; it is left out of the picture. */
    private fun shot(activity: Activity, name: String) {
        // Hiding rather than dismissing keeps the panel dialog alive so it can be shown again
        // after the screenshot. It is null when no dialog is open.
        val panel = AppDriver.latestDialog()?.also { it.hide() }
        AppDriver.screenshot(activity, name)
        panel?.show()
    }

    /**
     * Pausing and then resuming runs the user centre's resume path, after which its rows should
     * show the edited value.
     */
    private fun back(center: ActivityController<UserCenterActivity>) = center.pause().resume().get()

    @Test
    fun j17AvatarFromTheAlbumIsUploadedAndShown() {
        val home = AppDriver.startLoggedIn(email)
        // opted in to the ranking earlier (J16)
        onServer.settings["is_allow"] = true
        // The server record and the local user are both opted in, so the last check can tell
        // whether the avatar upload keeps the opt-in.
        User.setCurrent(User.current().apply { isAllow = true })
        val center = openUserCenter(home)!!.get()
        // Before any edit, the nickname row shows the email's local part and an unset gender shows
        // a dash.
        assertEquals(email.substringBefore('@'), center.text(R.id.tvNickName))
        assertEquals(email, center.text(R.id.tvMail))
        assertEquals("-", center.text(R.id.tvGender))

        // cancelling the system picker changes nothing
        center.findViewById<View>(R.id.head)!!.performClick()
        AppDriver.idle()
        popupRow("从相册中选取").performClick()
        AppDriver.idle()
        val pick = app.nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(center).receiveResult(pick, Activity.RESULT_CANCELED, null)
        // A cancelled pick must leave the server's avatar URL empty, and the 500 ms give any
        // upload started by mistake time to show.
        AppDriver.advance(500)
        assertEquals("", onServer.avatarUrl)

        val image = File(center.cacheDir, "picked.png")
        // A one-colour 8x8 PNG written to the cache, so its bytes can be compared later with what
        // the server serves.
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFE05040.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        center.findViewById<View>(R.id.head)!!.performClick()
        AppDriver.idle()
        popupRow("从相册中选取").performClick()
        AppDriver.idle()
        shadowOf(center).receiveResult(app.nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        AppDriver.waitFor("avatar stored") { User.current().avatorUrl.isNotEmpty() }
        val url = onServer.avatarUrl
        assertEquals(url, User.current().avatorUrl)
        assertTrue(url, url.startsWith(AppDriver.server.baseUrl + "uploads/avatars/"))
        // The URL must serve back exactly the picked file's bytes, so the image reached the server
        // unchanged.
        assertTrue(image.readBytes().contentEquals(java.net.URL(url).readBytes()))
        // the upload keeps the ranking opt-in
        assertTrue(User.current().isAllow)
        // The header image loads after the URL is stored, so the screenshot waits for a drawable.
        AppDriver.waitFor("avatar drawn") { center.findViewById<android.widget.ImageView>(R.id.ivHeader)!!.drawable != null }
        shot(center, "profile-user-center")
    }

    @Test
    fun j18NicknameIsSavedAndShown() {
        val center = openUserCenter(AppDriver.startLoggedIn(email))!!
        val modify = edit(center.get(), R.id.nickName, ModifyNickNameActivity::class.java)
        modify.confirm()
        // Confirming empty input only toasts and saves nothing.
        assertEquals("请输入昵称", AppDriver.lastToast())

        // The padding is typed on purpose, because the server, the local user and the row must all
        // hold the trimmed nickname.
        modify.type(R.id.etContent, "  小番茄 ")
        modify.confirm()
        // The success dialog has to be confirmed before the screen's finish is checked.
        dialogSays(modify.getString(R.string.modify_success))
        assertTrue(modify.isFinishing)
        assertEquals("小番茄", onServer.nickName)
        assertEquals("小番茄", User.current().nickName)
        assertEquals("小番茄", back(center).text(R.id.tvNickName))
    }

    @Test
    fun j19GenderIsSavedAndTheCurrentOneOnlyCloses() {
        val center = openUserCenter(AppDriver.startLoggedIn(email))!!
        var modify = edit(center.get(), R.id.gender, ModifyGenderActivity::class.java)
        assertEquals(View.VISIBLE, modify.findViewById<View>(R.id.ivUnknow)!!.visibility)
        // With no gender set, the unknown mark shows and the female mark is INVISIBLE, which keeps
        // its layout space.
        assertEquals(View.INVISIBLE, modify.findViewById<View>(R.id.ivFemale)!!.visibility)
        modify.findViewById<View>(R.id.llFemale)!!.performClick()
        // A gender row saves and closes with no confirm step. The server stores female as 2.
        AppDriver.waitFor("gender saved") { modify.isFinishing }
        assertEquals(2, onServer.settings["gender"])
        assertEquals("女", back(center).text(R.id.tvGender))

        modify = edit(center.get(), R.id.gender, ModifyGenderActivity::class.java)
        // On the second pass female is marked. Tapping the current choice only closes the screen,
        // and the stored 2 is unchanged.
        assertEquals(View.VISIBLE, modify.findViewById<View>(R.id.ivFemale)!!.visibility)
        modify.findViewById<View>(R.id.llFemale)!!.performClick()
        AppDriver.waitFor("screen closed") { modify.isFinishing }
        assertEquals(2, onServer.settings["gender"])
        assertEquals("女", back(center).text(R.id.tvGender))
    }

    @Test
    fun j20EmailIsSavedAndShown() {
        val center = openUserCenter(AppDriver.startLoggedIn(email))!!
        // The id is taken first, because onServer looks the user up by the old email and would
        // fail after the change.
        val id = onServer.id
        val modify = edit(center.get(), R.id.mail, ModifyEmailActivity::class.java)
        modify.type(R.id.etContent, email)
        modify.confirm()
        // The current address is refused with a toast before any request is sent.
        assertEquals(modify.getString(R.string.new_email_cant_same_current), AppDriver.lastToast())

        val other = AppDriver.newEmail()
        // Registering this address first makes the server refuse it as taken, and the screen stays
        // open after that dialog.
        AppDriver.registerOnServer(other)
        modify.type(R.id.etContent, other)
        modify.confirm()
        dialogSays("Email has already been taken.")
        assertFalse(modify.isFinishing)

        val next = AppDriver.newEmail()
        modify.type(R.id.etContent, next)
        modify.confirm()
        dialogSays(modify.getString(R.string.modify_success))
        assertTrue(modify.isFinishing)
        // Read by id, because the email key has changed.
        assertEquals(next, AppDriver.server.data.users[id]!!.email)
        assertEquals(next, User.current().email)
        assertEquals(next, back(center).text(R.id.tvMail))
    }

    @Test
    fun j21PasswordChecksThenSaves() {
        val center = openUserCenter(AppDriver.startLoggedIn(email, "secret1"))!!
        val modify = edit(center.get(), R.id.password, ModifyPasswordActivity::class.java)
        modify.type(R.id.etOldPwd, "secret1")
        modify.confirm()
        // Order of the checks: a missing new password toasts first, then two new fields that
        // differ, both before any request. Only a wrong old password reaches the server, which
        // answers with a dialog and keeps secret1.
        assertEquals("请输入新密码", AppDriver.lastToast())
        modify.type(R.id.etNewPwd, "secret2")
        modify.type(R.id.etNewPwdAgain, "secret3")
        modify.confirm()
        assertEquals("新密码不一致", AppDriver.lastToast())

        modify.type(R.id.etOldPwd, "wrong")
        modify.type(R.id.etNewPwdAgain, "secret2")
        modify.confirm()
        dialogSays("Old password is incorrect.")
        assertTrue(onServer.checkPassword("secret1"))

        modify.type(R.id.etOldPwd, "secret1")
        modify.confirm()
        dialogSays(modify.getString(R.string.modify_success))
        assertTrue(modify.isFinishing)
        // After success the server accepts the new password and the local user holds it too.
        assertTrue(onServer.checkPassword("secret2"))
        assertEquals("secret2", User.current().password)
    }

    @Test
    fun j22RegionFromTheListIsSavedAndShown() {
        val center = openUserCenter(AppDriver.startLoggedIn(email))!!
        val area = edit(center.get(), R.id.area, AreaActivity::class.java)
        // Waits until provinces are loaded, so the screenshot shows rows.
        AppDriver.waitFor("provinces") { (area.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter?.itemCount ?: 0) > 0 }
        shot(area, "profile-area")
        // the location permission is asked for and denied: only the list is left, the location row does nothing
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", app.nextStartedActivity.action)
        area.onRequestPermissionsResult(100, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(-1))
        area.findViewById<View>(R.id.tvCurLocation)!!.performClick()
        AppDriver.advance(500)
        // With the permission denied, a tap on the current-location row leaves the screen open
        // after 500 ms.
        assertFalse(area.isFinishing)

        // Province, then district: the sub screen saves the two names joined together as the
        // region and finishes.
        area.findViewById<RecyclerView>(R.id.recyclerView)!!.row("北京市").performClick()
        val sub = open(AreaSubActivity::class.java).get()
        AppDriver.waitFor("districts") { (sub.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter?.itemCount ?: 0) > 0 }
        sub.findViewById<RecyclerView>(R.id.recyclerView)!!.row("海淀区").performClick()
        AppDriver.waitFor("region saved") { sub.isFinishing }
        assertEquals("北京市海淀区", onServer.settings["region"])
        assertEquals("北京市海淀区", User.current().region)
        // The sub screen's result code is handed back to the area screen, which then finishes too.
        shadowOf(area).receiveResult(sub.intent, shadowOf(sub).resultCode, null)
        assertTrue(area.isFinishing)
        // After resuming, the user centre shows the saved region.
        assertEquals("北京市海淀区", back(center).text(R.id.tvArea))
    }

    /** The Geocoder answers every location with Shenzhen. */
    @Implements(Geocoder::class)
    class ShenzhenGeocoder {
        /**
         * Robolectric calls this instead of Geocoder.getFromLocation in tests configured with this
         * shadow. It ignores the coordinates and max and returns one address with a province and a
         * city.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> =
            listOf(Address(Locale.CHINA).apply { adminArea = "广东省"; locality = "深圳市" })
    }

    @Test
    @Config(shadows = [ShenzhenGeocoder::class])
    fun regionFromTheLocationOnceItIsFixed() {
        val center = openUserCenter(AppDriver.startLoggedIn(email))!!
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // Permission granted, the network provider off and GPS on, so the screen can get a
        // position only from the GPS provider.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val area = edit(center.get(), R.id.area, AreaActivity::class.java)
        area.findViewById<View>(R.id.tvCurLocation)!!.performClick()
        AppDriver.advance(500)
        // Before any location arrives, a tap does nothing and the region stays empty.
        assertEquals("", onServer.settings["region"])

        // The simulated GPS location goes through the geocoder shadow, and the row shows province
        // and city in the form asserted below.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.5; longitude = 114.1 })
        AppDriver.idle()
        // Once the row holds a place, a tap saves it as the region and closes the screen.
        assertEquals("广东深圳", area.text(R.id.tvCurLocation))
        area.findViewById<View>(R.id.tvCurLocation)!!.performClick()
        AppDriver.waitFor("region saved") { area.isFinishing }
        assertEquals("广东深圳", onServer.settings["region"])
    }

    @Test
    fun guestCannotOpenOrChangeTheProfile() {
        val home = AppDriver.startHome()
        // A guest's head tap opens nothing and toasts the sign-in tip.
        assertNull(openUserCenter(home))
        assertEquals(home.getString(R.string.unlogin_tips), AppDriver.lastToast())

        // behind the head, the change itself is guarded again: TomatoManager.isAllow's notice, nothing sent or stored
        val gender = Robolectric.buildActivity(ModifyGenderActivity::class.java).setup().get()
        gender.findViewById<View>(R.id.llMale)!!.performClick()
        val notice = confirmDialog()
        // The guard's notice neither finishes the screen nor changes the local gender, which stays
        // 0.
        assertTrue(notice, notice.startsWith("当前为Demo用户, 个人信息不能修改."))
        assertFalse(gender.isFinishing)
        assertEquals(0, User.current().gender)
    }
}
