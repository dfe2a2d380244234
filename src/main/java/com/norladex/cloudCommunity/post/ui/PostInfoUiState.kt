/*
 * Immutable snapshot of what is shown for a post: text, document type, optional metadata, PDF
 * items, image URLs, author details, and visibility and accessibility flags. Every field has a
 * default, so an empty instance is valid and updates go through copy().
 */
package com.norladex.cloudCommunity.post.ui

import com.norladex.cloudCommunity.model.metadata.MetaData

data class PostInfoUiState(
    val title: String = "",
    val content: String = "",
    val isTitleVisible: Boolean = true,
    val docType: String = "",
    val metaData: MetaData? = null,
    val pdfItems: List<PostPdfItem> = emptyList(),
    val imageUrls: List<String> = emptyList(),
    val avatarUrl: String? = null,
    val creatorName: String = "",
    val categoryName: String = "",
    val isResident: Boolean = false,
    val dateText: String? = null,
    val showLocalDetail: Boolean = false,
    val showCommunityIcon: Boolean = false,
    val showTitleDivider: Boolean = false,
    val isEnhancedAccessibilityEnabled: Boolean = false,
    val isBlindModeEnabled: Boolean = false,
)
