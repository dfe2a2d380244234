/*
 * Holds one resident committee service record as Moshi reads and writes it from JSON, with a
 * nested classification list and a three-value state. Every property has a default, so a missing
 * key becomes an empty string, an empty list, a blank Image or ACTIVE.
 */
package com.norladex.cloudCommunity.residentCommittee.domain.enitity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image

@JsonClass(generateAdapter = true)
data class ResidentCommitteeServiceDetail(
  @Json(name = "_id")
  val id: String = "",
  val brandDescription: String = "",
  val buttonText: String = "",
  val coverImage: Image = Image(),
  val classifications: List<Classification> = emptyList(),
  val link: String = "",
  val name: String = "",
  val reminder: String = "",
  val serviceContent: String = "",
  val state: State = State.ACTIVE,
  val venderName: String = "",
  val exclusiveMessage: String = "") {

  @JsonClass(generateAdapter = true)
  data class Classification(
    @Json(name = "_id")
    val _id: String = "",
    val name: String = "",
    val objectId: String = "")

  enum class State {
    /**
     * Each constant is read and written as the lowercase string given here, not as its Kotlin
     * name.
     */
    @Json(name = "active") ACTIVE,
    @Json(name = "inactive") INACTIVE,
    @Json(name = "none") NONE,
    ;
  }
}
