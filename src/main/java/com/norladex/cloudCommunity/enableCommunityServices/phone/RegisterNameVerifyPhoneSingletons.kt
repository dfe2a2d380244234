package com.norladex.cloudCommunity.enableCommunityServices.phone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norladex.communityPlus.R

/** Composable lambda singletons used by RegisterNameVerifyPhoneScreen. */
internal object RegisterNameVerifyPhoneSingletons {
    /**
     * Exposed as a static field, so every caller reads this one lambda instance rather than a new
     * one per call.
     */
    @JvmField
    val userNameHint: @Composable () -> Unit = {
        // User name field hint. It uses the same colour and style as the phone hint in
        // phoneHint.
        Text(
            text = stringResource(R.string.register_user_name_hint),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    @JvmField
    val phoneHint: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.phone_hint_register),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    /**
     * Has a RowScope receiver, so it can only be passed where row content is expected.
     */
    @JvmField
    val inputVerifyCodeLabel: @Composable RowScope.() -> Unit = {
        // Uses onPrimary, unlike the onSurface of the two field hints above.
        Text(
            text = stringResource(R.string.verify_phone_input_verify_code),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    // Preview content with sample values and no-op callbacks
    @JvmField
    val previewContent: @Composable () -> Unit = {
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
    }

    @JvmField
    val surfacePreview: @Composable () -> Unit = {
        // Wraps previewContent in a Surface so the preview gets the theme's surface background
        // and content colour.
        Surface(
            content = RegisterNameVerifyPhoneSingletons.previewContent,
        )
    }
}
