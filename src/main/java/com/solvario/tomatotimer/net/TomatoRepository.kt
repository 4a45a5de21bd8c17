/*
 * Wraps every user, entry, ranking, tag, group, payment and image call the app makes in a
 * process-wide singleton that hands results back through callbacks. Each public method builds any
 * request parameters on the caller's thread, then starts a coroutine that runs a matching task
 * function with the same arguments and callback. Account, entry and settings methods use
 * GlobalScope.launch, while toggleLike and the tag, stats, payment, group and image methods use
 * launchUI. The shared apiService, isSuccess, error and request are the helpers these tasks can
 * reach.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.ApiClient
import cn.basic.core.ktx.launchUI
import com.solvario.tomatotimer.Gender
import com.solvario.tomatotimer.model.EntryStatus
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.Resp
import com.solvario.tomatotimer.model.TagDetail
import com.solvario.tomatotimer.model.TagList
import com.solvario.tomatotimer.model.TomatoEntry
import com.solvario.tomatotimer.model.TomatoStorage
import com.solvario.tomatotimer.model.TomatoTag
import com.solvario.tomatotimer.model.UploadIconResp
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.model.UserRankLike
import com.solvario.tomatotimer.model.UserRanks
import com.solvario.tomatotimer.util.H
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The private constructor means get() is the only way to obtain an instance.
 */
class TomatoRepository private constructor() {
    companion object {
        /**
         * Holder is a nested object, so the JVM creates INSTANCE, and with it the ApiClient
         * service, only on the first call to get(); every later call returns that same instance.
         */
        fun get(): TomatoRepository = Holder.INSTANCE
    }

    private object Holder {
        val INSTANCE = TomatoRepository()
    }

    /**
     * Created once per repository, so all requests share one service object built from the
     * ApiService interface.
     */
    internal val apiService = ApiClient.create(ApiService::class.java)
    /**
     * A public read-only view of apiService that returns the same object, not a new one.
     */
    val service: ApiService get() = apiService
    private var success = "success"
    /**
     * A null resp or a null status yields false, so a missing response counts as a failure rather
     * than throwing.
     */
    internal fun isSuccess(resp: Resp?): Boolean = resp?.status == this.success
    /**
     * Falls back to "Unknown error" when either resp or its message is null, so callers always
     * receive a non-null MyError.
     */
    internal fun error(resp: Resp?): MyError = MyError(resp?.message ?: "Unknown error")

    /**
     * Suspends the caller while requestResponse runs on the IO dispatcher, so this is safe to call
     * from a main-thread coroutine.
     */
    suspend fun <T : Resp?> request(resp: T): T = withContext(Dispatchers.IO) {
        // The generic bound keeps the caller's concrete response type, so the value
        // requestResponse returns comes back typed as T.
        return@withContext requestResponse(resp)
    }

    // 自动登录
    fun autoLogin(success: () -> Unit, failure: (MyError) -> Unit) {
        // A GlobalScope coroutine is not cancelled when a screen goes away, so the callback can
        // fire after its caller is gone. Without a dispatcher argument it starts on
        // Dispatchers.Default, not the main thread.
        GlobalScope.launch {
            runAutoLogin(success, failure)
        }
    }

    // 用户登录
    fun authentication(callback: (MyError?, User?) -> Unit) {
        GlobalScope.launch {
            // The form is built from the stored credentials.
            runAuthentication(callback)
        }
    }

    // 用户注册
    fun register(
        email: String,
        password: String,
        passwordConfirmation: String,
        callback: (MyError?, User?) -> Unit
    ) {
        GlobalScope.launch {
            registerTask(email, password, passwordConfirmation, callback)
        }
    }

