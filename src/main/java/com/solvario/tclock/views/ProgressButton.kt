/*
 * A round button that tells taps from long presses by timing. Touch-down starts a delayed
 * animator: a release before the long-press timeout is a tap, a release after it cancels a partial
 * fill, and a full 1.5 s fill finishes. pressAnimator drives progress and openAnimator rotates
 * openAngle, and onDraw paints both in ringColor over a translucent centre and a faint ring.
 * finished and pressAnimator together tell endPress whether the gesture was already used up.
 */
package com.solvario.tclock.views

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnEnd

/**
 * The round start button. A tap calls onSingleClick. Holding it fills the ring (onProgress with
 * 0..1); a full ring calls onFinish, letting go earlier calls onCancel. With the open animation on,
 * a bright arc circles the ring to show that the timer runs.
 */
class ProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnLongClickStateListener {
        fun onFinish()
        fun onProgress(progress: Float)
        fun onSingleClick()
        fun onCancel()
    }

    private var ringColor = Color.WHITE
    private var centerColor = Color.WHITE
    private var listener: OnLongClickStateListener? = null
    /**
     * The ring stroke is 3 dp converted to pixels.
     */
    private val ringWidth = 3 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()

    /** Ring filled by the long press, 0..1. */
    private var progress = 0f
    private var pressAnimator: ValueAnimator? = null
    /**
     * Set when the ring fills, so the ACTION_UP that follows reports neither a tap nor a cancel.
     */
    private var finished = false

    /** Start angle of the running arc, or null while the open animation is off. */
    private var openAngle: Float? = null
    private var openAnimator: ValueAnimator? = null

    fun setRingColor(color: Int) {
        ringColor = color
        invalidate()
    }

    fun setCenterColor(color: Int) {
        centerColor = color
        invalidate()
    }

    fun setOnLongClickStateListener(listener: OnLongClickStateListener) {
        this.listener = listener
    }

    /**
     * Any running arc is stopped and cleared first, so calling with true twice leaves one
     * animator, and false removes the arc on the next draw.
     */
    fun setIsOpenAnimation(isOpen: Boolean) {
        openAnimator?.cancel()
        openAnimator = null
        openAngle = null
        if (isOpen) {
            // One turn every 3 s at constant speed, repeating until switched off or detached.
            openAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
                duration = 3000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    openAngle = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled button consumes nothing, so its touches are not handled here.
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> startPress()
            MotionEvent.ACTION_UP -> {
                // Only a tap reaches performClick, which is where onSingleClick runs.
                if (endPress()) performClick()
            }
            MotionEvent.ACTION_CANCEL -> endPress()
        }
        // Returning true for ACTION_DOWN keeps the later UP and CANCEL events coming to this view.
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        listener?.onSingleClick()
        return true
    }

    /** The ring starts filling once the press has lasted as long as a long press. */
    private fun startPress() {
        finished = false
        pressAnimator?.cancel()
        pressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // During the delay progress stays 0, which endPress reads as a tap. The fill then
            // takes 1500 ms, so the ring is half full at timeout + 750 ms.
            startDelay = ViewConfiguration.getLongPressTimeout().toLong()
            duration = 1500
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                listener?.onProgress(progress)
                invalidate()
            }
            doOnEnd {
                // doOnEnd also fires on cancel, and the progress >= 1 check separates a full fill
                // from one cut short by endPress or detach.
                if (progress >= 1f) {
                    finished = true
                    progress = 0f
                    invalidate()
                    listener?.onFinish()
                }
            }
            start()
        }
    }

    /** Stops the press; true when it was a tap, i.e. the ring had not begun to fill. */
    private fun endPress(): Boolean {
        // With no animator the gesture was already ended, for example when a CANCEL follows an UP,
        // so nothing is reported.
        val animator = pressAnimator ?: return false
        pressAnimator = null
        if (finished) return false
        // progress is read before cancel: 0 means the long-press delay had not elapsed.
        val wasTap = progress <= 0f
        animator.cancel()
        progress = 0f
        invalidate()
        if (!wasTap) listener?.onCancel()
        return wasTap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // Subtracting ringWidth keeps the centred stroke inside the view. A view too small gives
        // radius <= 0 and draws nothing.
        val radius = minOf(width, height) / 2f - ringWidth
        if (radius <= 0f) return
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)

        paint.style = Paint.Style.FILL
        paint.color = withAlpha(centerColor, 0.2f)
        // The centre fill sits two ring widths inside the ring, at 20% of centerColor's alpha.
        canvas.drawCircle(cx, cy, radius - ringWidth * 2, paint)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ringWidth
        paint.color = withAlpha(ringColor, 0.4f)
        canvas.drawCircle(cx, cy, radius, paint)

        paint.color = ringColor
        // The progress arc starts at 12 o'clock (-90°) and sweeps clockwise: progress 0.25 draws
        // 90°.
        if (progress > 0f) canvas.drawArc(oval, -90f, 360f * progress, false, paint)
        // The running arc is a 60° segment whose start follows openAngle, offset by -90 so angle 0
        // is at the top.
        openAngle?.let { canvas.drawArc(oval, it - 90f, 60f, false, paint) }
    }

    /**
     * Only the alpha channel is scaled: white (alpha 255) at 0.4 becomes alpha 102.
     */
    private fun withAlpha(color: Int, alpha: Float) =
        Color.argb((Color.alpha(color) * alpha).toInt(), Color.red(color), Color.green(color), Color.blue(color))

    /**
     * Cancelling pressAnimator here runs doOnEnd with progress below 1, so no onFinish fires.
     * Cancelling openAnimator stops its endless updates.
     */
    override fun onDetachedFromWindow() {
        pressAnimator?.cancel()
        openAnimator?.cancel()
        super.onDetachedFromWindow()
    }
}
