/*
 * Keeps retrying login on a Timer that fires at once and then every 2000 ms, until it succeeds or
 * gives up. Success marks the user logged in, stores the user, posts TomatoDidLoginEvent, cancels
 * the timer and calls success. Failures are counted: the user becomes demo at four, and at five
 * the last error goes to failure and the timer stops.
 */
package com.solvario.tomatotimer.net

import com.solvario.tomatotimer.event.TomatoDidLoginEvent
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

/**
 * 自动登录
 */
internal fun TomatoRepository.runAutoLogin(
    success: () -> Unit,
    failure: (error: MyError) -> Unit
) {
    var loginRepeatCount = 0
    val user = User.current()
    // Falls back to demo when there is no real login or the credentials are incomplete, such as an
    // email with no password or provider, or a provider with an empty token.
    if (!User.isLoginAsRealUser
        || (user.email != ""
                && user.provider == ""
                && user.password == "")
        || (user.provider != "" && user.token == "")
    ) {
        User.setCurrentAsDemo()
    }
    if (!User.isLogin) {
        var error: MyError? = null
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                authentication { err, user ->
                    if (err != null) {
                        error = err
                        loginRepeatCount++
                    } else {
                        User.isLogin = true
                        User.setCurrent(user!!)
                        EventBus.getDefault().post(TomatoDidLoginEvent())
                        timer.cancel()
                        success()
                    }
                }
                if (loginRepeatCount == 4) {
                    User.setCurrentAsDemo()
                }
                if (loginRepeatCount == 5) {
                    error?.let { failure.invoke(it) }
                    timer.cancel()
                }
            }
        }, 0, 2000)
    }
}
