/*
 * Chooses the side of an inline field where its label is drawn.
 */
package com.norladex.cloudCommunity.composeTheme.component

internal enum class LabelPlacement {
    Left,
    Right
}
