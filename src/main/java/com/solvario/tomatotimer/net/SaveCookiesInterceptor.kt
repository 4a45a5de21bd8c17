/*
 * Saves the Set-Cookie values of any response that has them under Constant.cookies as a new
 * HashSet, which drops duplicates. Responses with no Set-Cookie header leave the cache as it was,
 * and ReadCookiesInterceptor sends the saved values on later requests.
 */
package com.solvario.tomatotimer.net

import cn.basic.core.util.LocalCacheUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 保存Cookie
 */
class SaveCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.headers("Set-Cookie").isEmpty()) {
            val cookies = HashSet<String>()
            response.headers("Set-Cookie").forEach {
                cookies.add(it)
            }
            LocalCacheUtil.put(Constant.cookies, cookies)
        }
        return response
    }
}
