/*
 * Extra error data whose iconTxt default is copied into the error handler.
 */
package com.norladex.cloudCommunity.api.base

data class ExtraData(
    val iconTxt: String = "確定"
)
