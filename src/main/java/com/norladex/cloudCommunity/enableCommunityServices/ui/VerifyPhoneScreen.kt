/*
 * Shows a screen where the user enters a phone number and asks VerifyPhoneViewModel to send a
 * code. It also routes the outcome of verification back through the navigation back stack.
 * VerifyPhoneScreen collects the view model's state and its one-shot events, and turns each event
 * into a toast, a dialog, navigation to the verify-code route, or a launch of PhoneLoginActivity
 * for a result. Arguments arrive through the entry's savedStateHandle under the keys declared
 * here. A later screen writes a verify_code_success flag into that handle, which makes this screen
 * forward the flag and leave. VerifyPhoneContent renders the state it is given and reports input
 * only through its callbacks.
 */
package com.norladex.cloudCommunity.enableCommunityServices.ui

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivity
import com.norladex.cloudCommunity.composeTheme.AppBarNavigationIcon
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.component.LoadingOverlay
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.communityPlus.R
import kotlinx.coroutines.flow.collectLatest

/**
 * Route of this screen. The three keys below are read from this destination's back stack entry
 * savedStateHandle, so a caller has to set them on that entry.
 */
const val PATH_VERIFY_PHONE = "/verify-phone"
/**
 * Phone number to prefill into the field; a missing or blank value is ignored.
 */
const val VERIFY_PHONE_TARGET_PHONE_KEY = "verify_phone_target_phone"
/**
 * Prompt text, used only when the prompt parameter is null.
 */
const val VERIFY_PHONE_PROMPT_KEY = "verify_phone_prompt"
/**
 * When true, the screen moves straight on to the verify-code step after prefilling. It is reset to
 * false after being read, so coming back to this screen does not repeat the jump.
 */
const val VERIFY_PHONE_AUTO_NAVIGATE_KEY = "verify_phone_auto_navigate"

/**
 * prompt overrides the prompt stored on the entry. onVerificationSuccess runs after the success
 * flag has been forwarded and before the screen is left.
 */
