/*
 * Forwards the stats query map unchanged to the API service.
 */
package com.solvario.tomatotimer.net

suspend fun TomatoRepository.fetchStats(params: Map<String, String>) =
  apiService.getStats(params)
