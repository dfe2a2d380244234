/*
 * Draws the option row at a given index of the selection list. The item's title is centered across
 * the full width and uses the primary color when it equals state.selectedTitle. A divider follows
 * the row. A tap anywhere on the row, its padding included, passes that item to onItemSelected
 * through ItemSelectAction.
 */
package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.listItem.ListItemData

// 逐行渲染：点击选中、选中项着色，每行下方加分隔线

internal class ItemRowRenderer(
    private val items: List<ListItemData>,
    private val state: AddressSelectionState,
    private val onItemSelected: (ListItemData) -> Unit,
    private val sectionSpacing: Dp
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val data = items[index]
        // A row counts as selected when its title text matches: with selectedTitle "A", every row
        // titled "A" uses the primary color and all other rows use onBackground.
        val isSelected = data.title == state.selectedTitle
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = ItemSelectAction(onItemSelected, data))
                .padding(vertical = sectionSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = data.title,
                style = MaterialTheme.typography.bodyLarge.withWeight(WeightRole.Medium),
                color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // This divider follows every row, the last one included, so each option ends with a line.
        HorizontalDivider(modifier = Modifier, thickness = DividerDefaults.Thickness, color = DividerDefaults.color)
    }
}
