/*
 * Covers the leaderboard and the study rooms as seen from the signed-in app, while other accounts
 * act directly on the server through its HTTP API, so their data is in place before the screens
 * load. Device signs in over HttpURLConnection, keeps the session cookie and posts focuses,
 * profiles and groups. Row helpers force RecyclerView layout and read rows as text to compare with
 * the server's data. Popups are read from AppDriver's latest dialog window. The icon picker is
 * answered by registering a PNG with the content resolver and calling the picker fragment's result
 * method.
 */
package com.solvario.tclock.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solvario.tclock.AppDriver
import com.solvario.tclock.R
import com.solvario.tclock.feature.home.HomeActivity
import com.solvario.tclock.feature.rank.EditSignActivity
import com.solvario.tclock.feature.rank.LeaderboardActivity
import com.solvario.tclock.feature.studyroom.RoomDetailActivity
import com.solvario.tclock.feature.studyroom.RoomHotFragment
import com.solvario.tclock.feature.studyroom.StudyAreaActivity
import com.solvario.tclock.views.RoomCreateGroupDialog
import com.solvario.tomatotimer.model.TomatoTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream

/** J23 leaderboard, J24 signature, J25 rooms, J26 create/edit a group, J27 join by code, J28 room links. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class RankAndRoomsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { AppDriver.server }
    }

    /** Each test starts a new app process: the in-memory sign-in flag starts unset. */
    @Before
    fun freshProcess() { com.solvario.tomatotimer.model.User.isLogin = false }

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Another phone signed in to an account: it records entries and changes its profile through the server's HTTP API. */
    private class Device(val email: String = AppDriver.newEmail(), register: Boolean = true) {
        // Empty until the first response sets it. Each later Set-Cookie replaces it with only the
        // part before the first semicolon.
        var cookie = ""
        val id: Int

        init {
            if (register) AppDriver.registerOnServer(email)
            // the phone's clock reads about noon, so a focus just recorded falls on its today whatever the hour here
            val zone = java.time.ZoneOffset.ofHours(12 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).hour).id
            // Every sign-in uses the password secret1, so an account reused with register = false
            // must have that password. The id is read from the answer's user object.
            id = call("POST", "users/sign_in.json", "user[email]" to email, "user[password]" to "secret1", "user[timezone]" to zone)
                .getAsJsonObject("user").get("id").asInt
        }

        fun call(method: String, path: String, vararg form: Pair<String, String>): JsonObject {
            val c = java.net.URL(AppDriver.server.baseUrl + path).openConnection() as java.net.HttpURLConnection
            c.requestMethod = method
            if (cookie.isNotEmpty()) c.setRequestProperty("Cookie", cookie)
            // A body is written only when there are form fields. Keys and values are URL-encoded
            // and joined with & as a form body.
            if (form.isNotEmpty()) {
                c.doOutput = true
                c.outputStream.use { out ->
                    out.write(form.joinToString("&") { (k, v) -> enc(k) + "=" + enc(v) }.toByteArray())
                }
            }
            // Reading a header sends the request, so the cookie is stored before the body is read.
            c.getHeaderField("Set-Cookie")?.let { cookie = it.substringBefore(';') }
            // For an error status HttpURLConnection's inputStream throws, so a refused call fails
            // the test instead of returning JSON.
            return c.inputStream.use { JsonParser.parseString(String(it.readBytes())).asJsonObject }
        }

        /** A finished focus of [minutes], started [daysAgo] days ago, optionally in a room. */
        fun focus(minutes: Int, room: Int? = null, daysAgo: Long = 0): Device {
            // Worked example: 40 minutes today gives start = now - 2,400,000 - 5,000 ms, so the
            // focus ends five seconds before now. daysAgo = 30 moves it back another 2,592,000,000
            // ms.
            val start = System.currentTimeMillis() - daysAgo * 86_400_000 - minutes * 60_000L - 5_000
            // The duration is sent in seconds, so 40 minutes becomes 2400.
            val form = mutableListOf("duration" to "${minutes * 60}", "start_at" to "$start", "status" to "done")
            room?.let { form += "tag_id" to "$it" }
            call("POST", "entries", *form.toTypedArray())
            return this
        }

        fun profile(nick: String, memo: String = "", region: String = ""): Device {
            call("PUT", "my/change_nickname", "nick_name" to nick)
            // Besides the region, this also opts the account in to the ranking, so it appears on
            // the leaderboard.
            call("PUT", "my", "user[is_allow]" to "true", "user[region]" to region)
            if (memo.isNotEmpty()) call("POST", "my/memo", "content" to memo)
            return this
        }

        fun createGroup(title: String): JsonObject =
            call("POST", "tags", "type" to "group", "title" to title, "parent_id" to "3").getAsJsonArray("tags")
                .map { it.asJsonObject }.last { it.get("title").asString == title }

        private fun enc(s: String) = java.net.URLEncoder.encode(s, "UTF-8")
    }

    /**
     * Throws if the seeded data has no public room with this title.
     */
    private fun publicRoom(title: String) = AppDriver.server.data.tags.values.first { it.kind == "public" && it.title == title }


    /**
     * Depth-first search by exact text. It returns the first match in child order, or null.
     */
    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** A view in the topmost popup (XPopup stand-in: a window of its own). */
    private fun <V : View> popupView(id: Int): V? = AppDriver.latestDialog()?.window?.decorView?.findViewById(id)

    /** The list's row views that hold [id]. */
    private fun rows(list: RecyclerView, id: Int): List<View> {
        // Idling first lets pending adapter updates land before the layout pass. Children without
        // the id view are left out.
        AppDriver.idle()
        // tall enough that every row is laid out
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.top + 6000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(id) != null }
    }

    /**
     * Null for a view that is not shown, so rank leaves hidden fields out.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.let { if (it.isShown) it.text.toString() else null }

    /**
     * Each row becomes its shown, non-empty fields in a fixed order joined by spaces. The first
     * word is the place number and the second the name, which the test's row and place helpers
     * rely on.
     */
    private fun rank(board: LeaderboardActivity) = rows(board.binding.lbRv, R.id.tvName).map {
        listOf(R.id.tvNum, R.id.tvName, R.id.tvDesc, R.id.tvLocation, R.id.tvMinute, R.id.tvMinuteUnit, R.id.tvLike)
            .mapNotNull { id -> text(it, id)?.ifEmpty { null } }.joinToString(" ")
    }

    /**
     * The list is read again on every poll, and the reading that satisfied cond is returned, so
     * callers get the list after the reload.
     */
    private fun reloaded(board: LeaderboardActivity, what: String, cond: (List<String>) -> Boolean): List<String> {
        var seen = emptyList<String>()
        AppDriver.waitFor(what) { seen = rank(board); cond(seen) }
        return seen
    }

    /** Home -> ivHomeLeaderBoard -> (opt-in prompt) -> LeaderboardActivity with its first list. */
    private fun openBoard(home: HomeActivity): LeaderboardActivity {
        home.binding.ivHomeLeaderBoard.performClick()
        // Confirms the opt-in prompt if one is shown. When no dialog exists, the ?. chain does
        // nothing.
        AppDriver.latestDialog()?.findViewById<View>(R.id.tvConfirm)?.performClick()
        val board = AppDriver.follow(LeaderboardActivity::class.java)
        reloaded(board, "the ranks") { it.isNotEmpty() }
        return board
    }

    private fun openRooms(home: HomeActivity): StudyAreaActivity {
        home.binding.ivHomeStudyRoom.performClick()
        val rooms = AppDriver.follow(StudyAreaActivity::class.java)
        // A page count above zero marks the hot rooms as loaded.
        AppDriver.waitFor("the hot rooms") { (rooms.binding.hotViewPager.adapter?.count ?: 0) > 0 }
        return rooms
    }

    private fun myRooms(rooms: StudyAreaActivity) = rows(rooms.binding.studyMyRecyclerView, R.id.tvCollectName)

    /** The rows of the hot pager's first page. */
    private fun hotRooms(rooms: StudyAreaActivity): List<View> {
        AppDriver.idle()
        // Picks the added RoomHotFragment whose curIndex is 0, because the fragment manager can
        // hold more than one page.
        val page = rooms.supportFragmentManager.fragments.first { it.isAdded && it.view != null && it is com.solvario.tclock.feature.studyroom.RoomHotFragment && it.curIndex == 0 }
        return rows(page.requireView().findViewById(R.id.recyclerView)!!, R.id.tvHotName)
    }

    /** The icon picker's album choice, answered by the system picker with a small PNG. */
    private fun pickIcon(activity: Activity) {
        find(AppDriver.latestDialog()!!.window!!.decorView, "从相册中选取")!!.performClick()
        AppDriver.idle()
        // The request code from the started-for-result intent is needed to answer the picker
        // fragment below.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // A new URI on each call, so a second pick is not read as the first one.
        val picked = Uri.parse("content://media.test/images/${System.nanoTime()}")
        val png = java.io.ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Registering the bytes under that URI lets the app open the picked image through its
        // content resolver.
        shadowOf(activity.contentResolver).registerInputStream(picked, ByteArrayInputStream(png))
        // the system answers the fragment that asked
        @Suppress("DEPRECATION")
        activity.fragmentManager.findFragmentByTag("EasyPhotos")!!.onActivityResult(request.requestCode, Activity.RESULT_OK, Intent().setData(picked))
    }

    // ---- J23 ------------------------------------------------------------------------------------

    @Test
    fun j23LeaderboardPeriodsUnitsLikesAndShare() {
        // A suffix of up to five digits keeps the names apart from earlier runs against the same
        // server.
        val tag = System.nanoTime() % 100000
        val ann = Device().profile("Ann$tag", memo = "早起的鸟", region = "上海").focus(40)
        // The first account has 40 minutes today with a memo and a region. The second has 20 today
        // and 100 thirty days ago, so it trails today but leads all time with 120.
        Device().profile("Bob$tag").focus(20).focus(100, daysAgo = 30)
        val home = AppDriver.startLoggedIn()
        val board = openBoard(home)
        AppDriver.screenshot(board, "leaderboard")
        fun row(name: String) = rank(board).first { it.split(" ")[1] == name }
        fun place(name: String) = row(name).substringBefore(" ").toInt()
        // After the place come name, memo, region, minutes, unit and likes. The second account has
        // no memo or region, so those words are absent from its row.
        assertEquals("Ann$tag 早起的鸟 上海 40 分钟 0", row("Ann$tag").substringAfter(" "))
        assertEquals("Bob$tag 20 分钟 0", row("Bob$tag").substringAfter(" "))
        assertTrue(place("Ann$tag") < place("Bob$tag"))
        assertEquals("DAY", board.binding.tvPeriod.text.toString())

        board.binding.tvUnit.performClick()
        assertEquals("小时", board.binding.tvUnit.text.toString())
        // 40 minutes shows as 0.7 hours, 40/60 = 0.67 with one decimal.
        assertEquals("Ann$tag 早起的鸟 上海 0.7 小时 0", row("Ann$tag").substringAfter(" "))
        // The second click returns to minutes for the later checks.
        board.binding.tvUnit.performClick()

        // Each click moves the period on: DAY, WEEK, ALL, then DAY again, and each step waits for
        // the reloaded list.
        board.binding.tvPeriod.performClick()
        reloaded(board, "week") { board.binding.tvPeriod.text.toString() == "WEEK" }
        board.binding.tvPeriod.performClick()
        reloaded(board, "all time") { board.binding.tvPeriod.text.toString() == "ALL" }
        assertEquals("Bob$tag 120 分钟 0", row("Bob$tag").substringAfter(" "))
        assertTrue(place("Bob$tag") < place("Ann$tag"))
        board.binding.tvPeriod.performClick()
        reloaded(board, "today again") { board.binding.tvPeriod.text.toString() == "DAY" }

        // like Ann, then take it back
        fun like() = rows(board.binding.lbRv, R.id.tvName).first { text(it, R.id.tvName) == "Ann$tag" }.findViewById<View>(R.id.tvLike)!!
        // A like adds one to the count and selects the view. A second click removes it on the
        // server as well.
        like().performClick()
        reloaded(board, "liked") { row("Ann$tag").endsWith(" 1") }
        assertTrue(like().isSelected)
        like().performClick()
        reloaded(board, "unliked") { row("Ann$tag").endsWith(" 0") }
        assertFalse(like().isSelected)
        assertTrue(AppDriver.server.data.likes.none { it.likee == ann.id })

        board.binding.ivShare.performClick()
        val share = app.nextStartedActivity
        // Sharing starts a chooser whose wrapped intent carries text that begins with the app
        // name.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(board.getString(R.string.app_name)))
    }

    @Test
    fun j23GuestIsKeptOutAndOptInIsStored() {
        val guest = AppDriver.startHome()
        guest.binding.ivHomeLeaderBoard.performClick()
        AppDriver.idle()
        // A guest gets the rank tip and no activity is started.
        assertEquals(guest.getString(R.string.unlogin_rank_tips), AppDriver.lastToast())
        assertNull(app.peekNextStartedActivity())

        val email = AppDriver.newEmail()
        val home = AppDriver.startLoggedIn(email)
        openBoard(home)
        // Going through the prompt stored the opt-in on the server.
        assertEquals(true, AppDriver.server.data.userByEmail(email)!!.settings["is_allow"])
        // once opted in, the prompt is not shown again
        home.binding.ivHomeLeaderBoard.performClick()
        assertNull(AppDriver.latestDialog())
        AppDriver.follow(LeaderboardActivity::class.java)
    }

    // ---- J24 ------------------------------------------------------------------------------------

    @Test
    fun j24SignatureIsCutAt35AndShowsInTheRanks() {
        val email = AppDriver.newEmail()
        val home = AppDriver.startLoggedIn(email)
        // The same account signs in on a second Device without registering again, so today's ranks
        // include it.
        Device(email, register = false).focus(30) // my other phone recorded a focus today
        val board = openBoard(home)
        board.binding.ivEdit.performClick()
        // Only peeked, so the request can be replayed later to hand the edit screen's result to
        // the board.
        val request = shadowOf(board).peekNextStartedActivityForResult()
        val edit = AppDriver.follow(EditSignActivity::class.java)
        val field = edit.findViewById<EditText>(R.id.etContent)!!
        edit.findViewById<View>(R.id.tvConfirm)!!.performClick()
        // Confirming an empty signature only toasts and keeps the screen open.
        assertEquals("写一句话介绍自己", AppDriver.lastToast())
        assertFalse(edit.isFinishing)

        val memo = "专注".repeat(20)
        field.setText(memo)
        // The field caps input at 35 characters: 20 repeats of a two-character word make 40, cut
        // to 35, so the counter reads 35/35.
        assertEquals(35, field.text.length)
        assertEquals("35/35", edit.findViewById<TextView>(R.id.tvNumber)!!.text.toString())
        edit.findViewById<View>(R.id.tvConfirm)!!.performClick()
        AppDriver.waitFor("memo saved") { edit.isFinishing }
        assertEquals(memo.take(35), AppDriver.server.data.userByEmail(email)!!.memo)

        // Handing the result back makes the board reload, and the new memo then appears in a row.
        shadowOf(board).receiveResult(request.intent, shadowOf(edit).resultCode, null)
        reloaded(board, "my memo in the ranks") { rows -> rows.any { memo.take(35) in it } }
    }

    // ---- J25 ------------------------------------------------------------------------------------

    @Test
    fun j25MyRoomsEmptyAndHotRooms() {
        val coding = publicRoom("编程")
        // Three more accounts join this room, which makes it the busiest.
        repeat(3) { Device().call("POST", "tags", "type" to "localize", "id" to "${coding.id}") } // the busiest room
        val rooms = openRooms(AppDriver.startLoggedIn())
        AppDriver.screenshot(rooms, "study-area")
        assertTrue(find(rooms.binding.studyMyRecyclerView, "还没有收藏的自习室")!!.isShown)
        val hot = hotRooms(rooms)
        assertEquals(3, hot.size)
        // Five seeded public rooms at three per page give two pages.
        assertEquals(2, rooms.binding.hotViewPager.adapter!!.count) // 5 seeded rooms, 3 a page
        val row = hot.first { text(it, R.id.tvHotName) == "编程" }
        // The member count shown matches the server's member list for the room.
        assertEquals("${AppDriver.server.data.members(coding.id).size}", text(row, R.id.tvHotMember))
        row.performClick()
        val item = app.nextStartedActivity.getParcelableExtra<TomatoTag>("item")!!
        assertEquals(coding.id, item.id)
        // publicTagId is 0 because the user has not joined this room.
        assertEquals(0, item.publicTagId) // not joined: the public room itself
    }

    @Test
    fun hotPagesKeepTheirRoomsWhenTheScreenIsRecreated() {
        AppDriver.startLoggedIn().binding.ivHomeStudyRoom.performClick()
        // Built through a controller so the activity can be recreated below.
        val rooms = Robolectric.buildActivity(StudyAreaActivity::class.java, app.nextStartedActivity).setup()
        AppDriver.waitFor("the hot rooms") { (rooms.get().binding.hotViewPager.adapter?.count ?: 0) > 0 }
        rooms.recreate() // a rotation: the system restores the hot pages
        AppDriver.waitFor("the hot rooms again") { (rooms.get().binding.hotViewPager.adapter?.count ?: 0) > 0 }
        val names = rooms.get().supportFragmentManager.fragments.filterIsInstance<RoomHotFragment>()
            .flatMap { rows(it.requireView().findViewById(R.id.recyclerView)!!, R.id.tvHotName) }
            .map { it.findViewById<TextView>(R.id.tvHotName)!!.text.toString() }
        // Five distinct names across all pages mean that after recreation no page repeats another
        // page's rooms.
        assertEquals(5, names.toSet().size) // each page its own rooms
    }

    @Test
    fun j25GuestCannotCreateOrJoinAndAJoinedHotRoomOpensMyCopy() {
        val guest = openRooms(AppDriver.startHome())
        guest.binding.btCreateGroup.performClick()
        assertEquals(guest.getString(R.string.unlogin_tips), AppDriver.lastToast())
        guest.binding.btJoinGroup.performClick()
        AppDriver.idle()
        // For a guest the join popup never opens.
        assertNull(popupView<View>(R.id.editRoomId))

        val email = AppDriver.newEmail()
        val reading = publicRoom("阅读")
        val home = AppDriver.startLoggedIn(email)
        // The same account joins the room through the server, so the app finds it among my rooms.
        Device(email, register = false).call("POST", "tags", "type" to "localize", "id" to "${reading.id}")
        val rooms = openRooms(home)
        AppDriver.waitFor("my room") { myRooms(rooms).size == 1 }
        val mine = myRooms(rooms)[0]
        assertEquals("阅读", text(mine, R.id.tvCollectName))
        // A joined public room shows no lock.
        assertFalse(mine.findViewById<View>(R.id.ivLock)!!.isShown)
        hotRooms(rooms).first { text(it, R.id.tvHotName) == "阅读" }.performClick()
        val item = app.nextStartedActivity.getParcelableExtra<TomatoTag>("item")!!
        // Once joined, the hot row opens the user's own copy, which carries the public room's id
        // in publicTagId.
        assertEquals(reading.id, item.publicTagId)
    }

    // ---- J26 ------------------------------------------------------------------------------------

    @Test
    fun j26CreateThenEditAGroup() {
        val name = "晨读${System.nanoTime() % 100000}"
        val rooms = openRooms(AppDriver.startLoggedIn())
        rooms.binding.btCreateGroup.performClick()
        AppDriver.idle()
        val title = popupView<EditText>(R.id.editRoomId)!!
        val submit = popupView<View>(R.id.btSubmit)!!
        title.setText(name)
        // Submit needs both a title and an uploaded icon. Each is checked on its own here.
        assertFalse(submit.isEnabled) // no icon yet
        popupView<View>(R.id.addIconView)!!.performClick()
        pickIcon(rooms)
        AppDriver.waitFor("icon uploaded") { submit.isEnabled }
        title.setText("")
        assertFalse(submit.isEnabled) // no title
        title.setText(name)
        submit.performClick()
        AppDriver.waitFor("group listed") { myRooms(rooms).any { text(it, R.id.tvCollectName) == name } }
        val group = AppDriver.server.data.tags.values.first { it.kind == "group" && it.title == name }
        // The created group holds both the icon URL and the icon id.
        assertTrue(group.icon.isNotEmpty() && group.iconId.isNotEmpty())
        val row = myRooms(rooms).first { text(it, R.id.tvCollectName) == name }
        // A group, unlike a public room, shows the lock.
        assertTrue(row.findViewById<View>(R.id.ivLock)!!.isShown)

        // edit: a new title and a new icon
        row.findViewById<View>(R.id.ivEdit)!!.performClick()
        AppDriver.idle()
        val editTitle = popupView<EditText>(R.id.editRoomId)!!
        val save = popupView<TextView>(R.id.btSubmit)!!
        assertEquals(name, editTitle.text.toString())
        assertEquals("保存", save.text.toString())
        // Walks up the parents from the submit button to the dialog view, whose icon field changes
        // once the new upload lands.
        val dialog = generateSequence(popupView<View>(R.id.btSubmit)) { it.parent as? View }.filterIsInstance<RoomCreateGroupDialog>().first()
        popupView<View>(R.id.addIconView)!!.performClick()
        pickIcon(rooms)
        AppDriver.waitFor("new icon uploaded") { dialog.icon != group.icon }
        editTitle.setText("夜$name")
        save.performClick()
        AppDriver.waitFor("group renamed") { myRooms(rooms).any { text(it, R.id.tvCollectName) == "夜$name" } }
        // The server's icon with the highest id is taken as the newest, and the group must now
        // point to it.
        val icon = AppDriver.server.data.icons.values.maxByOrNull { it.id }!!
        assertEquals(icon.url, group.icon)
        assertEquals("${icon.id}", group.iconId)
    }

    // ---- J27 ------------------------------------------------------------------------------------

    @Test
    fun j27JoinAGroupByCode() {
        val name = "共读${System.nanoTime() % 100000}"
        val code = Device().createGroup(name).get("group_code").asString
        val rooms = openRooms(AppDriver.startLoggedIn())
        rooms.binding.btJoinGroup.performClick()
        AppDriver.idle()
        val field = popupView<EditText>(R.id.editRoomId)!!
        val submit = popupView<View>(R.id.btSubmit)!!
        // Part of the code keeps submit disabled.
        field.setText(code.take(5))
        AppDriver.idle()
        assertFalse(submit.isEnabled)
        field.setText("000000") // no code has a 0
        // An unknown full code gives a toast and submit stays disabled.
        AppDriver.waitFor("wrong-code toast") { AppDriver.lastToast() == "找不到群组码所对应的群组" }
        assertFalse(submit.isEnabled)
        field.setText(code)
        AppDriver.waitFor("code found") { submit.isEnabled }
        submit.performClick()
        AppDriver.waitFor("group joined") { myRooms(rooms).any { text(it, R.id.tvCollectName) == name } }
        // Joining closes the popup.
        assertNull(popupView<View>(R.id.editRoomId))

        // the same code again
        rooms.binding.btJoinGroup.performClick()
        AppDriver.idle()
        popupView<EditText>(R.id.editRoomId)!!.setText(code)
        AppDriver.waitFor("code found") { popupView<View>(R.id.btSubmit)!!.isEnabled }
        popupView<View>(R.id.btSubmit)!!.performClick()
        // A second join with the same code gives the already-joined toast.
        AppDriver.waitFor("already-joined toast") { AppDriver.lastToast() == "您已经加入该自习室" }
    }

    // ---- J28 ------------------------------------------------------------------------------------

    /** A link opened from another app: launcher activity with the data -> splash -> Home. */
    private fun openLink(link: String): HomeActivity {
        AppDriver.launch(Uri.parse(link))
        // Advancing 2100 ms gets past the splash delay before following Home.
        AppDriver.advance(2100)
        return AppDriver.follow(HomeActivity::class.java)
    }

    @Test
    fun j28RoomLinkOpensTheRoomOrTheJoinDialog() {
        val name = "链接${System.nanoTime() % 100000}"
        val group = Device().createGroup(name)
        val english = publicRoom("英语")
        AppDriver.startLoggedIn()

        // An empty g opens the public room: the study area first, then its detail screen.
        openLink("tomatoclock://rooms?t=${english.id}&g=")
        AppDriver.follow(StudyAreaActivity::class.java)
        val detail = AppDriver.follow(RoomDetailActivity::class.java)
        AppDriver.waitFor("room title") { detail.binding.tvTitle.text.toString() == "英语" }

        val code = group.get("group_code").asString
        // A link with a group code opens the join dialog already filled with that code. This https
        // form is handled like the custom scheme.
        openLink("https://deeplink.example/links?t=${group.get("id").asInt}&g=$code")
        val rooms = AppDriver.follow(StudyAreaActivity::class.java)
        AppDriver.waitFor("join dialog with the code") { popupView<EditText>(R.id.editRoomId)?.text?.toString() == code }
        popupView<View>(R.id.btSubmit)!!.performClick()
        AppDriver.waitFor("group joined") { myRooms(rooms).any { text(it, R.id.tvCollectName) == name } }
    }

    @Test
    fun j28LinkWithoutRoomOrAsGuest() {
        val code = Device().createGroup("访客${System.nanoTime() % 100000}").let { it.get("group_code").asString to it.get("id").asInt }
        AppDriver.startHome()
        val home = openLink("tomatoclock://rooms?g=${code.first}")
        // A link without t starts nothing after Home, and Home's intent is left with no data.
        assertNull(app.peekNextStartedActivity())
        assertNull(home.intent.data)

        openLink("tomatoclock://rooms?t=${code.second}&g=${code.first}")
        val rooms = AppDriver.follow(StudyAreaActivity::class.java)
        AppDriver.waitFor("join dialog") { popupView<View>(R.id.btSubmit)?.isEnabled == true }
        popupView<View>(R.id.btSubmit)!!.performClick()
        // A guest's submit leads to a sign-in notice. Confirming it opens LoginActivity with
        // isOnlyNeedFinish set.
        AppDriver.waitFor("sign-in notice") { AppDriver.latestDialog()?.findViewById<View>(R.id.tvConfirm) != null }
        AppDriver.latestDialog()!!.findViewById<View>(R.id.tvConfirm)!!.performClick()
        AppDriver.waitFor("login screen") { app.peekNextStartedActivity() != null }
        val login = app.nextStartedActivity
        assertEquals(com.solvario.tclock.feature.account.LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("isOnlyNeedFinish", false))
    }
}
