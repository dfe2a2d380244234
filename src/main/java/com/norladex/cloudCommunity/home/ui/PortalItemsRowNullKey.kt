package com.norladex.cloudCommunity.home.ui

// Content type for portal row items that declare none.
internal object PortalItemsRowNullKey : (Any?) -> Nothing? {
    /**
     * Always returns null, so every portal row item shares one content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
