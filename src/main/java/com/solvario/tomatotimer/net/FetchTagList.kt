/*
 * Fetches the tag list directly from the API service, without request.
 */
package com.solvario.tomatotimer.net

suspend fun TomatoRepository.fetchTagList() = apiService.getTagList()
