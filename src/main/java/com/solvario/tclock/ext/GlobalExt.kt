/*
 * Kotlin extensions give activities, fragments and view models a shortcut to the app-wide
 * TomatoManager, and give views click listeners that filter taps by timing. Each click helper
 * keeps its timing state in local variables captured by the listener it installs, so each call
 * starts fresh and replaces any earlier listener on that view.
 */
package com.solvario.tclock.ext

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import cn.basic.core.ktx.launchUI
import com.solvario.tclock.App
import com.solvario.tomatotimer.TomatoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * All three getters return the one instance held by App.
 */
val Activity.tomatoManager: TomatoManager get() = App.tomatoManager
val Fragment.tomatoManager: TomatoManager get() = App.tomatoManager
val ViewModel.tomatoManager: TomatoManager get() = App.tomatoManager

/**
 * 拦截重复频繁的点击(每次间隔超过1秒)
 * @param interval  点击时间间隔，默认1S
 * @param l  单击事件回调，默认为空
 */
fun View.clickInterval(interval: Long = 1000, l: (View) -> Unit = {}) {
    // Starting at zero lets the first tap through; with interval 1000, taps at 0.0s, 0.6s and 1.2s
    // fire the first and third only.
    var lastClickTime = 0L
    setOnClickListener {
        if (System.currentTimeMillis() - lastClickTime > interval) {
            l(it)
            lastClickTime = System.currentTimeMillis()
        }
    }
}

/**
 * 控件的双击事件(两次点击间隔超过1秒重新计时)
 * @param l 双击的事件回调
 */
fun View.doubleClick(l: (View) -> Unit = {}) {
    var preClickTime = 0L
    setOnClickListener {
        if ((System.currentTimeMillis() - preClickTime) < 1000) {
            l(it)
            // The next tap starts a new pair.
            preClickTime = 0
            return@setOnClickListener
        }
        // Only a first tap is recorded, so a late second tap becomes the new first.
        preClickTime = System.currentTimeMillis()
    }
}


/**
 * 控件的单击/双击事件，通过 onceClick 与 doubleClick 回调区分
 * @param interval 双击时间间隔，默认两次点击间隔小于0.5秒
 * @param onceClick 单击的事件回调
 * @param doubleClick 双击的事件回调
 */
fun View.clickOnceOrDouble(interval: Long = 500, onceClick: (View) -> Unit = {}, doubleClick: (View) -> Unit = {}) {
    var preClickTime = 0L
    var doubleClicked = false
    setOnClickListener {
        if ((System.currentTimeMillis() - preClickTime) < interval) {
            doubleClick(it)
            // The next tap starts a new pair.
            preClickTime = 0
            doubleClicked = true
            return@setOnClickListener
        }else{
            // Each first tap waits one interval off the main thread, then fires onceClick only if
            // no second tap set doubleClicked meanwhile.
            launchUI {
                val isSingle = withContext(Dispatchers.Default) {
                    delay(interval)
                    true
                }
                if (isSingle && !doubleClicked) {
                    onceClick(it)
                } else {
                    // Clearing the flag here readies it for the next pair.
                    doubleClicked = false
                }
            }
        }

        preClickTime = System.currentTimeMillis()
    }
}
