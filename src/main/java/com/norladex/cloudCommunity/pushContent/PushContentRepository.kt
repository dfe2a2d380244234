/*
 * Fetches pages of push content from the service by skip offset, limited to items created after a
 * cutoff date. It also acts as the page loader behind a Paging 3 pager, whose flow the view model
 * caches.
 */
package com.norladex.cloudCommunity.pushContent

import androidx.paging.Pager
import androidx.paging.PagingSource
import app.util.DateUtils
import com.norladex.cloudCommunity.loadMorePaging.LoadMorePagingSource
import com.norladex.cloudCommunity.loadMorePaging.PageLoader
import com.norladex.cloudCommunity.loadMorePaging.defaultPagingConfig
import com.norladex.cloudCommunity.model.pushContent.PushContent
import java.util.Calendar

class PushContentRepository(
    private val service: PushContentService
) : PageLoader<PushContent>  {

    override suspend fun loadPage(skip: Int): List<PushContent> {
        // Only request content created within the last two months
        val twoMonthsAgo = Calendar.getInstance().apply {
            add(Calendar.MONTH, -2)
        }
        // Calendar.add keeps the day where it can and clamps it where it can't, so 30 April
        // becomes 28 February in a non-leap year.
        val formattedDate = DateUtils.formatCalendarIso(twoMonthsAgo)
        // The `!!` means a null formatted date throws NullPointerException before any request is
        // sent.
        return service.fetchPushContents(skip, formattedDate!!)
    }

    /**
     * The initial key is null. Pager calls the factory lambda again on each refresh or
     * invalidation, so every generation gets a fresh source built on this repository.
     */
    fun pagingData() = Pager(
        defaultPagingConfig,
        null
    ) {
        createPagingSource(this)
    }.flow

    private fun createPagingSource(repository: PushContentRepository): PagingSource<Int, PushContent> {
        return LoadMorePagingSource(repository)
    }
}
