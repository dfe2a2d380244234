/*
 * Supplies the app's Material 3 look and its standard screen frame: one light color scheme, font
 * sizes adjusted from the Material defaults, and a set of corner radii. AppTheme applies these to
 * any content. AppScreen applies them too, takes over the system back action, and lays out a top
 * bar above the content. The overload that takes a title builds NormalTopBar for that bar.
 * NormalTopBar is a fixed-height bar with a bold title, an optional back or close button and a
 * divider below it.
 */
package com.norladex.cloudCommunity.composeTheme

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Shapes
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norladex.communityPlus.R

/**
 * AppTheme and AppScreen both pass this scheme on every call, whatever the system dark mode
 * setting. Color roles not named here keep the lightColorScheme defaults.
 */
internal val lightScheme = lightColorScheme(
    primary = blue,
    onPrimary = white,
    primaryContainer = blueMinus1,
    onPrimaryContainer = blueLightPlus1,
    inversePrimary = blueLight,
    tertiary = orange,
    background = white,
    onBackground = blackMinus1,
    surface = white,
    onSurface = black9d,
    onSurfaceVariant = blackMinus2,
    error = red,
    errorContainer = redLight,
    outline = grayEb,
    outlineVariant = grayD1,
    surfaceContainer = black80,
    surfaceContainerHigh = gray7e,
    surfaceContainerHighest = grayF7,
    surfaceContainerLow = translucent66,
)

/**
 * The default Typography is the base, so each role below changes only its size, plus line height
 * for headlineSmall and titleLarge. Font family and weight keep the Material values, and roles not
 * listed stay at their defaults.
 */
private val originalTypography = Typography()
/**
 * displayLarge copies the headlineLarge style and enlarges it to 48sp, so it keeps headline weight
 * and spacing rather than the display ones.
 */
private val typography = Typography(
    displayLarge = originalTypography.headlineLarge.copy(fontSize = 48.sp),
    headlineLarge = originalTypography.headlineLarge.copy(fontSize = 26.sp),

    headlineMedium = originalTypography.headlineMedium.copy(fontSize = 22.sp),
    headlineSmall = originalTypography.headlineSmall.copy(fontSize = 20.sp, lineHeight = 28.sp),
    titleLarge = originalTypography.titleLarge.copy(fontSize = 18.sp, lineHeight = 20.sp),

    bodyLarge = originalTypography.bodyLarge.copy(fontSize = 16.sp),
    bodyMedium = originalTypography.bodyMedium.copy(fontSize = 14.sp),
    bodySmall = originalTypography.bodySmall.copy(fontSize = 12.sp)
)

/**
 * Corner radii rise from 6dp for extraSmall to 20dp for extraLarge, so components that pick a
 * larger shape role get rounder corners.
 */
private val shapes = Shapes(
    extraSmall = RoundedCornerShape(6.dp),
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(16.dp),
    extraLarge = RoundedCornerShape(20.dp)
)

@Composable
fun AppTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = lightScheme,
        typography = typography,
        shapes = shapes,
        content = content
    )
}

@Composable
fun AppScreen(
    onBackClick: () -> Unit,
    topBar: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Applies the same three values as AppTheme without calling it, so a screen is styled even
    // when no AppTheme wraps it. A change to the theme has to be made in both places.
    MaterialTheme(
        colorScheme = lightScheme,
        typography = typography,
        shapes = shapes,
    ) {
        // Because this is always enabled, system back runs onBackClick and not the default
        // handling. If the caller does not navigate or finish in onBackClick, back does nothing.
        BackHandler(enabled = true, onBack = onBackClick)

        // paddingValues is the space the top bar takes up. The background is drawn before the
        // padding is applied, so it fills the whole area while the content sits below the bar.
        Scaffold(
            topBar = { topBar() },
        ) { paddingValues ->
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(paddingValues),
            ) {
                content()
            }
        }
    }
}

@Composable
fun AppScreen(
    title: String,
    onBackClick: () -> Unit,
    navigationIcon: AppBarNavigationIcon = AppBarNavigationIcon.Back,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit
) {
    // The same onBackClick serves both the system back action and the bar's navigation button.
    // With the default Back, both close the screen the same way.
    AppScreen(
        onBackClick = onBackClick,
        topBar = {
            NormalTopBar(
                title = title,
                navigationIcon = navigationIcon,
                onBackClick = onBackClick,
                actions = actions
            )
        },
        content = content
    )
}

/**
 * The opt-in is needed because this Material 3 TopAppBar is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NormalTopBar(
    title: String,
    navigationIcon: AppBarNavigationIcon,
    onBackClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The bar's height comes from the toolbar_height dimension. The title and icon are wrapped
        // in boxes that fill that height and center their content, so they stay vertically
        // centered at any configured height.
        TopAppBar(
            title = {
                Box(
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    // The title keeps to one line and ends in an ellipsis, so a long title cannot
                    // push the bar taller or crowd the actions.
                    Text(
                        text = title,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            },
            navigationIcon = {
                if (navigationIcon != AppBarNavigationIcon.None) {
                    // With None no button is drawn, so onBackClick can then only be triggered by
                    // system back.
                    Box(
                        modifier = Modifier.fillMaxHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        IconButton(onClick = onBackClick) {
                            Icon(
                                imageVector = when (navigationIcon) {
                                    AppBarNavigationIcon.Back -> Icons.AutoMirrored.Filled.ArrowBack
                                    AppBarNavigationIcon.Close -> Icons.Filled.Close
                                    // This branch is never reached because None is filtered out by
                                    // the check above. It is here only so the when expression
                                    // covers every case.
                                    AppBarNavigationIcon.None -> Icons.AutoMirrored.Filled.ArrowBack
                                },
                                contentDescription = when (navigationIcon) {
                                    // Screen readers announce this label, which matches the icon
                                    // shown: Close for the close icon, Back otherwise.
                                    AppBarNavigationIcon.Close -> "Close"
                                    else -> "Back"
                                },
                            )
                        }
                    }
                }
            },
            actions = actions,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.background,
                titleContentColor = MaterialTheme.colorScheme.onBackground,
                navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
                actionIconContentColor = MaterialTheme.colorScheme.onBackground
            ),
            modifier = Modifier.height(dimensionResource(R.dimen.toolbar_height))
        )
        // A 1dp line in outlineVariant marks the bottom edge of the bar, since the bar uses the
        // same color as the background.
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}
