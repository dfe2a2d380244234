/*
 * A key function that ignores its argument and always returns null.
 */
package com.norladex.cloudCommunity.home.ui

object CoopStoreBarNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
