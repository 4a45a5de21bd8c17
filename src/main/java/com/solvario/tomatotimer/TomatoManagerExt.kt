/*
 * Extension functions on TomatoManager that drive the focus and relax timers, account login and
 * settings, ranks, tags and stats. Most network-backed functions share one pattern: they show the
 * loading event, call TomatoRepository.get(), hide loading in the callback, send any error to
 * TomatoManager.errorHandle and skip the caller's callback, and on success save to User or
 * TomatoStorage.shared and sometimes post an EventBus event. Guest users are stopped by userIsDemo
 * checks that show a message through infoHandle. Many setters also return early and silently when
 * the manager's isAllow is false. The timer functions share focusCounter, relaxCounter and status,
 * and each transition cancels the other counter first.
 */
package com.solvario.tomatotimer

import android.app.Activity
import android.content.Context
import com.solvario.tomatotimer.event.TomatoDidLoginEvent
import com.solvario.tomatotimer.event.TomatoDidUserChangedFocusTimeEvent
import com.solvario.tomatotimer.event.TomatoDidUserChangedLongBreakTimeEvent
import com.solvario.tomatotimer.event.TomatoDidUserChangedRelaxTimeEvent
import com.solvario.tomatotimer.event.TomatoTagsListRefreshEvent
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.Regions
import com.solvario.tomatotimer.model.TagDetail
import com.solvario.tomatotimer.model.TagList
import com.solvario.tomatotimer.model.TomatoEntry
import com.solvario.tomatotimer.model.TomatoStorage
import com.solvario.tomatotimer.model.TomatoTag
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.model.UserRankLike
import com.solvario.tomatotimer.model.UserRanks
import com.solvario.tomatotimer.net.RankType
import com.solvario.tomatotimer.net.TomatoRepository
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/// Timer
fun TomatoManager.timerStart() {
    // Only real users may start a focus session; a guest gets a login prompt through infoHandle,
    // and status and both counters stay as they were.
    if (userIsDemo()) {
        TomatoManager.infoHandle?.invoke("当前模式为游客模式, 请先进行登录操作.", false) { }
        return
    }
    // The relax counter is cancelled before focus starts, so only one counter runs at a time;
    // status is updated after the counter starts.
    relaxCounter.cancel()
    focusCounter.start()
    status = TomatoStatus.focusStarted
}

fun TomatoManager.timerPause() {
    // Only the focus counter is paused, and no function in this file pauses the relax counter.
    focusCounter.pause()
    status = TomatoStatus.focusPaused
}

fun TomatoManager.timerResume() {
    focusCounter.resume()
    status = TomatoStatus.focusStarted
}

fun TomatoManager.timerCancel() {
    // Both counters are cancelled, so this resets to focusNew from either the focus or the relax
    // phase.
    focusCounter.cancel()
    relaxCounter.cancel()
    status = TomatoStatus.focusNew
}

fun TomatoManager.timerStartRelax() {
    // The focus counter is stopped first so that it cannot keep ticking while relax runs.
    focusCounter.cancel()
    relaxCounter.start()
    status = TomatoStatus.relaxStarted
}

fun TomatoManager.timerCancelRelax() {
    // The body is the same as timerCancel, so ending a relax phase also cancels any focus counter
    // and returns status to focusNew.
    focusCounter.cancel()
    relaxCounter.cancel()
    status = TomatoStatus.focusNew
}

fun TomatoManager.timerUpdate(callback: (TimeValue) -> Unit) {
    // Only one listener is kept; a second registration replaces the first.
    timerUpdateCallBack = callback
}

fun TomatoManager.timerStatusUpdate(callback: (TomatoStatus) -> Unit) {
    timerStatusUpdateCallBack = callback
}


