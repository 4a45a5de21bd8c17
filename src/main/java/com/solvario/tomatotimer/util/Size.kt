package com.solvario.tomatotimer.util

/**
 * A width and height in dp, converted with H.dpToPx where drawn.
 */
class Size(val width: Float, val height: Float) {
    companion object {
        fun zero() = Size(0f, 0f)
    }
}
