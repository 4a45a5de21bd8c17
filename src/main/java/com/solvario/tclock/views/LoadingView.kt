/*
 * Puts a lazily built Dialog behind the ILoading show/dismiss interface. get creates a new
 * instance on each call, so each caller gets its own dialog.
 */
package com.solvario.tclock.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import cn.basic.core.common.ILoading
import com.solvario.tclock.databinding.LayoutLoadingBinding

/**
 * The loading indicator of a screen: layout_loading in a dialog that the user cannot dismiss.
 */
class LoadingView(private val ctx: Context) : ILoading {
    companion object {
        fun get(ctx: Context): ILoading = LoadingView(ctx)
    }

    /**
     * Built only at first use; the transparent window background leaves just the layout's own
     * content visible.
     */
    private val dialog: Dialog by lazy {
        Dialog(ctx).apply {
            setContentView(LayoutLoadingBinding.inflate(LayoutInflater.from(ctx)).root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * The isShowing checks make a repeated show or dismiss a no-op.
     */
    override fun show() {
        if (!dialog.isShowing) dialog.show()
    }

    override fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
