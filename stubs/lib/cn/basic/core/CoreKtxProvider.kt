// Stand-in for cn.basic.core (the app's base library): CoreKtxProvider, the one-time set-up of the API client and the cache.
package cn.basic.core

import android.content.Context
import cn.basic.core.api.CustomError
import okhttp3.Interceptor
import retrofit2.HttpException

/** Process-wide settings, given once through the builder chain that ends with build(context). */
class CoreKtxProvider private constructor() {
    /** Name of the store LocalCacheUtil keeps its values in. */
    var spName: String = "core_cache"
        private set
    var appVersion: String = ""
        private set
    var baseUrl: String = ""
        private set
    var apiInterceptors: List<Interceptor> = emptyList()
        private set
    /** Turns a failed HTTP response into the error the callers get in Failure. */
    var customExceptionHandling: ((HttpException) -> CustomError)? = null
        private set

    fun spName(name: String) = apply { spName = name }
    fun appVersion(version: String) = apply { appVersion = version }
    fun baseUrl(url: String) = apply { baseUrl = url }
    fun setApiInterceptors(vararg interceptors: Interceptor) = apply { apiInterceptors = interceptors.toList() }
    fun setCustomExceptionHandling(handler: (HttpException) -> CustomError) = apply { customExceptionHandling = handler }

    fun build(context: Context) {
        mContext = context.applicationContext ?: context
    }

    companion object {
        @JvmStatic
        lateinit var mContext: Context

        private val instance = CoreKtxProvider()

        @JvmStatic
        fun get(): CoreKtxProvider = instance
    }
}
