/*
 * Wraps the service's toggleLike call, sent with the rank type's raw value, in request.
 */
package com.solvario.tomatotimer.net

internal suspend fun TomatoRepository.toggleLikeResults(url: String, type: RankType) = request(
        apiService.toggleLike(url, type.raw)
    )
