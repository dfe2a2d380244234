/*
 * Holds the community post screen's state: the category list, a display mode that toggles between
 * 0 and 1, and one cached paged post flow for the current category. Categories are fetched on
 * demand into a StateFlow. The display mode is read from the repository when the ViewModel is
 * built and written back only in onCleared. getPostList reuses its flow while the category stays
 * the same and builds a new one, cached in viewModelScope, when it changes.
 */
package com.norladex.cloudCommunity.communityPost

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.norladex.cloudCommunity.api.base.ApiResult
import com.norladex.cloudCommunity.model.CommunityPost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class CommunityPostViewModel(private val repository: CommunityPostRepository) :
    ViewModel() {
    private var currentCategoryId: String? = null
    private var currentPostList: Flow<PagingData<CommunityPost>>? = null

    private val _displayModeFlow = MutableStateFlow(repository.getDisplayMode())
    val displayModeFlow = _displayModeFlow as StateFlow<Int>

    private val _categoryFlow = MutableStateFlow<List<PostCategory>>(listOf())
    val categoryFlow = _categoryFlow as StateFlow<List<PostCategory>>


    fun fetchPostCategories() {
        viewModelScope.launch {
            // Only a success updates the list; both error branches leave the previous categories
            // in place.
            when (val result = repository.getPostCategories()) {
                is ApiResult.YWError -> {
                    // todo: handle error
                    result.error.errorMessage
                }
                is ApiResult.NetworkError -> {
                    // todo: handle error
                    result.ex.message
                }
                is ApiResult.Success -> {
                    @Suppress("UNCHECKED_CAST")
                    _categoryFlow.value = result.value as List<PostCategory>
                }
            }
        }
    }

    fun onLikeClick(post: CommunityPost) {
        viewModelScope.launch {
            // The current liked state is sent as cancel, so a liked post has its like cancelled
            // and an unliked post gets one added.
            repository.putReaction(post, "like", post.isUserLiked)
        }
    }

    fun getPostList(categoryId: String): Flow<PagingData<CommunityPost>> {
        // Returning the same flow for the same category keeps the pages cachedIn has loaded.
        // Asking for another category replaces the stored flow, so switching back reloads from
        // offset 0.
        if (currentCategoryId == categoryId && currentPostList != null) {
            return currentPostList!!
        }
        currentCategoryId = categoryId
        return repository
            .getPostsFlow(skip = 0, categoryId = categoryId)
            .cachedIn(viewModelScope)
            .also { currentPostList = it }
    }

    fun toggleDisplayMode() {
        // Any value other than 1, including one read from storage, switches to 1.
        _displayModeFlow.value =
            if (displayModeFlow.value == 1) {
                0
            } else {
                1
            }
    }

    override fun onCleared() {
        // Toggles live only in memory until this point.
        repository.setDisplayMode(displayModeFlow.value)
        super.onCleared()
    }
}
