/*
 * Checks TimeCounter through callbacks that log every event into a list, so each test reads the
 * latest one. After start and process it ticks at the full duration; recovery from a start past
 * that duration makes process finish and return to NEW. A recovered pause reports its saved
 * remainder, and a new duration waits for cancel.
 */
package com.solvario.tomatotimer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The countdown rules the focus timer rests on. */
@RunWith(RobolectricTestRunner::class)
class TimeCounterTest {
    /**
     * The six callbacks append start, tick, pause, resume, cancel or finish, with their arguments.
     */
    private fun counter(duration: Int, finished: MutableList<String>) = TimeCounter(duration).apply {
        setEvents({ finished += "start" }, { finished += "tick $it" }, { finished += "pause $it" },
            { p, r -> finished += "resume $p $r" }, { finished += "cancel" }, { finished += "finish" })
    }

    @Test
    fun countsDownAndFinishesOnlyBelowZero() {
        val events = mutableListOf<String>()
        val c = counter(1500, events)
        c.start()
        c.process()
        assertEquals(TimeStatus.RUNNING, c.status)
        assertEquals("tick 1500", events.last())
        // a focus that started 1501 s ago has run out
        c.recover(false, 1500, 0, 0, Date(System.currentTimeMillis() - 1501_000)) {}
        c.process()
        assertEquals("finish", events.last())
        assertEquals(TimeStatus.NEW, c.status)
    }

    @Test
    fun recoveredPauseKeepsTheSavedRemainder() {
        var remain = -1
        val c = counter(1500, mutableListOf())
        c.recover(true, 1500, 0, 1400, Date(System.currentTimeMillis() - 300_000)) { remain = it }
        assertEquals(1400, remain)
    }

    @Test
    fun newDurationWaitsForTheRunningCountdown() {
        val c = counter(1500, mutableListOf())
        c.start()
        c.setNewDuration(600)
        assertEquals(1500, c.duration)
        c.cancel()
        assertEquals(600, c.duration)
        // 3725 s is 62 min 5 s; minutes past 59 are not carried into hours.
        assertEquals("62:05", c.timeValue(3725).hourMinSec)
    }
}
