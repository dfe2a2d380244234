/*
 * Holds four estate status strings, each defaulting to empty when its JSON key is missing.
 */
package com.norladex.cloudCommunity.model.estateStatus

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstateStatus(
		val estate: String = "",
		val property: String = "",
		val propertyState: String = "",
		val norvalioEstateCode: String = ""
)