@Composable
fun VerifyPhoneScreen(
    navController: NavController,
    backStackEntry: NavBackStackEntry,
    viewModel: VerifyPhoneViewModel = hiltViewModel(),
    prompt: String? = null,
    onVerificationSuccess: (() -> Unit)? = null
) {
    val viewState by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val activity = context as? AppCompatActivity
    // Pops this destination. If popBackStack returns false because nothing could be popped, it
    // finishes the hosting Activity instead.
    val finishIfExit: () -> Unit = {
        if (navController.popBackStack().not()) {
            (context as? Activity)?.finish()
        }
    }

    // Receives the result of PhoneLoginActivity. Only RESULT_OK is handled: the result goes on to
    // this Activity's caller with the go-home extra added, and then the Activity finishes. Any
    // other result code leaves the screen as it is.
    val verifyPhoneActivityResultLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A null result intent is replaced by an empty one so the extra can still be
                // attached.
                val data = it.data ?: Intent()
                data.putExtra("EXTRA_REGISTER_COMMUNITY_GO_HOME", true)
                activity?.setResult(it.resultCode, data)
                activity?.finish()
            }
        }

    val savedStateHandle = backStackEntry.savedStateHandle
    // A later screen reports success by setting verify_code_success to true on this entry's
    // handle. Because it is read as a StateFlow, the change recomposes this screen and restarts
    // the effect below.
    val verificationSuccess by savedStateHandle.getStateFlow("verify_code_success", false)
        .collectAsState(initial = false)

    // Keyed on the flag, so the effect restarts on every change, but only the true value does
    // anything. Resetting the flag to false further down restarts it once more as a no-op.
    LaunchedEffect(verificationSuccess) {
        if (verificationSuccess) {
            viewModel.resetTimer()
            // Forward the success flag to whichever known screen is on the back stack
            val verifyPhonePaths = listOf(
                "/register-name-verify-phone",
                PATH_JOIN_COMMUNITY_AND_REGISTER
            )
            var setViaNamedRoute = false
            // Every listed route that is on the back stack gets the flag, not just the first one
            // found. getBackStackEntry throws IllegalArgumentException for a route that is not on
            // the stack.
            for (path in verifyPhonePaths) {
                try {
                    val targetEntry = navController.getBackStackEntry(path)
                    targetEntry.savedStateHandle["verify_code_success"] = true
                    setViaNamedRoute = true
                } catch (_: IllegalArgumentException) {
                    // 该路径不存在，跳过
                }
            }
            // Used only when neither named route is on the stack: marks the entry directly below
            // this one, if there is one.
            if (!setViaNamedRoute) {
                navController.previousBackStackEntry?.savedStateHandle?.set("verify_code_success", true)
            }
            onVerificationSuccess?.invoke()
            // Cleared before leaving so that a stale true cannot trigger the effect again if this
            // entry is shown once more.
            backStackEntry.savedStateHandle["verify_code_success"] = false
            finishIfExit()
        }
    }

    // Collects one-shot events for as long as the screen stays composed.
    LaunchedEffect(viewModel.uiEventFlow) {
        viewModel.uiEventFlow.collectLatest { event ->
            when (event) {
                is VerifyPhoneViewModel.ViewEvent.ShowToast -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                }

                is VerifyPhoneViewModel.ViewEvent.ShowWrongNumberDialog -> {
                    // Both dialogs need an AppCompatActivity; if the context is not one, the event
                    // is dropped without any feedback.
                    activity?.let { act ->
                        MessageDialog.Builder(act)
                            .setTitle(event.title)
                            .setMessage(event.message)
                            .build()
                            .showIfStarted(act)
                    }
                }

                is VerifyPhoneViewModel.ViewEvent.ShowAlreadyRegisteredDialog -> {
                    activity?.let { act ->
                        ConfirmDialog.Builder(act)
                            .setTitle(event.message)
                            .setOkClickEvent {
                                // On confirm, the phone carried by the event is passed back, not
                                // the current field value.
                                viewModel.onAlreadyRegisteredConfirmed(event.phone)
                            }
                            .build()
                            .showIfStarted(act)
                    }
                }

                is VerifyPhoneViewModel.ViewEvent.NavigateToVerifyCode -> {
                    // The route is built from the event's number and pushed on top of this screen.
                    // This screen stays on the back stack, where it can receive the success flag.
                    val target = buildVerifyCodeRoute(event.phone)
                    navController.navigate(target)
                }

                is VerifyPhoneViewModel.ViewEvent.NavigateToPhoneLogin -> {
                    // Hands the number to PhoneLoginActivity; its result comes back to the
                    // launcher declared above.
                    val intent = Intent(context, PhoneLoginActivity::class.java).apply {
                        putExtra("EXTRA_VERIFY_PHONE_NUM", event.phone)
                        putExtra("EXTRA_FROM", "FROM_VERIFY_PHONE_ACTIVITY")
                        // With CLEAR_TOP, an instance of PhoneLoginActivity already in the task is
                        // reused and the activities above it are closed.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    verifyPhoneActivityResultLauncher.launch(intent)
                }
            }
        }
    }

    // Runs each time this screen enters composition, including on return from the verify-code
    // screen. The prefilled number is applied first, so it is already in the view model when
    // onGotoVerifyCodeClick is called.
    LaunchedEffect(Unit) {
        backStackEntry.savedStateHandle.get<String>(VERIFY_PHONE_TARGET_PHONE_KEY)
            ?.takeIf { it.isNotBlank() }
            ?.let(viewModel::onPhoneChanged)

        backStackEntry.savedStateHandle.get<Boolean>(VERIFY_PHONE_AUTO_NAVIGATE_KEY)?.let { shouldAutoNavigate ->
            if (shouldAutoNavigate) {
                viewModel.onGotoVerifyCodeClick()
            }
        }

        backStackEntry.savedStateHandle[VERIFY_PHONE_AUTO_NAVIGATE_KEY] = false
    }

    // Order of precedence: the parameter, then the prompt stored on the entry, then the default
    // string resource.
    val displayPrompt = prompt
        ?: backStackEntry.savedStateHandle.get<String>(VERIFY_PHONE_PROMPT_KEY)
        ?: stringResource(R.string.register_user_verify_phone_msg)
    AppScreen(
        title = stringResource(R.string.portal_open_community_service),
        navigationIcon = AppBarNavigationIcon.Back,
        onBackClick = finishIfExit
    ) {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            color = Color.White
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                VerifyPhoneContent(
                    prompt = displayPrompt,
                    viewState = viewState,
                    scrollState = scrollState,
                    onPhoneChanged = viewModel::onPhoneChanged,
                    onSendVerifyClick = viewModel::onSendVerifyClick,
                    onGotoVerifyCodeClick = viewModel::onGotoVerifyCodeClick
                )

                // Drawn over the content while loading. In the same state, the content disables
                // its field and send button.
                if (viewState.isLoading) {
                    LoadingOverlay(message = stringResource(R.string.processing))
                }
            }
        }
    }
}

