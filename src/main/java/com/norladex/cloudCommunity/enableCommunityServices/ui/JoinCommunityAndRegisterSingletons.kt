package com.norladex.cloudCommunity.enableCommunityServices.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.communityPlus.R

/** Composable lambda singletons used by JoinCommunityAndRegisterScreen. */
internal object JoinCommunityAndRegisterSingletons {
    /**
     * Static field, so the same lambda instance is reused on every composition.
     */
    @JvmField
    val `lambda-1`: (Composer, Int) -> Any? =
        composableLambdaInstance(-2140268153, false) { composer: Composer, changed: Int ->
            if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                // Skips only when bit 1 of changed is set, bit 0 is clear and the composer is
                // skipping. The earlier output stays.
                composer.skipToGroupEnd()
            } else {
                // Both trace calls use the same check, so an event is only opened and closed while
                // a trace is running.
                if (isTraceInProgress()) {
                    traceEventStart(-2140268153, changed, -1, "com.norladex.cloudCommunity.enableCommunityServices.ui.ComposableSingletons${'$'}JoinCommunityAndRegisterScreenKt.lambda-1.<anonymous> (JoinCommunityAndRegisterScreen.kt:215)")
                }
                // Same user name hint, colour and style as the register-name screen, keeping both
                // screens alike.
                Text(
                    text = stringResource(R.string.register_user_name_hint),
                    color = MaterialTheme.colorScheme.x(),
                    style = MaterialTheme.typography.a(),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    @JvmField
    val `lambda-2`: (Composer, Int) -> Any? =
        composableLambdaInstance(404484720, false) { composer: Composer, changed: Int ->
            if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(404484720, changed, -1, "com.norladex.cloudCommunity.enableCommunityServices.ui.ComposableSingletons${'$'}JoinCommunityAndRegisterScreenKt.lambda-2.<anonymous> (JoinCommunityAndRegisterScreen.kt:255)")
                }
                Text(
                    text = stringResource(R.string.hint_community_id),
                    color = MaterialTheme.colorScheme.x(),
                    style = MaterialTheme.typography.a(),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * RowScope receiver, so this works only as row content.
     */
    @JvmField
    val `lambda-3`: (RowScope, Composer, Int) -> Any? =
        composableLambdaInstance(2054055667, false) { rowScope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0b10001) == 16 && composer.skipping) {
                // With mask 0b10001, skipping needs bit 4 set and bit 0 clear.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(2054055667, changed, -1, "com.norladex.cloudCommunity.enableCommunityServices.ui.ComposableSingletons${'$'}JoinCommunityAndRegisterScreenKt.lambda-3.<anonymous> (JoinCommunityAndRegisterScreen.kt:315)")
                }
                // No colour is passed, so the text takes the content colour of the container it is
                // placed in. The weight is set to Medium through withWeight.
                Text(
                    text = stringResource(R.string.go_to_next),
                    style = withWeight(MaterialTheme.typography.a(), WeightRole.Medium),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    // Preview content with empty values and no-op callbacks
    @JvmField
    val `lambda-4`: (Composer, Int) -> Any? =
        composableLambdaInstance(27007283, false) { composer: Composer, changed: Int ->
            if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(27007283, changed, -1, "com.norladex.cloudCommunity.enableCommunityServices.ui.ComposableSingletons${'$'}JoinCommunityAndRegisterScreenKt.lambda-4.<anonymous> (JoinCommunityAndRegisterScreen.kt:354)")
                }
                // Positional arguments must keep the order of joinCommunityAndRegisterContent's
                // parameters. The two String callbacks share a type, so a swap would still
                // compile. Empty strings and nulls give an empty-form preview.
                joinCommunityAndRegisterContent(
                    "",
                    "",
                    false,
                    { it: String -> },
                    { it: String -> },
                    { it: Boolean -> },
                    { -> },
                    null,
                    null,
                    false,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    @JvmField
    val `lambda-5`: (Composer, Int) -> Any? =
        composableLambdaInstance(-1168255976, false) { composer: Composer, changed: Int ->
            if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1168255976, changed, -1, "com.norladex.cloudCommunity.enableCommunityServices.ui.ComposableSingletons${'$'}JoinCommunityAndRegisterScreenKt.lambda-5.<anonymous> (JoinCommunityAndRegisterScreen.kt:353)")
                }
                // Surface supplies the theme's surface background and content colour around the
                // preview.
                Surface(
                    content = JoinCommunityAndRegisterSingletons.`lambda-4`,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
}
