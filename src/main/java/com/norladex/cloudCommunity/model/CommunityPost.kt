/*
 * Holds a community post decoded from JSON by Moshi's generated adapters, with nested types for
 * counts, creator, category, attachments, location, reactions, audience, link previews and display
 * window. Every field has a default, so a missing key gives an empty value instead of a failure.
 * Getters in the class body turn this data into display values: like state and icon, shareability,
 * area text, extra image count and a relative date. The like state checks the mutable
 * localUserLiked override before the reactions list.
 */
package com.norladex.cloudCommunity.model

import app.util.DateUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.communityPlus.R
import java.util.Date

@JsonClass(generateAdapter = true)
data class CommunityPost (
    val title: String = "",
    val content: String = "",
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val objectId: String = "",
    val images: List<Image> = listOf(),
    val commentCount: Int = 0,
    val reactionsCount: ReactionsCount = ReactionsCount(),
    val creator: Creator = Creator(),
    val category: Category = Category(),
    val canComment: Boolean = false,
    val docType: String = "",
    val isTitleVisible: Boolean = true,
    val attachments: List<Attachment> = listOf(),
    val location: Location = Location(),
    val reactions: List<Reaction> = listOf(),
    val isOnTop: Boolean = false,
    val audience: Audience = Audience(),
    val latestComment: Comment? = null,
    val ogData: List<OGData>? = null,
    val displayTime: DisplayTime? = null
) {

    /**
     * Declared outside the constructor, so data class equals, hashCode and copy ignore it; while
     * it is null, isUserLiked falls back to the reactions list.
     */
    var localUserLiked: Boolean? = null

    /**
     * Its counters are var, so they can be changed in place on an existing post.
     */
    @JsonClass(generateAdapter = true)
    data class ReactionsCount (

        var like: Int = 0,
        var share: Int = 0
    )

    /**
     * The JSON key "nickname" is mapped onto nickName.
     */
    @JsonClass(generateAdapter = true)
    data class Creator (

        val objectId: String = "",
        val portraitImage: Image = Image(),
        @Json(name = "nickname") val nickName: String = ""
    )

    @JsonClass(generateAdapter = true)
    data class Category (
        val name: String = "",
        val objectId: String = "",
        val key: String = ""
    )

    /**
     * The JSON keys "filename" and "originalFilename" are mapped onto the camel-case properties.
     */
    @JsonClass(generateAdapter = true)
    data class Attachment (
        val objectId: String = "",
        @Json(name = "filename")  val fileName: String = "",
        @Json(name = "originalFilename") val originalFileName: String = "",
        val url: String = ""
    )

    /**
     * Both fields are nullable; the getters below also treat the literal text "null" as absent.
     */
    @JsonClass(generateAdapter = true)
    data class Location (
        val county: String? = "",
        val district: String? = ""
    )

    @JsonClass(generateAdapter = true)
    data class Reaction (
        val type: String = "",
        val status: String = "",
        val user: User = User()
    ) {
        @JsonClass(generateAdapter = true)
        data class User (
            val objectId: String = ""
        )
    }

    @JsonClass(generateAdapter = true)
    data class Audience (
        val isPublic: Boolean = false
    )

    @JsonClass(generateAdapter = true)
    data class OGData (
        val image: Image = Image(),
        val objectId: String = "",
        val title: String = "",
        val requestUrl: String = "",
        val description: String = "",
        val hostname: String = ""
    )

    @JsonClass(generateAdapter = true)
    data class DisplayTime (
        val start: Date? = null,
        val end: Date? = null
    )

    // region Getters
    val likeIconRes: Int
        get() {
            val likeIcon: Int
            // The drawable depends only on isUserLiked, so a local override changes the icon too.
            likeIcon = if (isUserLiked) {
                R.drawable.btn_local_like_selected
            } else {
                R.drawable.btn_local_like_normal
            }
            return likeIcon
        }

    val isUserLiked: Boolean
        get() {
            // A local value wins even when it is false, whatever the server reactions say.
            if (localUserLiked != null) {
                return localUserLiked!!
            }

            if (reactions.isEmpty()) {
                return false
            }

            // Only a reaction whose user matches the logged-in user and which has type "like" with
            // status "confirmed" counts; any other reaction is skipped and the scan continues.
            reactions.forEach {
                if (it.user.objectId == LoginUser.getInstance().objectId) {
                    if (it.type == "like" && it.status == "confirmed") {
                        return true
                    }
                }
            }

            return false
        }

    val isShareable: Boolean
        get() = this.audience.isPublic

    val postArea: String
        get() {
            // For example, county "A" with district null gives "A", returned as a full-width comma
            // followed by "A"; if both parts are empty or "null", the result is "".
            val area = "${nonNullCounty}${nonNullDistrict}"
            return if (area.isNotEmpty()) {
                "\uff0c$area"
            } else {
                ""
            }
        }

    private val nonNullCounty: String
        get() {
            // A null county and the literal string "null" both become "".
            return if (this.location.county != "null") {
                this.location.county ?: ""
            } else {
                ""
            }
        }

    private val nonNullDistrict: String
        get() {
            return if (this.location.district != "null") {
                this.location.district ?: ""
            } else {
                ""
            }
        }

    fun getMoreImageText(shownImageCount: Int): String {
        // For example, 5 images with 3 shown gives "+2"; 3 or fewer images gives "".
        return if (images.size > shownImageCount) {
            "+${images.size - shownImageCount}"
        } else {
            ""
        }
    }

    fun getStrDate(currentTime: Long = DateUtils.currentTimeMillis()) : String {
        // NOTE : fallback display time from created date
        val startDate = displayTime?.start ?: createdAt
        // currentTime is a parameter so a caller can pass a fixed time instead of the current
        // clock.
        return DateUtils.getRelativeTime(currentTime, startDate)
    }

    fun hasAttachment(): Boolean {
        // Images count as attachments here, so a post with only images returns true.
        return images.isNotEmpty() || attachments.isNotEmpty()
    }

}
