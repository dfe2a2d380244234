/*
 * Turns the callback-style join request into a coroutine result. The callback's outcome is packed
 * into a JoinCommunityResult, which resumes the continuation suspended in
 * RegisterCommunityViewModel.joinCommunity.
 */
package com.norladex.cloudCommunity.registerCommunity.ui

import com.norladex.cloudCommunity.model.ServiceConstants
import callback.ResultCallback
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume

internal class JoinCommunityCallback(
    private val continuation: CancellableContinuation<RegisterCommunityViewModel.JoinCommunityResult>
) : ResultCallback<Any?> {

    override fun onResult(
        success: Boolean,
        data: Any?,
        errorHandler: ServiceConstants.ErrorHandler?
    ) {
        // The cast accepts null, but non-null data that isn't a JSONObject throws
        // ClassCastException here.
        handleResponse(success, data as JSONObject?, errorHandler)
    }

    private fun handleResponse(
        success: Boolean,
        data: JSONObject?,
        errorHandler: ServiceConstants.ErrorHandler?
    ) {
        // Resuming twice would throw, so a repeated callback is ignored here. Once the waiting
        // coroutine has been cancelled, no result is delivered.
        if (!continuation.isActive) return
        continuation.resume(
            RegisterCommunityViewModel.JoinCommunityResult(
                success = success,
                data = data,
                errorHandler = errorHandler
            )
        )
    }
}
