/*
 * Gives every item a null content type, so all rows count as one kind.
 */
package com.norladex.cloudCommunity.composeTheme.component

import com.norladex.cloudCommunity.model.listItem.ListItemData

internal object NullContentType : (ListItemData) -> Any? {
    override fun invoke(item: ListItemData): Any? = null
}
