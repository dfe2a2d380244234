/*
 * Maps an index to a content type by passing items[index] to the wrapped contentType function.
 */
package com.norladex.cloudCommunity.home.ui

class GroupBuyingBarContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Any?) -> Any? {
    override fun invoke(args0: Any?): Any? =
        contentType(items[(args0 as Number).toInt()])
}
