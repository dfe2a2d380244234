package com.norladex.cloudCommunity.model.villagePost

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image
import kotlinx.parcelize.Parcelize

/**
 * Omitting content in JSON yields an empty string; every other field is required.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class VillagePost(
    val content: String ="",
    val createdAt: String,
    val updatedAt: String,
    val objectId: String,
    val images: List<Image>,
    val author: Author,
    val lastEditor:Author,
    val displayRegion:Region
) : Parcelable {

    // Posts are identified by their objectId only
    override fun equals(other: Any?): Boolean {

        if (other is VillagePost)
            return objectId == other.objectId

        return false
    }

    /**
     * Hashes objectId alone so that posts equal by objectId share a hash code. Sets and maps then
     * keep one entry per post, even across edits.
     */
    override fun hashCode(): Int {
        return objectId.hashCode()
    }

    /**
     * Author has no custom equality, so authors compare by all their fields.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Author(
        val nickname: String,
        val fullname:String,
        val objectId: String,
        val fullContactAddress:String,
        val portraitImage: Image
    ): Parcelable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Region(
        val county: String,
        val district:String,
        val village:String
    ): Parcelable
}
