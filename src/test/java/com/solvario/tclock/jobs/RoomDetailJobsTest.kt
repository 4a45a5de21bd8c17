/*
 * End-to-end Robolectric tests of the room detail screen, run against the shared test server that
 * `AppDriver` exposes. Each test signs in a fresh user and navigates Home -> study rooms -> a room
 * through `openRoom`, which follows every started intent in turn. The `Device` class gives other
 * users (or the same user) separate HTTP sessions, used to join rooms, record focus or post memos.
 * Assertions then read views, dialogs, `App.tomatoManager` and the server's data. `openRoom`
 * stores the study area controller in `area`, so tests that tear down screens must call it first.
 */
package com.solvario.tclock.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solvario.tclock.App
import com.solvario.tclock.AppDriver
import com.solvario.tclock.Const.Sound
import com.solvario.tclock.R
import com.solvario.tclock.cache.UserCache
import com.solvario.tclock.feature.account.LoginActivity
import com.solvario.tclock.feature.home.HomeActivity
import com.solvario.tclock.feature.rank.EditSignActivity
import com.solvario.tclock.feature.studyroom.RoomDetailActivity
import com.solvario.tclock.feature.studyroom.StudyAreaActivity
import com.solvario.tclock.feature.util.MediaPlayerManager
import com.solvario.tomatotimer.TomatoStatus
import com.solvario.tomatotimer.model.TomatoTag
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
import org.robolectric.shadows.ShadowMediaPlayer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** J29-J34: the room detail reached from Home -> study rooms -> a room. */
@RunWith(RobolectricTestRunner::class)
class RoomDetailJobsTest {
    /**
     * Reads `AppDriver.server` once before the first test, so whatever its initialization does has
     * run before any test uses its base URL or data.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun server() { AppDriver.server }
    }

    /** Another device of a user: its own session on the server, driven through the HTTP API. */
    private class Device(email: String) {
        /**
         * Holds no session until `init` signs in; `call` sends whatever it holds as the Cookie
         * header.
         */
        private var cookie = ""

        init {
            // Every account here is signed in with the same password, so the user must have been
            // registered with it.
            val c = call("POST", "users/sign_in.json", "user[email]" to email, "user[password]" to "secret1")
            // Keeps only the name=value pair before the first ';' and drops attributes such as
            // Path. If the response has no Set-Cookie header, `getHeaderField` returns null and
            // this throws, so setup fails at once.
            cookie = c.getHeaderField("Set-Cookie").substringBefore(';')
        }

        /**
         * Sends one request and returns the connection after it completes, so callers such as
         * `init` can still read response headers.
         */
        fun call(method: String, path: String, vararg form: Pair<String, String>): HttpURLConnection {
            val c = URL(AppDriver.server.baseUrl + path).openConnection() as HttpURLConnection
            c.requestMethod = method
            c.setRequestProperty("Cookie", cookie)
            // A body is written only when form pairs are given. Setting `doOutput` first is what
            // lets `outputStream` be opened.
            if (form.isNotEmpty()) {
                c.doOutput = true
                // Keys and values are form-encoded in UTF-8, so "user[email]" goes out as
                // "user%5Bemail%5D".
                val body = form.joinToString("&") { (k, v) -> URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8") }
                c.outputStream.use { it.write(body.toByteArray()) }
            }
            // Reading `responseCode` performs the request. Any status other than 200 throws
            // IllegalStateException naming the method, path and code.
            check(c.responseCode == 200) { "$method $path: ${c.responseCode}" }
            c.inputStream.close()
            return c
        }

        /** Joins the room and records [minutes] of done focus in it, started that long ago. */
        fun focusIn(roomId: Int, minutes: Int) {
            call("POST", "tags", "type" to "localize", "id" to "$roomId")
            // The duration is in seconds: 25 minutes gives 1500. `start_at` is in milliseconds, 25
            // × 60000 + 1000 before now, so the entry ended one second ago. The `60_000L` makes
            // the product a Long, so it cannot overflow Int.
            call("POST", "entries", "duration" to "${minutes * 60}", "pause_duration" to "0", "status" to "done",
                "start_at" to "${System.currentTimeMillis() - minutes * 60_000L - 1000}", "tag_id" to "$roomId")
        }
    }

