/*
 * Exposes the paging flows of both mail repositories to the UI, each cached in viewModelScope.
 */
package com.norladex.cloudCommunity.mail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

class MailViewModel(
    private val repository: MailRepository,
    private val repositorySender: MailSenderRepository,
) : ViewModel() {

    /**
     * cachedIn keeps loaded pages for new collectors, such as after a configuration change, until
     * the ViewModel is cleared.
     */
    private val flow = repository.getPagingFlow().cachedIn(viewModelScope)
    private val flowSender = repositorySender.getPagingFlow().cachedIn(viewModelScope)

    fun getFlow() = flow

    fun getSenderFlow() = flowSender
}
