/*
 * Fetches the tag list and passes the callback either the list or an error built from the
 * response's error text.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.TagList
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.loadTagList(callback: (MyError?, TagList?) -> Unit) {
  val result = ApiLauncher.launchCommon { fetchTagList() }
  // Other result types invoke no callback at all.
  if (result is Success) {
    val data: TagList? = result.data
    if (isSuccess(data)) {
      callback.invoke(null, data)
    } else {
      // A null response or null error gives an empty message.
      callback.invoke(MyError(data?.error ?: ""), null)
    }
  }
}
