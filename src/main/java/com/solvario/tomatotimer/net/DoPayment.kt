/*
 * Adds a suspend call to TomatoRepository that sends a payment with its payAt and productId, then
 * passes back the user from the reply.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.doPaymentTask(payAt: String, productId: String, callback: (MyError?, User?) -> Unit) {

    ApiLauncher.launchCommon { apiService.payment(payAt, productId) }.let {

        if (it is Success) {

            // A reply that fails isSuccess gets its error built by error() rather than a fixed
            // message.
            if (isSuccess(it.data)) {

                callback(null, it.data.user)
            } else callback(error(it.data), null)
        }
    }
}
