package com.solvario.tclock.feature.util

/** 计时器状态改变了 */
class TimerStatusChangedEvent
