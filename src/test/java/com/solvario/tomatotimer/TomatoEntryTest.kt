package com.solvario.tomatotimer

import com.solvario.tomatotimer.model.TomatoEntry
import com.solvario.tomatotimer.model.shouldBeDone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** An entry found on login is completed, not resumed, when its focus time ran out meanwhile. */
class TomatoEntryTest {
    private fun startedSecondsAgo(seconds: Long, isPause: Boolean = false) = TomatoEntry(
        duration = 1500, pauseDuration = 60, isPause = isPause,
        createdAt = Date(System.currentTimeMillis() - seconds * 1000)
    )

    @Test
    fun runsOutAfterDurationPlusPauses() {
        assertTrue(startedSecondsAgo(1561).shouldBeDone())
        assertFalse(startedSecondsAgo(1500).shouldBeDone())
        assertFalse(startedSecondsAgo(1561, isPause = true).shouldBeDone())
    }
}
