/*
 * Sends the settingAsHour choice to the server. When the response passes isSuccess, the stored
 * current user is updated to match and the callback gets null. A response that fails the check
 * produces the error "Decode data failure".
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher

/**
 * 更改 settingAsHour 设置
 */
internal suspend fun TomatoRepository.runChangeAsHour(
    asHour: Boolean,
    callback: (error: MyError?) -> Unit
) {
    val results = ApiLauncher.launchCommon {
        apiService.changeAsHour(asHour)
    }
    when(results) {
        is Success-> {
            val data = results.data
            if (isSuccess(data)) {
                val user = User.current()
                user.settingAsHour = asHour
                User.setCurrent(user)
                callback(null)
            } else callback(MyError("Decode data failure"))
        }
    }
}
