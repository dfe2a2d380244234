/*
 * Provides fixed composable lambdas for three text-field hints and a fully wired event
 * registration screen whose callbacks do nothing. The hint lambdas read the theme and string
 * resources only when composed. surfaceLambda wraps the registration lambda in a Surface, so it
 * depends on that lambda being initialised first.
 */
package com.norladex.cloudCommunity.signUpEvent.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norladex.communityPlus.R
import kotlinx.coroutines.flow.emptyFlow

object ComposableSingletons {
    /**
     * Held as a val so every caller reuses one lambda instance. The text colour and style are
     * taken from the enclosing MaterialTheme at composition time.
     */
    val userNameHintLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.register_user_name_hint),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    val phoneHintLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.phone_hint_register),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    val verifyCodeHintLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.input_verify_code_hint),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    /**
     * Renders the content with a default ViewState and an empty flow, so no events are emitted.
     * Every callback except the proceed one discards its arguments.
     */
    val eventRegisterPreviewLambda: @Composable () -> Unit = {
        EventRegisterContent(
            EventRegisterViewModel.ViewState(),
            { noOpClearError() },
            { noOpTermLinkClick() },
            { name: String, phone: String -> ignoreSendVerifyClick(name, phone) },
            { phone: String, code: String -> ignoreVerifyCodeChanged(phone, code) },
            { name: String, proceed: () -> Unit -> invokeProceed(name, proceed) },
            emptyFlow(),
            { noOpVerificationComplete() },
            { noOpVerificationSuccess() },
        )
    }

    /**
     * Object properties initialise top to bottom. If this val were moved above
     * eventRegisterPreviewLambda, it would capture a null content lambda.
     */
    val surfaceLambda: @Composable () -> Unit = {
        Surface(content = eventRegisterPreviewLambda)
    }

    private fun noOpClearError() {
    }

    private fun noOpVerificationComplete() {
    }

    private fun noOpVerificationSuccess() {
    }

    private fun noOpTermLinkClick() {
    }

    private fun ignoreSendVerifyClick(name: String, phone: String) {
    }

    private fun ignoreVerifyCodeChanged(phone: String, code: String) {
    }

    /**
     * Ignores the string and always calls proceed straight away, so any step gated behind this callback
     * proceeds at once in the preview.
     */
    private fun invokeProceed(name: String, proceed: () -> Unit) {
        proceed.invoke()
    }
}
