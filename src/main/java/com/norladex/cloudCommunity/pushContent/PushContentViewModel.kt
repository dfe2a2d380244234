/*
 * Exposes the repository's paging flow cached in viewModelScope, so later collectors reuse the
 * loaded pages instead of starting over.
 */
package com.norladex.cloudCommunity.pushContent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

class PushContentViewModel(private val repository: PushContentRepository) : ViewModel() {
    private val flow = repository.pagingData().cachedIn(viewModelScope)

    fun getFlow() = flow
}
