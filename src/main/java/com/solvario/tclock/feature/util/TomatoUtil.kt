/*
 * Answers status questions about the app-wide tomatoManager; counting down means either a focus or
 * a relax period has started.
 */
package com.solvario.tclock.feature.util

import com.solvario.tclock.App
import com.solvario.tomatotimer.TomatoStatus

object TomatoUtil {
    fun isFocusing(): Boolean {
        return App.tomatoManager.status == TomatoStatus.focusStarted
    }

    fun isRelaxing(): Boolean {
        return App.tomatoManager.status == TomatoStatus.relaxStarted
    }

    fun isCountingDown(): Boolean {
        return isFocusing() || isRelaxing()
    }
}
