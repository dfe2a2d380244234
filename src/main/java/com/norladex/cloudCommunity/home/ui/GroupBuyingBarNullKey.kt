package com.norladex.cloudCommunity.home.ui

/**
 * Returns null for every item, so no item gets an explicit key.
 */
object GroupBuyingBarNullKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
