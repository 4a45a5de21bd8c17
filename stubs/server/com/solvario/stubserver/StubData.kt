// Stand-in for the app's backend: the stored users, sessions, entries, rooms, icons and likes, and the sums over them.
package com.solvario.stubserver

import com.google.gson.JsonParser
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class User(val id: Int, var email: String) {
    var salt = ""
    var passwordHash = "" // "" = no password yet (guest or social account)
    var provider = ""
    var token = ""
    var nickName = ""
    var avatarUrl = ""
    var memo = ""
    var zone: ZoneId = ZoneId.systemDefault()
    var language = "zh-Hans"
    var version = ""
    var vipDays = 0
    var resetCode = ""

    /** The keys PUT /my may change, with their defaults; the value type is the type the key takes. */
    val settings = linkedMapOf<String, Any>(
        "gender" to 0, "region" to "", "is_allow" to false, "setting_as_hour" to false,
        "setting_normal_times" to 1500, "setting_relax_times" to 300, "setting_long_break_times" to 900,
        "setting_normal_alert" to "", "setting_relax_alert" to "",
        "setting_normal_alert_text" to "", "setting_relax_alert_text" to "", "setting_todo_mode" to "1",
    )

    fun setPassword(password: String) {
        salt = StubData.randomHex(8)
        passwordHash = StubData.sha256(salt + password)
    }

    fun checkPassword(password: String) = passwordHash.isNotEmpty() && passwordHash == StubData.sha256(salt + password)
}

/** A focus entry; it is done once [doneAt] is set. */
class Entry(val id: Int, val userId: Int, val roomId: Int?, val start: Instant, val duration: Int, var pause: Int, val uuid: String) {
    var doneAt: Instant? = null

    /** Credited seconds: the planned duration, capped by the time that really passed (an early done from logout counts less). */
    fun credited(): Int = doneAt?.let { minOf(duration.toLong(), maxOf(0L, Duration.between(start, it).seconds - pause)).toInt() } ?: 0

    fun isRunning(now: Instant) = doneAt == null && !now.isBefore(start) && now.isBefore(start.plusSeconds((duration + pause).toLong()))
}

/** One id space: rooms ("public" or "group", roomId 0) and member rows ("member", roomId = the joined room). */
class Tag(val id: Int, val kind: String, val ownerId: Int, val roomId: Int = 0) {
    var title = ""
    var enTitle = ""
    var icon = ""
    var iconId = ""
    var parentId = 0
    var position = 0.0
    var groupCode = ""
}

class Icon(val id: Int, val userId: Int) {
    var url = ""
    var bgColor = ""
}

data class Like(val liker: Int, val likee: Int, val day: LocalDate)

class StubData {
    val users = linkedMapOf<Int, User>()
    val sessions = hashMapOf<String, Int>()
    val entries = mutableListOf<Entry>()
    val tags = linkedMapOf<Int, Tag>()
    val icons = hashMapOf<Int, Icon>()
    val likes = mutableSetOf<Like>()
    val files = hashMapOf<String, ByteArray>()
    private var lastId = 0

    fun nextId() = ++lastId

    /** Seeds the public rooms from a JSON array of {title, en_title, icon, parent_id, position}. */
    fun seedRooms(json: String) {
        for (el in JsonParser.parseString(json).asJsonArray) {
            val o = el.asJsonObject
            val room = Tag(nextId(), "public", 0)
            room.title = o.get("title").asString
            room.enTitle = o.get("en_title")?.asString ?: ""
            room.icon = o.get("icon")?.asString ?: ""
            room.parentId = o.get("parent_id")?.asInt ?: 0
            room.position = o.get("position")?.asDouble ?: 0.0
            tags[room.id] = room
        }
    }

    fun userByEmail(email: String) = users.values.find { it.email.isNotEmpty() && it.email.equals(email.trim(), true) }

    /** A room id, or a member row's id, to its room. */
    fun room(id: Int?): Tag? = tags[id]?.let { if (it.kind == "member") tags[it.roomId] else it }

    fun members(roomId: Int) = tags.values.filter { it.kind == "member" && it.roomId == roomId }

    fun memberRow(user: User, roomId: Int) = members(roomId).find { it.ownerId == user.id }

    fun join(user: User, room: Tag) {
        if (memberRow(user, room.id) == null) Tag(nextId(), "member", user.id, room.id).also { tags[it.id] = it }
    }

    fun newGroupCode(): String {
        val chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        while (true) {
            val code = (1..6).map { chars[random.nextInt(chars.length)] }.joinToString("")
            if (tags.values.none { it.groupCode == code }) return code
        }
    }

    // ---- sums -------------------------------------------------------------------------------