    /**
     * A getter, so each access reads `AppDriver.server` again.
     */
    private val server get() = AppDriver.server
    /**
     * Set only by `openRoom`, so reading it before a room has been opened throws.
     */
    private lateinit var area: ActivityController<StudyAreaActivity>

    /** The seeded public rooms; each test takes its own so the room figures stay its own. */
    private fun publicRoom(index: Int) = server.data.tags.values.filter { it.kind == "public" }[index]

    /**
     * Throws if the server has no user with that email.
     */
    private fun userOnServer(email: String) = server.data.userByEmail(email)!!

    /** Another user with [minutes] of focus done today in the room; gives the nickname (the email's name). */
    private fun otherFocusedIn(roomId: Int, minutes: Int, memo: String = ""): String {
        // Each call registers a new account, so room figures from earlier calls are not mixed in.
        val email = AppDriver.newEmail()
        AppDriver.registerOnServer(email)
        Device(email).apply {
            focusIn(roomId, minutes)
            // A memo is posted only when one is given, after the focus entry.
            if (memo.isNotEmpty()) call("POST", "my/memo", "content" to memo)
        }
        // "ann@host" gives "ann". The tests match this against the name shown in member cells and
        // on the user card.
        return email.substringBefore('@')
    }

    /**
     * Depth-first search for the first TextView whose whole text matches and that `isShown`.
     * `isShown` requires the view and all its ancestors to be visible, so copies on hidden pages
     * are skipped. Returns null if nothing matches.
     */
    private fun findText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }

    /** The list row (a RecyclerView child) that holds [view]. */
    private fun rowOf(view: View): View {
        var v = view
        // Climbs while the parent is a View other than a RecyclerView, so it stops at the
        // RecyclerView's direct child. With no RecyclerView above, it climbs to the topmost View.
        while ((v.parent as? View)?.let { it !is RecyclerView } == true) v = v.parent as View
        return v
    }

