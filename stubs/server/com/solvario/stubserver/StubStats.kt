// Stand-in for the app's backend: the my/stats payloads (overview, line, detail and pie charts) from the stored entries.
package com.solvario.stubserver

import java.time.DayOfWeek
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The client's date format, also used for the previous/next dates it echoes back. */
val STATS_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z", Locale.US)
private val MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd")

/** The `date` query in the user's zone; now when it is missing or unreadable. */
fun statsDate(text: String?, zone: ZoneId): ZonedDateTime =
    runCatching { ZonedDateTime.parse(text!!.trim(), STATS_DATE).withZoneSameInstant(zone) }.getOrElse { ZonedDateTime.now(zone) }

fun StubData.stats(u: User, type: String?, subType: String?, date: ZonedDateTime, tagId: String?): Map<String, Any> = when (type) {
    "line_chart" -> lineChart(u, subType ?: "day", date)
    "detail_chart" -> detailChart(u, date)
    "pie_chart" -> pieChart(u, subType ?: "day", date, tagId?.toIntOrNull())
    else -> mapOf(
        "number_chart" to mapOf(
            "total" to mapOf("times" to secs(u), "rank" to statsRank(u, 1)),
            "today" to mapOf("times" to secs(u, since(u, 0)), "rank" to statsRank(u, 0)),
        ),
        "line_chart" to lineChart(u, "month", date),
        "detail_chart" to detailChart(u, date),
    )
}

/** The user's place among all users with time in the period, "0" when the user has none. */
private fun StubData.statsRank(u: User, type: Int) = "${ranked(users.values) { secs(it, since(it, type)) }.indexOf(u) + 1}"

/**
 * day: 24 hours; week: 7 days ending on the date; month: 29 days ending on the date; year: its 12 months.
 * The client puts 5 (day) or 6 (month) blank labels between the labels sent.
 */
private fun StubData.lineChart(u: User, subType: String, d: ZonedDateTime): Map<String, Any> {
    val day = d.toLocalDate()
    val bounds: List<ZonedDateTime>
    val captions: List<String>
    val labels: List<String>
    val title: String
    val prev: ZonedDateTime
    val next: ZonedDateTime
    val avgOver: Int
    when (subType) {
        "day" -> {
            val start = day.atStartOfDay(u.zone)
            bounds = (0..24).map { start.plusHours(it.toLong()) }
            captions = (0..23).map { "%02d:00".format(it) }
            labels = listOf("00:00", "06:00", "12:00", "18:00", "24:00")
            title = day.toString()
            prev = d.minusDays(1); next = d.plusDays(1); avgOver = 1
        }
        "year" -> {
            val start = day.withDayOfYear(1)
            bounds = (0..12).map { start.plusMonths(it.toLong()).atStartOfDay(u.zone) }
            captions = (1..12).map { "${day.year}-%02d".format(it) }
            labels = (1..12).map { "%02d".format(it) }
            title = "${day.year}"
            prev = d.minusYears(1); next = d.plusYears(1); avgOver = 12
        }
        else -> { // week or month
            val days = if (subType == "week") 7 else 29
            val first = day.minusDays(days - 1L)
            bounds = (0..days).map { first.plusDays(it.toLong()).atStartOfDay(u.zone) }
            captions = (0 until days).map { first.plusDays(it.toLong()).format(MONTH_DAY) }
            labels = if (days == 7) captions else (0 until days step 7).map { captions[it] }
            title = "${first.format(MONTH_DAY)} ~ ${day.format(MONTH_DAY)}"
            prev = d.minusDays(days.toLong()); next = d.plusDays(days.toLong()); avgOver = days
        }
    }
    val values = (0 until bounds.size - 1).map { secs(u, bounds[it].toInstant(), to = bounds[it + 1].toInstant()) }
    return linkedMapOf("title" to title, "total_value" to values.sum(), "avg_value" to values.sum() / avgOver,
        "values" to values, "y_values" to captions, "y_labels" to labels,
        "previous_date" to prev.format(STATS_DATE), "next_date" to next.format(STATS_DATE))
}

/** The Monday-to-Sunday week around the date: per day the focus intervals as fractions of the day (days without any left out). */
private fun StubData.detailChart(u: User, d: ZonedDateTime): Map<String, Any> {
    val days = (0L..6L).map { d.toLocalDate().with(DayOfWeek.MONDAY).plusDays(it) }
    val timers = days.mapNotNull { day ->
        val start = day.atStartOfDay(u.zone)
        val end = day.plusDays(1).atStartOfDay(u.zone).toInstant()
        val intervals = entries.filter {
            it.userId == u.id && it.credited() > 0 && !it.start.isBefore(start.toInstant()) && it.start.isBefore(end)
        }.sortedBy { it.start }.map {
            val from = Duration.between(start.toInstant(), it.start).seconds / 86400.0
            listOf(round4(from), round4(from + it.credited() / 86400.0))
        }
        if (intervals.isEmpty()) null else listOf(day.toString(), intervals)
    }
    return linkedMapOf("subtitle" to "${days.first()} ~ ${days.last()}", "daily_timers" to timers,
        "daily_map" to days.withIndex().associate { it.value.toString() to it.index },
        "previous_week" to d.minusWeeks(1).format(STATS_DATE), "next_week" to d.plusWeeks(1).format(STATS_DATE))
}

/** Share of each room in the day, week, month or year around the date; with [tagId], only that room. */
private fun StubData.pieChart(u: User, subType: String, d: ZonedDateTime, tagId: Int?): Map<String, Any> {
    val day = d.toLocalDate()
    val (first, last, title) = when (subType) {
        "week" -> day.with(DayOfWeek.MONDAY).let { Triple(it, it.plusDays(7), "${it.format(MONTH_DAY)} ~ ${it.plusDays(6).format(MONTH_DAY)}") }
        "month" -> day.withDayOfMonth(1).let { Triple(it, it.plusMonths(1), "${day.year}-%02d".format(day.monthValue)) }
        "year" -> day.withDayOfYear(1).let { Triple(it, it.plusYears(1), "${day.year}") }
        else -> Triple(day, day.plusDays(1), day.toString())
    }
    val from = first.atStartOfDay(u.zone).toInstant()
    val to = last.atStartOfDay(u.zone).toInstant()
    val room = tagId?.let { room(it)?.id }
    val byRoom = entries.filter {
        it.userId == u.id && it.credited() > 0 && !it.start.isBefore(from) && it.start.isBefore(to) && (room == null || it.roomId == room)
    }.groupBy { it.roomId }.mapValues { (_, list) -> list.sumOf { it.credited() } }
    val total = byRoom.values.sum()
    val values = byRoom.entries.sortedByDescending { it.value }.map { (roomId, s) ->
        val tag = roomId?.let { tags[it] }
        val name = when {
            tag == null -> if (u.language == "en") "Other" else "其他"
            u.language == "en" && tag.enTitle.isNotEmpty() -> tag.enTitle
            else -> tag.title
        }
        linkedMapOf("title" to name, "percent" to Math.round(s * 1000.0 / total) / 10.0,
            "is_builtin" to (tag != null), "tag_id" to (roomId?.toString() ?: ""))
    }
    val step = { z: ZonedDateTime, n: Long ->
        when (subType) { "week" -> z.plusWeeks(n); "month" -> z.plusMonths(n); "year" -> z.plusYears(n); else -> z.plusDays(n) }
    }
    return linkedMapOf("title" to title, "values" to values,
        "previous_date" to step(d, -1).format(STATS_DATE), "next_date" to step(d, 1).format(STATS_DATE))
}

private fun round4(x: Double) = Math.round(x * 10000) / 10000.0
