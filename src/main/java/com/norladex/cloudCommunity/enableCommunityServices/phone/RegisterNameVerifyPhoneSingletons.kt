package com.norladex.cloudCommunity.enableCommunityServices.phone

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
import com.norladex.communityPlus.R

/** Composable lambda singletons used by RegisterNameVerifyPhoneScreen. */
internal object RegisterNameVerifyPhoneSingletons {
    /**
     * Exposed as a static field, so every caller reads this one lambda instance rather than a new
     * one per call.
     */
    @JvmField
    val `lambda-1`: (Composer, Int) -> Any? =
        composableLambdaInstance(578308545, false) { composer: Composer, changed: Int ->
            if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                // Reached only when bit 1 of changed is set, bit 0 is clear and the composer
                // allows skipping. The earlier output is then kept and nothing below runs.
                composer.skipToGroupEnd()
            } else {
                // Start and end both check tracing, so an event is opened and closed only while a
                // trace is running. The key matches the one given to composableLambdaInstance.
                if (isTraceInProgress()) {
                    traceEventStart(578308545, changed, -1, "com.norladex.cloudCommunity.enableCommunityServices.phone.ComposableSingletons${'$'}RegisterNameVerifyPhoneScreenKt.lambda-1.<anonymous> (RegisterNameVerifyPhoneScreen.kt:278)")
                }
                // User name field hint. It uses the same colour x and style a as the phone hint in
                // lambda-2.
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
        composableLambdaInstance(-1490478294, false) { composer: Composer, changed: Int ->
            if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1490478294, changed, -1, "com.norladex.cloudCommunity.enableCommunityServices.phone.ComposableSingletons${'$'}RegisterNameVerifyPhoneScreenKt.lambda-2.<anonymous> (RegisterNameVerifyPhoneScreen.kt:318)")
                }
                Text(
                    text = stringResource(R.string.phone_hint_register),
                    color = MaterialTheme.colorScheme.x(),
                    style = MaterialTheme.typography.a(),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Has a RowScope receiver, so it can only be passed where row content is expected.
     */
    @JvmField
    val `lambda-3`: (RowScope, Composer, Int) -> Any? =
        composableLambdaInstance(-1047105294, false) { rowScope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0b10001) == 16 && composer.skipping) {
                // The mask here is 0b10001, not 0b0011. Skipping needs bit 4 set and bit 0 clear.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1047105294, changed, -1, "com.norladex.cloudCommunity.enableCommunityServices.phone.ComposableSingletons${'$'}RegisterNameVerifyPhoneScreenKt.lambda-3.<anonymous> (RegisterNameVerifyPhoneScreen.kt:443)")
                }
                // Uses colour t, unlike the colour x of the two field hints above.
                Text(
                    text = stringResource(R.string.verify_phone_input_verify_code),
                    color = MaterialTheme.colorScheme.t(),
                    style = MaterialTheme.typography.a(),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    // Preview content with sample values and no-op callbacks
    @JvmField
    val `lambda-4`: (Composer, Int) -> Any? =
        composableLambdaInstance(-190741091, false) { composer: Composer, changed: Int ->
            if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-190741091, changed, -1, "com.norladex.cloudCommunity.enableCommunityServices.phone.ComposableSingletons${'$'}RegisterNameVerifyPhoneScreenKt.lambda-4.<anonymous> (RegisterNameVerifyPhoneScreen.kt:465)")
                }
                // Arguments are positional, so their order must follow the parameters of
                // displayRegisterNameContent. The three String callbacks and the no-argument ones
                // share types, so a reordering there would still compile but wire values to the
                // wrong slots.
                displayRegisterNameContent(
                    "\u8a0a\u606f\u6703\u51fa\u73fe\u5728\u9019\u56c9",
                    "demoUser",
                    "0912345678",
                    false,
                    false,
                    0,
                    false,
                    { it: String -> },
                    { it: String -> },
                    { it: Boolean -> },
                    { -> },
                    { -> },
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
        composableLambdaInstance(1410803544, false) { composer: Composer, changed: Int ->
            if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(1410803544, changed, -1, "com.norladex.cloudCommunity.enableCommunityServices.phone.ComposableSingletons${'$'}RegisterNameVerifyPhoneScreenKt.lambda-5.<anonymous> (RegisterNameVerifyPhoneScreen.kt:464)")
                }
                // Wraps lambda-4 in a Surface so the preview gets the theme's surface background
                // and content colour.
                Surface(
                    content = RegisterNameVerifyPhoneSingletons.`lambda-4`,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
}
