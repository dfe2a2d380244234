/*
 * Holds one comment read from JSON, with a default for every field, and presents it through
 * DisplayPostComment: author portrait and nickname, text, creation time, like count, like state
 * and first image.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image
import com.norladex.cloudCommunity.model.news.DisplayPostComment
import java.util.Date

@JsonClass(generateAdapter = true)
data class Comment(
        val images: List<Image> = listOf(),
        val author: Author = Author(),
        @get:JvmName("getText1")
        val text: String = "",
        @get:JvmName("getCreatedAt1")
        val createdAt: Date = Date(),
        val reactionCount: CommunityPost.ReactionsCount = CommunityPost.ReactionsCount(),
        val reactions: List<CommunityPost.Reaction> = listOf()
) : DisplayPostComment {
    override val authorImage: String
        get() = author.portraitImage.url

    override fun getCreatedAt(): Date {
        return createdAt
    }

    override fun getText(): String {
        return text
    }

    override fun getLikeCount(): Int {
        return this.reactionCount.like
    }

    override fun getNickname(): String {
        return author.nickName
    }

    /**
     * Callers must check hasImage() first, because on an empty list check throws
     * IllegalStateException.
     */
    override fun getOneImageUrl(): String {
        check(images.isNotEmpty())
        return images[0].url
    }

    /**
     * True when any reaction has type "like"; an empty list gives false.
     */
    override val isLike: Boolean
        get() = reactions.any { it.type.equals("like") }

    override fun hasImage(): Boolean {
        return images.isNotEmpty()
    }
}