    private fun <A : Activity> followController(cls: Class<A>): ActivityController<A> {
        // Pops the next started intent off the shadow application's queue. Calls must therefore
        // follow the starts in the same order, or the class assertion fails.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // `setup()` drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Home -> study rooms -> the row titled [title] (mine or hot) -> the room detail, loaded. */
    private fun openRoom(home: HomeActivity, title: String): ActivityController<RoomDetailActivity> {
        // The study area opens through an intent, which the next line follows.
        home.binding.ivHomeStudyRoom.performClick()
        area = followController(StudyAreaActivity::class.java)
        var row: View? = null
        // Polls, advancing `AppDriver` by 20 each time, until a shown row with this exact title
        // appears. The title can come from the joined list or the hot list.
        AppDriver.waitFor("room $title listed") {
            AppDriver.advance(20)
            row = findText(area.get().window.decorView, title)?.let { rowOf(it) }
            row != null
        }
        // `waitFor` only returns once its block saw a row, so `row` is set here.
        row!!.performClick()
        val detail = followController(RoomDetailActivity::class.java)
        // The detail counts as loaded once its view model holds `tagDetail`. The extra advance
        // then lets the bound views settle.
        AppDriver.waitFor("room detail") { detail.get().vm.tagDetail != null }
        AppDriver.advance(20)
        return detail
    }

    /** The member cell of [nick] in a member pager. */
    private fun cell(pager: View, nick: String): View {
        // Waits for the nickname to be shown in the pager, then searches again, because `waitFor`
        // does not hand back the view.
        AppDriver.waitFor("cell of $nick") { AppDriver.advance(20); findText(pager, nick) != null }
        return rowOf(findText(pager, nick)!!)
    }

    /**
     * Drawables loaded from one resource share a ConstantState, so this tells which icon resource
     * is shown.
     */
    private fun shows(view: ImageView, drawable: Int) =
        view.drawable.constantState!! == view.context.getDrawable(drawable)!!.constantState

    /**
     * Throws if the view has no child with that id.
     */
    private fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!

    /**
     * Looks inside the most recent dialog. It throws if there is no dialog or the id is absent.
     */
    private fun <T : View> dialogView(id: Int): T = AppDriver.latestDialog()!!.window!!.decorView.child(id)

    /**
     * Server entries of this user in this room. The user is looked up again for each entry.
     */
    private fun roomEntries(email: String, roomId: Int) =
        server.data.entries.filter { it.userId == userOnServer(email).id && it.roomId == roomId }

    @Test
    fun j29JoinAPublicRoomAndFocusInIt() {
        val room = publicRoom(0)
        val other = otherFocusedIn(room.id, 25)
        val me = AppDriver.newEmail()
        val home = AppDriver.startLoggedIn(me)
        // Opening the room does not join it, because this user has no membership yet.
        val detail = openRoom(home, room.title).get()

        // not joined: the join button, the members focusing today, no figures of mine
        assertEquals(detail.getString(R.string.room_join), detail.binding.tvDetailStart.text.toString())
        assertEquals(View.GONE, detail.binding.clUserStatistics.visibility)
        // The other user's 25 minutes from `otherFocusedIn` appear in their cell on the
        // focusing-today page.
        assertEquals("25分钟", cell(detail.binding.vpFocusing, other).child<TextView>(R.id.tvMinute).text.toString())

        // The first tap joins the room, and the button label then turns to start.
        detail.binding.tvDetailStart.performClick()
        AppDriver.waitFor("joined") { detail.binding.tvDetailStart.text.toString() == "开始" }
        assertTrue(server.data.memberRow(userOnServer(me), room.id) != null)
        AppDriver.waitFor("my figures") { detail.binding.clUserStatistics.visibility == View.VISIBLE }
        // My figures appear only after joining: 0 minutes and a rank of "-".
        assertEquals("0", detail.binding.tvTodayMinute.text.toString())
        assertEquals("-", detail.binding.tvTodayRank.text.toString())
        assertEquals("25分钟", cell(detail.binding.vpTotal, other).child<TextView>(R.id.tvMinute).text.toString())

        // focus in the room: the entry is recorded for the room and I count as focusing there
        detail.binding.tvDetailStart.performClick()
        AppDriver.waitFor("focus recorded in the room") { roomEntries(me, room.id).isNotEmpty() }
        assertEquals(TomatoStatus.focusStarted, App.tomatoManager.status)
        // Once my focus runs in this room, the button label turns to cancel.
        AppDriver.waitFor("cancel label") { detail.binding.tvDetailStart.text.toString() == "取消" }
        assertTrue(server.data.isFocusing(userOnServer(me), room.id))
    }

    @Test
    fun j30MembersAndTheUserCard() {
        val room = publicRoom(1)
        val other = otherFocusedIn(room.id, 30, memo = "一起加油")
        val me = AppDriver.newEmail()
        val home = AppDriver.startLoggedIn(me)
        // Joins through a separate session before the screen opens, so the detail loads with me as
        // a member.
        Device(me).call("POST", "tags", "type" to "localize", "id" to "${room.id}")
        val controller = openRoom(home, room.title)
        val detail = controller.get()

        // a single tap opens the member's card, at the first tap
        cell(detail.binding.vpFocusing, other).performClick()
        AppDriver.waitFor("user card") { AppDriver.latestDialog() != null }
        assertEquals(other, dialogView<TextView>(R.id.tvName).text.toString())
        assertEquals("一起加油", dialogView<TextView>(R.id.tvMemo).text.toString())
        // The card shows the 30 minutes seeded by `otherFocusedIn`, with no unit.
        assertEquals("30", dialogView<TextView>(R.id.tvTodayMinute).text.toString())
        // The signature edit icon stays hidden on another user's card.
        assertEquals(View.GONE, dialogView<View>(R.id.ivEdit).visibility)
        AppDriver.latestDialog()!!.dismiss()

        // a double tap plays the heart and likes: stored on the server, the count shows after the reload
        val target = cell(detail.binding.vpFocusing, other)
        // Two taps in quick succession count as a double tap.
        target.performClick()
        target.performClick()
        AppDriver.waitFor("like shown") {
            cell(detail.binding.vpFocusing, other).child<TextView>(R.id.tvLike).text.toString() == "1"
        }
        // The like is stored with me as liker and, as likee, the user whose nickname is `other`.
        assertTrue(server.data.likes.any { it.liker == userOnServer(me).id && server.data.users[it.likee]?.nickName == other })
        // Real sleep of 600 ms so any pending single-tap action would have fired; `idle` then runs
        // it.
        Thread.sleep(600) // past the single-tap wait: a double tap opens no card
        AppDriver.idle()
        assertEquals(null, AppDriver.latestDialog())

        // my own card offers the signature editor
        detail.binding.ivUserHead.performClick()
        assertEquals(View.VISIBLE, dialogView<View>(R.id.ivEdit).visibility)
        assertEquals("my own place (none today), not the medal of the card shown before", View.GONE, dialogView<View>(R.id.ivRank).visibility)
        // The memo row starts `EditSignActivity`.
        dialogView<View>(R.id.rlMemo).performClick()
        assertEquals(EditSignActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        // recreated (a rotation): the restored member pages keep their own lists, I am among the new members
        AppDriver.latestDialog()!!.dismiss()
        // `recreate` rebuilds the activity as a rotation would. The new-members page must still
        // list me.
        controller.recreate()
        cell(controller.get().binding.vpNew, me.substringBefore('@'))
    }

    @Test
    fun j31DropTheRoomTagOnHome() {
        val room = publicRoom(2)
        val me = AppDriver.newEmail()
        val home = AppDriver.startLoggedIn(me)
        Device(me).call("POST", "tags", "type" to "localize", "id" to "${room.id}")
        val detail = openRoom(home, room.title)
        detail.get().binding.tvDetailStart.performClick()
        AppDriver.waitFor("focus in the room") { roomEntries(me, room.id).isNotEmpty() }
        // Destroys the detail first, then the study area, leaving Home in front with the room
        // focus still running.
        detail.pause().stop().destroy()
        area.pause().stop().destroy()

        AppDriver.idle()
        // Home shows the room as the current tag, with its close icon.
        assertEquals(room.title, home.binding.tvTagName.text.toString())
        assertEquals(View.VISIBLE, home.binding.ivTagClose.visibility)

        // dropping the tag while the focus runs asks first; cancel changes nothing
        home.binding.ivTagClose.performClick()
        AppDriver.idle()
        assertEquals("当前正在进行自习室专注中, 确定要终止当前的番茄钟并且离开自习室?", dialogView<TextView>(R.id.tvMessage).text.toString())
        // Cancelling keeps both the tag and the running focus.
        dialogView<View>(R.id.tvCancel).performClick()
        AppDriver.idle()
        assertEquals(room.title, home.binding.tvTagName.text.toString())
        assertEquals(TomatoStatus.focusStarted, App.tomatoManager.status)

        home.binding.ivTagClose.performClick()
        AppDriver.idle()
        // Confirming drops the tag back to "All", hides the close icon and ends the focus.
        dialogView<View>(R.id.tvConfirm).performClick()
        AppDriver.idle()
        assertEquals("All", home.binding.tvTagName.text.toString())
        assertEquals(View.INVISIBLE, home.binding.ivTagClose.visibility)
        assertEquals(TomatoStatus.focusNew, App.tomatoManager.status)
    }

    @Test
    fun j32RoomSound() {
        // Every media source reports a 60000 ms duration and prepares with no delay, so playback
        // starts at once under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Room sound is on by default for a new user, so it plays as soon as the room opens.
        val home = AppDriver.startLoggedIn()
        val controller = openRoom(home, publicRoom(3).title)
        val detail = controller.get()
        // the room sound starts on entry (on by default)
        assertTrue(MediaPlayerManager.isPlaying())
        assertTrue(shows(detail.binding.ivRoomDetailVoice, R.drawable.ic_room_voice))

        // The voice icon opens the sound dialog.
        detail.binding.ivRoomDetailVoice.performClick()
        AppDriver.advance(20)
        val decor = AppDriver.latestDialog()!!.window!!.decorView
        val sounds = decor.child<RecyclerView>(R.id.rvSounds)
        // The dialog lists exactly `Sound.roomSounds`, in the same order.
        assertEquals(Sound.roomSounds.map { it.key }, (0 until sounds.adapter!!.itemCount).map {
            (sounds.adapter as BaseQuickAdapter<*, *>).getItem(it).let { s -> (s as Sound.SoundInfo).key }
        })
        // Choosing the second sound makes it the current room sound, and playback continues.
        sounds.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(MediaPlayerManager.isPlaying())
        assertEquals(Sound.roomSounds[1].key, Sound.roomCurrentSound.key)

        // mute, then play again
        val mute = decor.child<ImageView>(R.id.btSoundMute)
        // Mute stops playback, stores the off state in `UserCache` and switches the room icon. A
        // second tap undoes all three.
        mute.performClick()
        assertFalse(MediaPlayerManager.isPlaying())
        assertFalse(UserCache.getIsPlaySoundInRoom())
        assertTrue(shows(detail.binding.ivRoomDetailVoice, R.drawable.ic_room_voice_mute))
        mute.performClick()
        assertTrue(MediaPlayerManager.isPlaying())
        assertTrue(shows(detail.binding.ivRoomDetailVoice, R.drawable.ic_room_voice))

        // volume down to 0: "-" is disabled there, and the level is kept
        val down = decor.child<View>(R.id.btVolumeDown)
        // Presses "-" up to 11 times, stopping once it is disabled. The level must be 0 by then.
        repeat(11) { if (down.isEnabled) down.performClick() }
        assertFalse(down.isEnabled)
        assertEquals(0f, UserCache.getCurrentVolume())
        // One step up from 0 enables "-" again.
        decor.child<View>(R.id.btVolumePlus).performClick()
        assertTrue(down.isEnabled)

        // leaving the room stops its sound
        controller.pause().stop().destroy()
        assertFalse(MediaPlayerManager.isPlaying())
    }

    @Test
    fun j33ShareARoomInvitation() {
        val room = publicRoom(3)
        val home = AppDriver.startLoggedIn()
        val detail = openRoom(home, room.title)
        // Sharing starts a chooser wrapping a text intent. The text names the room in 「」 and ends
        // with the room id as `t` and no group code after `g`.
        detail.get().binding.ivRoomDetailShare.performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("自习室「${room.title}」") && text.endsWith("https://share.example/links?t=${room.id}&g="))

        // the success toast comes when the user is back from the share target, not while it only overlays
        detail.pause().resume()
        assertNotEquals(detail.get().getString(R.string.shared_success), AppDriver.lastToast())
        // The toast comes only after a full stop and restart.
        detail.pause().stop().restart().start().resume()
        assertEquals(detail.get().getString(R.string.shared_success), AppDriver.lastToast())
    }

    @Test
    fun j34LeaveARoom() {
        val room = publicRoom(4)
        val me = AppDriver.newEmail()
        val home = AppDriver.startLoggedIn(me)
        Device(me).call("POST", "tags", "type" to "localize", "id" to "${room.id}")
        val detail = openRoom(home, room.title).get()
        detail.binding.tvDetailStart.performClick()
        // Waits until the room tag is current, which shows the room focus has started.
        AppDriver.waitFor("focus in the room") { TomatoTag.current() != null }

        // cancel in the confirm: nothing changes
        detail.binding.ivRoomDetailOut.performClick()
        assertEquals(detail.getString(R.string.room_leave_alert), dialogView<TextView>(R.id.tvMessage).text.toString())
        dialogView<View>(R.id.tvCancel).performClick()
        AppDriver.idle()
        assertFalse(detail.isFinishing)
        assertTrue(server.data.memberRow(userOnServer(me), room.id) != null)

        detail.binding.ivRoomDetailOut.performClick()
        // Confirming removes my membership on the server and finishes the screen.
        dialogView<View>(R.id.tvConfirm).performClick()
        AppDriver.waitFor("room closed") { detail.isFinishing }
        assertEquals(null, server.data.memberRow(userOnServer(me), room.id))

        // Home no longer carries the room: once the focus is cancelled it shows "All"
        home.binding.progressButton.performClick()
        AppDriver.idle()
        assertEquals(TomatoStatus.focusNew, App.tomatoManager.status)
        assertEquals("All", home.binding.tvTagName.text.toString())
    }

    @Test
    fun guestJoiningARoomIsSentToLogin() {
        val room = publicRoom(0)
        // Home is started without signing in.
        val home = AppDriver.startHome()
        val detail = openRoom(home, room.title).get()
        // Joining as a guest prompts a login dialog. Its confirm button opens `LoginActivity`.
        detail.binding.tvDetailStart.performClick()
        AppDriver.idle()
        assertEquals("当前为游客模式，请先登录!", dialogView<TextView>(R.id.tvMessage).text.toString())
        dialogView<View>(R.id.tvConfirm).performClick()
        AppDriver.follow(LoginActivity::class.java)
        // No member row of the room belongs to a user without an email, so the guest was not added
        // as a member.
        assertTrue(server.data.members(room.id).none { server.data.users[it.ownerId]!!.email.isEmpty() })
    }

    @Test
    fun roomFocusWhileAnotherFocusRunsAsksFirst() {
        val room = publicRoom(2)
        val me = AppDriver.newEmail()
        val home = AppDriver.startLoggedIn(me)
        Device(me).call("POST", "tags", "type" to "localize", "id" to "${room.id}")
        // Starts an untagged focus from Home before opening the room.
        home.binding.progressButton.performClick()
        AppDriver.idle()
        assertEquals(TomatoStatus.focusStarted, App.tomatoManager.status)
        val detail = openRoom(home, room.title).get()
        // Already a member, so the detail offers start rather than join.
        assertEquals("开始", detail.binding.tvDetailStart.text.toString())

        // Starting a room focus while another focus runs asks first. Cancelling sets no room tag.
        detail.binding.tvDetailStart.performClick()
        AppDriver.idle()
        assertEquals("当前有其他的番茄进行中，确定要取消开始自习室专注吗", dialogView<TextView>(R.id.tvMessage).text.toString())
        dialogView<View>(R.id.tvCancel).performClick()
        AppDriver.idle()
        assertEquals(null, TomatoTag.current())

        detail.binding.tvDetailStart.performClick()
        AppDriver.idle()
        // Confirming replaces the running focus with one in the room, and Home shows the room
        // title as its tag.
        dialogView<View>(R.id.tvConfirm).performClick()
        AppDriver.waitFor("focus in the room") { roomEntries(me, room.id).isNotEmpty() }
        assertEquals(room.title, home.binding.tvTagName.text.toString())

        // in its own room the button cancels the running focus
        AppDriver.waitFor("cancel label") { detail.binding.tvDetailStart.text.toString() == "取消" }
        detail.binding.tvDetailStart.performClick()
        AppDriver.idle()
        assertEquals(TomatoStatus.focusNew, App.tomatoManager.status)
        AppDriver.waitFor("start label") { detail.binding.tvDetailStart.text.toString() == "开始" }
    }

    @Test
    fun groupRoomShowsItsCodeAndCopySharesIt() {
        val me = AppDriver.newEmail()
        val home = AppDriver.startLoggedIn(me)
        // The numeric suffix keeps this group's title apart from earlier ones, so the `first`
        // lookup below finds this group.
        val title = "小组${System.nanoTime() % 10000}"
        // Creates a group room through HTTP. The server assigns its code.
        Device(me).call("POST", "tags", "type" to "group", "title" to title, "icon" to "", "iconID" to "", "parent_id" to "3")
        val code = server.data.tags.values.first { it.kind == "group" && it.title == title }.groupCode
        val detail = openRoom(home, title).get()
        // A group room shows its code as "ID: <code>".
        assertEquals(View.VISIBLE, detail.binding.groupLayout.visibility)
        assertEquals("ID: $code", detail.binding.tvGroupId.text.toString())
        // The copy icon starts a share chooser. The text holds the ID and ends with the code after
        // `g=`.
        detail.binding.ivCopy.performClick()
        val share = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            .getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(share, share.contains("ID: $code") && share.endsWith("&g=$code"))
    }
}
