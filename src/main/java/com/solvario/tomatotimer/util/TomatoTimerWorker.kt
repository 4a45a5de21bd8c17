/*
 * Runs as a WorkManager job that fires a timer alert: it reads the title, message, sound and alert
 * type from its input data, shows a system notification through NotificationUtils, and then posts
 * a TomatoNotificationEvent on the default EventBus so a subscribed screen can react with the same
 * sound URI and message. The work always reports success.
 */
package com.solvario.tomatotimer.util

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.solvario.tomatotimer.R
import com.solvario.tomatotimer.event.TomatoNotificationEvent
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TomatoTimerWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    companion object {
        const val message: String = "KEY_MESSAGE_ARG"
        const val title: String = "KEY_TITLE_ARG"
        const val appIcon: String = "KEY_APP_ICON_ARG"
        const val sound: String = "KEY_SOUND_ARG"
        const val alertType: String = "KEY_ALERT_TYPE"
    }

    override fun doWork(): Result {
        val soundArg = inputData.getString(sound)
        val titleArg = inputData.getString(title)
        val messageArg = inputData.getString(message)
        // The icon is always the round launcher icon rather than a value from the input data.
        val appIconArg = R.mipmap.ic_launcher_round
        val alertTypeArg = inputData.getString(alertType)

        Log.d("TomatoTimerWorker", "soundUri = $soundArg message = $messageArg")
        NotificationUtils(applicationContext, alertTypeArg, Uri.parse(soundArg)).sendNotification(
            createId(),
            titleArg,
            messageArg,
            appIconArg
        )
        EventBus.getDefault()
            .post(TomatoNotificationEvent(Uri.parse(soundArg), messageArg ?: ""))

        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }
}

/** 用当前时间（日时分秒）生成通知ID */
private fun createId(): Int {
    // Formats day, hour, minute and second as eight digits, e.g. the 5th at 09:07:03 gives
    // "05090703", which parses to 5090703; the largest value, 31235959, fits in an Int. IDs
    // therefore repeat each month, and two calls within the same second produce the same value.
    val now = Date()
    val unique =
        SimpleDateFormat("ddHHmmss", Locale.US)
    return unique.format(now).toInt()
}
