/*
 * Turns the callback-based NewsService emergency-post call into a coroutine result. Each onResult
 * resumes the held continuation with the news list on success, or with a failure carrying the
 * handler's error message. It must be called at most once per continuation.
 */
package com.norladex.cloudCommunity.post.data

import callback.ResultCallback
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.news.News
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class EmergencyPostCallback(
    private val continuation: Continuation<Result<List<News>>>
) : ResultCallback<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onResult(success: Boolean, result: Any?, errorHandler: ServiceConstants.ErrorHandler?) {
        // A non-null result that is not an ArrayList throws here before the continuation is
        // resumed.
        onEmergencyPostResult(success, result as ArrayList<News>?, errorHandler)
    }

    fun onEmergencyPostResult(success: Boolean, result: ArrayList<News>?, errorHandler: ServiceConstants.ErrorHandler?) {
        if (success && result != null) {
            continuation.resume(Result.success(result))
        } else {
            continuation.resume(
                Result.failure(IllegalStateException(errorHandler?.errorMessage ?: "getEmergencyPost failed"))
            )
        }
    }
}
