/*
 * Sends the new email through apiService.changeEmail. If isSuccess accepts the Success payload, it
 * copies the same email into the current User, passes it to User.setCurrent and calls back with
 * null.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.changeEmailTask(
    email: String,
    callback: (MyError?) -> Unit
) = ApiLauncher.launchCommon { apiService.changeEmail(email) }.let {
    when (it) {
        is Success -> {
            it.data
                .takeIf { isSuccess(it) }
                ?.also {
                    User.current().apply {
                        this.email = email
                        User.setCurrent(this)
                    }
                    callback.invoke(null)
                }
                ?: callback.invoke(MyError(it.data.message))
        }
        else -> callback.invoke(MyError("Decode data failure"))
    }
}
