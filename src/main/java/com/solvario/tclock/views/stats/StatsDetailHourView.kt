/*
 * Lays out a row of 25 hour labels, 00:00 through 24:00, as TextViews set side by side in a
 * RelativeLayout by left margin. Both constructors call init, which builds the labels once and
 * then calls bindingEvent.
 */
package com.solvario.tclock.views.stats

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.solvario.tclock.R
import com.solvario.tomatotimer.util.H

class StatsDetailHourView : RelativeLayout {

    constructor(context: Context) : super(context) {
        this.init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.init()
    }

    fun init() {
        this.initViews()
        this.bindingEvent()
    }

    private fun initViews() {
        for (i in 0..24) {
            val hour = TextView(this.context)
            val params = RelativeLayout.LayoutParams(H.dpToPx(45.5f), H.dpToPx(12f))
            // Each label starts 46 × H.density after the previous one, while its width comes from
            // H.dpToPx(45.5f). For example, index 3 sits at 138 × H.density.
            params.leftMargin = (i * H.density * 46f).toInt()
            hour.layoutParams = params
            hour.textAlignment = TEXT_ALIGNMENT_CENTER
            val format = "%02d:00"
            hour.text = String.format(format, i)
            hour.typeface = ResourcesCompat.getFont(this.context, R.font.digital_mono)
            hour.textSize = 10f
            hour.setTextColor(H.c(255, 255, 255, 0.8f))
            this.addView(hour)
        }
    }

    private fun bindingEvent() {

    }
}
