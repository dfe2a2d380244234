/*
 * Turns a per-item content-type function into an index-based lookup over a fixed list, as lazy
 * lists expect; an index outside the list throws.
 */
package com.norladex.cloudCommunity.home.ui

internal class HouseholdBarContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {

    fun contentTypeAt(index: Int): Any? {
        return this.contentType.invoke(this.items[index])
    }

    override fun invoke(index: Int): Any? {
        return contentTypeAt(index)
    }
}
