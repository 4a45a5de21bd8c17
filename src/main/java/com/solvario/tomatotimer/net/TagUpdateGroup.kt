/*
 * Sends a form of group fields with the tag id to update a group tag; the callback gets null when
 * isSuccess accepts the reply.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.tagUpdateGroupTask(title: String, icon: String, iconID: String, id: Int, callback: (MyError?) -> Unit) {
    val params= HashMap<String, String>()
    params["type"] = "group"
    params["title"] = title
    // parent_id is a fixed value and is not taken from the arguments.
    params["parent_id"] = "3"
    params["icon"] = icon
    params["iconID"] = iconID
    // The id goes in the form and is also passed separately to tagUpdateGroup.
    params["id"] = id.toString()
    when (val results = ApiLauncher.launchCommon { apiService.tagUpdateGroup(id, params) }) {
        is Success -> {
            if (isSuccess(results.data)) {
                callback(null)
            } else {
                callback(MyError("Decode data failure"))
            }
        }
    }
}
