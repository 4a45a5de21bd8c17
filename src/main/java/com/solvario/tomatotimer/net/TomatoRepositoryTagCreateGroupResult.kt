/*
 * Hands the parameter map unchanged to apiService.tagCreateGroup.
 */
package com.solvario.tomatotimer.net

import java.util.HashMap

internal suspend fun TomatoRepository.tagCreateGroupResult(params : HashMap<String, String>) =
    apiService.tagCreateGroup(params)
