package com.solvario.tomatotimer.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//退出登录
internal suspend fun TomatoRepository.logoutResult() =
    withContext(Dispatchers.IO) { apiService.logout() }
