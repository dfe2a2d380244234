/*
 * Holds one item and its selection callback, so a row's click handler passes exactly that item
 * when invoked.
 */
package com.norladex.cloudCommunity.composeTheme.component

import com.norladex.cloudCommunity.model.listItem.ListItemData

internal class ItemSelectAction(
    private val onItemSelected: (ListItemData) -> Unit,
    private val item: ListItemData
) : () -> Unit {
    override fun invoke() {
        onItemSelected(item)
    }
}
