/*
 * Adds a suspend call to TomatoRepository that sends an email to the forget endpoint and reports
 * success only when the reply's message is exactly "updated".
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Failure
import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.forgetTask(email: String, callback: (MyError?, String?) -> Unit) {
    ApiLauncher.launchCommon { request(apiService.forget(email)) }.let {

        if (it is Success) {

            // Any other message is passed on as the error text.
            if (it.data.message == "updated") {

                callback(null, it.data.message)

            } else callback(MyError(it.data.message), null)
        }

        // A Failure is reported too, with the exception's message as the error.
        if (it is Failure) {

            callback(MyError(it.exception.message), null)
        }
    }
}
