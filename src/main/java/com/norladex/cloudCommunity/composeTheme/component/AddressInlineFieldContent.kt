/*
 * Lays out one row of an inline address field: an optional label, a 4 dp gap and a single-line
 * text field that takes the rest of the width. LabelPlacement decides which side the label goes
 * on. It also decides how the decorator aligns the text: start-aligned for Left, end-aligned
 * otherwise. The caller owns the text: value is passed straight in, and each edit goes back
 * through onValueChange. The field keeps no text state of its own.
 */
package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Must be called inside a Row, because weight and vertical align come from RowScope.
 */
@Composable
internal fun RowScope.AddressInlineFieldContent(
    labelPlacement: LabelPlacement,
    label: String,
    required: Boolean,
    value: String,
    onValueChange: (String) -> Unit,
    fieldTextStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    placeholder: @Composable () -> Unit
) {
    // With Left placement, the label is composed before the field, so it sits on the start side,
    // followed by a fixed 4 dp gap.
    if (labelPlacement == LabelPlacement.Left) {
        FieldLabel(label, required, Modifier.align(Alignment.CenterVertically))
        Spacer(modifier = Modifier.width(4.dp))
    }
    // weight(1f) lets the field take all the row width left after the label and spacer.
    // fillMaxHeight gives the decoration box the full row height to center in.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .align(Alignment.CenterVertically),
        textStyle = fieldTextStyle,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        minLines = 1,
        decorationBox = { innerTextField ->
            AddressInlineTextFieldDecorator(labelPlacement, value, fieldTextStyle, placeholder, innerTextField)
        }
    )
    // Right placement mirrors the Left branch: the gap comes first, then the label after the
    // field.
    if (labelPlacement == LabelPlacement.Right) {
        Spacer(modifier = Modifier.width(4.dp))
        FieldLabel(label, required, Modifier.align(Alignment.CenterVertically))
    }
}

// The text hugs the side opposite the label; the placeholder shows only while the field is empty.
@Composable
private fun AddressInlineTextFieldDecorator(
    labelPlacement: LabelPlacement,
    value: String,
    fieldTextStyle: TextStyle,
    placeholder: @Composable () -> Unit,
    innerTextField: @Composable () -> Unit
) {
    // Left placement gives CenterStart and Right gives CenterEnd. Both keep the content vertically
    // centered in the full-size box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentAlignment = if (labelPlacement == LabelPlacement.Left) Alignment.CenterStart else Alignment.CenterEnd
    ) {
        if (value.isEmpty()) {
            // The placeholder gets the field's own text style, so its size and font match the
            // typed text that replaces it.
            ProvideTextStyle(fieldTextStyle) {
                placeholder()
            }
        }
        innerTextField()
    }
}
