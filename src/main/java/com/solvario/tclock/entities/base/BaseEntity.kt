/*
 * Response time, code, message and token shared by entities; all default to 0 or null.
 */
package com.solvario.tclock.entities.base

open class BaseEntity(
    var response_time: Int = 0,
    var response_code: String? = null,
    var response_message: String? = null,
    var token: String? = null,
)
