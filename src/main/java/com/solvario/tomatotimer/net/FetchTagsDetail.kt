/*
 * Fetches one tag's detail by ID directly from the API service.
 */
package com.solvario.tomatotimer.net

suspend fun TomatoRepository.fetchTagsDetail(tagID: Int) = apiService.getTagsDetail(tagID)
