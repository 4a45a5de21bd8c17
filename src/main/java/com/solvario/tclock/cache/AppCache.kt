/*
 * Keeps app-level settings in two stores. The language index goes to LocalCacheUtil and is applied
 * at once through LanguageUtil. First-launch flags for the clock and the settings page go to the
 * SpUtil store named by TClockAppCache. Both flags read as true until their setter writes false.
 */
package com.solvario.tclock.cache

import android.content.Context

import cn.basic.core.util.LanguageUtil
import cn.basic.core.util.LocalCacheUtil

import com.solvario.tclock.utils.tool.SpUtil

object AppCache {
    private val TClockAppCache = "TClockAppCache"
    private val language = "Language"
    fun updateLanguage(context: Context, index: Int) {
        LocalCacheUtil.put(language, index)
        LanguageUtil.updateLanguage(context, index)
    }
    fun getLanguage(): Int {
        // 0 is passed as the fallback. The result is cast to Int.
        return LocalCacheUtil.get(language, 0) as Int
    }
    
    fun firstStartClock(isFirst: Boolean){
        SpUtil.cache(TClockAppCache) {
            putBoolean("isFirstStartedClock", isFirst)
        }
    }

    /**
     * 判断是否第一次启动时钟，默认是true
     */
    fun isFirstStartClock(): Boolean{
        SpUtil.get(TClockAppCache).apply {
            // When SpUtil.get yields null, true is returned, so a missing store counts as a first
            // launch.
            return this?.getBoolean("isFirstStartedClock", true) ?: true
        }
    }

    fun setFirstOpenSetting(value: Boolean) {
        SpUtil.cache(TClockAppCache) {
            putBoolean("isFirstOpenSetting", value)
        }
    }
    /**
     * 判断是否第一次打开设置页面，默认是true
     */
    fun isFirstOpenSetting(): Boolean{
        SpUtil.get(TClockAppCache).apply {
            return this?.getBoolean("isFirstOpenSetting", true) ?: true
        }
     }
}