    // 用户登出
    fun logout(callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            logoutTask(callback)
        }
    }

    // 忘记密码
    fun forget(email: String, callback: (MyError?, String?) -> Unit) {
        GlobalScope.launch {
            forgetTask(email, callback)
        }
    }

    // 用户简易统计
    fun getMyBriefStats(callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            getMyBriefStatsTask(callback)
        }
    }

    // 获取排行榜上榜用户
    fun getRank(type: RankType, tagID: String, callback: (MyError?, UserRanks?) -> Unit) {
        GlobalScope.launch {
            loadRank(type, tagID, callback)
        }
    }

    // 使上榜用户点赞/取消点赞
    fun toggleLike(userId: Int, type: RankType, liked: Boolean, callback: (MyError?, UserRankLike?) -> Unit) {
        // A true liked flag means the user is already liked, so the request undoes it. For
        // example, userId 42 with liked = true gives "users/42/unlike", and liked = false gives
        // "users/42/like".
        val url = if (liked) "users/${userId}/unlike" else "users/${userId}/like"
        // Only the URL is built here, and type and callback pass through unchanged to
        // runToggleLike.
        launchUI { runToggleLike(url, type, callback) }
    }

    // 创建任务
    fun createEntry(tomatoEntry: TomatoEntry, callback: (MyError?, TomatoEntry?) -> Unit) {
        // The map is filled before the coroutine starts, so later changes to tomatoEntry or the
        // current tag do not affect the request.
        val params = hashMapOf<String, Any?>()
        params["duration"] = tomatoEntry.duration
        params["pause_duration"] = tomatoEntry.pauseDuration
        // start_at and created_at both come from createdAt, so the server receives the same value
        // twice.
        params["start_at"] = tomatoEntry.createdAt
        params["created_at"] = tomatoEntry.createdAt
        params["timezone"] = H.timezone()
        // Status is sent only for done entries. For any other status the key is left out entirely
        // rather than sent with another value.
        if (tomatoEntry.status == EntryStatus.done) {
            params["status"] = "done"
        }
        // A missing current tag and a tag whose id is 0 both map to 0, and in either case tag_id
        // is left out of the request.
        val currentTagID = TomatoStorage.shared.currentTag?.id ?: 0
        if (currentTagID != 0) {
            params["tag_id"] = currentTagID
        }
        GlobalScope.launch {
            createEntryTask(params, callback)
        }
    }

    // 更新任务
    fun updateEntry(tomatoEntry: TomatoEntry, callback: (MyError?, TomatoEntry?) -> Unit) {
        // Only the pause duration and an optional done status go into the body. The entry itself
        // is passed on separately.
        val params = hashMapOf<String, Any?>()
        params["pause_duration"] = tomatoEntry.pauseDuration
        if (tomatoEntry.status == EntryStatus.done) {
            params["status"] = "done"
        }
        GlobalScope.launch {
            // runUpdateEntry receives the whole entry along with params, so it can use fields that
            // are not part of the body.
            runUpdateEntry(tomatoEntry, params, callback)
        }
    }

    // 修改备注
    fun changeMemo(memo: String, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            changeMemoTask(memo, callback)
        }
    }

    // 修改昵称
    fun changeNickName(nickname: String, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            changeNickNameTask(nickname, callback)
        }
    }

    // 修改时间格式
    fun changeAsHour(asHour: Boolean, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            runChangeAsHour(asHour, callback)
        }
    }

    // 修改性别
    fun changeGender(gender: Gender, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            changeGenderTask(gender, callback)
        }
    }

    // 修改邮箱
    fun changeEmail(email: String, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            changeEmailTask(email, callback)
        }
    }

    // 修改密码
    fun changePassword(oldPassword: String, password: String, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            changePasswordTask(oldPassword, password, callback)
        }
    }

    // 修改普通时长
    fun changeNormalTime(time: Int, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            changeNormalTimeTask(time, callback)
        }
    }

    // 修改短休时长
    fun changeRelaxTime(time: Int, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            changeRelaxTimeTask(time, callback)
        }
    }

    // 修改长休时长
    fun changeLongBreakTime(time: Int, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            changeLongBreakTimeTask(time, callback)
        }
    }

    // 修改普通提醒文案
    fun changeNormalAlertText(text: String, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            changeNormalAlertTextTask(text, callback)
        }
    }

    // 修改休息提醒文案
    fun changeRelaxAlertText(text: String, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            changeRelaxAlertTextTask(text, callback)
        }
    }

    // 修改普通提醒
    fun changeNormalAlert(text: String, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            changeNormalAlertTask(text, callback)
        }
    }

    // 修改休息提醒
    fun changeRelaxAlert(text: String, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            changeRelaxAlertTask(text, callback)
        }
    }

    // 修改是否允许参与排行榜
    fun changeAllowRank(allow: Boolean, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            runChangeAllowRank(allow, callback)
        }
    }

    // 修改用户头像
    fun changeAvator(path: String, allow: Boolean, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            // path and allow are passed through unchanged and in this order.
            changeAvatorTask(path, allow, callback)
        }
    }

    // 修改地区
    fun changeRegion(region: String, callback: (MyError?) -> Unit) {
        GlobalScope.launch {
            changeRegionTask(region, callback)
        }
    }

    // 获取标签列表
    fun getTagList(callback: (MyError?, TagList?) -> Unit) {
        // This method and the tag, stats, payment, group and image methods below go through
        // launchUI, not GlobalScope.launch.
        launchUI { loadTagList(callback) }
    }

    // 获取标签详情
    fun getTagsDetail(tagID: Int, callback: (MyError?, TagDetail?) -> Unit) {
        launchUI { loadTagsDetail(tagID, callback) }
    }

    // 标签加入
    fun tagsJoin(tagID: Int, callback: (MyError?) -> Unit) {
        launchUI { tagsJoinTask(tagID, callback) }
    }

    // 标签退出
    fun tagsLeave(tagID: Int, callback: (MyError?) -> Unit) {
        launchUI { tagsLeaveTask(tagID, callback) }
    }

    // 获取统计数据
    fun getStats(params: Map<String, String>, callback: (MyError?, JSONObject?) -> Unit) {
        launchUI { loadStats(params, callback) }
    }

    // 提交支付
    fun doPayment(payAt: String, productId: String, callback: (MyError?, User?) -> Unit) {
        launchUI { doPaymentTask(payAt, productId, callback) }
    }

    // 创建群组
    fun tagCreateGroup(title: String, icon: String, iconID: String, callback: (MyError?) -> Unit) {
        launchUI { tagCreateGroupTask(title, icon, iconID, callback) }
    }

    // 更新群组
    fun tagUpdateGroup(
        id: Int,
        title: String,
        icon: String,
        iconID: String,
        callback: (MyError?) -> Unit
    ) {
        // The task takes id after iconID, unlike this method, which takes it first, so a reorder
        // here would silently pass the wrong values.
        launchUI { tagUpdateGroupTask(title, icon, iconID, id, callback) }
    }

    // 加入群组
    fun tagJoinGroup(id: Int, callback: (MyError?) -> Unit) {
        launchUI { tagJoinGroupTask(id, callback) }
    }

    // 搜索群组
    fun tagSearch(groupCode: String, callback: (MyError?, TomatoTag?) -> Unit) {
        launchUI { tagSearchTask(groupCode, callback) }
    }

    // 上传图片
    fun handleImage(
        imagePath: String,
        iconID: Int? = null,
        callback: (MyError?, UploadIconResp?) -> Unit
    ) {
        // iconID defaults to null and is forwarded as is, so callers can upload an image without
        // giving an icon id.
        launchUI { handleImageTask(imagePath, iconID, callback) }
    }
}
