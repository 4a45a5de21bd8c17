// Stand-in for cn.basic.core (the app's base library): ApiClient, the Retrofit service factory.
package cn.basic.core.api

import cn.basic.core.CoreKtxProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /** A Retrofit service for [cls] with the base URL and interceptors given to CoreKtxProvider. */
    fun <T> create(cls: Class<T>): T {
        val provider = CoreKtxProvider.get()
        val client = OkHttpClient.Builder().apply { provider.apiInterceptors.forEach { addInterceptor(it) } }.build()
        return Retrofit.Builder()
            .baseUrl(provider.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(cls)
    }
}
