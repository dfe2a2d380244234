package com.norladex.cloudCommunity.post.ui

/**
 * description defaults to the fixed PDF label, so callers may pass only thumbnailUrl and title.
 */
data class PostPdfItem(
    val thumbnailUrl: String = "",
    val title: String = "",
    val description: String = "PDF文件",
)
