/*
 * Turns a News model into a PostInfoUiState for the post screen. buildUiState reads only its
 * arguments and the LoginUser singleton. The repository passed to the constructor is not used
 * here. For PDF posts, images and attachments are paired by index into pdfItems, while other posts
 * expose their image URLs directly.
 */
package com.norladex.cloudCommunity.post.ui

import androidx.lifecycle.ViewModel
import com.norladex.cloudCommunity.model.file.FileObject
import com.norladex.cloudCommunity.model.news.News
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.post.data.PostRepository
import app.util.DateUtils

class PostViewModel(
    private val postRepository: PostRepository = PostRepository(),
) : ViewModel() {

    fun buildUiState(
        news: News,
        isEnhancedAccessibilityEnabled: Boolean,
        isBlindModeEnabled: Boolean,
    ): PostInfoUiState {
        val type = news.docType
        val isDocPdf = type == "pdf"
        val images: ArrayList<FileObject> = news.images ?: ArrayList()
        val attachments: ArrayList<FileObject> = news.attachments ?: ArrayList()

        // Items are built up to the length of the longer list. A missing image gives an empty
        // thumbnail, and a missing attachment falls back to the news title or an empty string. For
        // example, 3 images and 1 attachment give 3 items, where items 2 and 3 use news.title.
        val pdfItems = if (isDocPdf) {
            (0 until maxOf(images.size, attachments.size)).map { index ->
                PostPdfItem(
                    thumbnailUrl = images.getOrNull(index)?.url ?: "",
                    title = attachments.getOrNull(index)?.originFilename ?: news.title ?: "",
                    description = "PDF文件",
                )
            }
        } else {
            emptyList()
        }

        return PostInfoUiState(
            title = news.title,
            content = news.content,
            isTitleVisible = isDocPdf || news.isTitleVisible,
            docType = type,
            metaData = news.metaData,
            pdfItems = pdfItems,
            imageUrls = if (isDocPdf) emptyList() else images.mapNotNull { it.url },
            avatarUrl = news.creatorPortraitImage,
            creatorName = if (news.creatorId == LoginUser.getInstance().objectId) {
                LoginUser.getInstance().nickName
            } else {
                news.creatorName
            },
            categoryName = news.categoryName,
            dateText = DateUtils.getRelativeTimeFromNow(news.startTime) + news.postArea,
            showCommunityIcon = news.communityIds.size > 0,
            isResident = news.postCategoryRoles.contains("resident"),
            isEnhancedAccessibilityEnabled = isEnhancedAccessibilityEnabled,
            isBlindModeEnabled = isBlindModeEnabled,
        )
    }
}
