/*
 * Data class wrapping one mutable message string, compared by that message.
 */
package com.solvario.tomatotimer.model

data class MyError(var message: String)
