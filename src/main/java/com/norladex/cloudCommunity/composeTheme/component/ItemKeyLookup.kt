/*
 * Turns a per-item key function into the index-to-key function LazyColumn takes by reading
 * items[index].
 */
package com.norladex.cloudCommunity.composeTheme.component

import com.norladex.cloudCommunity.model.listItem.ListItemData

internal class ItemKeyLookup(
    private val key: (ListItemData) -> Any,
    private val items: List<ListItemData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
