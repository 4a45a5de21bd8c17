/*
 * Classifies the current local time as morning, afternoon or night and maps that class to an index
 * and a background drawable; each call reads the clock anew.
 */
package com.solvario.tclock.feature.util

import com.solvario.tclock.R
import org.joda.time.DateTime
import java.util.Date

object TimeUtils {

    private fun getCurrentTime(): DateTime {
        return DateTime(Date())
    }

    fun getTimeType(): TimeType {
        val currentTime = getCurrentTime()
        // Hour and minute are packed as HHMM, e.g. 14:05 becomes 1405, so the ranges compare as
        // plain integers.
        val timeNum = currentTime.hourOfDay * 100 + currentTime.minuteOfHour
        return when {
            600 <= timeNum && timeNum <= 1159 -> TimeType.MORNING // 6:00 - 11:59
            1200 <= timeNum && timeNum <= 1759 -> TimeType.AFTERNOON // 12:00 - 17:59
            else -> TimeType.NIGHT // 其他
        }
    }

    fun getTimeTypeIndex(): Int {
        return when (getTimeType()) {
            TimeType.MORNING -> 0
            TimeType.AFTERNOON -> 1
            TimeType.NIGHT -> 2
        }
    }

    fun getCurrentBackground(): Int {
        return when (getTimeType()) {
            TimeType.MORNING -> R.drawable.bg_morning
            TimeType.AFTERNOON -> R.drawable.bg_afternoon
            TimeType.NIGHT -> R.drawable.bg_night
        }
    }
}