/**
 * Everything shown comes from viewState; changes leave only through the three callbacks.
 */
@Composable
internal fun VerifyPhoneContent(
    prompt: String,
    viewState: VerifyPhoneViewModel.ViewState,
    scrollState: ScrollState,
    onPhoneChanged: (String) -> Unit,
    onSendVerifyClick: () -> Unit,
    onGotoVerifyCodeClick: () -> Unit
) {
    // A number is valid only if it has exactly ten characters and starts with 09. For example,
    // 0912345678 passes, while 091234567 (nine characters) or 0812345678 fail. The characters are
    // not checked to be digits.
    val isValidPhone = viewState.phone.length == 10 && viewState.phone.startsWith("09")
    // The field is locked while the resend timer runs or while a request is in progress.
    val isEnabled = viewState.isTimerActive.not() && viewState.isLoading.not()
    // The send button depends on validity and loading only, not on isTimerActive.
    val showSendButton = isValidPhone && !viewState.isLoading

    // Two color sets, picked by isEnabled when the field is drawn. The disabled set makes the
    // label and placeholder transparent.
    val enabledTextFieldColors = TextFieldDefaults.colors(
        focusedTextColor = MaterialTheme.colorScheme.primary,
        unfocusedTextColor = MaterialTheme.colorScheme.primary,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        focusedIndicatorColor = MaterialTheme.colorScheme.outline,
        unfocusedIndicatorColor = MaterialTheme.colorScheme.outline
    )
    val disabledTextFieldColors = TextFieldDefaults.colors(
        disabledTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledContainerColor = Color.Transparent,
        disabledIndicatorColor = MaterialTheme.colorScheme.outline,
        disabledLabelColor = Color.Transparent,
        disabledPlaceholderColor = Color.Transparent
    )

    // verticalScroll sits between the two paddings, so the 24 dp side padding stays fixed while
    // the 24 dp bottom padding scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 24.dp)
            .verticalScroll(scrollState)
            .padding(bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = prompt,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium.withWeight(WeightRole.Medium)
        )

        Spacer(modifier = Modifier.height(30.dp))

        OutlinedTextField(
            value = viewState.phone,
            onValueChange = onPhoneChanged,
            modifier = Modifier.fillMaxWidth(),
            enabled = isEnabled,
            textStyle = MaterialTheme.typography.bodyLarge,
            placeholder = {
                Text(text = "09xxxxxxxx")
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone
            ),
            singleLine = true,
            colors = if (isEnabled) enabledTextFieldColors else disabledTextFieldColors
        )

        Spacer(modifier = Modifier.height(20.dp))

        // One color drives the border, the label and the timer text, so the whole button switches
        // between primary and outline together.
        val sendButtonBorderColor =
            if (showSendButton) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline

        Button(
            onClick = onSendVerifyClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            enabled = showSendButton,
            shape = MaterialTheme.shapes.medium,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = sendButtonBorderColor,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = sendButtonBorderColor
            ),
            border = BorderStroke(1.dp, sendButtonBorderColor)
        ) {
            // The label switches to the resend wording once lastSentPhone is non-null.
            val buttonLabel = if (viewState.lastSentPhone != null) {
                stringResource(R.string.resend_verify_phone_send_verify_code)
            } else {
                stringResource(R.string.verify_phone_send_verify_code)
            }
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = buttonLabel,
                    color = sendButtonBorderColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )

                // While the timer runs, the countdown (for example 45s) is pinned to the right end
                // of the button, over the centered label.
                if (viewState.isTimerActive) {
                    Row(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_timer),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = "${viewState.remainingSeconds}s",
                            color = sendButtonBorderColor,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }

        // Whether this button shows is decided by the view model's flag alone, not by phone
        // validity or the timer.
        if (viewState.showVerifyCodeButton) {
            Spacer(modifier = Modifier.height(16.dp))
            Button(
                onClick = onGotoVerifyCodeClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary
                )
            ) {
                Text(
                    text = stringResource(R.string.verify_phone_input_verify_code),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
