package com.solvario.tclock.feature.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.solvario.tclock.R

/**
 * Sharing, rating and the social page, all through system intents.
 */
object AppUtil {
    private const val appSite = "https://app.example/"
    private const val weiBoUrl = "https://weibo.com/"

    /** Shares the app through the system share sheet. */
    fun localShare(ctx: Context) {
        share(ctx, "${ctx.getString(R.string.app_name)} $appSite")
    }

    /** Opens this app's page in the store so the user can rate it. */
    fun toRate1(ctx: Context) {
        view(ctx, "market://details?id=${ctx.packageName}")
    }

    fun toWeiBo(ctx: Context) {
        view(ctx, weiBoUrl)
    }

    /** Shares a room message that carries the room link. */
    fun roomShare(ctx: Context, text: String) {
        share(ctx, text)
    }

    private fun share(ctx: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        start(ctx, Intent.createChooser(send, ctx.getString(R.string.app_name)))
    }

    private fun view(ctx: Context, url: String) {
        start(ctx, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** A context that is not an activity needs a new task; no handler for the intent means nothing opens. */
    private fun start(ctx: Context, intent: Intent) {
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ctx.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
