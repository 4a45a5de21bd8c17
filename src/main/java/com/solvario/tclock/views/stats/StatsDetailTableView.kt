/*
 * Paints a day-by-hour timetable: a grid of rows blockWidth high, where each hour spans two
 * blocks, and then translucent bars for recorded intervals. Callers set the public datas and
 * dailyMap fields, and onDraw reads both on every draw. The paints are set up once in initViews,
 * which both constructors reach through init.
 */
package com.solvario.tclock.views.stats

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.solvario.tomatotimer.util.H
import org.json.JSONArray
import org.json.JSONObject

class StatsDetailTableView : RelativeLayout {

    constructor(context: Context) : super(context) {
        this.init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.init(context)
    }

    var dailyMap = JSONObject()
    var datas = JSONArray()
    /**
     * A 24-hour row is 48 blocks wide, because each hour takes two blocks.
     */
    val blockWidth = 23 * H.density
    val effect = DashPathEffect(floatArrayOf(H.dpToPx(4f).toFloat(), H.dpToPx(2f).toFloat()), 0f)
    val paint = Paint()
    val dashPaint = Paint()
    val rectPaint = Paint()

    fun init(context: Context) {
        this.initViews()
        this.bindingEvent()
    }

    private fun initViews() {
        this.paint.isAntiAlias = true
        this.paint.color = Color.WHITE
        this.paint.style = Paint.Style.STROKE
        this.dashPaint.isAntiAlias = true
        this.dashPaint.color = Color.WHITE
        this.dashPaint.style = Paint.Style.STROKE
        this.dashPaint.pathEffect = this.effect
        this.rectPaint.color = H.c(255, 255, 255, 0.5f)
        this.rectPaint.style = Paint.Style.FILL
        this.rectPaint.strokeWidth = H.dpToPx(1f).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The inclusive range draws eight horizontal lines, which bound seven rows.
        for (i in 0..7) {
            val y = i * this.blockWidth + 0.5f
            canvas.drawLine(0f, y, 24 * this.blockWidth * 2, y, this.paint)
        }
        for (i in 0..24) {
            // Solid hour lines are drawn every two blocks, 25 of them, so both the 0:00 and 24:00
            // edges are included.
            val x = 2 * this.blockWidth * i + 0.5f * H.density
            canvas.drawLine(x, 0f, x, (this.height - H.dpToPx(19f)).toFloat(), this.paint)
        }
        for (i in 0..23) {
            // Dashed half-hour lines sit one block right of each hour line.
            val x = 2 * this.blockWidth * i + this.blockWidth + 0.5f * H.density
            canvas.drawLine(x, 0f, x, (this.height - H.dpToPx(19f)).toFloat(), dashPaint)
        }
        // Each entry maps a date to "[[start,end],...]" given as fractions of a day;
        // the row for that date comes from dailyMap.
        for (i in 0 until this.datas.length()) {
            val obj = this.datas.getJSONObject(i)
            // Only the first key of each object is read.
            val key = obj.keys().next()
            val str = H.V(obj, key)
                .replace("[[", "")
                .replace("]]", "")
            // For example, "[[0.25,0.5],[0.75,1.0]]" is stripped and split into "0.25,0.5" and
            // "0.75,1.0".
            val times = str.split("],[")
            val y = H.IV(this.dailyMap, key) * this.blockWidth
            for (time in times) {
                val t = time.split(",")
                val start = t[0].toFloat()
                val end = t[1].toFloat()
                // A start of 0.25 gives l = 12 blocks (06:00), and an end of 0.5 gives w = 12
                // blocks.
                var l = 48 * this.blockWidth * start
                var w = 48 * this.blockWidth * (end - start)
                // An interval past the 48-block edge is cut to end one pixel beyond it.
                if (l + w > 24 * this.blockWidth * 2) {
                    w = 24 * this.blockWidth * 2 - l + 1
                }
                canvas.drawRect(l, y, l + w, y + this.blockWidth, this.rectPaint)
            }
        }
    }

    private fun bindingEvent() {

    }
}
