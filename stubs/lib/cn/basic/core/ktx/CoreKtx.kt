// Stand-in for cn.basic.core (the app's base library): Kotlin extensions (coroutines on the main thread, dp, colours).
package cn.basic.core.ktx

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] on the main thread in this scope. */
fun CoroutineScope.launchUI(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Main, block = block)

/** Runs [block] on the main thread in [scope]. */
@JvmName("launchUIIn")
fun launchUI(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launchUI(block)

/** Runs [block] on the main thread, bound to no screen. */
@OptIn(DelicateCoroutinesApi::class)
fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = GlobalScope.launchUI(block)

/** [dp] in pixels of this context's screen. */
fun Context.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun Context.dp2px(dp: Int): Int = dp2px(dp.toFloat())

@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Float): Int = context.dp2px(dp)

fun Context.getColorById(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
