package com.solvario.tclock.utils.tool

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeConverts {
    /** Formats millis in the device time zone with pattern, e.g. "yyyy-MM-dd"; null for a bad pattern. */
    fun format(millis: Long, pattern: String): String? {
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
