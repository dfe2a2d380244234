package com.norladex.cloudCommunity.enableCommunityServices.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.norladex.communityPlus.R

/**
 * VerifyPhoneScreen.kt composables compile-time constants.
 */
internal object VerifyPhoneComposableSingletons {

    /**
     * Hint text for the phone number field.
     */
    internal val phoneHint: @Composable () -> Unit = {
        val text = stringResource(R.string.phone_hint_register)
        val style: TextStyle = MaterialTheme.typography.bodyLarge
        Text(text, color = MaterialTheme.colorScheme.onSurface, style = style)
    }

    /**
     * "Verify" button instances.
     *
     * @suppress
     */
    internal val inputVerifyCodeLabel: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.verify_phone_input_verify_code)
        val style: TextStyle = MaterialTheme.typography.bodyLarge
        Text(text, color = MaterialTheme.colorScheme.onPrimary, style = style)
    }

    /**
     * Verify phone content with a fixed sample state and no-op callbacks.
     */
    internal val previewContent: @Composable () -> Unit = {
        val msgBody = stringResource(R.string.register_user_verify_phone_msg)
        // The state is built here rather than taken from a view model, so this render
        // never changes: an empty code field, timerCount 120 and the verify button
        // enabled.
        val viewState =
            VerifyPhoneViewModel.ViewState(
                phone = "",
                isTimerActive = true,
                remainingSeconds = 120,
                showVerifyCodeButton = true,
            )
        val scrollState: ScrollState = rememberScrollState()

        // Each callback is remembered once in the composition and reused on later passes.
        val onValueChange = remember { { _: String -> } }
        val onVerifyPhoneClick = remember { {} }
        val onBackToRegisterUser = remember { {} }

        VerifyPhoneContent(
            prompt = msgBody,
            viewState = viewState,
            scrollState = scrollState,
            onPhoneChanged = onValueChange,
            onSendVerifyClick = onVerifyPhoneClick,
            onGotoVerifyCodeClick = onBackToRegisterUser,
        )
    }

    /**
     * Surface hosting [previewContent].
     */
    internal val surfacePreview: @Composable () -> Unit = {
        // The content is the shared previewContent instance, so this surface shows the same fixed
        // sample state.
        Surface(content = previewContent)
    }
}
