/*
 * Toggles a like through ApiLauncher and gives the callback either the UserRankLike or a MyError.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.UserRankLike
import com.solvario.tomatotimer.util.ApiLauncher

internal suspend fun TomatoRepository.runToggleLike(
    url: String, type: RankType, callback: (MyError?, UserRankLike?) -> Unit
) {
    val results = ApiLauncher.launchCommon { toggleLikeResults(url, type) }
    // When the launch threw, the callback is never invoked.
    if (results is Success) {
        val resp = results.data
        if (isSuccess(resp)) {
            callback.invoke(null, resp)
        } else {
            callback.invoke(MyError("Decode data failure"), null)
        }
    }
}
