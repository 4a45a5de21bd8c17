/*
 * Sends an entry update through ApiLauncher and gives the callback either the response's entry or
 * a MyError.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.TomatoEntry
import com.solvario.tomatotimer.util.ApiLauncher

internal suspend fun TomatoRepository.runUpdateEntry(
    tomatoEntry: TomatoEntry, params: Map<String, Any?>, callback: (MyError?, TomatoEntry?) -> Unit
) {
    val results = ApiLauncher.launchCommon {
        updateEntryResults(tomatoEntry, params)
    }
    // A thrown call yields a failure result, and then no callback runs.
    if (results is Success) {
        val resp = results.data
        if (isSuccess(resp)) {
            // Only the entry field of the response reaches the callback.
            callback.invoke(null, resp.entry)
        } else {
            callback.invoke(MyError("Decode data failure"), null)
        }
    }
}
