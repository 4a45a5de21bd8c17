/*
 * Holds the cache key under which both cookie interceptors save and read cookies.
 */
package com.solvario.tomatotimer.net

object Constant {
    val cookies = "cookies"
}
