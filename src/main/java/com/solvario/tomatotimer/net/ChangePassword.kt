/*
 * Sends a password change and, if the server accepts it, records it on the cached current user;
 * the callback receives null on success and a MyError otherwise.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.changePasswordTask(oldPassword: String, password: String, callback: (MyError?) -> Unit) {
    when (val results = ApiLauncher.launchCommon { request(apiService.changePassword(oldPassword, password)) }) {
        is Success -> {
            val data = results.data
            if (isSuccess(data)) {
                val user = User.current()
                user.password = password
                user.setPassword = true
                // Writing back the modified copy lets later User.current() calls see the new
                // password and setPassword flag.
                User.setCurrent(user)
                callback(null)
            } else {
                callback(MyError(data.message))
            }
        }
        else -> {
            callback(MyError("Decode data failure"))
        }
    }
}
