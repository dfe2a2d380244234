/*
 * Shows a scrollable help page for a reward brand. The screen reads UI state from an injected view
 * model, starts a load when it enters composition, and listens for view model events, routing
 * ClosePage to the same back callback the top bar uses. The content stacks an optional slogan, a
 * list of statement rows and a bordered card of event rules, and draws a loading overlay over them
 * while loading. The plain list and the card render each rule with the same row composable.
 */
package com.norladex.cloudCommunity.reward.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.component.LoadingOverlay
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.communityPlus.R

import kotlinx.coroutines.flow.collectLatest

@Composable
fun RewardBrandHelpScreen(
    onBackClick: () -> Unit,
    model: RewardBrandHelpViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on each new state emission, so the content follows the
    // view model's latest state.
    val uiState by model.uiState.collectAsState()

    // Keyed on Unit, this runs when the screen enters composition and not on recomposition;
    // whether a later re-entry reloads depends on loadOnce.
    LaunchedEffect(Unit) { model.loadOnce() }

    // Kept as a separate effect so event collection runs alongside the load; collectLatest cancels
    // handling of an earlier event when a newer one arrives.
    LaunchedEffect(Unit) {
        model.uiEventFlow.collectLatest { event ->
            when (event) {
                RewardBrandHelpEvent.ClosePage -> onBackClick()
            }
        }
    }

    AppScreen(
        title = stringResource(R.string.reward_brand_help_title),
        onBackClick = onBackClick,
    ) {
        RewardBrandHelpContent(uiState = uiState)
    }
}

@Composable
private fun RewardBrandHelpContent(uiState: RewardBrandHelpUiState) {
    val scrollState = rememberScrollState()

    // The Box lets the loading overlay share the full area of the scrolling column and stack above
    // it.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp, vertical = 24.dp),
        ) {
            // A slogan that is empty or only whitespace skips both the row and its 16dp spacer, so
            // no gap is left above the statements.
            if (uiState.slogan.isNotBlank()) {
                SloganRow(
                    sloganText = uiState.slogan,
                )

                Spacer(modifier = Modifier.height(16.dp))
            }

            // No title is passed, so the list starts directly with its rows.
            RuleList(list = uiState.statements)

            Spacer(modifier = Modifier.height(24.dp))

            // Event content card
            RuleCard(
                title = stringResource(R.string.reward_brand_help_content_title),
                items = uiState.eventRules,
            )
        }

        // Declared after the Column, so the overlay is drawn above the content while loading.
        if (uiState.isLoading) {
            LoadingOverlay(stringResource(R.string.processing))
        }
    }
}

@Composable
private fun RuleList(
    list: List<RuleItem>,
    title: String? = null,
) {
    // A heading is drawn only when a title is given; the calls in this file pass none.
    title?.let {
        Text(
            text = it,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(bottom = 8.dp),
        )
    }
    list.forEach { item ->
        RuleRow(item = item)
    }
}

@Composable
private fun RuleRow(item: RuleItem) {
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // A fixed 30dp, single-line, centred column keeps every row's content text starting at the
        // same x; a serial number wider than 30dp is clipped rather than wrapped.
        Text(
            text = item.serialNumber,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            maxLines = 1,
            modifier = Modifier.width(30.dp),
        )

        Text(
            text = item.content,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

@Composable
private fun RuleCard(
    title: String,
    items: List<RuleItem>,
) {
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline,
                    shape = MaterialTheme.shapes.extraSmall,
                ),
        shape = MaterialTheme.shapes.medium,
    ) {
        // Painting the inner column with the screen background covers the card's own container
        // colour inside the border.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colorScheme.background,
                    ).padding(horizontal = 20.dp, vertical = 20.dp),
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(bottom = 8.dp),
            )
            // The card draws its own heading above, so the shared list is called without a title.
            RuleList(list = items)
        }
    }
}

@Composable
private fun SloganRow(
    sloganText: String,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // An empty 3x22dp column filled with the primary colour serves as the accent bar beside
        // the slogan.
        Column(
            modifier =
                Modifier
                    .height(22.dp)
                    .width(3.dp)
                    .background(MaterialTheme.colorScheme.primary, MaterialTheme.shapes.extraSmall),
        ) {}
        Spacer(modifier = Modifier.width(8.dp))
        // The slogan is limited to two lines, and longer text ends in an ellipsis.
        Text(
            text = sloganText,
            style = MaterialTheme.typography.titleLarge.withWeight(WeightRole.Medium),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
