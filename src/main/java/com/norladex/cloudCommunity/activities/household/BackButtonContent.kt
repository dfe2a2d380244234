/*
 * Wraps a back-arrow icon button as a composable function value, so an instance can fill any
 * @Composable () -> Unit slot; tapping the button runs the supplied finishActivity callback.
 */
package com.norladex.cloudCommunity.activities.household

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class BackButtonContent(
    private val finishActivity: () -> Unit
) : @Composable () -> Unit {
    @Composable
    fun composeBackButton() {
        // Filling the height and centering keeps the icon vertically centered inside whatever bar
        // hosts it.
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            IconButton({
                finishActivity()
            }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    }

    @Composable
    override fun invoke() {
        composeBackButton()
    }
}