/// User
fun TomatoManager.userLogout(callback: () -> Unit) {
    // On a logout error nothing local is cleared. On success the real-user and login flags are
    // cleared first, then the current tag, the manager's own logout and the running entry, and the
    // caller's callback runs last.
    TomatoRepository.get().logout { err ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@logout
        }

        TomatoStorage.shared.setIsRealUser(false)
        User.isLogin = false
        // If an entry is running, tagsRemoveCurrent only asks for confirmation and removes the tag
        // once the user confirms, so logout continues without waiting for that answer.
        tagsRemoveCurrent { }
        logout()
        TomatoEntry.cancelAndDoneWhenLogout()
        callback()
    }
}

fun TomatoManager.userLogin(email: String, password: String, callback: () -> Unit) {
    // The typed email and password are stored before authentication and stay stored even if
    // authentication fails.
    val user = User.current()
    user.email = email
    user.save()

    TomatoStorage.shared.setPassword(password)
    // Token and provider are reset to empty strings before authenticating.
    TomatoStorage.shared.token = ""
    TomatoStorage.shared.provider = ""

    TomatoManager.showLoadingEvent(true)
    TomatoRepository.get().authentication { err, resp ->
        TomatoManager.showLoadingEvent(false)
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@authentication
        }

        // On success the returned user gets the typed email before it is saved, the password is
        // written again, and TomatoDidLoginEvent is posted before the caller's callback.
        User.isLogin = true
        resp?.email = email
        TomatoStorage.shared.setIsRealUser(true)
        resp?.save()
        TomatoStorage.shared.setPassword(password)
        EventBus.getDefault().post(TomatoDidLoginEvent())
        callback()
    }
}

fun TomatoManager.userRegister(email: String, password: String, passwordConfirmation: String, callback: () -> Unit) {
    TomatoManager.showLoadingEvent(true)
    // Registration follows the same success path as login, but it stores nothing before the
    // request.
    TomatoRepository.get().register(email, password, passwordConfirmation) { err, user ->
        TomatoManager.showLoadingEvent(false)
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@register
        }


        User.isLogin = true
        user?.email = email
        user?.save()

        TomatoStorage.shared.setIsRealUser(true)
        TomatoStorage.shared.setPassword(password)
        EventBus.getDefault().post(TomatoDidLoginEvent())
        callback()
    }
}

fun TomatoManager.userForget(email: String, callback: (String) -> Unit) {
    TomatoManager.showLoadingEvent(true)
    TomatoRepository.get().forget(email) { err, message ->
        TomatoManager.showLoadingEvent(false)
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@forget
        }
        // A null message from the server reaches the caller as an empty string.
        callback(message ?: "")
    }
}

fun TomatoManager.userClosedAuth(callback: () -> Unit) {
    // Already logged in (the guest sign-in sets isLogin too), this only calls the callback.
    if (User.isLoginAsRealUser || User.isLogin) { callback(); return }

    // Otherwise automatic login is tried, and the loading indicator is hidden on both the success
    // path and the failure path.
    TomatoManager.showLoadingEvent(true)
    TomatoRepository.get().autoLogin({
        TomatoManager.showLoadingEvent(false)
        callback()
    }, { err ->
        TomatoManager.showLoadingEvent(false)
        TomatoManager.errorHandle?.invoke(err)
    })
}

fun TomatoManager.userDidLogin(callback: () -> Unit) {
    // This only stores the listener and does not invoke it.
    userDidLoginCallBack = callback
}

fun TomatoManager.userIsLogin(): Boolean {
    return User.isLogin
}

fun TomatoManager.userIsDemo(): Boolean {
    // A guest session has isLogin true but is not a real user, so this returns true for guests as
    // well as for signed-out users.
    return !User.isLoginAsRealUser
}

fun TomatoManager.userCheckLogin(callback: () -> Unit) {
    // This checks isLogin, so guest sessions pass and the callback runs.
    if (userIsLogin()) {
        callback()
    } else {
        TomatoManager.infoHandle?.invoke("请先登录!", false) { }
    }
}

