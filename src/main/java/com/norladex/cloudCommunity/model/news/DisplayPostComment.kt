package com.norladex.cloudCommunity.model.news

import java.util.Date

/**
 * Read-only view of one post comment as the screen shows it.
 */
interface DisplayPostComment {
    val likeCount: Int
    val isLike: Boolean
    val createdAt: Date
    val text: String
    val authorImage: String
    val nickname: String
    val oneImageUrl: String
    fun hasImage(): Boolean
}
