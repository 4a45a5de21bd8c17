/*
 * Builds a multipart upload from an image file plus a fixed color field, then sends it to one of
 * two service calls.
 */
package com.solvario.tomatotimer.net

import com.solvario.tomatotimer.model.UploadIconResp

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/** Uploads a new icon, or replaces the existing one when [iconID] is given. */
suspend fun TomatoRepository.fetchUploadIcon(imagePath: String, iconID: Int?): UploadIconResp {
  val file = File(imagePath)
  val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
  // The part is named "image" and carries the file's own name, e.g. path /x/a.png gives a.png.
  val body = MultipartBody.Part.createFormData("image", file.name, requestFile)
  val color = RequestBody.create(null, "#FFFFFF")
  // A null iconID creates an icon; any other value updates that icon.
  return if (iconID == null) apiService.uploadIcon(body, color) else apiService.updateIcon(iconID, body, color)
}
