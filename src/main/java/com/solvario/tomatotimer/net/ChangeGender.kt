/*
 * Sends the gender's raw value through request(apiService.changeGender). Once isSuccess accepts
 * the Success payload, it stores that raw value on the current User, passes the User to
 * User.setCurrent and calls back with null; a rejected payload yields a decode error.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.api.Success
import com.solvario.tomatotimer.Gender
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.util.ApiLauncher

suspend fun TomatoRepository.changeGenderTask(gender: Gender, callback: (MyError?) -> Unit) =
    ApiLauncher.launchCommon { request(apiService.changeGender(gender.raw)) }.let {
        when (it) {
            is Success -> {
                it.data
                    .takeIf { isSuccess(it) }
                    ?.also {
                        User.current().apply {
                            // Stores the same raw value that was sent, not the Gender itself.
                            this.gender = gender.raw
                            User.setCurrent(this)
                        }
                        callback.invoke(null)
                    }
                    ?: callback.invoke(MyError("Decode data failure"))
            }
            else -> {}
        }
    }
