/*
 * Runs a StubServer on a free loopback port and drives it over real HTTP through a cookie-keeping
 * client, checking accounts and sessions, stats and ranks built from entries, rooms and groups,
 * and payment. Each test gets a fresh server before it and stops it after, so no accounts or
 * entries carry over between tests. The client sends form-encoded bodies, keeps the last session
 * cookie, and parses both success and error bodies as JSON. Entries are timed back from now in a
 * zone where it is about noon, so they land in the server's "today".
 */
package com.solvario.stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The backend rules the app's jobs rest on: accounts and sessions, stats and ranks from entries, rooms, payment. */
class StubServerTest {
    /**
     * Assigned in start before every test; reading it before then throws.
     */
    private lateinit var server: StubServer

    // a zone where it is about noon now, so "today" holds entries from the last half hour
    private val zone = ZoneOffset.ofHours((12 - ZonedDateTime.now(ZoneOffset.UTC).hour + 11).mod(24) - 11)

    /**
     * Port 0 lets the system pick a free port, which baseUrl then carries.
     */
    @Before fun start() { server = StubServer.start(0) }

    @After fun stop() = server.stop()

    /**
     * Keys and values are both URL-encoded, so brackets in "user[email]" are escaped too; for
     * example ("a b" to 1) gives "a+b=1".
     */
    private fun form(vararg p: Pair<String, Any>) = p.joinToString("&") { enc(it.first) + "=" + enc("${it.second}") }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    /** One install: sends back the last Set-Cookie it got, as the app does. */
    private inner class Client {
        // Null until a reply sets a cookie, so a new client's first call carries no session.
        var cookie: String? = null
        // Status of the most recent call; tests read it through apply { call(...) }.code.
        var code = 0

        fun call(method: String, path: String, body: String? = null): JsonObject {
            // A path with a leading "/", as in the rank call, resolves against the host root;
            // other paths resolve under the base URL's path.
            val c = URL(URL(server.baseUrl), path).openConnection() as HttpURLConnection // resolved as Retrofit does
            c.requestMethod = method
            cookie?.let { c.setRequestProperty("Cookie", it) }
            if (body != null) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                c.outputStream.use { it.write(body.toByteArray()) }
            }
            // Reading responseCode sends the request, so it must come before the headers and body
            // are read.
            code = c.responseCode
            c.getHeaderField("Set-Cookie")?.let { cookie = it }
            // For 4xx and 5xx HttpURLConnection throws from inputStream, so the error stream is
            // read instead; either body must be a JSON object or parsing fails.
            val text = (if (code < 400) c.inputStream else c.errorStream).use { String(it.readBytes()) }
            return JsonParser.parseString(text).asJsonObject
        }

        fun register(email: String) = call("POST", "users.json", form("user[email]" to email, "user[password]" to "pw1",
            "user[lpassword_confirmation]" to "pw1", "user[timezone]" to zone.id, "user[version]" to "1.0"))

        fun signIn(email: String, password: String) =
            call("POST", "users/sign_in.json", form("user[email]" to email, "user[password]" to password, "user[timezone]" to zone.id))

