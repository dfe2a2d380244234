/*
 * Describes one post category as parsed by Moshi. Every field has a default, so missing JSON keys
 * still give an object, and selected can be changed after parsing.
 */
package com.norladex.cloudCommunity.communityPost

import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image

@JsonClass(generateAdapter = true)
data class PostCategory(
    val name: String = "",
    val key: String = "",
    val icon: Image = Image(),
    val selectedIcon: Image = Image(),
    val objectId: String = "",
    var selected: Boolean = false
)
