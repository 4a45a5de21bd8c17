/*
 * Returns the given request unchanged; nothing is sent or awaited here.
 */
package com.solvario.tomatotimer.net

import com.solvario.tomatotimer.model.Resp

internal suspend fun <T : Resp?> TomatoRepository.requestResponse(request: T) =
        request
