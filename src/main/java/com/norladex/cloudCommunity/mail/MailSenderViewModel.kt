/*
 * Holds the paged mail flows. cachedIn keeps the loaded pages in viewModelScope, so they survive
 * configuration changes and collectors share them.
 */
package com.norladex.cloudCommunity.mail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

class MailSenderViewModel(private val repository: MailPager, private val repositorySender: MailSenderRepository):ViewModel() {
    val flow=repository.createPagingFlow().cachedIn(viewModelScope)
    val flowSender=repositorySender.getSenderMailFlow().cachedIn(viewModelScope)
}
