/*
 * Holds a required transaction time and a receipt URL that defaults to an empty string.
 */
package com.norladex.cloudCommunity.model.ctbTuition

import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class Payload(
    val transactionTime: Date,
    val receiptURL: String = ""
)
