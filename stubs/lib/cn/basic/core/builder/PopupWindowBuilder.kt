// Stand-in for cn.basic.core (the app's base library): PopupWindowBuilder, a popup window around a given view.
package cn.basic.core.builder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

class PopupWindowBuilder private constructor() {
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var animStyle = -1

    /** Width in pixels, or MATCH_PARENT / WRAP_CONTENT. */
    fun setWidth(width: Int) = apply { this.width = width }
    fun setAnimStyle(style: Int) = apply { animStyle = style }

    /** A focusable popup showing [view] that a touch outside dismisses; not shown yet. */
    fun build(view: View): PopupWindow = PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        animationStyle = animStyle
    }

    companion object {
        /** The popup needs no context of its own: it uses its view's. */
        fun get(context: Context) = PopupWindowBuilder()
    }
}
