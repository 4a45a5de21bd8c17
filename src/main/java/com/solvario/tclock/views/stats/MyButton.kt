/*
 * Builds a rounded button from a RelativeLayout whose ImageButton and, usually, white centred
 * TextView label are stacked in the same box. Callers create it, size it with setLayout or
 * setWidth, style it with setBGColor or setBGImage, and label it with setText. setLayout and
 * setText need vText, which only the attribute constructor creates.
 */
package com.solvario.tclock.views.stats

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.solvario.tomatotimer.util.H

class MyButton : RelativeLayout {
    /**
     * Used when inflated from a layout, and by the plain constructor: a button with a white label.
     */
    constructor(ctx: Context, attributes: AttributeSet? = null): super(ctx, attributes) {
        vButton = ImageButton(ctx)
        addView(vButton)
        vText = TextView(ctx)
        vText!!.setTextColor(Color.WHITE)
        vText!!.textAlignment = TEXT_ALIGNMENT_CENTER
        addView(vText)
    }
    constructor(ctx: Context): this(ctx, null)
    /**
     * Image-only variant: one LayoutParams object is shared by the view and its button, and the
     * 20f corner radius is in raw pixels, not dp.
     */
    constructor(ctx: Context, width: Int, height: Int): super(ctx) {
        val params = LayoutParams(width, height)
        layoutParams = params
        val shape = GradientDrawable()
        shape.cornerRadius = 20.0f
        background = shape
        vButton = ImageButton(ctx)
        vButton!!.layoutParams = params
        addView(vButton)
    }

    fun setLayout(width: Int, height: Int) {
        val params = LayoutParams(width, height)
        layoutParams = params
        // Each child gets its own LayoutParams instance, and the label's 5.5dp top margin pushes
        // the text down inside the same width-by-height box.
        val buttonParams = LayoutParams(width, height)
        vButton!!.layoutParams = buttonParams

        val textParams = LayoutParams(width, height)
        textParams.topMargin = H.dpToPx(5.5f)
        vText!!.layoutParams = textParams
    }

    fun setBGColor(color: Int) {
        val shape = GradientDrawable()
        shape.setColor(color)
        shape.cornerRadius = H.dpToPx(4.0f).toFloat()
        background = shape
    }

    fun setBGImage(image: Int) {
        vButton!!.setBackgroundResource(image)
    }

    fun setText(text: String, fontSize: Float) {
        vText!!.text = text
        vText!!.textSize = fontSize
    }

    fun setWidth(width: Int) {
        layoutParams.width = width
    }

    var vButton: ImageButton? = null
    var vText: TextView? = null
}
