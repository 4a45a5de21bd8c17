/*
 * Wraps the App.tomatoManager account calls for the screens. Login and register post true to their
 * LiveData when the manager invokes their callback, and this class never posts false. postValue
 * allows the callbacks to arrive on any thread.
 */
package com.solvario.tclock.feature.account.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.basic.core.ktx.launchUI
import com.solvario.tclock.App
import com.solvario.tclock.base.BaseVM
import com.solvario.tomatotimer.userForget
import com.solvario.tomatotimer.userLogin
import com.solvario.tomatotimer.userRegister

class AccountVM : BaseVM() {

    val loginResult = MutableLiveData<Boolean>()
    val registerResult = MutableLiveData<Boolean>()

    // 通过用户名和密码进行登录
    fun login(userName: String, password: String) {
        App.tomatoManager.userLogin(userName, password) {
            loginResult.postValue(true)
        }
    }

    fun register(userName: String, password: String, passwordConfirm: String) {
        App.tomatoManager.userRegister(userName, password, passwordConfirm) {
            registerResult.postValue(true)
        }
    }

    fun forgetPassword(email: String, callBack: () -> Unit = {}) {
        App.tomatoManager.userForget(email) {
            // The caller's callback runs through launchUI in viewModelScope, so it is tied to this
            // ViewModel's lifetime.
            viewModelScope.launchUI {
                callBack.invoke()
            }
        }
    }
}
