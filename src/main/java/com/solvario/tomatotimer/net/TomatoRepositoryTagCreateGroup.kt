/*
 * Creates a tag group from a title and icon fields, then reports only success or a MyError to the
 * callback; non-Success results return without calling it.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.util.ApiLauncher

import java.util.HashMap

internal suspend fun TomatoRepository.tagCreateGroupTask(title: String, icon: String, iconID: String, callback : (error : MyError?)->Unit) {
    val map = HashMap<String, String>().apply {
        put("type", "group")
        put("title", title)
        // The parent_id is fixed at "3" for every call.
        put("parent_id", "3")
        put("icon", icon)
        put("iconID", iconID)
    }
    when(val results = ApiLauncher.launchCommon { tagCreateGroupResult(map) }) {
        is Success -> {
            if (isSuccess(results.data)) {
                callback(null)
            } else {
                // Any unsuccessful response gets this fixed message rather than its own.
                callback(MyError("Decode data failure"))
            }
        }
        else -> {}
    }
}
