/*
 * Feeds LoadMorePagingSource with pages of mail fetched from MailService, using a date two months
 * before the current time as the limit.
 */
package com.norladex.cloudCommunity.mail

import androidx.paging.Pager
import com.norladex.cloudCommunity.loadMorePaging.LoadMorePagingSource
import com.norladex.cloudCommunity.loadMorePaging.PagedRepository
import com.norladex.cloudCommunity.loadMorePaging.getDefaultPagingConfig
import util.toDateString
import java.util.Calendar

class MailRepository(private val mailService: MailService) : PagedRepository {

    override suspend fun loadPage(page: Int): List<Any>? {
        // Despite its name, now holds the current time moved back two months. Its date string is
        // sent with the page number.
        val now = Calendar.getInstance().apply { add(Calendar.MONTH, -2) }

        return mailService.getMailList(page, now.toDateString()!!)
    }

    /**
     * The factory builds each new paging source around this same repository.
     */
    fun getPagingFlow() = Pager(config = getDefaultPagingConfig(),
        pagingSourceFactory = { LoadMorePagingSource(this@MailRepository) }
    ).flow
}
