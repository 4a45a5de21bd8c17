/*
 * Backs the home screen: it holds the sound preferences read from UserCache at construction, gives
 * the current user's today and total counts, shown in hours when that mode is on, and builds date
 * labels. A Timer started in init checks every two seconds and posts UpdateTimeTypeEvent on
 * EventBus when TimeUtils reports a different period of day. onCleared cancels that timer.
 * Settings changes are passed on to the tomato manager.
 */
package com.solvario.tclock.feature.home

import androidx.lifecycle.MutableLiveData
import cn.basic.core.util.Decimal
import com.solvario.tclock.Const.Sound
import com.solvario.tclock.base.BaseVM
import com.solvario.tclock.cache.UserCache
import com.solvario.tclock.ext.getTomatoManager
import com.solvario.tclock.feature.util.TimeType
import com.solvario.tclock.feature.util.TimeUtils
import com.solvario.tclock.feature.util.UpdateTimeTypeEvent
import com.solvario.tclock.feature.util.UserManager
import com.solvario.tomatotimer.event.TomatoNotificationEvent
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.userChangeAsHour
import com.solvario.tomatotimer.userChangeIsAllowRank
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

class HomeVM : BaseVM() {
    val showHours = MutableLiveData<Boolean>()
    /**
     * Mute is the inverse of the stored play-sound flag.
     */
    var isMute = !UserCache.getIsPlaySoundInHome()
    var curBell: Sound.SoundInfo? = UserCache.getSelectedSoundsInHome()
    var tempNotificationEvent: TomatoNotificationEvent? = null

    private var timeType: TimeType = TimeType.MORNING
    private val timer = Timer()

    // Posts an event whenever the time-of-day period changes
    private val task: TimerTask = object : TimerTask() {
        override fun run() {
            // Runs on the Timer's background thread, so the event is posted from there, not the
            // main thread.
            if (timeType != TimeUtils.getTimeType()) {
                timeType = TimeUtils.getTimeType()
                EventBus.getDefault().post(UpdateTimeTypeEvent())
            }
        }
    }

    init {
        // Seeding the period first means the immediate first run posts nothing unless it has just
        // changed.
        timeType = TimeUtils.getTimeType()
        // First run happens now, then repeats with a 2000 ms delay between runs.
        timer.schedule(task, Date(), 2000)
    }

    val curUser: User
        get() = UserManager.getCurUser()

    /**
     * When not logged in the count is 0.
     */
    fun getTodayTimes() = showHourResult(if (UserManager.isLogined()) {
        curUser.todayTimes
    } else {
        0
    }.toString())

    fun getTotalTimes() = showHourResult(if (UserManager.isLogined()) {
        curUser.totalTimes
    } else {
        0
    }.toString())

    private fun showHourResult(times: String): String {
        var result = times

        // An unset showHours counts as false, so the raw count string is returned.
        if (showHours.value ?: false) {
            // The count string goes to Decimal.div with "60" as divisor and 1 as the third
            // argument.
            result = Decimal.div(times, "60", 1)
        }

        return result
    }

    fun getDayOfMonth(): String {
        val time = DateTime.now()
        return time.dayOfMonth.toString()
    }

    fun getDayOfWeek(): String {
        val time = DateTime.now()
        // Short weekday name in the device's default locale.
        return time.dayOfWeek().getAsShortText(Locale.getDefault())
    }

    fun userChangeAsHour() {
        // Requests the opposite of the user's current hours setting; the completion callback is
        // empty.
        getTomatoManager().userChangeAsHour(!UserManager.getCurUser().settingAsHour) {
        }
    }

    fun userChangeRank(callBack: () -> Unit) {
        // Always asks to allow ranking; the caller's callback runs when the manager completes.
        getTomatoManager().userChangeIsAllowRank(allow = true) { callBack.invoke() }
    }

    override fun onCleared() {
        // Stops the polling task; without this the Timer thread outlives the ViewModel.
        timer.cancel()
        super.onCleared()
    }
}
