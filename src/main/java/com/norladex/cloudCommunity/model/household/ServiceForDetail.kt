/*
 * Holds one household service's detail as Moshi reads it from JSON. Every property has a default,
 * so a missing key leaves an empty string, an empty list, a blank Image or State.NONE.
 * classificationNames takes the display names from the nested classification list.
 */
package com.norladex.cloudCommunity.model.household

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image

@JsonClass(generateAdapter = true)
data class ServiceForDetail(

    @Json(name = "_id") val id: String = "",

    val brandDescription: String = "",

    val buttonText: String = "",

    val coverImage: Image = Image(),

    val householdServiceClassifications: List<HouseholdServiceClassification> = emptyList(),

    val link: String = "",

    val name: String = "",

    val reminder: String = "",

    val serviceContent: String = "",

    val state: State = State.NONE,

    val venderName: String = "",

    val exclusiveMessage: String = "") {

    /**
     * This is worked out again on each access and is not stored. An empty classification list
     * gives an empty list of names.
     */
    val classificationNames
        get() = householdServiceClassifications.map { it.name }

    enum class State {

        @Json(name = "active")
        ACTIVE,

        @Json(name = "inactive")
        INACTIVE,

        @Json(name = "none")
        NONE
    }

    @JsonClass(generateAdapter = true)
    data class HouseholdServiceClassification(

        @Json(name = "_id") val _id: String = "",

        val name: String = "",

        val objectId: String = "")
}
