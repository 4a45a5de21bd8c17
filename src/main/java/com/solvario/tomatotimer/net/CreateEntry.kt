/*
 * Adds a suspend call to TomatoRepository that sends the given parameters to create an entry, then
 * hands the caller either the returned entry or an error.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.TomatoEntry
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.createEntryTask(params: HashMap<String, Any?>, callback: (MyError?, TomatoEntry?) -> Unit) {

    ApiLauncher.launchCommon { apiService.createEntry(params) }.let {

        // A result other than Success invokes no callback.
        if (it is Success) {

            if (isSuccess(it.data)) {

                callback(null, it.data.entry)

            } else callback(MyError("Decode data failure"), null)
        }
    }
}
