/*
 * Registers an account and reports to the callback either the User or a MyError, never both;
 * results other than Success or Failure return without calling it.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Failure
import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher

//注册
internal suspend fun TomatoRepository.registerTask(email : String, password : String, passwordConfirmation : String,
                                               callback : (error : MyError?, user : User?)->Unit) {
    when (val results = ApiLauncher.launchCommon { registerResults(email, password, passwordConfirmation) }) {
        is Success -> {
            val resp = results.data
            if (isSuccess(resp)) {
                val user = resp.user
                // A response that passes isSuccess but carries no user still counts as an error.
                if (user == null) {
                    callback(error(resp), null)
                } else {
                    callback(null, user)
                }
            } else {
                callback(error(resp), null)
            }
        }
        is Failure -> {
            // The thrown exception's message becomes the error text.
            callback(MyError(results.exception.message), null)
        }
        else -> {}
    }
}
