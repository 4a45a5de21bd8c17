/*
 * Callbacks a StatsSlider sends with the thumb's x while it moves and on release.
 */
package com.solvario.tclock.views.stats

interface StatsSliderDelegate {
    fun positionChanged(currentX: Int)
    fun touchUp(currentX: Int)
}
