package com.solvario.tclock.views.stats

import com.solvario.tomatotimer.util.Size

/**
 * A TouchBar button with what render needs to place it: the icon size in dp and the right
 * padding in dp of a pinned last button.
 */
class TouchBarButton(
    var button: MyButton?,
    var name: String,
    var size: Size,
    var padding: Float,
    var bgColor: Int,
    var icon: Int?,
    var selectedIcon: Int?,
)
