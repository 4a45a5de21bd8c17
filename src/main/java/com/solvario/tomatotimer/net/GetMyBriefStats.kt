/*
 * Adds a suspend call to TomatoRepository that fetches brief stats, then copies the today and
 * total counts onto the current user and saves it.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.getMyBriefStatsTask(callback: (MyError?) -> Unit) {

    ApiLauncher.launchCommon { request(apiService.getMyBriefStats()) }.let {

        // Only a Success calls back, always with no error, and the data gets no isSuccess check.
        if (it is Success) {

            val u = User.current()
            u.statsToday = it.data.today
            u.statsTotal = it.data.total
            User.setCurrent(u)
            callback(null)
        }


    }
}
