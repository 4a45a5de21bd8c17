/*
 * Runs a suspending call and wraps its value or any thrown Exception in a Results object.
 */
package com.solvario.tomatotimer.util

import cn.basic.core.api.Results

object ApiLauncher {
    suspend fun <T> launchCommon(call: suspend () -> T) = try {
        Results.success(call.invoke())
    }catch (e: Exception) {
        Results.failure(e)
    }
}