    /** Credited seconds of a user's done entries started in [from, to), optionally in one room. */
    fun secs(user: User, from: Instant? = null, room: Int? = null, to: Instant? = null) = entries.filter {
        it.userId == user.id && it.doneAt != null && (room == null || it.roomId == room) &&
            (from == null || !it.start.isBefore(from)) && (to == null || it.start.isBefore(to))
    }.sumOf { it.credited() }

    /** Start of the period in the user's own zone: 0 today, 2 this week (Monday), 3 this month; else all time (null). */
    fun since(user: User, type: Int): Instant? {
        val today = LocalDate.now(user.zone)
        val first = when (type) {
            0 -> today
            2 -> today.with(DayOfWeek.MONDAY)
            3 -> today.withDayOfMonth(1)
            else -> return null
        }
        return first.atStartOfDay(user.zone).toInstant()
    }

    fun isFocusing(user: User, room: Int? = null): Boolean {
        val now = Instant.now()
        return entries.any { it.userId == user.id && (room == null || it.roomId == room) && it.isRunning(now) }
    }

    /** Users ordered by score, highest first, ties by id; users scoring 0 are left out unless [keepZero]. */
    fun ranked(pool: Collection<User>, keepZero: Boolean = false, score: (User) -> Int) =
        pool.map { it to score(it) }.filter { keepZero || it.second > 0 }
            .sortedWith(compareByDescending<Pair<User, Int>> { it.second }.thenBy { it.first.id }).map { it.first }

    fun todayLiked(user: User): List<Int> {
        val today = LocalDate.now(user.zone)
        return likes.filter { it.liker == user.id && it.day == today }.map { it.likee }
    }

    // ---- JSON shapes ------------------------------------------------------------------------

    fun userJson(u: User): Map<String, Any> = linkedMapOf<String, Any>(
        "id" to u.id, "email" to u.email, "nick_name" to u.nickName, "avator_url" to u.avatarUrl, "memo" to u.memo,
    ).apply {
        putAll(u.settings)
        putAll(mapOf("set_password" to u.passwordHash.isNotEmpty(), "provider" to u.provider, "token" to u.token,
            "vip_days" to u.vipDays, "today_liked" to todayLiked(u), "language" to u.language,
            "timezone" to u.zone.id, "version" to u.version))
    }

    fun entryJson(e: Entry) = linkedMapOf("id" to e.id, "duration" to e.duration, "pause_duration" to e.pause,
        "status" to if (e.doneAt == null) "draft" else "done", "uuid" to e.uuid)

    /** A room row (public_tag_id 0, room totals) or a member row (public_tag_id = room, the viewer's time there). */
    fun tagJson(t: Tag, viewer: User): Map<String, Any> {
        val room = if (t.kind == "member") tags.getValue(t.roomId) else t
        val members = members(room.id).mapNotNull { users[it.ownerId] }
        val total = if (t.kind == "member") secs(viewer, room = room.id)
        else entries.filter { it.roomId == room.id && it.doneAt != null }.sumOf { it.credited() }
        return linkedMapOf("id" to t.id, "public_tag_id" to (if (t.kind == "member") room.id else 0),
            "title" to room.title, "en_title" to room.enTitle, "icon" to room.icon, "icon_id" to room.iconId,
            "is_group" to (room.kind == "group"), "group_code" to room.groupCode, "parent_id" to room.parentId,
            "parent_tag_name" to "", "position" to room.position, "is_added" to members.contains(viewer),
            "is_all" to false, "is_deleted" to false, "app_kind" to 0, "badge" to 0, "global_parent_id" to "",
            "token" to "", "total_times" to total, "used_count" to members.size,
            "focusing_count" to members.count { isFocusing(it, room.id) })
    }

    fun myTags(user: User) = tags.values.filter { it.kind == "member" && it.ownerId == user.id }.map { tagJson(it, user) }

    /** A leaderboard or room row; with a room, the period times are the user's time in that room. */
    fun rankJson(u: User, rank: String, room: Int? = null) = linkedMapOf<String, Any>(
        "id" to u.id, "rank" to rank, "nick_name" to u.nickName, "avator_url" to u.avatarUrl,
        "today_times" to secs(u, since(u, 0), room), "week_times" to secs(u, since(u, 2), room),
        "total_times" to secs(u, null, room), "all_times" to secs(u),
        "gender" to u.settings.getValue("gender"), "region" to u.settings.getValue("region"), "memo" to u.memo,
        "localtime" to ZonedDateTime.now(u.zone).format(HOUR_MINUTE),
        "likers_count" to likes.count { it.likee == u.id }, "isOnline" to isFocusing(u), "cellType" to "",
    )

    companion object {
        private val random = SecureRandom()
        private val HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm")

        fun randomHex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

        fun sha256(text: String) =
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
