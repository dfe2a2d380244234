/*
 * Serves as the page loader for sent mails and wraps itself in LoadMorePagingSource behind a
 * Pager. Each requested page calls MailService with asSender set to true and a cutoff date two
 * months back.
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

class MailSenderRepository(private  val mailService: MailService):PageLoader<Mail>{
    override suspend fun loadPage(page: Int): List<Mail> {
        // only mails created within the last two months
        val instance =  Calendar.getInstance()
        // Calendar.add clamps the day of the month, so on April 30 the cutoff becomes February 28
        // or 29, and on May 31 it becomes March 31.
        instance.add(Calendar.MONTH,-2)
        val dateStr = DateUtils.formatCalendarIso(instance)
        return  mailService.fetchMails(page, dateStr!!,true)
    }

    fun getSenderMailFlow():Flow<PagingData<Mail>>{
        // The factory lambda runs again on each invalidation, and a Pager needs a new PagingSource
        // for each generation.
        val pager =  Pager(defaultPagingConfig, pagingSourceFactory = {createPagingSource()})
        return pager.flow
    }
    private  fun createPagingSource():PagingSource<Int,Mail>{
       return LoadMorePagingSource(this)
    }


}
