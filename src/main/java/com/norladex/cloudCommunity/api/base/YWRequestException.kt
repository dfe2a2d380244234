/*
 * API error carrying a code, message, display type and v3 type and identification. Being an
 * IOException, it can travel through OkHttp interceptors.
 */
package com.norladex.cloudCommunity.api.base

import com.norladex.cloudCommunity.model.ServiceConstants
import java.io.IOException

data class YWRequestException(
    private val code: Int = 0,
    val msg: String = "",
    private val showType: String = "toast",
    val extraData: ExtraData? = ExtraData(),
    val type: String = "",
    val identification: String = ""
) : IOException() {

    /**
     * Maps showType as follows: "toast" stays toast, "dialog" and "standard" both become dialog,
     * and any other value leaves the handler's default.
     */
    fun toErrorHandler(btnText: String? = null) = ServiceConstants.ErrorHandler().apply {
        errorCode = code
        errorMessage = msg
        v3Error.type = this@YWRequestException.type
        when (showType) {
            "toast" -> {
                setErrorHandleType("toast")
            }
            "dialog" -> {
                setErrorHandleType("dialog")
            }
            "standard" -> {
                setErrorHandleType("dialog")
            }
        }

        (btnText?.takeIf { it.isNotBlank() } ?: this@YWRequestException.extraData?.iconTxt)
            ?.takeIf { it.isNotBlank() }
            ?.let { extraData.iconTxt = it }
    }
}
