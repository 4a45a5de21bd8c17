/*
 * Logs the current user in and reports the result through one callback, giving either a user or an
 * error. Parameters come from the stored user, the request goes through ApiLauncher, and each
 * result branch calls the callback once.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.CoreKtxProvider
import cn.basic.core.api.Failure
import cn.basic.core.api.Success
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher
import com.solvario.tomatotimer.util.H

/**
 * Authentication
 */
internal suspend fun TomatoRepository.runAuthentication(
    callback: (error: MyError?, user: User?) -> Unit
) {
    val user = User.current()
    // Stays empty when the user has neither a full provider and token pair nor a full email and
    // password pair, so login is then sent with no parameters.
    var params = hashMapOf<String, String>()
    /// Social
    if (user.provider.isNullOrEmpty().not() && user.token.isNullOrEmpty().not()) {
        params = hashMapOf(
            "user[provider]" to user.provider!!,
            "user[token]" to user.token!!,
            "user[language]" to H.language(),
            "user[timezone]" to user.formatedTimezone(),
            "user[version]" to CoreKtxProvider.get().appVersion,
            "user[app_bundle_id]" to "com.solvario.tomatotimer",
        )
    }
    /// Email (takes precedence when both are present)
    if (user.email.isNullOrEmpty().not() && user.password.isNullOrEmpty().not()) {
        // Replaces the social map rather than merging with it: a user with provider, token, email
        // and password sends only email, password and the shared fields.
        params = hashMapOf(
            "user[email]" to user.email!!,
            "user[password]" to user.password!!,
            "user[language]" to H.language(),
            "user[timezone]" to user.formatedTimezone(),
            "user[version]" to CoreKtxProvider.get().appVersion,
            "user[app_bundle_id]" to "com.solvario.tomatotimer",
        )
    }
    when (val results = ApiLauncher.launchCommon { apiService.login(params) }) {
        is Success -> {
            val data = results.data
            if (isSuccess(data)) {
                // A response that passes isSuccess but carries no user still counts as a failure,
                // and its error is built from that same response.
                data.user?.let {
                    callback(null, it)
                } ?: callback(error(data), null)
            } else {
                callback(error(data), null)
            }
        }
        is Failure -> {
            // Every failure reaches the callback: a 401, a server error or no network.
            callback(MyError(results.exception.message), null)
        }
    }
}
