/*
 * Exposes login and guest checks on the app-wide TomatoManager, plus the current User, fetched
 * fresh on each access.
 */
package com.solvario.tclock.feature.util

import com.solvario.tclock.App
import com.solvario.tclock.AppLifecycle
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tomatotimer.TomatoManager
import com.solvario.tomatotimer.model.User
import com.solvario.tomatotimer.userIsDemo
import com.solvario.tomatotimer.userIsLogin

object UserManager {

    private val tomatoManger: TomatoManager by lazy {
        App.tomatoManager
    }

    //是否是登录用户
    fun isLogined(): Boolean = tomatoManger.userIsLogin()

    //是否是游客用户
    fun isDemo(): Boolean = tomatoManger.userIsDemo()


    fun getCurUser(): User = User.current()

    /**
     * JvmName gives Java callers curUser() as the getter name.
     */
    val curUser: User @JvmName("curUser") get() = getCurUser()


    /**
     * 检查登录，游客模式返回false，登录用户返回true
     * @param message 如果传空字符串会静默检测
     */
    fun checkLogin(message: String = ""): Boolean {

        // Any non-guest passes; the toast appears only for guests with a non-empty message, on the
        // latest activity if there is one.
        if (!isDemo()) {
            return true
        }

        if (message.isNotEmpty()) {
            (AppLifecycle.latestActivity() as BaseVMActivity<*, *>?)?.toast(message, true)
        }

        return false
    }
}
