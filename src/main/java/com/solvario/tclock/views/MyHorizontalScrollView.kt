/*
 * Forwards each onScrollChanged to one optional listener, passing the new and old scroll
 * positions.
 */
package com.solvario.tclock.views

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * A HorizontalScrollView that reports each scroll change to one listener.
 */
class MyHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {
    private var scrollChangedListener: ((x: Int, y: Int, oldx: Int, oldy: Int) -> Unit)? = null

    /** Replaces the previous listener. */
    fun setOnScrollChangedListener(listener: (x: Int, y: Int, oldx: Int, oldy: Int) -> Unit) {
        scrollChangedListener = listener
    }

    /**
     * super runs before the listener is called. With no listener set, only the normal scroll
     * handling happens.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangedListener?.invoke(l, t, oldl, oldt)
    }
}
