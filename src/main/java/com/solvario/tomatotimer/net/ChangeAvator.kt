/*
 * Sends the path through changeAvatorRequest. When the Success payload passes isSuccess, it writes
 * the allow flag and the returned avatar URL into the current User, passes that User to
 * User.setCurrent, then calls back with null; a rejected payload yields a decode error.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.changeAvatorTask(
    path: String, allow: Boolean, callback: (MyError?) -> Unit
): Unit {
    val results = ApiLauncher.launchCommon { changeAvatorRequest(path) }
    when (results) {
        is Success -> {
            results.data
                .takeIf { isSuccess(it) }
                ?.also {
                    User.current().apply {
                        this.isAllow = allow
                        // A response without a user stores an empty URL instead of null.
                        avatorUrl = it.user?.avatorUrl ?: ""
                        User.setCurrent(this)
                    }
                    callback.invoke(null)
                } ?: callback.invoke(MyError("Decode data failure"))
        }
        else -> {}
    }
}
