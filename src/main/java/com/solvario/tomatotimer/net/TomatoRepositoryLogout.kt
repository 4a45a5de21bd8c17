package com.solvario.tomatotimer.net

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.util.ApiLauncher

//退出登录
internal suspend fun TomatoRepository.logoutTask(callback : (error : MyError?) ->Unit) {
    // the callback reports no error whatever the request returned
    ApiLauncher.launchCommon { logoutResult() }
    // Runs after launchCommon returns, so logout is attempted first.
    callback(null)
}
