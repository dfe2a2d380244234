package com.norladex.cloudCommunity.post.ui

/**
 * desc defaults to the fixed PDF label, so callers may pass only imageUrl and title.
 */
data class PostPdfItem(
    val imageUrl: String = "",
    val title: String = "",
    val desc: String = "PDF文件",
)
