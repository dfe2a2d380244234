/*
 * Draws a tab's title as body-large text with medium weight, colored by whether this tab is the
 * selected one. The composable function object fits a no-argument composable slot.
 */
package com.norladex.cloudCommunity.vote.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight

private class TabTitleContent(
    private val tab: VoteTab,
    private val selectedTab: VoteTab,
) : @Composable () -> Unit {
    @Composable
    fun renderTitle() {
        val title = stringResource(tab.titleRes)
        val style = MaterialTheme.typography.bodyLarge.withWeight(WeightRole.Medium)
        // The selected tab uses a different color from the others
        val color: Color
        // Enum equality is used here: only the tab equal to selectedTab gets onBackground, and
        // every other tab gets onSurface.
        if (tab == selectedTab) {
            color = MaterialTheme.colorScheme.onBackground
        } else {
            color = MaterialTheme.colorScheme.onSurface
        }
        Text(title, color = color, style = style)
    }

    @Composable
    override fun invoke() = renderTitle()
}
