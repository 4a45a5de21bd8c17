/*
 * Sends custom events to Baidu statistics and passes each one to logEvent, which may echo it into
 * a floating overlay. enable sets the shared showTracker flag and logs "Start" once. logEvent
 * builds a text line for the event. When no overlay tagged "TrackFloat" exists yet, show creates
 * one holding that line; otherwise the line is prepended to the existing text. The overlay's
 * toggle and delete buttons hide or clear the log in place.
 */
package com.solvario.tclock.utils.tool

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import cn.basic.core.ktx.view.gones
import cn.basic.core.ktx.view.visibles
import com.baidu.mobstat.StatService
import com.solvario.tclock.App
import com.solvario.tclock.R
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnInvokeView

object Tracker {
    /**
     * 开启埋点实时查看
     */
    fun enable() {
        // Returning early keeps a second call from logging "Start" again.
        if (showTracker) return
        showTracker = true
        logEvent("Start")
    }

    /**
     * 发送百度统计事件
     *
     * @param eventName 事件名称（自定义）
     * @param params 属性参数
     */
    fun sendEvent(eventName: String, params: Map<String, String>? = null) {
        if (params == null) {
            // Without params, the short overload is used with an empty label.
            StatService.onEvent(App.mContext, eventName, "")
        } else {
            StatService.onEvent(App.mContext, eventName, "", 1, params)
        }

        logEvent(eventName, params)
    }

    private fun logEvent(name: String, params: Map<String, String>? = null) {
        // Only the "dev" channel shows the tracking window
        if ("yyb" != "dev" || !showTracker) {
            return
        }

        // For example, sendEvent("Tap", mapOf("a" to "1")) gives "[Baidu] Tap; Params: {a=1}", and
        // null params give an empty suffix.
        val trackInfo = "[Baidu] $name; Params: ${params ?: ""}"
        val view = EasyFloat.getFloatView("TrackFloat")
        // The first event creates the window through show, and later events reuse it by tag.
        if (view == null) {
            show(trackInfo)
            return
        }

        val infoTv = view.findViewById<TextView>(R.id.tvTrackInfo)
        val closeIv = view.findViewById<ImageView>(R.id.ivCloseFloatWindow)
        val deleteView = view.findViewById<ImageView>(R.id.ivDeleteInfo)!!
        val contentLayout: NestedScrollView? = view.findViewById(R.id.nestedScrollView)
        // deleteView is not in this check, because its lookup above already asserts non-null.
        if (infoTv == null || closeIv == null || contentLayout == null) {
            return
        }

        closeIv.setImageResource(R.drawable.ic_rank_close)
        contentLayout.visibility = View.VISIBLE
        deleteView.visibility = View.VISIBLE
        // New entries go on top, separated by a blank line, so the newest event reads first.
        val updateInfo = "${trackInfo}\n\n${infoTv.text.toString()}"
        infoTv.text = updateInfo
    }

    private fun show(info: String) {
        EasyFloat.with(App.mContext)
            .setTag("TrackFloat")
            .setShowPattern(ShowPattern.FOREGROUND)
            .setLayout(R.layout.layout_track_float_window, OnInvokeView {
                val infoTv = it.findViewById<TextView>(R.id.tvTrackInfo)!!
                infoTv.text = info
                val closeIv = it.findViewById<ImageView>(R.id.ivCloseFloatWindow)!!
                val deleteIv = it.findViewById<ImageView>(R.id.ivDeleteInfo)
                val rootLayout = it.findViewById<FrameLayout>(R.id.rootLayout)!!
                val rootLayoutParams = rootLayout.layoutParams as LinearLayout.LayoutParams
                // Stretches the root to the full screen width, taken from the display metrics.
                rootLayoutParams.width = App.mContext.resources.displayMetrics.widthPixels
                rootLayout.layoutParams = rootLayoutParams
                val contentLayout = it.findViewById<NestedScrollView>(R.id.nestedScrollView)!!
                closeIv?.setOnClickListener { // 展开或折叠
                    // The content's current visibility decides the next state: hide it with the
                    // plus icon, or show it with the close icon.
                    val visible = contentLayout.visibility == View.VISIBLE
                    if (visible) {
                        gones(contentLayout, deleteIv)
                        closeIv.setImageResource(R.drawable.ic_room_detail_add)
                    } else {
                        visibles(contentLayout, deleteIv)
                        closeIv.setImageResource(R.drawable.ic_rank_close)
                    }
                }
                // Clearing the log also collapses the panel, so the next logEvent reopens it.
                deleteIv?.setOnClickListener { // 清空日志
                    infoTv.text = ""
                    gones(contentLayout, deleteIv)
                    closeIv.setImageResource(R.drawable.ic_room_detail_add)
                }
            })
            .setGravity(Gravity.TOP)
            .setDragEnable(false)
            .show()
    }
}
