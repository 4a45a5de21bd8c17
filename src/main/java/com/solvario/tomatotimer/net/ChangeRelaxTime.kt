/*
 * Adds a suspend call to TomatoRepository that sends the new relax time to the API and, when the
 * reply passes isSuccess, writes that time into the current user before calling back.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.changeRelaxTimeTask(time: Int, callback: (MyError?) -> Unit) {

        ApiLauncher.launchCommon { apiService.changeRelaxTime(time) }.let {

            // A result other than Success invokes no callback at all.
            if (it is Success) {

                if (isSuccess(it.data)) {

                    // Stores the user again with the updated relax time.
                    val u = User.current()
                    u.settingRelaxTimes = time
                    User.setCurrent(u)
                    callback(null)

                } else callback(MyError("Decode data failure"))
            }
        }

}
