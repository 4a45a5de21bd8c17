package com.solvario.tomatotimer.net

import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.UploadIconResp
import com.solvario.tomatotimer.util.ApiLauncher

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

//上传图标
internal suspend fun TomatoRepository.handleImage(imagePath : String, iconID : Int?,
                                                  callback : (error : MyError?, resp : UploadIconResp?) ->Unit) {
    // Only a Success result reaches the callback; any other result returns without calling it.
    when (val results = ApiLauncher.launchCommon {
        val map : Map<String, RequestBody> = HashMap<String, RequestBody>().apply {
            val file = File(imagePath)
            put("icon" + "\"; " + "filename=\"" + file.name, RequestBody.create(MediaType.parse("image/png"), file))

            // A null iconID is sent as the text "null".
            val iconIDRequestBody = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), iconID.toString())
            put("iconID", iconIDRequestBody)
        }
        handleImageResult(map)
    }) {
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
