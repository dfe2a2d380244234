/*
 * Generic response envelope holding a success flag, message strings, a nullable result of type T
 * and an Error.
 */
package com.norladex.cloudCommunity.model

data class BaseResponseV3<T>(
    var ok: Boolean = false,
    var msg: String = "",
    var msgType: String = "",
    var result: T?,
    var error: Error
)
