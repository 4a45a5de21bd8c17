// Stand-in for cn.basic.core (the app's base library): LogUtil, logging under one tag.
package cn.basic.core.util

import android.util.Log

object LogUtil {
    fun i(message: String) {
        Log.i("LogUtil", message)
    }
}
