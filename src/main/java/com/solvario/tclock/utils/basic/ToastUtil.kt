/*
 * Shows a caller-built view as a short toast, either centred or at a given gravity and offset. The
 * toast is created on the application context, not on the caller's context.
 */
package com.solvario.tclock.utils.basic

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast

/**
 * Toasts that show a custom view.
 */
object ToastUtil {
    /** Shows view centred on the screen. */
    fun showToast(ctx: Context, view: View) {
        showToast(ctx, view, Gravity.CENTER, 0, 0)
    }

    /**
     * Custom-view toasts rely on Toast.view, which the platform deprecates, hence the suppression.
     */
    @Suppress("DEPRECATION")
    fun showToast(ctx: Context, view: View, gravity: Int, xOffset: Int, yOffset: Int) {
        Toast(ctx.applicationContext).apply {
            this.view = view
            duration = Toast.LENGTH_SHORT
            setGravity(gravity, xOffset, yOffset)
        }.show()
    }
}
