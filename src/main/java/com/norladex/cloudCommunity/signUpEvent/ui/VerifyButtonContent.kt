/*
 * Draws the label inside the verify button from two flags fixed at construction: a small spinner
 * while loading, otherwise the verify text. The flags are plain values rather than state, so the
 * label only changes when a new instance is built with new flags.
 */
package com.norladex.cloudCommunity.signUpEvent.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.communityPlus.R

class VerifyButtonContent(
    private val isVerifyLoading: Boolean,
    private val isVerifyEnabled: Boolean
) {
    @Composable
    fun showVerifyButtonLabel(scope: RowScope) {
        // Loading takes priority over enabled, so with both flags true only the 20dp spinner is
        // shown.
        if (isVerifyLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 2.dp
            )
        } else {
            // When the button is disabled, the text stays visible but its colour switches from
            // primary to onSurfaceVariant.
            Text(
                text = stringResource(R.string.verify_code_button_text),
                color = if (isVerifyEnabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                style = withWeight(MaterialTheme.typography.labelLarge, WeightRole.Medium)
            )
        }
    }
}