fun TomatoManager.userCheckAllowRank(joinRankMessage: String, allow: () -> Unit) {
    // Login is checked first, then the rank permission; without it joinRankMessage is shown.
    if (!userIsLogin()) {
        TomatoManager.infoHandle?.invoke("请先登录!", false) { }
        return
    }
    // This reads the current user's own isAllow field, not the manager-level isAllow used by the
    // setters below.
    if (!User.current().isAllow) {
        TomatoManager.infoHandle?.invoke(joinRankMessage, false) { }
        return
    }

    allow()
}

// Change user info
fun TomatoManager.userChangeNickName(nickName: String, callback: () -> Unit) {
    // When the manager's isAllow is false the function returns without a message and without
    // calling the callback, so the caller gets no feedback.
    if (!isAllow) return

    TomatoManager.showLoadingEvent(true)
    TomatoRepository.get().changeNickName(nickName) { err ->
        TomatoManager.showLoadingEvent(false)
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changeNickName
        }
        callback()
    }
}

fun TomatoManager.userChangeAsHour(asHour: Boolean, callback: () -> Unit) {
    // This has no isAllow guard and no loading indicator. On success the brief stats are refreshed
    // before the callback runs.
    TomatoRepository.get().changeAsHour(asHour) { err ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changeAsHour
        }
        refreshBriefStats()
        callback()
    }
}

fun TomatoManager.userChangeGender(gender: Gender, callback: () -> Unit) {
    if (!isAllow) return

    TomatoManager.showLoadingEvent(true)
    TomatoRepository.get().changeGender(gender) { err ->
        TomatoManager.showLoadingEvent(false)
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changeGender
        }
        callback()
    }
}

fun TomatoManager.userChangeEmail(email: String, callback: () -> Unit) {
    TomatoManager.showLoadingEvent(true)
    TomatoRepository.get().changeEmail(email) { err ->
        TomatoManager.showLoadingEvent(false)
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changeEmail
        }
        callback()
    }
}

fun TomatoManager.userChangePassword(oldPassword: String, password: String, callback: () -> Unit) {
    TomatoManager.showLoadingEvent(true)
    TomatoRepository.get().changePassword(oldPassword, password) { err ->
        TomatoManager.showLoadingEvent(false)
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changePassword
        }
        callback()
    }
}

fun TomatoManager.userChangeAvatar(context: Activity, callback: () -> Unit) {
    if (!isAllow) return

    // The avatar picker needs an Activity, and the callback runs only through the picker's
    // completion.
    showAvatarPicker(context) {
        callback()
    }
}

fun TomatoManager.userChangeNormalTime(time: Int, callback: () -> Unit) {
    if (!isAllow) return

    // No loading indicator is shown here. On success TomatoDidUserChangedFocusTimeEvent is posted
    // so that subscribers can react to the new focus length.
    TomatoRepository.get().changeNormalTime(time) { err ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changeNormalTime
        }

        EventBus.getDefault().post(TomatoDidUserChangedFocusTimeEvent())
        callback()
    }
}

fun TomatoManager.userChangeRelaxTime(time: Int, callback: () -> Unit) {
    if (!isAllow) return

    TomatoRepository.get().changeRelaxTime(time) { err ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changeRelaxTime
        }

        // On success a relax-time event is posted before the callback runs.
        EventBus.getDefault().post(TomatoDidUserChangedRelaxTimeEvent())
        callback()
    }
}

fun TomatoManager.userChangeLongBreakTime(time: Int, callback: () -> Unit) {
    // Unlike the focus and relax time setters, this one has no isAllow guard.
    TomatoRepository.get().changeLongBreakTime(time) { err ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changeLongBreakTime
        }
        EventBus.getDefault().post(TomatoDidUserChangedLongBreakTimeEvent())
        callback()
    }
}

fun TomatoManager.userChangeNormalAlertText(text: String, callback: () -> Unit) {
    if (!isAllow) return

    TomatoManager.showLoadingEvent(true)
    TomatoRepository.get().changeNormalAlertText(text) { err ->
        TomatoManager.showLoadingEvent(false)
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changeNormalAlertText
        }
        callback()
    }
}

