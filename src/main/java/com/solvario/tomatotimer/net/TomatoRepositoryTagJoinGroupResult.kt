package com.solvario.tomatotimer.net

//加入Group
internal suspend fun TomatoRepository.tagJoinGroupResult(id : Int) = apiService.tagJoinGroup("localize", id)
