/*
 * Decoration box for the address search bar. It shows a placeholder string in gray body-large text
 * only while the value is empty. The inner text field is drawn on top, start-aligned and
 * vertically centered.
 */
package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.norladex.communityPlus.R

@Composable
internal fun AddressSearchBarPlaceholderDecorator(
    value: String,
    placeholder: String,
    innerTextField: @Composable () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
        if (value.isEmpty()) {
            // The placeholder is a plain string, so this decorator styles it itself, using the
            // app's gray text color resource and the theme's bodyLarge typography.
            Text(
                text = placeholder,
                color = colorResource(R.color.gray_text_color),
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // Always composed, even when empty, so the cursor and input stay available under the
        // placeholder.
        innerTextField()
    }
}
