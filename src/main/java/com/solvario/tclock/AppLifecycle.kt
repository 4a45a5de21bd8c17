/*
 * Tracks the live activities in one list ordered by recency. Creation and each resume move an
 * activity to the end, and destruction drops it, so latestActivity returns the most recently
 * created or resumed screen that still exists, or null when none is alive.
 */
package com.solvario.tclock

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the live activities, the most recently created or resumed one last.
 */
object AppLifecycle : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    fun latestActivity(): Activity? = activities.lastOrNull()

    /**
     * Removing before adding keeps each activity in the list at most once, so a resume of an
     * activity already tracked only moves it to the end.
     */
    private fun moveToTop(activity: Activity) {
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = moveToTop(activity)
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) = moveToTop(activity)
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
