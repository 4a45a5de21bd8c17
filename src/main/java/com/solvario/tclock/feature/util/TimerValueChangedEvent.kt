package com.solvario.tclock.feature.util

import com.solvario.tomatotimer.TimeValue

/** 计时值改变了 */
class TimerValueChangedEvent(var timerValue: TimeValue)
