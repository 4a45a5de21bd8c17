/*
 * Lists four period granularities: day, week, month and year.
 */
package com.solvario.tclock.views.stats

enum class StatsLineCellType {
    DAY,
    WEEK,
    MONTH,
    YEAR,
}
