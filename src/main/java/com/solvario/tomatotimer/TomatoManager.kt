/*
 * Runs a two-phase focus and relax timer. The init method sets up the network core and builds two
 * TimeCounters from the current user's durations, then wires each counter's lifecycle handlers to
 * entry records, scheduled WorkManager alerts and UI callbacks. Status moves from focusNew to
 * relaxNew when a focus run finishes and back when a relax run finishes, and the status setter
 * pushes every change out. The instance subscribes to EventBus on construction to react to login,
 * settings and entry events until destroy unregisters it. It also offers photo pickers that upload
 * an avatar or icon through the repository.
 */
package com.solvario.tomatotimer

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import cn.basic.core.CoreKtxProvider
import cn.basic.core.api.CustomError
import com.solvario.tomatotimer.event.TomatoDidEntryDoneEvent
import com.solvario.tomatotimer.event.TomatoDidLoginEvent
import com.solvario.tomatotimer.event.TomatoDidUserChangedEvent
import com.solvario.tomatotimer.event.TomatoDidUserChangedFocusTimeEvent
import com.solvario.tomatotimer.event.TomatoDidUserChangedLongBreakTimeEvent
import com.solvario.tomatotimer.event.TomatoDidUserChangedRelaxTimeEvent
import com.solvario.tomatotimer.event.TomatoTagsListRefreshEvent
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.NotificationConfig
import com.solvario.tomatotimer.model.TomatoEntry
import com.solvario.tomatotimer.model.UploadIconResp
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.net.HttpError
import com.solvario.tomatotimer.net.ReadCookiesInterceptor
import com.solvario.tomatotimer.net.SaveCookiesInterceptor
import com.solvario.tomatotimer.net.TomatoRepository
import com.solvario.tomatotimer.util.AlertType
import com.solvario.tomatotimer.util.GlideEngine
import com.solvario.tomatotimer.util.TomatoTimerWorker
import com.google.gson.Gson
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TomatoManager {
    lateinit var notificationConfig: NotificationConfig
    lateinit var soundMaps: Map<String, String>
    /**
     * Both counters are lateinit and only assigned in init, so init must run before run, logout or
     * any subscribed event touches them.
     */
    lateinit var focusCounter: TimeCounter
    lateinit var relaxCounter: TimeCounter
    /**
     * Every assignment, even of the same value, reaches timerStatusUpdateCallBack, and the field
     * is stored first so the listener sees the new status.
     */
    var status: TomatoStatus = TomatoStatus.focusNew
    set(value) {
        field = value
        timerStatusUpdateCallBack?.invoke(value)
    }
    var timerUpdateCallBack: ((TimeValue) -> Unit)? = null
    var timerStatusUpdateCallBack: ((TomatoStatus) -> Unit)? = null
    /**
     * Receives today's and total stats already formatted as strings plus a unit label chosen in
     * refreshBriefStats.
     */
    var statsBriefUpatedCallback: ((today: String, total: String, unit: String) -> Unit)? = null
    var userDidLoginCallBack: (() -> Unit)? = null
    var userDidChangedCallBack: (() -> Unit)? = null
    var tagsListRefreshCallBack: (() -> Unit)? = null
    var userDidLoginAppleIDCallBack: (() -> Unit)? = null
    var userLocationChangeCallback: ((arrWeather: Array<String>, address: String) -> Unit)? = null

    /**
     * These handlers are shared by all instances and set by the host app. errorHandle and
     * infoHandle start null, and checkCode reports that. showLoadingEvent defaults to a no-op, so
     * upload code can call it without a null check.
     */
    companion object {
        var errorHandle: ((MyError) -> Unit)? = null
        var infoHandle: ((msg: String, errorFlag: Boolean, backEvent: () -> Unit) -> Unit)? = null
        var showLoadingEvent: ((isStart: Boolean) -> Unit) = { _ ->}
        val requestCode = 273
    }

    /**
     * The registration check keeps a second register call for the same object from throwing, and
     * destroy is the matching unregister.
     */
    init {
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Stores the sound map and notification config read later by setNotification, configures the
     * shared network core, then builds and wires both counters.
     */
    fun init(
        context: Context,
        spName: String,
        version: String,
        soundMaps: Map<String, String>,
        notificationConfig: NotificationConfig
    ) {
        this.soundMaps = soundMaps
        this.notificationConfig = notificationConfig
        CoreKtxProvider.get()
            .spName(spName)
            .appVersion(version)
            .baseUrl(System.getProperty("api.base.url") ?: "https://api.example/")
            .setApiInterceptors(
                ReadCookiesInterceptor(),
                SaveCookiesInterceptor()
            )
            .setCustomExceptionHandling { throwable ->
                val body = throwable.response()?.errorBody()?.string() ?: ""
                // An empty body parses to null and one that is no JSON throws; the HTTP status text
                // stands in for its message.
                val err = runCatching { Gson().fromJson(body, HttpError::class.java) }.getOrNull()
                // A body such as {"error":"..."} supplies the message, and any failure gets code
                // -1 whichever way the message was found.
                CustomError(-1, err?.error ?: throwable.message())
            }
            .build(context)

        // Both counters start from the current user's durations, so a later login or settings
        // event has to reset them with setNewDuration.
        focusCounter = TimeCounter(User.current().normalTimes())
        relaxCounter = TimeCounter(User.current().relaxTimes())
        focusCounter.setNewDuration(User.current().normalTimes())
        focusCounter.setEvents(
            {
                // Creates the entry for the full focus duration and schedules its alert that many
                // seconds ahead.
                TomatoEntry.new(focusCounter.duration)
                setNotification(focusCounter.duration)
            },
            {
                // The tick value is converted by timeValue before the display callback gets it.
                timerUpdateCallBack?.invoke(focusCounter.timeValue(it))
            },
            {
                // when pause
                TomatoEntry.current()?.pause(it)
                // Pausing drops the scheduled alert, and the resume handler below enqueues a new
                // one for the remaining time.
                cancellAllNotification()
            },
            { left, now ->
                TomatoEntry.current()?.resume(left)
                // The second argument is the remaining duration that the new alert is delayed by,
                // and it uses the default focus alert type.
                setNotification(now)
            },
            {
                // when cancel
                timerUpdateCallBack?.invoke(focusCounter.timeValue(User.current().normalTimes()))
                cancellAllNotification()
                TomatoEntry.current()?.cancel()
            },
            {
                // Finishing focus hands control to the relax phase: the status listener fires, the
                // display shows the relax length and the entry is marked done.
                status = TomatoStatus.relaxNew
                timerUpdateCallBack?.invoke(focusCounter.timeValue(User.current().relaxTimes()))
                TomatoEntry.current()?.done()
            }
        )

        // The relax phase keeps no entry and passes empty pause and resume handlers, so its only
        // side effects are the relax alert and the display.
        relaxCounter.setNewDuration(User.current().relaxTimes())
        relaxCounter.setEvents(
            { setNotification(relaxCounter.duration, AlertType.relax.raw) },
            { timerUpdateCallBack?.invoke(relaxCounter.timeValue(it)) },
            { _ -> },
            { _, _ -> },
            {
                // Cancelling relax shows the focus length, because focus is the next phase the
                // user can start.
                timerUpdateCallBack?.invoke(relaxCounter.timeValue(User.current().normalTimes()))
                cancellAllNotification()
            },
            {
                // A finished relax returns the cycle to an idle focus phase.
                status = TomatoStatus.focusNew
                timerUpdateCallBack?.invoke(relaxCounter.timeValue(User.current().normalTimes()))
            }
        )
    }

    /**
     * Enqueues one delayed alert per call, with duration in seconds; for example 1500 fires after
     * 25 minutes. Earlier requests are not replaced, so they are only removed by
     * cancellAllNotification.
     */
    private fun setNotification(duration: Int, alertTypeValue: String = AlertType.focus.raw) {
        Log.d(TomatoTimerWorker::class.simpleName, "setNotification duration = ${duration}")
        val cUser = User.current()
        // The alert sound and text follow the phase being scheduled: a focus alert takes the normal
        // alert and focus text, a relax alert the relax ones (also on a focus resume).
        val settingAlert = if (alertTypeValue == AlertType.focus.raw)
            cUser.settingNormalAlert else cUser.settingRelaxAlert
        var alertText = if (alertTypeValue == AlertType.focus.raw)
            cUser.focusAlertText() else cUser.relaxAlertText()
        // Falls back to the configured default sound when the user's alert has no file
        val soundLocalFile = if (soundMaps[settingAlert.toString()].isNullOrEmpty()) {
            soundMaps[notificationConfig.defaultSound]
        } else {
            soundMaps[settingAlert.toString()]
        }
        val data = workDataOf(
            TomatoTimerWorker.sound to (soundLocalFile ?: ""),
            TomatoTimerWorker.title to notificationConfig.title,
            TomatoTimerWorker.message to alertText,
            TomatoTimerWorker.appIcon to notificationConfig.appIcon,
            TomatoTimerWorker.alertType to alertTypeValue,
        )
        val workRequest = OneTimeWorkRequestBuilder<TomatoTimerWorker>()
            .setInputData(data)
            .setInitialDelay(duration.toLong(), TimeUnit.SECONDS)
            .build()
        // The alert type is passed into the work data so the worker can tell focus alerts from
        // relax ones.
        WorkManager.getInstance(CoreKtxProvider.mContext).enqueue(workRequest)
    }

    /**
     * Cancels every unfinished work request the app has enqueued, which covers both focus and
     * relax alerts.
     */
    private fun cancellAllNotification() {
        Log.d(TomatoTimerWorker::class.simpleName, "canAllNotification")
        WorkManager.getInstance(CoreKtxProvider.mContext).cancelAllWork()
    }

    /**
     * Auto-login success does nothing here, and only failures reach errorHandle. The current
     * display value and status are then pushed so the UI draws its starting state before any tick.
     */
    fun run() {
        TomatoRepository.get().autoLogin(
            {},
            { errorHandle?.invoke(it) }
        )
        timerUpdateCallBack?.invoke(focusCounter.timeValue(focusCounter.duration))
        timerStatusUpdateCallBack?.invoke(status)
        checkCode()
    }

    /**
     * After a login both counters are reset to the new user's durations. Any unfinished entry is
     * recovered into focusCounter, and its pause flag picks focusPaused or focusStarted, which
     * also fires the status listener.
     */
    @Subscribe
    fun login(event: TomatoDidLoginEvent) {
        // reset
        focusCounter.setNewDuration(User.current().normalTimes())
        relaxCounter.setNewDuration(User.current().relaxTimes())
        timerUpdateCallBack?.invoke(focusCounter.timeValue(focusCounter.duration))

        TomatoEntry.recover(focusCounter) { isPause ->
            status = if (isPause) TomatoStatus.focusPaused else TomatoStatus.focusStarted
        }
        // Stats come from the server, so this refresh is asynchronous and the callback fires
        // later.
        refreshBriefStats()
        userDidLoginCallBack?.invoke()
    }

    fun logout() {
        timerCancelRelax()
        timerCancel()
    }

    /**
     * Forwards the event unchanged to the host's callback.
     */
    @Subscribe
    fun userChanged(event: TomatoDidUserChangedEvent) {
        userDidChangedCallBack?.invoke()
    }

    /**
     * The counter always takes the new focus length, but the display only changes while focus is
     * idle, so a running or paused countdown is not overwritten.
     */
    @Subscribe
    fun userChangedFocusTime(event: TomatoDidUserChangedFocusTimeEvent) {
        focusCounter.setNewDuration(User.current().normalTimes())
        if (status == TomatoStatus.focusNew) {
            timerUpdateCallBack?.invoke(focusCounter.timeValue(User.current().normalTimes()))
        }
    }
    /**
     * This event is received but causes no change.
     */
    @Subscribe
    fun userChangedLongBreakTime(event: TomatoDidUserChangedLongBreakTimeEvent) {

    }

    /**
     * Works like the focus version, and the display only refreshes while relax is waiting to
     * start.
     */
    @Subscribe
    fun userChangedRelaxTime(event: TomatoDidUserChangedRelaxTimeEvent) {
        relaxCounter.setNewDuration(User.current().relaxTimes())
        if (status == TomatoStatus.relaxNew) {
            timerUpdateCallBack?.invoke(relaxCounter.timeValue(User.current().relaxTimes()))
        }
    }

    /**
     * Once the fetch completes, it reads the counts from the current user and treats them as
     * minutes. With settingAsHour they are divided by 60 and given one decimal, so 90 becomes
     * "1.5". Otherwise the raw numbers are passed, each with its own unit label.
     */
    fun refreshBriefStats() {
        TomatoRepository.get().getMyBriefStats {
            val cUser = User.current()
            if (cUser.settingAsHour) {
                // String.format uses the default locale, so the decimal separator can be a comma
                // on some devices.
                statsBriefUpatedCallback?.invoke(
                    String.format("%.01f", (cUser.statsToday / 60.0).toFloat()),
                    String.format("%.01f", (cUser.statsTotal / 60.0).toFloat()),
                    "小时"
                )
            } else {
                statsBriefUpatedCallback?.invoke(
                    "${cUser.statsToday}",
                    "${cUser.statsTotal}",
                    "分钟"
                )
            }
        }
    }

    /**
     * Relays tag list refreshes to the host's callback.
     */
    @Subscribe
    fun tagsListRefreshCallBack(event: TomatoTagsListRefreshEvent) {
        tagsListRefreshCallBack?.invoke()
    }

    /**
     * A finished entry changes the totals, so the brief stats are fetched again.
     */
    @Subscribe
    fun tomatoDidEntryDoneEvent(event: TomatoDidEntryDoneEvent) {
        refreshBriefStats()
    }

    /**
     * Only writes a reminder to standard output when either global handler is missing, and
     * execution continues either way.
     */
    fun checkCode() {
        if (TomatoManager.infoHandle == null || TomatoManager.errorHandle == null) {
            System.out.print("全局TomatoManager.errorHandle或者TomatoManager.infoHandle还没写, 查看Readme.md > ## Requirements > Error and Info Handle")
            assert(
                "全局TomatoManager.errorHandle或者TomatoManager.infoHandle还没写, 查看Readme.md > ## Requirements > Error and Info Handle" != ""
            )
        }
    }

    /**
     * Safe to call more than once, since the check skips unregistering an object that is not
     * registered.
     */
    fun destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Demo users get an info message with the non-error flag and an empty back action, and the
     * getter returns false. Every other user gets true and no message.
     */
    val isAllow: Boolean get() {
        if (userIsDemo()) {
            infoHandle?.invoke("当前为Demo用户, 个人信息不能修改. 如果要让各个设备或者重新安装后能继续使用创建的数据，请先进行登录操作.", false){}
            return  false
        }
        return true
    }

    /**
     * Offers two bottom-list options: position 0 opens the camera, and any other position opens
     * the album using the Glide image engine. Either way the first returned photo goes to
     * uploadAvatar, and cancelling does nothing.
     */
    fun showAvatarPicker(context: Activity, callback: () -> Unit) {
        XPopup.Builder(context)
            .asBottomList(
                "更改头像", arrayOf("拍照", "从相册中选取"),
                object : OnSelectListener {
                    override fun onSelect(position: Int, text: String?) {
                        if (position == 0) {
                            EasyPhotos.createCamera(context, false)
                                .setFileProviderAuthority("com.solvario.tomatotimer.fileprovider")
                                .start(object : SelectCallback() {
                                    override fun onResult(
                                        photos: java.util.ArrayList<Photo>?,
                                        isOriginal: Boolean
                                    ) {
                                        Log.d(
                                            "showAvatarPicker",
                                            photos?.toString() ?: ""
                                        )
                                        // A null photo list becomes a null photo here, which
                                        // uploadAvatar ignores.
                                        uploadAvatar(
                                            photos?.first(),
                                            callback
                                        )
                                    }

                                    override fun onCancel() {

                                    }
                                })
                        } else {
                            EasyPhotos.createAlbum(
                                context,
                                false,
                                true,
                                GlideEngine.getInstance()!!
                            )
                                .setFileProviderAuthority("com.solvario.tomatotimer.fileprovider")
                                .start(object : SelectCallback() {
                                    override fun onResult(
                                        photos: java.util.ArrayList<Photo>?,
                                        isOriginal: Boolean
                                    ) {
                                        Log.d(
                                            "showAvatarPicker",
                                            photos?.toString() ?: ""
                                        )
                                        uploadAvatar(
                                            photos?.first(),
                                            callback
                                        )
                                    }

                                    override fun onCancel() {
                                    }

                                })
                        }
                    }

                }
            ).show()

    }

    /**
     * A missing photo returns before the loading indicator starts, so show and hide calls stay
     * paired.
     */
    fun uploadAvatar(image: Photo?, callback: () -> Unit) {
        if (image == null) {
            return
        }
        showLoadingEvent(true)
        // The loading indicator is hidden on both outcomes. An error goes to errorHandle and skips
        // the caller's callback, which runs only on success.
        TomatoRepository.get().changeAvator(image.path, User.current().isAllow) {
            showLoadingEvent(false)
            if (it != null) {
                errorHandle?.invoke(it)
                return@changeAvator
            }
            callback.invoke()
        }

    }

    // 选择图片并上传为图标
    fun showRoomPickImage(
        context: Activity,
        iconID: Int? = null,
        callback: (resp: UploadIconResp) -> Unit
    ) {
        // Same two-option flow as the avatar picker, but the chosen photo and the optional iconID
        // go to uploadIcon.
        XPopup.Builder(context)
            .asBottomList(
                "选择图标", arrayOf("拍照", "从相册中选取"),
                object : OnSelectListener {
                    override fun onSelect(position: Int, text: String?) {
                        if (position == 0) {
                            EasyPhotos.createCamera(context, false)
                                .setFileProviderAuthority("com.solvario.tomatotimer.fileprovider")
                                .start(object : SelectCallback() {
                                    override fun onResult(
                                        photos: java.util.ArrayList<Photo>?,
                                        isOriginal: Boolean
                                    ) {
                                        Log.d(
                                            "showAvatarPicker",
                                            photos?.toString() ?: ""
                                        )
                                        uploadIcon(
                                            photos?.first(),
                                            iconID,
                                            callback
                                        )
                                    }

                                    override fun onCancel() {

                                    }
                                })
                        } else {
                            EasyPhotos.createAlbum(
                                context,
                                false,
                                true,
                                GlideEngine.getInstance()!!
                            )
                                .setFileProviderAuthority("com.solvario.tomatotimer.fileprovider")
                                .start(object : SelectCallback() {
                                    override fun onResult(
                                        photos: java.util.ArrayList<Photo>?,
                                        isOriginal: Boolean
                                    ) {
                                        Log.d(
                                            "showAvatarPicker",
                                            photos?.toString() ?: ""
                                        )
                                        uploadIcon(
                                            photos?.first(),
                                            iconID,
                                            callback
                                        )
                                    }

                                    override fun onCancel() {
                                    }

                                })
                        }
                    }

                }
            ).show()

    }

    /**
     * A null image returns early without showing the loading indicator.
     */
    fun uploadIcon(image: Photo?, iconID: Int? = null, callback: (resp: UploadIconResp) -> Unit) {
        if (image == null) {
            return
        }
        showLoadingEvent(true)
        // The response is expected whenever no error is reported, so the non-null assertion relies
        // on handleImage supplying one of the two.
        TomatoRepository.get().handleImage(image.path, iconID) { error, resp ->
            showLoadingEvent(false)
            if (error != null) {
                errorHandle?.invoke(error)
                return@handleImage
            }
            callback(resp!!)
        }

    }
}