fun TomatoManager.userChangeRelaxAlertText(text: String, callback: () -> Unit) {
    if (!isAllow) return

    TomatoManager.showLoadingEvent(true)
    TomatoRepository.get().changeRelaxAlertText(text)  { err ->
        TomatoManager.showLoadingEvent(false)
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changeRelaxAlertText
        }
        callback()
    }
}

fun TomatoManager.userChangeNormalAlert(name: String, callback: () -> Unit) {
    if (!isAllow) return

    TomatoManager.showLoadingEvent(true)
    TomatoRepository.get().changeNormalAlert(name)  { err ->
        TomatoManager.showLoadingEvent(false)
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changeNormalAlert
        }
        callback()
    }
}

fun TomatoManager.userChangeRelaxAlert(name: String, callback: () -> Unit) {
    if (!isAllow) return

    TomatoManager.showLoadingEvent(true)
    TomatoRepository.get().changeRelaxAlert(name){ err ->
        TomatoManager.showLoadingEvent(false)
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changeRelaxAlert
        }
        callback()
    }
}

fun TomatoManager.userChangeIsAllowRank(allow: Boolean, callback: () -> Unit) {
    if (!isAllow) return

    TomatoRepository.get().changeAllowRank(allow) { err ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changeAllowRank
        }
        callback()
    }
}

fun TomatoManager.userChangeRegion(region: String, callback: () -> Unit) {
    if (!isAllow) return

    TomatoManager.showLoadingEvent(true)
    TomatoRepository.get().changeRegion(region) {  err ->
        TomatoManager.showLoadingEvent(false)
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changeRegion
        }
        callback()
    }
}

fun TomatoManager.userChangeIsBrightness(enable: Boolean, callback: () -> Unit) {
    if (!isAllow) return


    // The brightness flag is changed only in local user storage, with no repository call, and it
    // is written back through setCurrent.
    val user = User.current()
    user.isBrightness = enable;
    User.setCurrent(user)
    callback()
}

fun TomatoManager.userDidChanged(callback: () -> Unit) {
    // This stores the listener only, and a later registration replaces it.
    userDidChangedCallBack = callback
}


/// Rank
fun TomatoManager.getRank(type: RankType, complete: (Error?, UserRanks?) -> Unit) {
    // An empty string is passed as the second argument to getRank. Because errors return early,
    // complete is only ever called with a null err.
    TomatoRepository.get().getRank(type, "") {err, ranks ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@getRank
        }
        val user = User.current()
        // A null ranks result clears todayLiked to an empty list rather than keeping the old
        // value.
        user.todayLiked = ranks?.todayLiked ?: listOf<Int>()
        user.save()
        complete(err, ranks)
    }
}

fun TomatoManager.toggleLike(userID: Int, type: RankType, liked: Boolean, complete: (MyError?, UserRankLike?) -> Unit) {
    TomatoRepository.get().toggleLike(userID, type, liked) {err, like ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@toggleLike
        }
        val user = User.current()
        // The user's todayLiked list is replaced with the list returned by the like call, or with
        // an empty list when none is returned.
        user.todayLiked = like?.todayLiked ?: listOf<Int>()
        user.save()
        complete(err, like)
    }
}


/// Stats
fun TomatoManager.statsBriefUpdated(callback: (String?, String?, String?) -> Unit) {
    // The three nullable strings are handed straight to whoever registered them.
    statsBriefUpatedCallback = callback
}


/// TomatoEntry
fun TomatoManager.updateMemo(memo: String, complete: (() -> Unit)? = null) {
    // complete is optional, so callers may fire and forget the memo change.
    if (!isAllow) return

    TomatoManager.showLoadingEvent(true)
    TomatoRepository.get().changeMemo(memo) { err ->
        TomatoManager.showLoadingEvent(false)
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@changeMemo
        }
        complete?.invoke()
    }
}

