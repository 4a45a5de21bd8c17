// Stand-in for cn.basic.core (the app's base library): Results, Success, Failure and CustomError, the outcome of an API call.
package cn.basic.core.api

import cn.basic.core.CoreKtxProvider
import retrofit2.HttpException

// not sealed: callers write `when` statements with only an `is Success` branch
abstract class Results<out T> {
    companion object {
        fun <T> success(data: T): Results<T> = Success(data)

        /** Wraps [e]; a failed HTTP response goes through the handler set with setCustomExceptionHandling. */
        fun failure(e: Exception): Results<Nothing> = Failure(
            when (e) {
                is CustomError -> e
                is HttpException -> {
                    val custom = CoreKtxProvider.get().customExceptionHandling?.let { runCatching { it(e) }.getOrNull() }
                    CustomError(custom?.code ?: e.code(), custom?.message ?: e.message(), e.code())
                }
                else -> CustomError(-1, e.message ?: e.toString())
            }
        )
    }
}

class Success<out T>(val data: T) : Results<T>()

class Failure(val exception: CustomError) : Results<Nothing>()

/** An error with a code and a message; [httpCode] is the HTTP status, 0 when no response came. */
class CustomError(val code: Int, override val message: String, val httpCode: Int = 0) : Exception(message)
