/*
 * Sends a memo through apiService.changeMemo and reports through the callback: null when isSuccess
 * accepts the Success payload, otherwise a decode error. No User field is updated.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.changeMemoTask(
    memo: String,
    callback: (MyError?) -> Unit
): Unit {
    val results = ApiLauncher.launchCommon { apiService.changeMemo(1, memo) }
    when (results) {
        is Success -> {
            results.data
                .takeIf { isSuccess(it) }
                ?.also { callback.invoke(null) }
                ?: callback.invoke(MyError("Decode data failure"))
        }
        else -> {}
    }
}
