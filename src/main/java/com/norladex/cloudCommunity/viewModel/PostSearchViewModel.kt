/*
 * Turns the repository's stored keyword records into a list of plain strings for display and saves
 * newly searched keywords. keywordList is derived from the repository's LiveData and is mapped
 * again each time that source emits.
 */
package com.norladex.cloudCommunity.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norladex.cloudCommunity.model.villagePost.Keyword
import com.norladex.cloudCommunity.repository.KeywordRepository
import kotlinx.coroutines.launch

class PostSearchViewModel(private val repository: KeywordRepository) : ViewModel() {

    val keywordList: LiveData<MutableList<String>> = repository.keywordList.map { keywords ->
        extractKeywords(keywords)
    }

    /**
     * Copies each record's keyword text in the same order; an empty input gives an empty list.
     */
    private fun extractKeywords(keywords: List<Keyword>): MutableList<String> {
        val tmp = mutableListOf<String>()
        keywords.forEach {
            tmp.add(it.keyword)
        }
        return tmp
    }

    fun saveKeyword(keyword: String) {
        // The insert runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch {
            repository.insertKeyword(keyword)
        }
    }
}
