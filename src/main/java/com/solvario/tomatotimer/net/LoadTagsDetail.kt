/*
 * Loads one tag's detail by ID and passes the callback either the detail or an error carrying the
 * response's error text.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.TagDetail
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.loadTagsDetail(tagID: Int, callback: (MyError?, TagDetail?) -> Unit) {
  val result = ApiLauncher.launchCommon { fetchTagsDetail(tagID) }
  // Only a Success result reaches the callback; any other outcome returns without calling it.
  if (result is Success) {
    val data: TagDetail? = result.data
    if (isSuccess(data)) {
      callback.invoke(null, data)
    } else {
      // If data or its error is null, the message falls back to empty.
      callback.invoke(MyError(data?.error ?: ""), null)
    }
  }
}
