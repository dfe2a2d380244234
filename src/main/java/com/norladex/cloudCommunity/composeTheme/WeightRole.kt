package com.norladex.cloudCommunity.composeTheme

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Weight role applied to a text style through withWeight.
 */
enum class WeightRole {
    Regular,
    Medium,
    Bold
}

/**
 * An exhaustive when, so adding a WeightRole value will not compile until it gets a FontWeight
 * here.
 */
@Stable
fun WeightRole.fontWeightOf(): FontWeight = when (this) {
    WeightRole.Regular -> FontWeight.Normal
    WeightRole.Medium -> FontWeight.Medium
    WeightRole.Bold -> FontWeight.Bold
}

// Returns a copy of this style with the font weight of the given role.
fun TextStyle.withWeight(role: WeightRole): TextStyle =
    copy(fontWeight = role.fontWeightOf())

// The same, in the two-argument form most screens call.
@JvmName("withWeightOf")
fun withWeight(style: TextStyle, role: WeightRole): TextStyle = style.withWeight(role)
