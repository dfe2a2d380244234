/*
 * The outcome of safeApiCall: a success value, a non-API failure, or an API error already mapped
 * to an ErrorHandler.
 */
package com.norladex.cloudCommunity.api.base

import com.norladex.cloudCommunity.model.ServiceConstants

sealed class ApiResult {
    data class Success(val value: Any) : ApiResult()
    data class NetworkError(val ex: Throwable) : ApiResult()
    data class YWError(val error: ServiceConstants.ErrorHandler) : ApiResult()
}
