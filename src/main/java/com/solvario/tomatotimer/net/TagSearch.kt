/*
 * Searches public tags by group code and hands the callback the first match, with no error.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.TomatoTag
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.tagSearchTask(groupCode: String, callback: (error: MyError?, tag: TomatoTag?) -> Unit) {
    when (val results = ApiLauncher.launchCommon { apiService.tagSearch(groupCode) }) {
        is Success -> {
            // A missing tag list and an empty one both give a null tag, still with a null error.
            val firstTag = results.data.public_tags?.tags?.firstOrNull()
            callback(null, firstTag)
        }
    }
}
