/*
 * Maps a gender value or rank number to a drawable resource id, returning 0 when no icon applies.
 */
package com.solvario.tclock.feature.util

import com.solvario.tclock.R
import com.solvario.tomatotimer.Gender

object UserUtil {
    fun getGenderResource(genderValue: Int): Int {
        if (genderValue == Gender.female.raw) {
            return R.drawable.ic_room_detail_sex_women
        }
        else if (genderValue == Gender.male.raw) {
            return R.drawable.ic_room_detail_sex_man
        }
        return 0

    }
    fun getRankResource(rankNum: Int): Int {
        // Only ranks 1 to 3 have icons; rank 0 or 4 falls through to 0.
        when (rankNum) {
            1 -> return R.drawable.ic_room_top1
            2 -> return R.drawable.ic_room_top2
            3 -> return R.drawable.ic_room_top3
        }
        return 0
    }
}
