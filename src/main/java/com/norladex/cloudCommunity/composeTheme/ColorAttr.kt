/*
 * Supplies the app's colours to Compose. lightColorAttr fills a ColorAttr from ColorTokens, a
 * private composition local holds it, and the colorAttr extension on ColorScheme reads that local.
 * The local is private and nothing in this file provides another value, so composables always get
 * lightColorAttr, whichever ColorScheme they call through.
 */
package com.norladex.cloudCommunity.composeTheme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Evaluated once from ColorTokens calls. surface, onSurface and outlineVariant each fill two
 * fields, so color100_6 matches color98, color10_3 matches color10_4, and color30_1 matches
 * color30_2.
 */
val lightColorAttr = ColorAttr(
        color100 = ColorTokens.primary(),
        color80 = ColorTokens.onPrimary(),
        color20 = ColorTokens.primaryContainer(),
        color10 = ColorTokens.onPrimaryContainer(),
        colorTerrificOrange = ColorTokens.inversePrimary(),
        color90 = ColorTokens.secondary(),
        color70 = ColorTokens.onSecondary(),
        color30 = ColorTokens.secondaryContainer(),
        color20_1 = ColorTokens.onSecondaryContainer(),
        color100_1 = ColorTokens.tertiary(),
        color100_2 = ColorTokens.onTertiary(),
        color100_3 = ColorTokens.tertiaryContainer(),
        color10_1 = ColorTokens.onTertiaryContainer(),

        color100_4 = ColorTokens.background(),
        color10_2 = ColorTokens.onBackground(),

        color100_6 = ColorTokens.surface(),
        color10_3 = ColorTokens.onSurface(),
        color98 = ColorTokens.surface(),
        color10_4 = ColorTokens.onSurface(),
        color60 = ColorTokens.outline(),
        color30_1 = ColorTokens.outlineVariant(),
        color30_2 = ColorTokens.outlineVariant(),
        colorTerrificWhite = ColorTokens.onError(),
        colorTerrificOrange_1 = ColorTokens.errorContainer(),
        colorTerrificOrange_2 = ColorTokens.onErrorContainer(),
        colorTerrificDarkBlack = ColorTokens.scrim(),
        colorTerrificOrange_3 = ColorTokens.inverseSurface(),
        colorTerrificGreen = ColorTokens.inverseOnSurface(),
        colorTerrificBlue = ColorTokens.surfaceTint(),
        colorTerrificGreen_1 = ColorTokens.shadow()
    )

/**
 * compositionLocalOf returns this default wherever no provider is set, and readers of current
 * recompose when a provided value changes.
 */
private val LocalColorAttr = compositionLocalOf { lightColorAttr }

/**
 * The ColorScheme receiver is never read, so MaterialTheme.colorScheme.colorAttr only gives a
 * place to call the getter from.
 */
val ColorScheme.colorAttr: ColorAttr
    /**
     * ReadOnlyComposable tells Compose the getter only reads composition state, so Compose can
     * skip creating a group for the call.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalColorAttr.current

/**
 * The app's colours, one per token of the scheme (see lightColorAttr).
 */
@Immutable
class ColorAttr(
    val color100: Color, val color80: Color, val color20: Color, val color10: Color,
    val colorTerrificOrange: Color, val color90: Color, val color70: Color, val color30: Color,
    val color20_1: Color, val color100_1: Color, val color100_2: Color, val color100_3: Color,
    val color10_1: Color, val color100_4: Color, val color10_2: Color, val color100_6: Color,
    val color10_3: Color, val color98: Color, val color10_4: Color, val color60: Color,
    val color30_1: Color, val color30_2: Color, val colorTerrificWhite: Color,
    val colorTerrificOrange_1: Color, val colorTerrificOrange_2: Color,
    val colorTerrificDarkBlack: Color, val colorTerrificOrange_3: Color,
    val colorTerrificGreen: Color, val colorTerrificBlue: Color, val colorTerrificGreen_1: Color,
)
