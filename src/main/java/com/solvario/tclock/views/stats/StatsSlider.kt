/*
 * A SeekBar with its own thumb image that passes the thumb's x position to a StatsSliderDelegate
 * while it moves and when a touch ends. setThumbCenter moves the thumb by index, and programChange
 * keeps that move from being reported as a change.
 */
package com.solvario.tclock.views.stats

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.widget.SeekBar
import com.solvario.tomatotimer.util.H
import com.solvario.tomatotimer.util.Size

class StatsSlider : SeekBar, SeekBar.OnSeekBarChangeListener {
    var delegate: StatsSliderDelegate? = null
    /**
     * Set by setThumbCenter while it moves the thumb, so the progress change it causes is not
     * reported; cleared again there, also when the progress did not change.
     */
    var programChange = false

    constructor(context: Context) : super(context) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    fun init() {
        initViews()
        bindingEvent()
    }

    private fun initViews() {
        val rgba = H.c(255, 255, 255, 0f)
        progressDrawable.colorFilter = PorterDuffColorFilter(rgba, PorterDuff.Mode.SRC_IN)

        val thumb = H.imageWithSize(context, "ico_slider_thumb", Size(10f, 13f))
        setThumb(thumb)
    }

    private fun bindingEvent() {
        setOnSeekBarChangeListener(this)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (programChange) {
            return
        }

        // Reports the x of the thumb bounds' centre plus H.dpToPx(3f); thumbCenter adds
        // H.dpToPx(1.5f) instead, so the two values differ.
        delegate?.positionChanged(thumb.bounds.centerX() + H.dpToPx(3f))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Uses the same offset as onProgressChanged, so the release position matches the last
        // reported one.
        delegate?.touchUp(thumb.bounds.centerX() + H.dpToPx(3f))
    }

    fun setThumbCenter(index: Int, count: Int) {
        programChange = true
        // Maps the index onto the 0–100 range, e.g. index 2 of 5 gives 2 * 20 = 40; when count is
        // 0 the division gives Infinity, and the SeekBar clamps the result.
        progress = (index * (100.0f / count)).toInt()
        programChange = false
    }

    fun thumbCenter(): Int {
        return thumb.bounds.centerX() + H.dpToPx(1.5f)
    }
}
