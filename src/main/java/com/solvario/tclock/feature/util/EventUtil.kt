/*
 * Wraps timer notifications in event objects and posts them on the default EventBus, so
 * subscribers registered there receive them.
 */
package com.solvario.tclock.feature.util

import com.solvario.tomatotimer.TimeValue
import org.greenrobot.eventbus.EventBus

object EventUtil {
    fun postTimerStatusChanged() {
        post(TimerStatusChangedEvent())
    }

    fun postTimerValueChanged(timerValue: TimeValue) {
        post(TimerValueChangedEvent(timerValue))
    }

    private fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

}
