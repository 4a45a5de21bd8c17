package com.solvario.tclock.feature.util

/**
 * Day periods used by TimeUtils; NIGHT covers 18:00 through 5:59.
 */
enum class TimeType {
    MORNING, // 早上
    AFTERNOON, // 下午
    NIGHT, // 晚上
}
