/*
 * Builds the body of an address selection dialog: a header with the title centered and a cancel
 * button at the start edge, an optional search field, a divider, and a scrolling list of options.
 * Typing only writes the text into queryState. The list shown is filteredOptions as passed in, so
 * filtering happens wherever that list is produced. buildItemList hands the list to LazyColumn
 * with titles as item keys and one shared ItemRowRenderer. Tapping a row calls onItemSelected, and
 * the cancel button calls onDismiss.
 */
package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.listItem.ListItemData
import com.norladex.communityPlus.R

internal class AddressSelectionDialogContent(
    private val state: AddressSelectionState,
    private val queryState: MutableState<String>,
    private val filteredOptions: List<ListItemData>,
    private val onItemSelected: (ListItemData) -> Unit,
    private val onDismiss: () -> Unit,
    private val sectionSpacing: Dp
) {
    @Composable
    operator fun invoke() {
        // 标题栏（标题和关闭按钮）、按需显示的搜索框、分隔线和选项列表
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The title is centered across the full width while the button is pinned to the start
            // edge, so the title stays centered whatever the button's width.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = state.title,
                    style = MaterialTheme.typography.titleLarge.withWeight(WeightRole.Medium)
                )
                TextButton(onDismiss, Modifier.align(Alignment.CenterStart)) {
                    Text("取消")
                }
            }
            if (state.needSearch) {
                val query = queryState.value
                // The hint is the search hint resource formatted with the dialog title.
                AddressSearchBar(
                    query,
                    { s -> onQueryChanged(queryState, s) },
                    stringResource(R.string.search_view_query_hint, state.title),
                )
            }
            HorizontalDivider(modifier = Modifier, thickness = DividerDefaults.Thickness, color = DividerDefaults.color)
            // weight(1f) gives the list all the height left below the header, search field and
            // divider, so it scrolls inside the dialog instead of pushing other content out.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                buildItemList(filteredOptions, state, onItemSelected, sectionSpacing)
            }
        }
    }
}

/**
 * Writing the MutableState makes every composable that reads queryState.value recompose with the
 * new text.
 */
private fun onQueryChanged(queryState: MutableState<String>, it: String) {
    queryState.value = it
}

private fun LazyListScope.buildItemList(
    list: List<ListItemData>,
    state: AddressSelectionState,
    onItemSelected: (ListItemData) -> Unit,
    sectionSpacing: Dp
) {
    // The key, content type and renderer all index into the same list whose size is the count, so
    // each one sees the same element. Titles serve as keys, so two options with the same title
    // would give LazyColumn a duplicate key, which it does not accept.
    val renderer = ItemRowRenderer(list, state, onItemSelected, sectionSpacing)
    items(
        count = list.size,
        key = ItemKeyLookup(ListItemData::titleOf, list),
        contentType = ItemContentTypeLookup(NullContentType, list),
        itemContent = { index -> renderer(this, index) }
    )
}

private fun ListItemData.titleOf(): String = title
