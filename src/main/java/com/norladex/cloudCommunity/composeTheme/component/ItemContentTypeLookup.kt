/*
 * Turns a per-item content type function into the index-based form LazyColumn takes by reading
 * items[index].
 */
package com.norladex.cloudCommunity.composeTheme.component

import com.norladex.cloudCommunity.model.listItem.ListItemData

internal class ItemContentTypeLookup(
    private val contentType: (ListItemData) -> Any?,
    private val items: List<ListItemData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
