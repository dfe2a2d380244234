/*
 * Discards uncaught coroutine exceptions like SilentExceptionHandler; the handler key lets a
 * context find it, while exceptions from async stay in their Deferred instead.
 */
package com.norladex.cloudCommunity.home.ui

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SilentExceptionHandlerTwo(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Handle the exception silently without showing any logs
    }
}
