/*
 * Sends the registration with the three form fields, plus language and timezone from H, the app
 * version from CoreKtxProvider and a fixed final argument "1".
 */
package com.solvario.tomatotimer.net

import cn.basic.core.CoreKtxProvider

import com.solvario.tomatotimer.model.Resp
import com.solvario.tomatotimer.util.H

//注册
internal suspend fun TomatoRepository.registerResults(email: String, password: String, passwordConfirmation: String) :
        Resp {
    val language = H.language()
    val timezone = H.timezone()
    val appVersion = CoreKtxProvider.get().appVersion
    return apiService.register(email, password, passwordConfirmation, language, timezone, appVersion, "1")
}