fun TomatoManager.tagsList(callback: (MyError?, TagList?) -> Unit) {
    // Errors go only to errorHandle, so the callback's error argument is always null when it runs.
    TomatoRepository.get().getTagList { err, tags ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@getTagList
        }
        callback(err, tags)
    }
}

fun TomatoManager.tagsDetail(tagID: Int, callback: (MyError?, TagDetail?) -> Unit) {
    TomatoRepository.get().getTagsDetail(tagID) { err, detail ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@getTagsDetail
        }
        callback(err, detail)
    }
}

fun TomatoManager.tagsJoin(tagID: Int, callback: (MyError?, TomatoTag?) -> Unit) {
    if (userIsDemo()) {
        TomatoManager.infoHandle?.invoke("当前为游客模式，请先登录!", false) {
            // The need_login error reaches the caller only through infoHandle's completion, so the
            // caller hears nothing unless the message's completion runs.
            callback(MyError("need_login"), null)
        }
        return
    }

    if (!isAllow) return

    TomatoRepository.get().tagsJoin(tagID) { err ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@tagsJoin
        }
        // The joined tag is looked up in the locally stored tags by publicTagId. It is null if
        // storage does not yet hold it, and the refresh event is posted either way.
        val tag = TomatoStorage.shared.tags?.find { it.publicTagId == tagID }
        EventBus.getDefault().post(TomatoTagsListRefreshEvent())
        callback(null, tag)
    }
}

fun TomatoManager.tagsStart(tag: TomatoTag, hasEntry: Boolean = false, beforeStart: () -> Unit, callback: (MyError?) -> Unit) {
    if (userIsDemo()) {
        TomatoManager.infoHandle?.invoke("当前为游客模式，请先登录!", false) { callback(MyError("need_login")) }
        return
    }

    // Starting a tomato runs in this order: beforeStart, then the tag is saved as current, then
    // timerStart. timerStart checks demo mode again on its own.
    val startNewTomato = {
        beforeStart()
        TomatoStorage.shared.currentTag = tag
        timerStart()
    }


    // A direct start happens only when hasEntry is false and no entry is running. For example,
    // hasEntry=true with no current entry still asks for confirmation, and confirming cancels the
    // timers before starting.
    if (!hasEntry && TomatoEntry.current() == null) {
        startNewTomato()
    } else {
        TomatoManager.infoHandle?.invoke("当前有其他的番茄进行中，确定要取消开始自习室专注吗", true) {
            timerCancel()
            startNewTomato()
        }
    }
}

fun TomatoManager.tagsLeave(tagID: Int, callback: (MyError?) -> Unit) {
    if (userIsDemo()) {
        TomatoManager.infoHandle?.invoke("当前为游客模式，请先登录!", false) { callback(MyError("need_login")) }
        return
    }

    if (!isAllow) return

    TomatoRepository.get().tagsLeave(tagID) { err ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@tagsLeave
        }
        // The stored current tag is cleared only when its id matches tagID. This compares id,
        // while tagsJoin matches on publicTagId.
        if (TomatoStorage.shared.currentTag?.id == tagID) TomatoStorage.shared.removeCurrentTag()
        EventBus.getDefault().post(TomatoTagsListRefreshEvent())
        callback(null)
    }
}

fun TomatoManager.tagsRemoveCurrent(completed: () -> Unit) {
    // With a running entry, the timer and tag are cleared only after the user confirms, and
    // declining means completed is never called.
    if (TomatoEntry.current() != null) {
        TomatoManager.infoHandle?.invoke("当前正在进行自习室专注中, 确定要终止当前的番茄钟并且离开自习室?", true) {
            timerCancel()
            TomatoStorage.shared.removeCurrentTag()
            completed()
        }
    } else {
        TomatoStorage.shared.removeCurrentTag()
        completed()
    }
}

