/*
 * Sends a new long-break time through request(apiService.changeLongBreakTime). After isSuccess
 * accepts the Success payload, it writes the same value to settingLongBreakTimes on the current
 * User, passes it to User.setCurrent and calls back with null.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.changeLongBreakTimeTask(time: Int, callback: (MyError?) -> Unit) =
    ApiLauncher.launchCommon { request(apiService.changeLongBreakTime(time)) }.let {
        when (it) {
            is Success -> {
                it.data
                    .takeIf { isSuccess(it) }
                    ?.also {
                        User.current().apply {
                            // The local value changes only after the server's payload is accepted.
                            settingLongBreakTimes = time
                            User.setCurrent(this)
                        }
                        callback.invoke(null)
                    }
                    ?: callback.invoke(MyError("Decode data failure"))
            }
            else -> {}
        }
    }
