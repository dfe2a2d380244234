/*
 * Holds three identifiers, each defaulting to an empty string, plus a required Payload.
 */
package com.norladex.cloudCommunity.model.ctbTuition

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CtbTuitionPDF(
    val transactionId :String = "",
    val requestId :String = "",
    val responseId :String = "",
    val payload:Payload
)
