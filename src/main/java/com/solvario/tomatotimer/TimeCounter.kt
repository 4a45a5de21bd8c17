/*
 * Counts a duration down in whole seconds from wall-clock time instead of tick counts, so the
 * remainder stays right across pauses and restored state. setEvents must run first: it builds the
 * one-second ticker and stores the callbacks that start, pause, resume, cancel and process invoke.
 * Each tick calls process, which reports the remainder or, once it drops below zero, fires finish
 * and resets. Pauses are folded into pauseDuration, and recover rebuilds startAt and pauseDuration
 * from saved values.
 */
package com.solvario.tomatotimer

import android.os.CountDownTimer
import org.joda.time.DateTime
import java.util.Date

class TimeCounter(var duration: Int = 0) {
    val TAG = "TimeCounter"
    var status = TimeStatus.NEW

    /**
     * While a run is active or paused, the value waits in newDuration and only takes effect at the
     * next reset.
     */
    fun setNewDuration(value: Int) {
        if (status == TimeStatus.NEW) {
            duration = value
        } else {
            newDuration = value
        }
    }

    private var newDuration: Int? = null
    fun setEvents(
        start: (() -> Unit)?,
        process: (remainTimes: Int) -> Unit,
        pause: (remainTimesWhenPause: Int) -> Unit,
        resume: (pauseDuration: Int, remianTimes: Int) -> Unit,
        cancel: () -> Unit,
        finish: () -> Unit
    ) {
        // The ticker is built only once, so repeated calls just swap the callbacks.
        if (nsTimer == null) {
            // Timer will not execute onFinish()
            nsTimer = object : CountDownTimer(99999999L, 1000L) {
                override fun onTick(duration: Long) {
                    this@TimeCounter.process()
                }

                override fun onFinish() {
                }
            }
        }

        startFunc = start
        processFunc = process
        pauseFunc = pause
        resumeFunc = resume
        cancelFunc = cancel
        finishFunc = finish

        // Returns status to NEW and applies any pending duration.
        reset()
    }

    private var startFunc: (() -> Unit)? = null
    private var processFunc: ((remainTimes: Int) -> Unit)? = null
    private var pauseFunc: ((remainTimesWhenPause: Int) -> Unit)? = null
    private var resumeFunc: ((pauseDuration: Int, remianTimes: Int) -> Unit)? = null
    private var cancelFunc: (() -> Unit)? = null
    private var finishFunc: (() -> Unit)? = null
    private var nsTimer: CountDownTimer? = null
    private var pauseDuration = 0
    private var remainTimesWhenPause = 0


    fun start() {
        nsTimer?.start()
        pauseDuration = 0
        remainTimesWhenPause = 0
        startAt = Date()
        startFunc?.invoke()
        status = TimeStatus.RUNNING
    }

    fun pause() {
        nsTimer?.cancel()
        remainTimesWhenPause = remainTimes()
        pauseFunc?.invoke(remainTimesWhenPause)
        status = TimeStatus.PAUSED
    }

    fun resume() {
        // Wall-clock time keeps running while paused, so remainTimes() drops by the pause length.
        // Paused at 1420 and resumed 30 s later gives 1390, so pausedTime is 30, and adding it to
        // pauseDuration restores 1420.
        val pausedTime = remainTimesWhenPause - remainTimes()
        pauseDuration += pausedTime
        resumeFunc?.invoke(pausedTime, remainTimes())
        remainTimesWhenPause = 0
        nsTimer?.start()
        status = TimeStatus.RUNNING
    }


    fun cancel() {
        nsTimer?.cancel()
        cancelFunc?.invoke()
        reset()
    }

    fun process() {
        // Finish fires only once the remainder goes below zero, one tick after it reads 0; the
        // ticker's own onFinish is not relied on.
        if (remainTimes() < 0) {
            finishFunc?.invoke()
            nsTimer?.cancel()
            reset()
        } else {
            processFunc?.invoke(remainTimes())
            status = TimeStatus.RUNNING
        }
    }

    //Elapsed Time = Now - startAt - pauseDuration
    private fun remainTimes() = duration - (DateTime().millis / 1000 - DateTime(startAt).millis / 1000).toInt() + pauseDuration

    //region Recover
    private var startAt: Date = Date()
    fun recover(
        isPause: Boolean,
        duration: Int,
        pauseDuration: Int,
        remainTimes: Int,
        startAt: Date,
        callback: (remianTimes: Int) -> Unit
    ) {
        this.duration = duration
        this.startAt = startAt
        this.remainTimesWhenPause = remainTimes
        if (isPause) {
            // This value makes remainTimes() equal the saved remainder now: duration 1500, started
            // 200 s ago and saved 1400 gives pauseDuration 100, and 1500 - 200 + 100 = 1400.
            this.pauseDuration = remainTimes - (duration - (DateTime().millis / 1000 - DateTime(startAt).millis / 1000).toInt())
            pauseFunc?.invoke(remainTimesWhenPause)
            nsTimer?.cancel()
            status = TimeStatus.PAUSED
        } else {
            this.pauseDuration = pauseDuration
            nsTimer?.start()
            status = TimeStatus.RUNNING
        }
        callback(this.remainTimes())
    }

    //endregion

    fun timeValue(time: Int): TimeValue {
        // Minutes are not capped at 59: 3700 seconds gives "61" and "40", and 125 gives "02:05".
        val minPart = time / 60
        val secPart = time % 60
        return TimeValue(
            min = String.format("%02d", minPart),
            sec = String.format("%02d", secPart)
        ).apply { hourMinSec = String.format("%02d:%02d", minPart, secPart) }
    }

    private fun reset() {
        status = TimeStatus.NEW
        newDuration?.let {
            duration = it
            newDuration = null
        }


    }


}
