package com.norladex.cloudCommunity.home.ui

/**
 * Default content type for lazy list items: every item has no content type.
 */
object NullContentType : (Any?) -> Nothing? {
    /**
     * Every item gets the same null content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
