/*
 * Draws a full-width action button inset in a padded strip painted with the theme background. The
 * label and colors change with the enabled flag and with whether the button is being pressed. One
 * remembered interaction source is handed to the Button, and its press state is read back here to
 * choose the fill color, so the Button's touch events drive this composable's recomposition.
 */
package com.norladex.cloudCommunity.activities.groupBuying

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.norladex.communityPlus.R

/**
 * disabledButtonText defaults to text, so a caller that passes only text sees the same label
 * whether the button is enabled or disabled.
 */
@Composable
fun BottomButton(
    text: String,
    onClick: () -> Unit,
    isButtonEnabled: Boolean = true,
    disabledButtonText: String = text
) {
    // remember keeps the same source across recompositions. A new source on each pass would drop
    // the press state, and the pressed color would never appear.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Reading the collected state makes this composable recompose when a press starts and again
    // when it ends.
    val isPressed = interactionSource.collectIsPressedAsState().value
    // The pressed or unpressed choice only shows while the button is enabled. When disabled, the
    // Button uses disabledContainerColor (outline) instead.
    val containerColor: Color =
        if (isPressed) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.primary
    // The outer Box fills the width, paints the background and adds 16dp on every side, so the
    // button sits inset from the screen edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp),
        content = {
            Button(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.button_height)),
                enabled = isButtonEnabled,
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    disabledContainerColor = MaterialTheme.colorScheme.outline,
                    disabledContentColor = MaterialTheme.colorScheme.onSurface
                ),
                interactionSource = interactionSource,
                content = {
                    Text(
                        text = if (isButtonEnabled) text else disabledButtonText,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            )
        }
    )
}
