/*
 * Sends the ranking permission flag to the server. When the response passes isSuccess, the same
 * flag is written into the stored current user and the callback gets no error. A response that
 * fails the check is reported as "Decode data failure".
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher

/**
 * 是否允许排行榜
 */
internal suspend fun TomatoRepository.runChangeAllowRank(
    allow: Boolean,
    callback: (error: MyError?) -> Unit
) {
    val results = ApiLauncher.launchCommon {
        request(apiService.changeAllowRank(allow))
    }
    when(results) {
        is Success -> {
            val data = results.data
            if (isSuccess(data)) {
                val user = User.current()
                user.isAllow = allow
                User.setCurrent(user)
                callback(null)
            } else callback(MyError("Decode data failure"))
        }
    }
}
