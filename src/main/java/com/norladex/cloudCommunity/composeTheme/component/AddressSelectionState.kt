package com.norladex.cloudCommunity.composeTheme.component

import com.norladex.cloudCommunity.model.listItem.ListItemData

/** 目前選單要呈現的地址選項資料與互動狀態。 */
internal data class AddressSelectionState(
    val title: String,
    val options: List<ListItemData>,
    val from: String,
    val selectedTitle: String?,
    val needSearch: Boolean
)
