/*
 * Shows a string as a body-medium Material text in the given colour, padded 10dp sideways and 4dp
 * vertically. invoke() only calls drawFlagText(), so an instance can be called like a composable
 * function.
 */
package com.norladex.cloudCommunity.vote.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class FlagTextContent(
    private val textString: String,
    private val flagTextColor: Color,
) {
    @Composable
    fun drawFlagText() {
        Text(
            text = textString,
            modifier = Modifier
                .padding(
                    horizontal = 10.dp,
                    vertical = 4.dp
                ),
            color = flagTextColor,
            style = MaterialTheme.typography
                .bodyMedium
        )
    }

    @Composable
    operator fun invoke() {
        drawFlagText()
    }
}
