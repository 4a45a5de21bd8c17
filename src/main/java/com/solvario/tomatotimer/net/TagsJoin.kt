/*
 * Joins a tag by id, stores the returned tags in TomatoStorage on success, then calls back.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.TomatoStorage
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.tagsJoinTask(tagID: Int, callback: (MyError?) -> Unit) {
    val map = HashMap<String, String>()
    map["type"] = "localize"
    map["id"] = tagID.toString()
    when (val results = ApiLauncher.launchCommon { apiService.tagsJoin(map) }) {
        is Success -> {
            val data = results.data
            if (isSuccess(data)) {
                // The tags are saved before the callback runs, so the callback can read them from
                // storage.
                TomatoStorage.shared.saveTags(data.tags)
                callback(null)
            } else {
                // A missing error text still gives a non-null MyError, with an empty message.
                callback(MyError(data.error ?: ""))
            }
        }
    }
}
