/*
 * Response envelope whose nested Result holds a success flag, a typed payload and error details.
 */
package com.norladex.cloudCommunity.model

data class BaseResponseV2<T>(
    val result: Result<T>
) {
    data class Result<T>(
        val isSuccess: Boolean,
        val result: T,
        val errorMessage: String,
        val errorHandleType: String,
        val errorData: String
    )
}
