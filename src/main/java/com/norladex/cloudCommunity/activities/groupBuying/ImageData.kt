/*
 * Holds an image URL with optional metadata under a private objectId.
 */
package com.norladex.cloudCommunity.activities.groupBuying

data class ImageData(
    private val objectId: String,
    val imageUrl: String,
    val metadata: Any?
)
