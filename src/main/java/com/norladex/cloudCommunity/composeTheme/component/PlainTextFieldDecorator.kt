/*
 * Decoration box for a basic text field. It stacks a placeholder and the input, start-aligned and
 * vertically centered. The placeholder appears only while the value is empty.
 */
package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun PlainTextFieldDecorator(
    value: String,
    placeholder: @Composable () -> Unit,
    innerTextField: @Composable () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
        if (value.isEmpty()) {
            placeholder()
        }
        // Composed last, so the input draws above the placeholder. It is always present, so the
        // field stays editable when empty.
        innerTextField()
    }
}
