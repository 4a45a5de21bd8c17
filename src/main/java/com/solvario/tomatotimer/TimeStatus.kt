/*
 * States a TimeCounter moves between; reset always returns it to NEW.
 */
package com.solvario.tomatotimer

enum class TimeStatus{NEW,RUNNING,PAUSED}
