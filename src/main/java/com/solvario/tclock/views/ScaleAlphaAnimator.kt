/*
 * Fades the popup in from transparent and back out, each over 300 ms with a fast-out-slow-in
 * curve; only opacity changes.
 */
package com.solvario.tclock.views

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.lxj.xpopup.animator.PopupAnimator

class ScaleAlphaAnimator : PopupAnimator() {

    override fun initAnimator() {
        // Starts hidden so animateShow has a transparent view to fade in.
        targetView.alpha = 0f
    }

    override fun animateShow() {
        targetView.animate()
            .alpha(1f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(300)
            .start()
    }

    override fun animateDismiss() {
        targetView.animate()
            .alpha(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(300)
            .start()
    }
}
