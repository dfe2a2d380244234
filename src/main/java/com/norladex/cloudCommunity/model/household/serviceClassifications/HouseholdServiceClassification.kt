/*
 * Holds a household service classification's icon, id and name; the defaults let the adapter fill
 * keys missing from the JSON.
 */
package com.norladex.cloudCommunity.model.household.serviceClassifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image

@JsonClass(generateAdapter = true)
data class HouseholdServiceClassification (
    val icon: Image = Image(),
    @Json(name = "_id") val id: String = "",
    val name: String = ""
) {}
