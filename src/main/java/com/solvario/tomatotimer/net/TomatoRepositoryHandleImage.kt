package com.solvario.tomatotimer.net

import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.UploadIconResp
import com.solvario.tomatotimer.util.ApiLauncher

//上传图标
internal suspend fun TomatoRepository.handleImageTask(imagePath : String, iconID : Int?,
                                                  callback : (error : MyError?, resp : UploadIconResp?) ->Unit) {
    // Only a Success result reaches the callback; any other result returns without calling it.
    // fetchUploadIcon posts a new icon, or replaces icon iconID when one is given.
    when (val results = ApiLauncher.launchCommon { fetchUploadIcon(imagePath, iconID) }) {
        is Success -> {
            val data = results.data
            if (isSuccess(data)) {
                callback(null, data)
            } else {
                callback(MyError(data.message), null)
            }
        }
        else -> {}
    }
}
