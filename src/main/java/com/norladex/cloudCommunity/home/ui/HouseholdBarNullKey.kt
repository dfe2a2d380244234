package com.norladex.cloudCommunity.home.ui

// Content type for household bar items that declare none.
internal object HouseholdBarNullKey : (Any?) -> Nothing? {
    /**
     * Always returns null, so every household bar item shares one content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
