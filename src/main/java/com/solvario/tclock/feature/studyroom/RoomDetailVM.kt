/*
 * Backs a study-room detail screen: it loads the room's ranking details, joins, leaves and shares
 * the room, drives the shared tomato timer from one button and toggles likes on ranked users.
 * Results from the async tomatoManager callbacks reach the screen only through the LiveData
 * fields, always via postValue. getTagId picks the id every server call uses, so item must be set
 * before any action. Calling tagDetail refills the three rank lists and myRank, then re-resolves
 * showInfo against them. A "need_login" error reported by leave, join or start leads to toLogin.
 */
package com.solvario.tclock.feature.studyroom

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.basic.core.util.Decimal

import com.solvario.tclock.App
import com.solvario.tclock.base.BaseVM
import com.solvario.tclock.cache.UserCache
import com.solvario.tclock.ext.tomatoManager
import com.solvario.tclock.feature.util.AppUtil
import com.solvario.tclock.feature.util.MediaPlayerManager
import com.solvario.tclock.feature.util.UserManager
import com.solvario.tclock.utils.tool.Tracker
import com.solvario.tomatotimer.TomatoStatus
import com.solvario.tomatotimer.model.TagDetail
import com.solvario.tomatotimer.model.TomatoStorage
import com.solvario.tomatotimer.model.TomatoTag
import com.solvario.tomatotimer.model.UserRank
import com.solvario.tomatotimer.net.RankType
import com.solvario.tomatotimer.tagsDetail
import com.solvario.tomatotimer.tagsJoin
import com.solvario.tomatotimer.tagsLeave
import com.solvario.tomatotimer.tagsStart
import com.solvario.tomatotimer.timerCancel
import com.solvario.tomatotimer.timerCancelRelax
import com.solvario.tomatotimer.timerResume
import com.solvario.tomatotimer.timerStartRelax
import com.solvario.tomatotimer.toggleLike
import com.solvario.tomatotimer.userLogout

class RoomDetailVM : BaseVM() {

    /**
     * The room being shown; replaced by the server's tag after a successful join.
     */
    var item: TomatoTag? = null
    var tagDetail: TagDetail? = null
    var rankType = RankType.today
    /**
     * These three lists are cleared and refilled together on each tagDetail result, so they always
     * come from the same response.
     */
    var topUsers = ArrayList<UserRank>()
    var newUsers = ArrayList<UserRank>()
    var totalTopUser = ArrayList<UserRank>()
    var myRank: UserRank? = null
    /**
     * The user whose info is on display; it is swapped for the fresh instance after each detail
     * load.
     */
    var showInfo: UserRank? = null
    var topNum = 0
    var isToShared = false
    var isShared = false
    var isNeedRePlaySoundInHome = false
    var isPlaySound = false
    var needRefresh = false

    val detailResult = MutableLiveData<Boolean>()
    val refreshData = MutableLiveData<Boolean>()
    val toLeave = MutableLiveData<Boolean>()
    val toLogin = MutableLiveData<Boolean>()
    val toggleLiked = MutableLiveData<Boolean>()

    var needAutoUpdateSound = MutableLiveData<Boolean>()

    /**
     * Elvis binds tighter than !=, so a null item or a null publicTagId counts as 0 and reads as
     * not joined.
     */
    val isJoined: Boolean get() {
        return item?.publicTagId ?: 0 != 0
    }

    fun getTagId(): Int {
        // A publicTagId of null or 0 falls back to the room's own id; for example id 12 with
        // publicTagId 0 gives 12, and with publicTagId 305 it gives 305.
        return if (item?.publicTagId ?: 0 == 0) {
            item?.id ?: 0
        } else {
            item?.publicTagId ?: 0
        }
    }

    fun tagDetail() {
        tomatoManager.tagsDetail(getTagId()) { e, result ->
            tagDetail = result

            // A null result posts nothing, so observers of detailResult hear only about successful
            // loads.
            if (tagDetail != null) {
                topUsers.clear()
                newUsers.clear()
                totalTopUser.clear()

                topUsers.addAll(tagDetail!!.topUsers!!)
                newUsers.addAll(tagDetail!!.newUsers!!)
                totalTopUser.addAll(tagDetail!!.totalTopUsers!!)
                myRank = tagDetail!!.myInfo

                if (showInfo != null) {
                    updateCurShowInfo()
                }

                detailResult.postValue(true)
            }
        }
    }

    private fun updateCurShowInfo() {
        // The user's own entry is matched first, because myRank can be absent from every rank
        // list.
        if (showInfo?.id == myRank?.id) {
            showInfo = myRank
        } else {
            val allRankUsers = ArrayList<UserRank>()
            allRankUsers.addAll(topUsers)
            allRankUsers.addAll(newUsers)
            allRankUsers.addAll(totalTopUser)

            // If the shown user no longer appears in any list, showInfo becomes null.
            showInfo = allRankUsers.firstOrNull {
                it.id == showInfo?.id
            }
        }
    }

    fun leaveRoom() {
        item?.let {
            App.tomatoManager.tagsLeave(it.id) { e ->
                if (e?.message == "need_login") {
                    tomatoManager.userLogout {
                        toLogin.postValue(true)
                    }
                } else {
                    toLeave.postValue(true)
                }
            }
        }
    }

