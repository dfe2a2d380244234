/*
 * Defines the confirm button's content: the localized confirm label in the theme's large label
 * style at medium weight.
 */
package com.norladex.cloudCommunity.registerCommunity.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.communityPlus.R

/**
 * The RowScope receiver matches a Material button's content slot.
 */
internal val ConfirmButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.button_confirm),
       style = withWeight(MaterialTheme.typography.labelLarge, WeightRole.Medium))
}
