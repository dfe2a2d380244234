/*
 * Moshi model for an author. The JSON keys nickname and fullname map to differently named
 * properties, and every field has a default that is used when its key is absent.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image

@JsonClass(generateAdapter = true)
data class Author(
		@Json(name = "nickname")
		val nickName: String = "",
		@Json(name = "fullname")
		val fullName: String = "",
		val objectId: String = "",
		val fullContactAddress: String = "",
		val portraitImage: Image = Image(),
)