    fun addRoom() {
        Tracker.sendEvent("自习室详情-加入", mapOf(Pair("tag_id", "${item?.id}")))
        item?.let {
            tomatoManager.tagsJoin(it.id) { e, tag ->
                if (e?.message == "need_login") {
                    tomatoManager.userLogout {
                        toLogin.postValue(true)
                    }
                } else {
                    item = tag
                    refreshData.postValue(true)
                }
            }
        }
    }

    fun getBtnLabelByTimerStatus(): String {
        return when (tomatoManager.status) {
            TomatoStatus.focusNew -> {
                "开始"
            }
            // Every call in this state also sets needRefresh and starts a new detail request, so
            // rendering the label reloads the rankings.
            TomatoStatus.relaxNew -> {
                needRefresh = true
                tagDetail()
                "休息"
            }
            TomatoStatus.focusStarted, TomatoStatus.relaxStarted -> {
                "取消"
            }
            else -> {
                ""
            }
        }
    }

    fun timerClick() {
        // A timer running for a different room is not driven from here: this room's timer starts
        // no matter what the status is.
        if (TomatoStorage.shared.currentTag?.id != item?.id) {
            tomatoStart()
            return
        }
        when (tomatoManager.status) {
            TomatoStatus.focusNew -> {
                // 开始番茄
                tomatoStart()
            }
            TomatoStatus.focusStarted -> {
                // 取消番茄
                tomatoManager.timerCancel()
                Tracker.sendEvent("自习室详情-取消")
            }
            TomatoStatus.focusPaused -> {
                // 继续番茄
                tomatoManager.timerResume()
            }
            TomatoStatus.relaxNew -> {
                // 倒计时休息
                tomatoManager.timerStartRelax()
            }
            TomatoStatus.relaxStarted -> {
                // 取消倒计时休息
                tomatoManager.timerCancelRelax()
            }
            else -> {
            }
        }
    }

    private fun tomatoStart() {
        Tracker.sendEvent("自习室详情-开始")

        item?.let {
            // The flag tells tagsStart whether an entry is already in storage; its success
            // callback is empty, and unlike join or leave a login error posts toLogin without a
            // logout.
            tomatoManager.tagsStart(it, (TomatoStorage.shared.currentEntry() != null), {
            }, { e ->
                if (e?.message == "need_login") {
                    toLogin.postValue(true)
                }
            })
        }
    }


    fun roomShare(context: Context, activity: Activity) {
        val link = " https://share.example/tickservice/my/tag/${getTagId()}.html"

        var custom = ""
        // Finding a stored tag with this public id decides between the personal message and the
        // invitation message.
        val myTag = TomatoStorage.shared.tags?.firstOrNull {
            it.publicTagId == getTagId()
        }
        if (tagDetail?.groupCode.isNullOrEmpty()) {
            custom = ""
        } else {
            custom = "ID: ${tagDetail?.groupCode ?: ""}"
        }

        val shareMsg = if (myTag != null) {
            "#嘀嗒番茄钟# 我已在自习室「${item?.title ?: ""}」专注了${Decimal.div("${myRank?.todayTimes}", "60", 0)}分钟, 一起奋斗吧. $custom"
        } else {
            "#嘀嗒番茄钟# 不少同学在自习室「${item?.title ?: ""}」专注中, 一起进来奋斗吧. $custom"
        }

        AppUtil.roomShare(context, "$shareMsg https://share.example/links?t=${getTagId()}&g=${tagDetail?.groupCode ?: ""}")

        isShared = true
    }

    /**
     * Returns page index of data in pages of four; for example size 10 with index 2 fails 12 <= 10
     * and takes items 8 to 9. The index must keep index*4 within size.
     */
    fun getListChild(data: ArrayList<UserRank>, index: Int): ArrayList<UserRank> {
        val size = data.size
        val result = ArrayList<UserRank>()
        if ((index + 1) * 4 <= size) {
            result.addAll(data.subList(index * 4, (index + 1) * 4))
        } else {
            result.addAll(data.subList(index * 4, size))
        }
        return result
    }

    /**
     * By default like is true when the current user already liked this id today, so the call
     * records an unlike.
     */
    fun toggleLike(id: Int, rankType: RankType, like: Boolean = UserManager.curUser.todayLiked.contains(id), isDetail: Boolean = false) {
        if (like) {
            Tracker.sendEvent("自习室详情-取消点赞")
        } else {
            val source = if (isDetail) "详情页点赞" else "双击点赞"
            Tracker.sendEvent("自习室详情-点赞", mapOf(Pair("source", source)))
        }
        tomatoManager.toggleLike(id, rankType, like) { e, users ->
            toggleLiked.postValue(true)
        }
    }

    fun rePlaySoundInHome(context: Context) {

        if (isNeedRePlaySoundInHome) {
            val item = UserCache.getSelectedSoundsInHome()

            // Sound resumes only when the flag is set, a selection is cached and the cached play
            // setting is on.
            if (item != null && UserCache.getIsPlaySoundInHome()) {
                MediaPlayerManager.startPlayer(context, item.soundUri)
            }
        }
    }
}
