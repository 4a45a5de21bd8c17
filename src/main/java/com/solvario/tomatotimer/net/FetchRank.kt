/*
 * Fetches rank data through request, passing false, type.raw and tagID.
 */
package com.solvario.tomatotimer.net

suspend fun TomatoRepository.fetchRank(type: RankType, tagID: String) =
  request(apiService.getRank(false, type.raw, tagID))
