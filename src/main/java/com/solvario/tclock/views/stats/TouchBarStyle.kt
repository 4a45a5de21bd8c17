package com.solvario.tclock.views.stats

/**
 * How TouchBar.render lays out its buttons.
 */
enum class TouchBarStyle {
    FILL, // equal buttons across the bar, close button on the left
    FILL_WITH_FIXED, // like FILL, the last button pinned right with its own width
    FILL_WITHOUT_CLOSE, // like FILL, no close button
    SCROLL, // buttons keep their widths and scroll when they do not fit, close button on the left
    SCROLL_WITHOUT_CLOSE, // like SCROLL, no close button
}
