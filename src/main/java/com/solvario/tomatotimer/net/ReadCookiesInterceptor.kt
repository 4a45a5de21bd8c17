/*
 * Adds every cookie string saved under Constant.cookies to the outgoing request as its own Cookie
 * header, then passes the request on; when nothing is cached, the request goes out unchanged.
 */
package com.solvario.tomatotimer.net

import android.util.Log
import cn.basic.core.util.LocalCacheUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 读取Cookie
 */
class ReadCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val cookies = LocalCacheUtil.get(Constant.cookies) as HashSet<String>?
        cookies?.forEach {
            builder.addHeader("Cookie", it)
            Log.v("OkHttp", "Adding Header: Cookie")
        }
        return chain.proceed(builder.build())
    }
}
