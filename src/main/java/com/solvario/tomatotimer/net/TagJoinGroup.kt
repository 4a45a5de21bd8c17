/*
 * Joins a group tag by id through tagJoinGroupResult and passes null to the callback when
 * isSuccess accepts the reply.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.tagJoinGroupTask(id: Int, callback: (MyError?) -> Unit) {
    when (val results = ApiLauncher.launchCommon { tagJoinGroupResult(id) }) {
        is Success -> {
            // If the check fails, the callback gets a fixed error message.
            if (isSuccess(results.data)) {
                callback(null)
            } else {
                callback(MyError("Decode data failure"))
            }
        }
    }
}
