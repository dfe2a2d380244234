/*
 * Renders a list of generic options either as interactive checkboxes or as read-only result rows,
 * and each row can show a LinearProgress bar in place of its plain text label. Both composables
 * identify options through keyOf, so an option counts as selected when any entry of
 * selectedOptions has an equal key, even if it is a different object. Each composable remembers a
 * state map from key to label line count. Text layout callbacks fill that map, and a later
 * recomposition reads it to switch a wrapped row from centered to top alignment. Callers own the
 * selection: changes are only reported through onCheckedChange and are not stored here.
 */
package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Interactive variant in which every option gets a checkbox whose toggles go to onCheckedChange.
 * An optional maxSelected caps how many options can be newly checked.
 */
@Composable
fun <T> CheckboxOptions(
    options: List<T>,
    selectedOptions: Set<T>,
    keyOf: (T) -> Any? = { it },
    label: (T) -> String,
    onCheckedChange: (T, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    spacing: Dp = 12.dp,
    maxSelected: Int? = null,
    progress: ((T) -> RadioOptionProgress?)? = null,
) {
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Line count of each label, used to align single-line rows vertically
        val labelLayouts = remember { mutableStateMapOf<Any?, Int>() }
        options.forEach { option ->
            val key = keyOf(option)
            // This is a linear scan over selectedOptions that compares keys, not object identity.
            // For example, with keyOf = { it.id }, a selected copy that has the same id still
            // shows this option as checked.
            val selected = selectedOptions.any { keyOf(it) == key }
            val progress = progress?.invoke(option)
            val highlighted = progress?.highlighted == true
            // A key that has not been measured yet defaults to 1, so on first composition the row
            // is centered. If the label is later measured at 3 lines, oneLine becomes false and
            // the row switches to top alignment. Options with duplicate keys share one map entry.
            val oneLine = (labelLayouts[key] ?: 1) <= 1

            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = if (progress == null && oneLine) Alignment.CenterVertically else Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The checkbox shows the caller's selection and does not toggle by itself. Its
                // checked state only changes once the caller passes an updated selectedOptions.
                Checkbox(
                    checked = selected,
                    onCheckedChange = {
                        // Ignore new selections once the maximum number is already selected
                        if (it &&
                            !selected &&
                            maxSelected != null &&
                            selectedOptions.size >= maxSelected
                        ) {
                            return@Checkbox
                        }
                        onCheckedChange.invoke(option, it)
                    },
                    modifier = Modifier.size(20.dp),
                    enabled = enabled,
                    colors = CheckboxDefaults.colors(
                        disabledCheckedColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        disabledUncheckedColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                )

                Spacer(
                    modifier = Modifier.width(8.dp)
                )

                // With progress data, LinearProgress draws the label, so no line count is recorded
                // for this key. These rows always use top alignment.
                if (progress != null) {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        LinearProgress(
                            label = label(option),
                            count = progress.count,
                            progress = progress.progress,
                            showVotes = progress.showData,
                            height = progress.indicatorHeight,
                            color = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
                        )
                    }
                } else {
                    Text(
                        text = label(option),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier
                            .weight(1f),
                        onTextLayout = {
                            labelLayouts[key] = it.lineCount
                        },
                    )
                }
            }
        }
    }
}

/**
 * Read-only variant with no checkbox and no callback. Selection is shown only by a primary-colored
 * border and a surface-colored background on the row.
 */
@Composable
fun <T> CheckboxResults(
    options: List<T>,
    selectedOptions: Set<T>,
    keyOf: (T) -> Any? = { it },
    label: (T) -> String,
    modifier: Modifier = Modifier,
    spacing: Dp = 12.dp,
    progress: ((T) -> RadioOptionProgress?)? = null,
) {
    val selectedColor = MaterialTheme.colorScheme.surface
    val selectLineColor = MaterialTheme.colorScheme.primary
    // The theme's small shape is shared by the border and the background, so both follow the same
    // rounded outline.
    val shape = MaterialTheme.shapes.small

    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Line count of each label, used to align single-line rows vertically
        val labelLayouts = remember { mutableStateMapOf<Any?, Int>() }

        options.forEach { option ->
            val key = keyOf(option)
            val selected = selectedOptions.any { keyOf(it) == key }
            val progress = progress?.invoke(option)
            val highlighted = progress?.highlighted == true
            val oneLine = (labelLayouts[key] ?: 1) <= 1
            // Unselected rows use the column's own background color, so only selected rows stand
            // out as a filled card.
            val checkboxBackground = if (selected) {
                selectedColor
            } else {
                MaterialTheme.colorScheme.background
            }

            // The padding is applied after the border and background, so the 10dp inset falls
            // inside the outlined area and the label never touches the border.
            Row(
                Modifier
                    .fillMaxWidth()
                    .border(1.dp, if (selected) selectLineColor else Color.Transparent, shape = shape)
                    .background(
                        color = checkboxBackground,
                        shape = shape
                    )
                    .padding(10.dp),
                verticalAlignment = if (progress == null && oneLine) Alignment.CenterVertically else Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                if (progress != null) {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        LinearProgress(
                            label = label(option),
                            count = progress.count,
                            progress = progress.progress,
                            showVotes = progress.showData,
                            height = progress.indicatorHeight,
                            color = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
                            backgroundColor = if (selected) selectedColor else MaterialTheme.colorScheme.background
                        )
                    }
                } else {
                    Text(
                        text = label(option),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier
                            .weight(1f),
                        onTextLayout = {
                            labelLayouts[key] = it.lineCount
                        },
                    )
                }
            }
        }
    }
}
