/*
 * Fetches stats and hands their content to the callback as a JSONObject; it never passes an error.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.util.ApiLauncher

import org.json.JSONObject

suspend fun TomatoRepository.loadStats(params: Map<String, String>, callback: (MyError?, JSONObject?) -> Unit) {
  val result = ApiLauncher.launchCommon { fetchStats(params) }
  if (result is Success) {
    val data = result.data
    // stats is turned into a string and reparsed, and JSONObject throws if that string is not a
    // JSON object.
    callback.invoke(null, JSONObject(data.stats.toString()))
  }
}
