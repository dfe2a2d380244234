/*
 * Swallows uncaught coroutine exceptions: installed in a context under the handler key, failures
 * of launched coroutines reach handleException and are dropped without any logging.
 */
package com.norladex.cloudCommunity.home.ui

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SilentExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Handle the exception silently without showing any logs
    }
}
