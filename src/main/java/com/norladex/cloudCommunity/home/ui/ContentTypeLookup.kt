package com.norladex.cloudCommunity.home.ui

/**
 * Resolves the content type of the item at the given index.
 */
class ContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // index must be within items; List.get throws IndexOutOfBoundsException otherwise.
        return contentType(items[index])
    }
}
