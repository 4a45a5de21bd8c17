/*
 * Pushes new relax-alert text to the server and, on confirmation, copies it into the cached user's
 * settingRelaxAlertText before invoking the callback with null.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.changeRelaxAlertTextTask(text: String, callback: (MyError?) -> Unit) {
    when (val results = ApiLauncher.launchCommon { request(apiService.changeRelaxAlertText(text)) }) {
        is Success -> {
            val data = results.data
            if (isSuccess(data)) {
                val user = User.current()
                user.settingRelaxAlertText = text
                User.setCurrent(user)
                callback(null)
            } else {
                // Rejected payloads report an error without touching the cached user, so
                // settingRelaxAlertText keeps its previous value.
                callback(MyError("Decode data failure"))
            }
        }
        // A failed launch does not invoke the callback.
        else -> {}
    }
}
