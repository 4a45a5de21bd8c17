/*
 * Wraps private SharedPreferences files, using the default file name when spName is not given.
 * Each writer runs the caller's block on a fresh editor and then saves it, either blocking or in
 * the background.
 */
package com.solvario.tclock.utils.tool

import android.content.Context
import android.content.SharedPreferences
import com.solvario.tclock.App

/**
 * SharedPreferences 封装管理
 */
object SpUtil {
    private const val defaultSpName = "tomatoClock"

    /**
     * 同步写入缓存
     */
    fun cache(spName: String? = defaultSpName, block: SharedPreferences.Editor.() -> Unit) = App.mContext
        .getSharedPreferences(spName, Context.MODE_PRIVATE)?.edit()?.apply {
        // cache returns the Boolean from commit, which blocks until the write finishes.
        block(this)
    }?.commit()

    /**
     * 异步写入缓存
     */
    fun asyncCache(spName: String? = defaultSpName, block: SharedPreferences.Editor.() -> Unit) {
        App.mContext.getSharedPreferences(spName, Context.MODE_PRIVATE)?.edit()
            ?.apply {
                // The trailing apply() with no lambda is the editor's own background write, not
                // Kotlin's scope function.
                block(this)
            }
            ?.apply()
    }

    /**
     * 获取SharedPreferences数据
     */
    fun get(spName: String? = defaultSpName) = App.mContext
        .getApplicationContext()
        .getSharedPreferences(spName, Context.MODE_PRIVATE)

    /**
     * 清除相应的缓存
     */
    fun clear(spName: String) {
        get(spName)?.apply {
            val editor = edit()
            editor.clear()
            editor.commit()
        }
    }
}
