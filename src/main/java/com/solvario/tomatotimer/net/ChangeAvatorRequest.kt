/*
 * Uploads the file at the given path as the multipart form field "avator", wrapping it in a
 * request body and passing that part to the API service.
 */
package com.solvario.tomatotimer.net

import com.solvario.tomatotimer.model.Resp
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 上传头像
 */
internal suspend fun TomatoRepository.changeAvatorRequest(path: String): Resp {
    val file = File(path)
    val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
    val part = MultipartBody.Part.createFormData("avator", file.name, requestBody)
    return apiService.changeAvator(part)
}
