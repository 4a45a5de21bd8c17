/*
 * Deletes notification channels through the system NotificationManager: those whose id contains a
 * given substring, all of them, or all whose id lacks "_v1". Each public method does nothing below
 * Android O, where channels don't exist. getManager may yield null, and the safe calls then skip
 * the deletion.
 */
package com.solvario.tomatotimer

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

@SuppressLint("ObsoleteSdkInt")
object Notifications {
    private fun getManager(context: Context): NotificationManager? {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun getChannels(manager: NotificationManager?): List<NotificationChannel>? {
        // Callers check the version themselves, so the empty list below O is only a fallback.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager?.notificationChannels
        else
            mutableListOf()
    }

    fun clearNotificationById(context: Context, channelId: String) {
        val manager = getManager(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getChannels(manager)
                ?.filter {
                    // This is a substring match, so every channel whose id contains channelId is
                    // deleted, not only an exact match.
                    it.id.contains(channelId)
                }
                ?.map { manager?.deleteNotificationChannel(it.id) }
        }
    }

    fun clearNotifications(context: Context) {
        val manager = getManager(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getChannels(manager)
                ?.map { manager?.deleteNotificationChannel(it.id) }
        }
    }

    fun clearNotificationsOldVersion(context: Context) {
        val manager = getManager(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getChannels(manager)
                ?.map {
                    // Channels with "_v1" anywhere in their id are kept, and all others are
                    // removed.
                    if (!it.id.contains("_v1"))
                        manager?.deleteNotificationChannel(it.id)
                }
        }
    }
}
