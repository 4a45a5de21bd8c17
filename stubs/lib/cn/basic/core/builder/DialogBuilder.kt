// Stand-in for cn.basic.core (the app's base library): DialogBuilder, a dialog around a given view.
package cn.basic.core.builder

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window

class DialogBuilder private constructor(private val context: Context) {
    private var width = 0f
    private var cancelable = true
    private var canceledOnTouchOutside = true

    /** Width as a fraction of the screen width, e.g. 0.8f. */
    fun setWidth(fraction: Float) = apply { width = fraction }
    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
    fun setCanceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }

    /** A dialog showing [view] on a transparent window; not shown yet. */
    fun build(view: View): Dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (width > 0) window?.setLayout((context.resources.displayMetrics.widthPixels * width).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        fun get(context: Context) = DialogBuilder(context)
    }
}
