/*
 * Exposes each role of lightScheme as a plain function, so code outside a composable can use the
 * theme's colours. Every value comes from lightScheme, so none of these follow a dark theme or any
 * other scheme. Callers read the scheme at call time, not a cached copy.
 */
package com.norladex.cloudCommunity.composeTheme

import androidx.compose.ui.graphics.Color

/**
 * The colour roles of the app's light scheme (the one AppTheme and AppScreen use), readable
 * outside composition. Material's ColorScheme has no shadow role: shadows are black.
 */
object ColorTokens {
    fun primary() = lightScheme.primary
    fun onPrimary() = lightScheme.onPrimary
    fun primaryContainer() = lightScheme.primaryContainer
    fun onPrimaryContainer() = lightScheme.onPrimaryContainer
    fun inversePrimary() = lightScheme.inversePrimary
    fun secondary() = lightScheme.secondary
    fun onSecondary() = lightScheme.onSecondary
    fun secondaryContainer() = lightScheme.secondaryContainer
    fun onSecondaryContainer() = lightScheme.onSecondaryContainer
    fun tertiary() = lightScheme.tertiary
    fun onTertiary() = lightScheme.onTertiary
    fun tertiaryContainer() = lightScheme.tertiaryContainer
    fun onTertiaryContainer() = lightScheme.onTertiaryContainer
    fun background() = lightScheme.background
    fun onBackground() = lightScheme.onBackground
    fun surface() = lightScheme.surface
    fun onSurface() = lightScheme.onSurface
    fun outline() = lightScheme.outline
    fun outlineVariant() = lightScheme.outlineVariant
    fun onError() = lightScheme.onError
    fun errorContainer() = lightScheme.errorContainer
    fun onErrorContainer() = lightScheme.onErrorContainer
    fun scrim() = lightScheme.scrim
    fun inverseSurface() = lightScheme.inverseSurface
    fun inverseOnSurface() = lightScheme.inverseOnSurface
    fun surfaceTint() = lightScheme.surfaceTint
    /**
     * A fixed black that is never read from a scheme, so changes to lightScheme never affect
     * shadow().
     */
    fun shadow() = Color.Black
}
