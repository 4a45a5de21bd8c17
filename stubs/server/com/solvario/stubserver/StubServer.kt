// Stand-in for the app's backend (the API in tomatotimer/net/ApiService.kt): an in-memory HTTP server for the start and the tests.
package com.solvario.stubserver

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Part(val filename: String, val bytes: ByteArray)

class Req(val method: String, val segs: List<String>, val query: Map<String, String>, val form: Map<String, String>,
          val files: Map<String, Part>, val cookies: List<String>, val origin: String)

class Res(val code: Int, val body: Map<String, Any?>, val cookie: String? = null, val bytes: ByteArray? = null, val type: String = "")

/**
 * Every route of the client at the server root. A base URL with a path also works: leading path parts before
 * a known route root are skipped, so `/api/my/stats` and `/my/stats` are the same route.
 */
class StubServer private constructor(private val http: HttpServer, private val pool: ExecutorService) {
    val data = StubData()
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    /** Test hook, the only way to make a user paid: the payment route grants nothing. */
    fun setVipDays(email: String, days: Int) = synchronized(this) {
        (data.userByEmail(email) ?: error("no user $email")).vipDays = days
    }

    /** Test hook: while set, every request is answered 503, as by a server that is down. */
    @Volatile var unavailable = false

    private fun handle(ex: HttpExchange) {
        val res = if (unavailable) fail(503, "Service unavailable.") else try {
            val req = parse(ex)
            synchronized(this) { route(req) }
        } catch (e: Exception) {
            e.printStackTrace()
            fail(500, "Internal error: $e")
        }
        val bytes = res.bytes ?: gson.toJson(res.body).toByteArray()
        ex.responseHeaders.add("Content-Type", res.type.ifEmpty { "application/json; charset=utf-8" })
        res.cookie?.let { ex.responseHeaders.add("Set-Cookie", it) }
        ex.sendResponseHeaders(res.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(r: Req): Res {
        val s = r.segs
        val m = r.method
        fun at(vararg p: String) = s.size == p.size && p.indices.all { p[it] == "*" || p[it] == s[it] }
        when {
            m == "GET" && s.firstOrNull() == "uploads" -> {
                val path = "/" + s.joinToString("/")
                val bytes = data.files[path] ?: return fail(404, "Not found.")
                val ext = path.substringAfterLast('.')
                return Res(200, emptyMap(), bytes = bytes, type = if (ext in IMAGES) "image/${ext.replace("jpg", "jpeg")}" else "application/octet-stream")
            }
            m == "POST" && at("users") -> return register(r)
            m == "POST" && at("users", "sign_in") -> return signIn(r)
            m == "GET" && at("users", "sign_out") -> {
                r.cookies.forEach { data.sessions.remove(it) }
                return Res(200, ok("message" to "").body, cookie = "$COOKIE=; Path=/; Max-Age=0")
            }
            m == "POST" && at("users", "reset_password") -> {
                val u = data.userByEmail(r.form["email"].orEmpty()) ?: return err("Email not found.")
                u.resetCode = StubData.randomHex(3)
                println("[stub-server] password reset code for ${u.email}: ${u.resetCode}")
                return ok("message" to "updated")
            }
        }
        val u = r.cookies.firstNotNullOfOrNull { data.sessions[it] }?.let { data.users[it] }
            ?: return fail(401, "You need to sign in or sign up before continuing.")
        val f = r.form
        return when {
            m == "GET" && at("my", "brief_stats") -> ok("today" to data.secs(u, data.since(u, 0)) / 60, "total" to data.secs(u) / 60)
            m == "GET" && at("my", "stats") ->
                ok("stats" to data.stats(u, r.query["type"], r.query["sub_type"], statsDate(r.query["date"], u.zone), r.query["tag_id"]))
            m == "POST" && at("entries") -> createEntry(u, f)
            m == "PUT" && at("entries", "*") -> {
                val e = data.entries.find { it.id == s[1].toIntOrNull() && it.userId == u.id } ?: return fail(404, "Entry not found.")
                if (e.doneAt == null) {
                    f["pause_duration"]?.let { e.pause = it.toIntOrNull() ?: return err("Pause duration is invalid.") }
                    if (f["status"] == "done") e.doneAt = Instant.now()
                }
                ok("entry" to data.entryJson(e))
            }
            m == "PUT" && at("my") -> {
                for ((k, v) in f) {
                    val key = k.removePrefix("user[").removeSuffix("]")
                    u.settings[key] = when (u.settings[key] ?: continue) {
                        is Int -> v.toIntOrNull() ?: return err("$key must be a number.")
                        is Boolean -> v.toBooleanStrictOrNull() ?: return err("$key must be true or false.")
                        else -> v
                    }
                }
                ok("user" to data.userJson(u))
            }
            m == "PUT" && at("my", "change_email") -> {
                val email = f["email"].orEmpty().trim()
                if (!EMAIL.matches(email)) return err("Email is invalid.")
                if (data.userByEmail(email).let { it != null && it != u }) return err("Email has already been taken.")
                u.email = email
                ok("user" to data.userJson(u))
            }
            m == "PUT" && at("my", "change_password") -> {
                if (u.passwordHash.isNotEmpty() && !u.checkPassword(f["old_password"].orEmpty())) return err("Old password is incorrect.")
                if (f["password"].isNullOrEmpty()) return err("Password can't be blank.")
                u.setPassword(f["password"]!!)
                ok("user" to data.userJson(u))
            }
            m == "PUT" && at("my", "upload_avator") -> {
                val part = r.files["avator"] ?: return err("No image was sent.")
                u.avatarUrl = store(r, "avatars", "${u.id}-${data.nextId()}", part)
                ok("user" to data.userJson(u))
            }
            m == "PUT" && at("my", "change_nickname") -> {
                u.nickName = f["nick_name"]?.trim()?.ifEmpty { null } ?: return err("Nickname can't be blank.")
                ok("user" to data.userJson(u))
            }
            m == "POST" && at("my", "memo") -> {
                u.memo = f["content"].orEmpty()
                ok("user" to data.userJson(u))
            }
            // Billing stands outside: a payment is never confirmed here, so nothing is granted.
            m == "POST" && at("my", "payment") ->
                Res(200, err("The payment could not be confirmed; no VIP time was added.").body + ("user" to data.userJson(u)))
            m == "GET" && at("users", "rank") -> {
                val room = r.query["tag"]?.toIntOrNull()?.let { data.room(it) }?.id
                val type = r.query["type"]?.toIntOrNull() ?: 0
                val pool = data.users.values.filter { it.settings["is_allow"] == true && (room == null || data.memberRow(it, room) != null) }
                val board = data.ranked(pool) { data.secs(it, data.since(it, type), room) }.take(100)
                ok("users" to board.mapIndexed { i, v -> data.rankJson(v, "${i + 1}", room) }, "today_liked" to data.todayLiked(u))
            }
            m == "PUT" && (at("users", "*", "like") || at("users", "*", "unlike")) -> {
                val target = data.users[s[1].toIntOrNull()] ?: return fail(404, "User not found.")
                val like = Like(u.id, target.id, LocalDate.now(u.zone))
                if (s[2] == "like") data.likes.add(like) else data.likes.remove(like)
                ok("today_liked" to data.todayLiked(u), "count" to data.likes.count { it.likee == target.id })
            }
            m == "POST" && at("tags") -> when (f["type"]) {
                "localize" -> {
                    data.join(u, data.room(f["id"]?.toIntOrNull()) ?: return err("Room not found."))
                    ok("tags" to data.myTags(u))
                }
                "group" -> {
                    val title = f["title"]?.trim()?.ifEmpty { null } ?: return err("Title can't be blank.")
                    val group = Tag(data.nextId(), "group", u.id).apply {
                        this.title = title
                        icon = f["icon"].orEmpty()
                        iconId = f["iconID"].orEmpty()
                        parentId = f["parent_id"]?.toIntOrNull() ?: 0
                        groupCode = data.newGroupCode()
                    }
                    data.tags[group.id] = group
                    data.join(u, group)
                    ok("tags" to data.myTags(u))
                }
                else -> err("Unknown type.")
            }
            m == "GET" && at("tags") -> {
                val code = r.query["group_code"].orEmpty().trim()
                val group = data.tags.values.find { it.kind == "group" && code.isNotEmpty() && it.groupCode.equals(code, true) }
                ok("public_tags" to mapOf("matched" to (group != null), "tags" to listOfNotNull(group).map { data.tagJson(it, u) }))
            }
            m == "PUT" && at("tags", "*") -> {
                val group = data.room(s[1].toIntOrNull())?.takeIf { it.kind == "group" } ?: return err("Group not found.")
                if (group.ownerId != u.id && data.memberRow(u, group.id) == null) return err("Only members can edit this group.")
                f["title"]?.trim()?.ifEmpty { null }?.let { group.title = it }
                f["icon"]?.let { group.icon = it }
                f["iconID"]?.let { group.iconId = it }
                ok()
            }
            m == "DELETE" && at("tags", "*") -> {
                val id = s[1].toIntOrNull()
                data.tags.values.removeIf { it.kind == "member" && it.ownerId == u.id && (it.id == id || it.roomId == id) }
                ok()
            }
            m == "GET" && at("tickservice", "my", "tags") -> ok("my_tags" to data.myTags(u),
                "public_tag" to data.tags.values.filter { it.kind == "public" }
                    .sortedWith(compareByDescending<Tag> { data.members(it.id).size }.thenBy { it.position }.thenBy { it.id })
                    .map { data.tagJson(it, u) })
            m == "GET" && at("tickservice", "my", "tag", "*") -> roomDetail(u, data.room(s[3].toIntOrNull()) ?: return err("Room not found."))
            (m == "POST" && at("icons")) || (m == "PUT" && at("icons", "*")) -> {
                val part = r.files["image"] ?: r.files["icon"] ?: return err("No image was sent.")
                val icon = if (m == "POST") Icon(data.nextId(), u.id).also { data.icons[it.id] = it }
                else data.icons[s[1].toIntOrNull()]?.takeIf { it.userId == u.id } ?: return fail(404, "Icon not found.")
                icon.url = store(r, "icons", "${icon.id}-${data.nextId()}", part)
                f["bg_color"]?.let { icon.bgColor = it }
                ok("icon" to icon.url, "id" to "${icon.id}")
            }
            else -> fail(404, "Not found.")
        }
    }

    private fun register(r: Req): Res {
        val f = r.form
        val email = f["user[email]"].orEmpty().trim()
        val password = f["user[password]"].orEmpty()
        val confirmation = f["user[lpassword_confirmation]"] ?: f["user[password_confirmation]"]
        if (!EMAIL.matches(email)) return err("Email is invalid.")
        if (data.userByEmail(email) != null) return err("Email has already been taken.")
        if (password.isEmpty()) return err("Password can't be blank.")
        if (confirmation != null && confirmation != password) return err("Password confirmation doesn't match Password.")
        val u = User(data.nextId(), email).also { data.users[it.id] = it }
        u.setPassword(password)
        u.nickName = email.substringBefore('@')
        f["user[setting_todo_mode]"]?.let { u.settings["setting_todo_mode"] = it }
        return signedIn(u, f)
    }

    /** Email and password, or provider and token (the guest/demo account and social accounts: found or created). */
    private fun signIn(r: Req): Res {
        val f = r.form
        val email = f["user[email]"].orEmpty()
        val provider = f["user[provider]"].orEmpty()
        val token = f["user[token]"].orEmpty()
        val u = when {
            email.isNotEmpty() -> data.userByEmail(email)?.takeIf { it.checkPassword(f["user[password]"].orEmpty()) }
            provider.isNotEmpty() && token.isNotEmpty() -> data.users.values.find { it.provider == provider && it.token == token }
                ?: User(data.nextId(), "").also {
                    data.users[it.id] = it
                    it.provider = provider
                    it.token = token
                    it.nickName = "Guest ${it.id}"
                }
            else -> null
        } ?: return err("Invalid email or password.") // HTTP 200: the client shows this message whatever its HTTP code reading
        return signedIn(u, f)
    }

    private fun signedIn(u: User, f: Map<String, String>): Res {
        f["user[language]"]?.let { u.language = it }
        f["user[version]"]?.let { u.version = it }
        f["user[timezone]"]?.let { tz -> runCatching { u.zone = ZoneId.of(tz.trim()) } }
        val token = StubData.randomHex(16)
        data.sessions[token] = u.id
        return Res(200, ok("message" to "", "user" to data.userJson(u)).body, cookie = "$COOKIE=$token; Path=/; HttpOnly")
    }

    private fun createEntry(u: User, f: Map<String, String>): Res {
        val duration = f["duration"]?.toIntOrNull()?.takeIf { it >= 0 } ?: return err("Duration is invalid.")
        val pause = f["pause_duration"]?.let { it.toIntOrNull() ?: return err("Pause duration is invalid.") } ?: 0
        val zone = f["timezone"]?.let { runCatching { ZoneId.of(it.trim()) }.getOrNull() } ?: u.zone
        val room = data.room(f["tag_id"]?.toIntOrNull())?.id
        val e = Entry(data.nextId(), u.id, room, startAt(f["start_at"], zone), duration, pause, UUID.randomUUID().toString())
        if (f["status"] == "done") e.doneAt = Instant.now()
        data.entries += e
        return ok("entry" to data.entryJson(e))
    }

    /** top_users: today's time in the room; new_users: latest joined; total_top_users: all time in the room. */
    private fun roomDetail(u: User, room: Tag): Res {
        val rows = data.members(room.id).mapNotNull { data.users[it.ownerId] }
        val top = data.ranked(rows) { data.secs(it, data.since(it, 0), room.id) }
        val newest = data.members(room.id).sortedByDescending { it.id }.take(40).mapNotNull { data.users[it.ownerId] }
        val total = data.ranked(rows, keepZero = true) { data.secs(it, null, room.id) }
        return ok("group_code" to room.groupCode,
            "top_users" to top.mapIndexed { i, v -> data.rankJson(v, "${i + 1}", room.id) },
            "new_users" to newest.map { data.rankJson(it, "", room.id) },
            "total_top_users" to total.mapIndexed { i, v -> data.rankJson(v, "${i + 1}", room.id) },
            "my" to data.rankJson(u, "${top.indexOf(u) + 1}", room.id))
    }

    private fun store(r: Req, dir: String, name: String, part: Part): String {
        val ext = part.filename.substringAfterLast('.', "png").lowercase().filter { it.isLetterOrDigit() }.ifEmpty { "png" }
        val path = "/uploads/$dir/$name.$ext"
        data.files[path] = part.bytes
        return r.origin + path
    }

    companion object {
        const val COOKIE = "tt_session"
        private val gson = GsonBuilder().disableHtmlEscaping().create()
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        private val IMAGES = setOf("png", "jpg", "jpeg", "gif", "webp")
        private val ROOTS = setOf("users", "my", "entries", "tags", "tickservice", "icons", "uploads")
        private val DATE_TO_STRING = DateTimeFormatter.ofPattern("yyyy MMM d HH:mm:ss", Locale.US)

        /** Starts on 127.0.0.1 at [port] (0 = a free one) with the public rooms of server/rooms.json. */
        @JvmStatic
        fun start(port: Int = 0): StubServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val pool = Executors.newFixedThreadPool(4)
            val server = StubServer(http, pool)
            val rooms = StubServer::class.java.getResourceAsStream("/server/rooms.json") ?: error("server/rooms.json not on the class path")
            server.data.seedRooms(rooms.use { String(it.readBytes()) })
            http.createContext("/") { server.handle(it) }
            http.executor = pool
            http.start()
            return server
        }

        fun ok(vararg pairs: Pair<String, Any?>) = Res(200, linkedMapOf<String, Any?>("status" to "success").apply { putAll(pairs) })

        /** A business error: HTTP 200 with both keys, since callers show either. */
        fun err(message: String) = Res(200, linkedMapOf("status" to "error", "message" to message, "error" to message))

        fun fail(code: Int, message: String) = Res(code, err(message).body)

        /** Date.toString() text read as wall-clock time in [zone] (its zone name may be ambiguous); also ISO-8601 or epoch ms. */
        fun startAt(text: String?, zone: ZoneId): Instant {
            val v = text.orEmpty().trim()
            v.toLongOrNull()?.let { return Instant.ofEpochMilli(it) }
            runCatching { return OffsetDateTime.parse(v).toInstant() }
            Regex("^\\w{3} (\\w{3}) (\\d{1,2}) (\\d{2}:\\d{2}:\\d{2}) \\S+ (\\d{4})$").find(v)?.destructured?.let { (mon, d, time, y) ->
                runCatching { return LocalDateTime.parse("$y $mon $d $time", DATE_TO_STRING).atZone(zone).toInstant() }
            }
            return Instant.now()
        }

        private fun parse(ex: HttpExchange): Req {
            val uri = ex.requestURI
            val segs = uri.rawPath.split('/').filter { it.isNotEmpty() }.map { decode(it).removeSuffix(".json") }
            val form = linkedMapOf<String, String>()
            val files = linkedMapOf<String, Part>()
            val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
            val body = ex.requestBody.use { it.readBytes() }
            if (type.startsWith("multipart/", true)) multipart(body, type, form, files)
            else if (body.isNotEmpty()) form.putAll(pairs(String(body)))
            val cookies = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }
                .filter { it.startsWith("$COOKIE=") }.map { it.substringAfter('=') }.filter { it.isNotEmpty() }
            return Req(ex.requestMethod.uppercase(), segs.dropWhile { it !in ROOTS }, pairs(uri.rawQuery.orEmpty()), form, files,
                cookies, "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${ex.localAddress.port}"))
        }

        private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)

        private fun pairs(text: String) = text.split('&').filter { it.isNotEmpty() }
            .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }

        private fun multipart(body: ByteArray, type: String, form: MutableMap<String, String>, files: MutableMap<String, Part>) {
            val boundary = type.substringAfter("boundary=", "").substringBefore(';').trim('"')
            if (boundary.isEmpty()) return
            for (chunk in String(body, Charsets.ISO_8859_1).split("--$boundary")) {
                val split = chunk.indexOf("\r\n\r\n")
                if (split < 0) continue
                val headers = chunk.substring(0, split)
                val name = Regex("(?<![a-z])name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
                val bytes = chunk.substring(split + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                val filename = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                if (filename != null) files[name] = Part(filename, bytes) else form[name] = String(bytes, Charsets.UTF_8)
            }
        }
    }
}

/** Runs the stand-in on its own: `--port N` (or PORT; default 8080, 0 = a free one). */
fun main(args: Array<String>) {
    val port = (args.toList().dropWhile { it != "--port" }.getOrNull(1) ?: System.getenv("PORT") ?: "8080").toInt()
    val server = StubServer.start(port)
    println("Stand-in backend listening at ${server.baseUrl}")
}
