/*
 * Shows a modal bottom sheet for picking one house from a list and confirming it. The sheet keeps
 * no selection of its own: tapping a row only reports the house through onSelectHouse, and the
 * radio buttons, bold text and confirm button follow whatever selectedHouse the caller passes back
 * in. While isSwitching is true, rows and the confirm button are disabled. Confirming first
 * animates the sheet closed, then calls onConfirm and onDismiss in that order.
 */
package com.norladex.cloudCommunity.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.house.House
import com.norladex.cloudCommunity.model.house.HouseHelper
import com.norladex.communityPlus.R
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommunitySelectBottomSheet(
    houses: List<House>,
    selectedHouse: House?,
    isSwitching: Boolean,
    shouldShowBadge: (String?) -> Boolean,
    onSelectHouse: (House) -> Unit,
    onConfirm: (House?) -> Unit,
    onDismiss: () -> Unit
) {
    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope lets the confirm button run the suspending hide() from a click handler, outside
    // composition.
    val scope = rememberCoroutineScope()
    // Keyed on the remembered sheet state, so the show animation runs once on entry and not on
    // every recomposition.
    LaunchedEffect(sheetState) { sheetState.show() }
    // Swiping the sheet away or tapping outside it calls onDismiss alone, so onConfirm is not
    // called on that path.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState, containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 8.dp)
        ) {
            Text(
                text = stringResource(R.string.choose_community_title),
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, bottom = 16.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge.withWeight(
                    WeightRole.Medium
                )
            )

            // The list is capped at 360dp tall, and longer lists scroll inside the sheet.
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 360.dp)) {
                // Keys use objectId and fall back to hashCode for houses without one. A house
                // whose objectId is null also counts as selected when selectedHouse is null or
                // also has a null objectId, because the two nulls compare equal.
                items(
                    houses,
                    key = { it.objectId ?: it.hashCode() }
                ) { house ->
                    val selected = (selectedHouse)?.objectId == house.objectId
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = !isSwitching) { onSelectHouse(house) }
                            .padding(horizontal = 12.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick is null, so the radio button takes no clicks itself. The row's
                        // clickable handles the tap, and the radio only mirrors the selected flag.
                        RadioButton(selected = selected, onClick = null, enabled = !isSwitching)
                        // weight(1f) gives the name all the width the badge leaves free. A long
                        // name is cut to one line with an ellipsis, so the badge dot stays at the
                        // row's end.
                        Text(
                            text = HouseHelper.getCommunityNameBuildingFloorRoom(house),
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 8.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge.withWeight(
                                if (selected) {
                                    WeightRole.Medium
                                } else {
                                    WeightRole.Regular
                                }
                            )
                        )

                        // The objectId passed to the predicate may be null.
                        if (shouldShowBadge.invoke(house.objectId)) {
                            Box(
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .size(8.dp)
                                    .background(colorResource(R.color.red_badge), CircleShape)
                            )
                        }
                    }
                }
            }

            // The button is enabled only when a house is selected and no switch is in progress.
            Button(
                onClick = {
                    scope.launch { sheetState.hide() }
                        .invokeOnCompletion {
                            // This runs after the hide job ends, whether it finished or was
                            // cancelled. It passes the selectedHouse captured when this click
                            // lambda was composed.
                            onConfirm(selectedHouse)
                            onDismiss()
                        }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                enabled = selectedHouse != null && !isSwitching,
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                )
            ) {
                // The label uses the platform's own OK string.
                Text(text = stringResource(android.R.string.ok))
            }
        }
    }
}
