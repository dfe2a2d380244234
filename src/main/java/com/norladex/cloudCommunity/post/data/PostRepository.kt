/*
 * Exposes news fetches as suspend functions. Each one wraps a NewsService call in suspendCoroutine
 * and waits until the passed callback resumes it, so the call never completes if the service never
 * calls back.
 */
package com.norladex.cloudCommunity.post.data

import com.norladex.cloudCommunity.model.news.News
import com.norladex.cloudCommunity.model.news.NewsService
import kotlin.coroutines.suspendCoroutine

class PostRepository {

    suspend fun getEmergencyPost(): Result<List<News>> = suspendCoroutine { continuation ->
        NewsService.getEmergencyPost(EmergencyPostCallback(continuation))
    }

    suspend fun getSystemAnnouncementHomePage(): Result<List<News>> = suspendCoroutine { continuation ->
        NewsService.getSystemAnnouncementHomePage(SystemAnnouncementCallback(continuation))
    }
}
