/*
 * Sends the normal timer length as an Int and, after isSuccess accepts the reply, stores the same
 * value in the current User's settingNormalTimes.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.Resp
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher

internal suspend fun TomatoRepository.changeNormalTimeTask(time: Int, callback: (MyError?) -> Unit) {
    val results = ApiLauncher.launchCommon {
        request(apiService.changeNormalTime(time))
    }

    if (results is Success) {
        results.data.let {
            if (isSuccess(it)) {
                User.current().let { user ->
                    user.settingNormalTimes = time
                    User.setCurrent(user)
                }
                callback(null)
            } else {
                callback(MyError("Decode data failure"))
            }
        }
    }
}
