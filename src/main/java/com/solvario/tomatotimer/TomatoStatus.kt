/*
 * Five states: focus new, started or paused, then relax new or started.
 */
package com.solvario.tomatotimer

enum class TomatoStatus {
    focusNew,
    focusStarted,
    focusPaused,
    relaxNew,
    relaxStarted
}
