/*
 * The first getContentIfNotHandled call flips hasBeenHandled and returns the content. Later calls
 * return null, which callers cannot tell apart from a null content.
 */
package com.norladex.cloudCommunity.model

/**
 * A one-time message from a ViewModel to its screen (e.g. a toast or a navigation), held in
 * LiveData: getContentIfNotHandled hands the content out once, so a re-observed value is not
 * acted on twice.
 */
open class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
