/*
 * Draws an animated heart. startAnim runs an 800 ms animator whose value, stored in fraction,
 * drives the size and alpha in onDraw. At the end fraction is reset to 0, so the view draws
 * nothing again.
 */
package com.solvario.tclock.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.core.animation.doOnEnd

/**
 * A red heart that stays hidden until startAnim: it then pops up, grows and fades out.
 */
class LikedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FC4E52") }
    private val heart = Path()
    private var animator: ValueAnimator? = null

    /** 0..1 while the heart is shown; 0 hides it. */
    private var fraction = 0f

    fun startAnim() {
        // Cancelling a running animator also fires its doOnEnd, resetting fraction before the new
        // run starts.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
            doOnEnd { fraction = 0f; invalidate() }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (fraction <= 0f) return
        // Grows to full size in the first 40% (with a little overshoot), then fades out.
        val grow = OvershootInterpolator().getInterpolation((fraction / 0.4f).coerceAtMost(1f))
        // Alpha stays full up to 0.4 and then falls linearly: at fraction 0.7 it is 0.3 / 0.6 *
        // 255 = 127, and it reaches 0 at 1.
        paint.alpha = if (fraction < 0.4f) 255 else ((1f - fraction) / 0.6f * 255).toInt()
        // The size is 80% of the smaller side, scaled by grow. The overshoot lets grow briefly
        // exceed 1, so the heart swells past 80% before settling.
        val size = minOf(width, height) * 0.8f * grow
        val cx = width / 2f
        val cy = height / 2f
        heart.reset()
        // Two mirrored cubic curves, running from the bottom tip to the top notch at cy - 0.2 *
        // size, outline the two lobes.
        heart.moveTo(cx, cy + size * 0.35f)
        heart.cubicTo(cx - size * 0.6f, cy - size * 0.05f, cx - size * 0.3f, cy - size * 0.5f, cx, cy - size * 0.2f)
        heart.cubicTo(cx + size * 0.3f, cy - size * 0.5f, cx + size * 0.6f, cy - size * 0.05f, cx, cy + size * 0.35f)
        heart.close()
        canvas.drawPath(heart, paint)
    }

    /**
     * Cancelling on detach stops the update listener from invalidating a view that is no longer
     * shown.
     */
    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
