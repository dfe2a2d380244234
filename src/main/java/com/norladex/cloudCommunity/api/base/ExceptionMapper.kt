/*
 * Maps exceptions to an ErrorHandler. A YWRequestException keeps its own code and message, while
 * anything else becomes a fixed generic message with code 0.
 */
package com.norladex.cloudCommunity.api.base

import com.norladex.cloudCommunity.model.ServiceConstants

fun Exception.toErrorHandler(btnText: String? = null): ServiceConstants.ErrorHandler {
    return if (this is YWRequestException) this.toErrorHandler(btnText)
    else "發生錯誤，請檢查網路或再試一次".createRequestException().toErrorHandler(btnText)
}

fun String.createRequestException() = YWRequestException(0, this)

/** The two mappings above for callers that name the file. */
object ExceptionMapper {
    // Throwables that are not Exceptions are wrapped, so they always take the generic branch.
    fun toErrorHandler(e: Throwable): ServiceConstants.ErrorHandler =
        (e as? Exception ?: Exception(e)).toErrorHandler()

    fun createRequestException(message: String) = message.createRequestException()
}
