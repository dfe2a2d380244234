/*
 * Supplies mail pages to the shared load-more paging setup. createPagingFlow builds a Pager with
 * the default config, and its factory wraps this loader in a new LoadMorePagingSource. That source
 * then requests each page through loadPage, which asks the mail service for one page number
 * together with a start date.
 */
package com.norladex.cloudCommunity.mail

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.util.DateUtils
import com.norladex.cloudCommunity.loadMorePaging.defaultPagingConfig
import com.norladex.cloudCommunity.loadMorePaging.LoadMorePagingSource
import com.norladex.cloudCommunity.loadMorePaging.PageLoader
import com.norladex.cloudCommunity.model.mail.Mail
import kotlinx.coroutines.flow.Flow
import java.util.Calendar

class MailPager(private val mailService: MailService) :
    PageLoader<Mail> {

    private fun createPagingSource(mailPager: MailPager): PagingSource<Int, Mail> =
        LoadMorePagingSource(mailPager)

    /**
     * The start date is worked out again on every call, so each page's cutoff is relative to the
     * moment that page loads.
     */
    override suspend fun loadPage(page: Int): List<Mail> {
        // Mails are requested starting two months back
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -2)
        val date = DateUtils.formatCalendarIso(calendar)
        return mailService.fetchMails(page, date!!)
    }

    fun createPagingFlow(): Flow<PagingData<Mail>> = Pager(
        config = defaultPagingConfig,
        pagingSourceFactory = { createPagingSource(this) }).flow
}