fun TomatoManager.tagListDidChanged(callback: () -> Unit) {
    // This stores the refresh listener only.
    tagsListRefreshCallBack = callback
}

fun TomatoManager.tagCreateGroup(title: String, icon: String, iconID: String, callback: (MyError?) -> Unit) {
    if (userIsDemo()) {
        TomatoManager.infoHandle?.invoke("当前为游客模式，请先登录!", false) { callback(MyError("need_login")) }
        return
    }

    // Group creation has no isAllow guard and no loading indicator, only the demo check.
    TomatoRepository.get().tagCreateGroup(title, icon, iconID) { err ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@tagCreateGroup
        }
        callback(null)
    }
}

fun TomatoManager.tagUpdateGroup(id: Int, title: String, icon: String, iconID: String, callback: (MyError?) -> Unit) {
    if (userIsDemo()) {
        TomatoManager.infoHandle?.invoke("当前为游客模式，请先登录!", false) { callback(MyError("need_login")) }
        return
    }

    TomatoRepository.get().tagUpdateGroup(id, title, icon, iconID) { err ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@tagUpdateGroup
        }
        callback(null)
    }
}

fun TomatoManager.tagJoinGroup(id: Int, callback: (MyError?) -> Unit) {
    if (userIsDemo()) {
        TomatoManager.infoHandle?.invoke("当前为游客模式，请先登录!", false) { callback(MyError("need_login")) }
        return
    }

    TomatoRepository.get().tagJoinGroup(id) { err ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@tagJoinGroup
        }
        callback(null)
    }
}

/**
 * An empty search result is reported as (null, null) rather than as an error.
 */
fun TomatoManager.tagSearch(groupCode: String, callback: (MyError?, Int?) -> Unit) {
    TomatoRepository.get().tagSearch(groupCode) { err, tag ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@tagSearch
        }
        if (tag != null) {
            // A nonzero publicTagId is preferred over id. For example, publicTagId 0 with id 12
            // gives 12, and publicTagId 7 with id 12 gives 7.
            callback(null, if (tag.publicTagId != 0) { tag.publicTagId } else tag.id)
        } else {
            callback(null, null)
        }
    }
}

fun TomatoManager.getRegions(context: Context): Regions? {
    // This reads the bundled asset Regions.json as UTF-8, and opening the asset throws if the file
    // is missing.
    val inputSteam = InputStreamReader(context.assets.open("Regions.json"), "utf-8")
    val reader = BufferedReader(inputSteam)
    var line = reader.readLine()
    val stringBuilder = StringBuffer("")
    while (true) {
        if (line == null) {
            break
        }
        // Reading stops at the first empty line, so any text after a blank line in the asset is
        // ignored.
        if (line.isEmpty()) {
            break
        }
        stringBuilder.append(line)
        line = reader.readLine()
    }
    reader.close()
    inputSteam.close()
    // The text must be a JSON array. Only its first element is converted to Regions with Gson, and
    // an empty array gives null.
    val all = JSONArray(stringBuilder.toString())
    if (all.length() > 0) {
        val regions = all.getJSONObject(0).toString()
        return Gson().fromJson(regions, Regions::class.java)
    }
    return null
}

fun TomatoManager.getStats(params: Map<String, String>, callback: (JSONObject?) -> Unit) {
    // The query parameters are passed through unchanged, and the raw JSON is handed back as is.
    TomatoRepository.get().getStats(params) { err, statsJSON ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@getStats
        }
        callback(statsJSON)
    }
}

fun TomatoManager.doPayment(payAt: String, productId: String, callback: (MyError?) -> Unit) {
    // On success the user returned by the payment call is saved locally before the callback gets a
    // null error.
    TomatoRepository.get().doPayment(payAt, productId) { err, user ->
        if (err != null) {
            TomatoManager.errorHandle?.invoke(err)
            return@doPayment
        }
        user?.save()
        callback(null)
    }
}

fun TomatoManager.userRegions(region: String = "", callback: (List<String>, String) -> Unit) {
}
