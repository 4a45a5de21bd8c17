/*
 * Holds the state behind a leaderboard screen: it fetches ranks for the current rank type, keeps a
 * filtered user list and formats each user's time in minutes or hours. getData stores the response
 * on a UI coroutine, then posts true to ranksResult, so observers should read userRanks only after
 * that signal. The type and unit toggles only change fields and fetch nothing; getData must run
 * again to load data for a new rank type.
 */
package com.solvario.tclock.feature.rank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.basic.core.ktx.launchUI
import cn.basic.core.util.Decimal

import com.solvario.tclock.base.BaseVM
import com.solvario.tclock.ext.getTomatoManager
import com.solvario.tomatotimer.getRank
import com.solvario.tomatotimer.model.UserRank
import com.solvario.tomatotimer.model.UserRankLike
import com.solvario.tomatotimer.model.UserRanks
import com.solvario.tomatotimer.net.RankType
import com.solvario.tomatotimer.toggleLike

import kotlinx.coroutines.async

class LeaderBoardVM : BaseVM() {
    var userRank: UserRanks? = null
    var userRanks: java.util.ArrayList<UserRank> = java.util.ArrayList()
    val ranksResult = MutableLiveData<Boolean>()

    var rankType = RankType.today
    var unit = UnitType.MIN

    fun getData() {
        // The error argument is ignored, so a failed call still posts true with an empty list.
        getTomatoManager().getRank(rankType) { _: Error?, rank: UserRanks? ->
            viewModelScope.launchUI {
                userRank = rank
                // Entries with id 0 are left out of the list; no rank or no users gives an empty list
                userRanks = async {
                    rank?.users?.filter { it.id != 0 } as? java.util.ArrayList<UserRank> ?: java.util.ArrayList()
                }.await()
                ranksResult.postValue(true)
            }
        }
    }

    val rankTypeString get() = when (rankType) {
        RankType.today -> "DAY"
        RankType.week -> "WEEK"
        else -> "ALL"
    }

    fun changeNextRankType() {
        // Cycles today, week, total, then back to today; any other value also restarts at today.
        rankType = when (rankType) {
            RankType.today -> RankType.week
            RankType.week -> RankType.total
            else -> RankType.today
        }
    }

    val unitLabel get() = if (unit == UnitType.MIN) "分钟" else "小时"

    fun changeRankUnit() {
        unit = if (unit == UnitType.MIN) UnitType.HR else UnitType.MIN
    }

    fun getItemMins(item: UserRank): String {
        val num = when (rankType) {
            RankType.today -> item.todayTimes / 60
            RankType.week -> item.weekTimes / 60
            else -> item.totalTimes / 60
        }
        // In HR mode num is divided by 60 and kept to one decimal place, so 90 becomes 1.5.
        return if (unit == UnitType.MIN) num.toString()
        else
            Decimal.keepDecimal(
                Decimal.div(num.toString(), "60"), 1
            )
    }

    fun toggleLike(id: Int, function: (like: UserRankLike?) -> Unit) {
        // The third argument is true only when id is already in todayLiked, and false when no
        // ranks are loaded.
        getTomatoManager().toggleLike(id, rankType, userRank?.todayLiked?.find {
            it == id
        } != null) { _, like ->
            function(like)
        }
    }

    enum class UnitType(value: Int) {
        HR(0), MIN(1)
    }
}
