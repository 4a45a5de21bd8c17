/*
 * Mutable holder for hour, minute and second parts plus a combined form, all as text.
 */
package com.solvario.tomatotimer

data class TimeValue(var hour: String = "", var min: String = "", var sec: String = "", var hourMinSec: String = "")
