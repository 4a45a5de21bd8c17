/*
 * Runs the rank fetch through ApiLauncher and passes the callback either the ranks or an error.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success

import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.UserRanks
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.loadRank(type: RankType, tagID: String, callback: (MyError?, UserRanks?) -> Unit) {
  val result = ApiLauncher.launchCommon { fetchRank(type, tagID) }
  // Any result other than Success ends here without invoking the callback.
  if (result is Success) {
    val data: UserRanks? = result.data
    if (isSuccess(data)) {
      callback.invoke(null, data)
    } else {
      // A fixed message is used, not the response's own error text.
      callback.invoke(MyError("Decode data failure"), null)
    }
  }
}