        /** A focus that started [minutesAgo] minutes ago, sent as the app sends Date.toString(). */
        fun entry(duration: Int, minutesAgo: Int, done: Boolean, tagId: Int? = null): Int {
            // The offset comes from the current UTC hour: at 03 UTC it is (12 − 3 + 11) mod 24 −
            // 11 = +9, local noon; minutesAgo 30 puts the start 1,800,000 ms before now.
            val start = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone(zone) }
                .format(Date(System.currentTimeMillis() - minutesAgo * 60_000L))
            val fields = mutableListOf<Pair<String, Any>>("duration" to duration, "pause_duration" to 0, "start_at" to start,
                "created_at" to start, "timezone" to zone.id)
            // Without status the server treats the entry as still running, and stats leave it out.
            if (done) fields += "status" to "done"
            tagId?.let { fields += "tag_id" to it }
            // The reply has the form {"entry":{"id":n}}; the id lets a test update the entry
            // later.
            return call("POST", "entries", form(*fields.toTypedArray())).getAsJsonObject("entry").get("id").asInt
        }
    }

    /**
     * Throws if the key is absent, which fails the test.
     */
    private fun JsonObject.str(key: String) = get(key).asString

    @Test
    fun accountsSessionsAndPayment() {
        val amy = Client()
        val id = amy.register("amy@example.com").getAsJsonObject("user").get("id").asInt
        assertTrue(amy.cookie!!.startsWith("tt_session="))
        val other = Client()
        // A second registration that differs only in letter case is still refused.
        assertEquals("Email has already been taken.", other.register("AMY@example.com").str("message"))
        assertEquals("Invalid email or password.", other.signIn("amy@example.com", "wrong").str("message"))
        // apply returns the client itself, so the status of that call can be read without a
        // session.
        assertEquals(401, other.apply { call("GET", "my/brief_stats") }.code)
        assertTrue(other.call("GET", "my/stats?version=2").has("error"))
        // A correct sign-in from a different client reaches the same account id.
        assertEquals(id, other.signIn("amy@example.com", "pw1").getAsJsonObject("user").get("id").asInt)
        assertEquals("Old password is incorrect.", amy.call("PUT", "my/change_password", form("old_password" to "x", "password" to "p2")).str("message"))
        // Signing out ends amy's session, so her old cookie now gets 401.
        amy.call("GET", "users/sign_out.json")
        assertEquals(401, amy.apply { call("GET", "my/brief_stats") }.code)
        // the guest (demo) install signs in by provider and token: the same account each time, without a password
        val guest = form("user[provider]" to "demo", "user[token]" to "install-1")
        val g1 = Client().call("POST", "users/sign_in.json", guest).getAsJsonObject("user")
        // The same provider and token sign in to the same user id every time.
        assertEquals(g1.get("id"), Client().call("POST", "users/sign_in.json", guest).getAsJsonObject("user").get("id"))
        assertFalse(g1.get("set_password").asBoolean)
        // payment stands in for billing: unpaid, nothing granted; only the test hook sets days
        val paid = other.call("POST", "my/payment", form("pay_at" to "2024-05-01", "product_id" to "vip_30"))
        assertEquals("error", paid.str("status"))
        assertEquals(0, other.signIn("amy@example.com", "pw1").getAsJsonObject("user").get("vip_days").asInt)
        // Days are granted only through this server hook; the unpaid payment above left them at 0.
        server.setVipDays("amy@example.com", 30)
        assertEquals(30, other.signIn("amy@example.com", "pw1").getAsJsonObject("user").get("vip_days").asInt)
    }

    @Test
    fun entriesMakeStatsAndRanks() {
        val amy = Client().apply { register("amy@example.com") }
        val bob = Client().apply { register("bob@example.com") }
        // Both users set is_allow before the board is read, and both then show up on it.
        val bobId = bob.call("PUT", "my", form("user[is_allow]" to true)).getAsJsonObject("user").get("id").asInt
        amy.call("PUT", "my", form("user[is_allow]" to true))
        amy.entry(1500, 30, done = true)
        val draft = amy.entry(600, 20, done = false)
        amy.call("PUT", "entries/$draft", form("pause_duration" to 0, "status" to "done"))
        bob.entry(300, 10, done = true)
        bob.entry(1500, 1, done = false) // still running: not counted
        val brief = amy.call("GET", "my/brief_stats")
        // 1500 s + 600 s = 2100 s, which is 35 minutes; the draft counts once the PUT marks it
        // done.
        assertEquals(35, brief.get("today").asInt)
        assertEquals(35, brief.get("total").asInt)
        // Only bob's finished 300 s counts, which is 5 minutes; his running entry adds nothing.
        assertEquals(5, bob.call("GET", "my/brief_stats").get("today").asInt)

        val board = amy.call("GET", "/users/rank?offset=false&type=0&tag=").getAsJsonArray("users").map { it.asJsonObject }
        // Board times are in seconds and ranks are strings: amy 2100 ranks first, bob 300 second.
        assertEquals(listOf("1" to 2100, "2" to 300), board.map { it.str("rank") to it.get("today_times").asInt })
        assertEquals(bobId, board[1].get("id").asInt)

        val overview = bob.call("GET", "my/stats?version=2").getAsJsonObject("stats")
        assertEquals("2", overview.getAsJsonObject("number_chart").getAsJsonObject("today").str("rank"))
        val date = enc(ZonedDateTime.now(zone).format(STATS_DATE))
        val day = amy.call("GET", "my/stats?type=line_chart&sub_type=day&date=$date&version=2").getAsJsonObject("stats")
        // Twenty-four hourly buckets that together hold amy's 2100 seconds.
        assertEquals(24, day.getAsJsonArray("values").size())
        assertEquals(2100, day.getAsJsonArray("values").sumOf { it.asInt })
        val week = amy.call("GET", "my/stats?type=detail_chart&date=$date&version=2").getAsJsonObject("stats")
        // The first day's timer list holds amy's two finished entries.
        assertEquals(2, week.getAsJsonArray("daily_timers")[0].asJsonArray[1].asJsonArray.size())

        val like = amy.call("PUT", "users/$bobId/like")
        assertEquals(1, like.get("count").asInt)
        assertEquals(bobId, like.getAsJsonArray("today_liked")[0].asInt)
    }

    @Test
    fun roomsJoinLeaveAndGroups() {
        val amy = Client().apply { register("amy@example.com") }
        val room = amy.call("GET", "tickservice/my/tags").getAsJsonArray("public_tag")[0].asJsonObject
        assertEquals(0, room.get("public_tag_id").asInt)
        val roomId = room.get("id").asInt
        // Joining returns the user's tags; the member tag is the one whose public_tag_id equals
        // the room id, and entries are recorded against it.
        val member = amy.call("POST", "/tags", form("type" to "localize", "id" to roomId)).getAsJsonArray("tags")
            .map { it.asJsonObject }.single { it.get("public_tag_id").asInt == roomId }.get("id").asInt
        amy.entry(1500, 30, done = true, tagId = member)
        val detail = amy.call("GET", "tickservice/my/tag/$roomId")
        assertEquals("1", detail.getAsJsonObject("my").str("rank"))
        assertEquals(1500, detail.getAsJsonArray("total_top_users")[0].asJsonObject.get("today_times").asInt)
        assertEquals(1500, amy.call("GET", "tickservice/my/tags").getAsJsonArray("my_tags")[0].asJsonObject.get("total_times").asInt)
        // Deleting the member tag leaves the user with no tags in the room.
        amy.call("DELETE", "tags/$member")
        assertEquals(0, amy.call("GET", "tickservice/my/tags").getAsJsonArray("my_tags").size())

        val group = amy.call("POST", "tags", form("type" to "group", "title" to "Night owls", "parent_id" to 3, "icon" to "", "iconID" to ""))
            .getAsJsonArray("tags")[0].asJsonObject
        assertTrue(group.get("is_group").asBoolean)
        val bob = Client().apply { register("bob@example.com") }
        // The group is found by its code even when lowercased, so the lookup ignores case.
        val found = bob.call("GET", "tags?group_code=" + group.str("group_code").lowercase()).getAsJsonObject("public_tags")
        assertEquals(group.get("public_tag_id"), found.getAsJsonArray("tags")[0].asJsonObject.get("id"))
        // Bob joins the group the same way a room is joined, by its public tag id.
        assertEquals("success", bob.call("POST", "tags", form("type" to "localize", "id" to group.get("public_tag_id").asInt)).str("status"))
    }
}
