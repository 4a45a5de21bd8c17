/*
 * The four periods a pie chart can cover, each sent as sub_type.
 */
package com.solvario.tclock.views.stats

enum class StatsPieCellType {
    DAY, WEEK, MONTH, YEAR
}
