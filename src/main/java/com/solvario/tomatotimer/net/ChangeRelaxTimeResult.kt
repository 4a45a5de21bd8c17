/*
 * Returns the raw relax-time change result without updating the cached user.
 */
package com.solvario.tomatotimer.net

suspend fun TomatoRepository.changeRelaxTimeResult(time: Int) = request(apiService.changeRelaxTime(time))
