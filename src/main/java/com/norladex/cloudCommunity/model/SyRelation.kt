/*
 * A Moshi-serialisable record of three codes and a source, each defaulting to an empty string.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyRelation(
    val syEstateCode: String = "",
    val syOfficeCode: String = "",
    val syServiceAreaCode: String = "",
    val source: String = "", //來源系統
)
