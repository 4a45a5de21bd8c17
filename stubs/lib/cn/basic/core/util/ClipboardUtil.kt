// Stand-in for cn.basic.core (the app's base library): ClipboardUtil, puts text on the clipboard.
package cn.basic.core.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtil {
    fun copy(context: Context, text: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
