/*
 * Runs an API call on a dispatcher, IO by default, and wraps the outcome in ApiResult so callers
 * do not need their own try/catch.
 */
package com.norladex.cloudCommunity.api.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val TAG = "SafeApiCaller"

suspend inline fun safeApiCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    crossinline apiCall: suspend () -> Any
): ApiResult {

    return withContext(dispatcher) {
        try {
            ApiResult.Success(apiCall.invoke())
        } catch (e: Throwable) {
            // Only YWRequestException keeps its details. Any other throwable is replaced by an
            // exception carrying a fixed generic message.
            if (e is YWRequestException) {
                ApiResult.YWError(e.toErrorHandler())
            } else {
                ApiResult.NetworkError(Exception("發生錯誤，請檢查網路或再試一次"))
            }
        }
    }
}
