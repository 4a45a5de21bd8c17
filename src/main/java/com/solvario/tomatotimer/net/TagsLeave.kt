/*
 * Leaves a tag by id and passes null to the callback when isSuccess accepts the reply, or a fixed
 * error message otherwise.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.tagsLeaveTask(tagID: Int, callback: (MyError?) -> Unit) {
    when (val results = ApiLauncher.launchCommon { apiService.tagsLeave(tagID) }) {
        is Success -> {
            if (isSuccess(results.data)) {
                callback(null)
            } else {
                callback(MyError("Decode data failure"))
            }
        }
    }
}
