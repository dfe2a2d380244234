/*
 * Defines what a post comment exposes for display: like state and count, text, date, author and
 * image.
 */
package com.norladex.cloudCommunity.model.news

import java.util.Date

interface DisplayPostComment {
    fun getLikeCount(): Int
    val isLike: Boolean
    fun getCreatedAt(): Date
    fun getText(): String
    val authorImage: String
    fun getNickname(): String
    fun getOneImageUrl(): String
    fun hasImage(): Boolean
}
