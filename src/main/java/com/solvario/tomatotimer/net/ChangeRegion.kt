/*
 * Sends a region change and, once the server accepts it, saves the region on the cached current
 * user before calling back with null.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.changeRegionTask(region: String, callback: (MyError?) -> Unit) {
    when (val results = ApiLauncher.launchCommon { apiService.changeRegion(region) }) {
        is Success -> {
            val data = results.data
            if (isSuccess(data)) {
                val user = User.current()
                user.region = region
                User.setCurrent(user)
                callback(null)
            } else {
                // A Success whose payload fails isSuccess still reports an error and leaves the
                // cached region unchanged.
                callback(MyError("Decode data failure"))
            }
        }
        // A failed launch does not invoke the callback.
        else -> {}
    }
}
