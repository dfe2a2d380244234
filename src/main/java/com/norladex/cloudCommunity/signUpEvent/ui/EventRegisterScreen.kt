/*
 * Shows an event sign-up form where the user enters a name and a mobile number, agrees to the
 * terms, requests a verification code, enters it, and then fills in an address form.
 * EventRegisterScreen picks the title from the logged-in user and connects the view model's state,
 * actions and UI event flow to EventRegisterContent. EventRegisterContent keeps the form in
 * saveable state holders, and a countdown effect blocks re-sending until the code expires. UI
 * events from the view model go to VerifyEventHandler, which is given many of those same holders.
 * The address section appears whenever showAddressForm is true, which is already the case at the
 * start for a valid logged-in user with an empty contact address.
 */
package com.norladex.cloudCommunity.signUpEvent.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.norladex.cloudCommunity.composeTheme.AppBarNavigationIcon
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.component.HandleServiceError
import com.norladex.cloudCommunity.composeTheme.component.LoadingOverlay
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.communityPlus.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Navigation route string for this screen.
 */
const val PATH_EVENT_REGISTER = "/event-register"

/**
 * Length of one verification-code countdown; 180 one-second ticks is three minutes.
 */
private const val VERIFY_CODE_COUNTDOWN_SECONDS = 180

/**
 * Builds the screen frame and binds the view model. Callers may leave both verification callbacks
 * null to get the defaults chosen below.
 */
@Composable
fun EventRegisterScreen(
    navController: NavHostController,
    onBackClick: () -> Unit,
    onVerificationComplete: (() -> Unit)? = null,
    onVerificationSuccess: (() -> Unit)? = null,
    model: EventRegisterViewModel = hiltViewModel(),
) {
    val user = LoginUser.getInstance()
    // A valid logged-in user sees the event title, and anyone else sees the account-registration
    // title. A null user also gets the account title, because null == true is false.
    val title = run {
        if (user?.isValidUser() == true) {
            stringResource(R.string.register_title)
        } else {
            stringResource(R.string.register_account_title)
        }
    }
    AppScreen(
        title = title,
        onBackClick = onBackClick,
        navigationIcon = AppBarNavigationIcon.Close,
    ) {
        // Until the flow emits, the form renders from a default ViewState, so the loading flags
        // and error come from that default.
        val state by model.viewStateFlow.collectAsState(initial = EventRegisterViewModel.ViewState())
        // With no completion callback, finishing verification acts like pressing back. With no
        // success callback, success does nothing extra.
        val verifyCompleteCallback: () -> Unit = onVerificationComplete ?: { onBackClick() }
        val verifySuccessCallback: () -> Unit = onVerificationSuccess ?: {}
        EventRegisterContent(
            viewState = state,
            clearError = model::clearError,
            onTermLinkClick = model::dismissUiEvent,
            onSendVerifyClick = model::onSendVerifyClick,
            onVerifyCodeChanged = model::onVerifyCodeChanged,
            onSubmitRegister = model::updateNicknameAsync,
            eventFlow = model.uiEventFlow,
            onVerificationComplete = verifyCompleteCallback,
            onVerificationSuccess = verifySuccessCallback,
        )
    }
}

/**
 * Holds all form state and renders the form; side effects come only through the callbacks and
 * eventFlow. The default onSubmitRegister skips any work and calls proceed at once.
 */
@Composable
fun EventRegisterContent(
    viewState: EventRegisterViewModel.ViewState,
    clearError: () -> Unit,
    onTermLinkClick: () -> Unit,
    onSendVerifyClick: (name: String, phone: String) -> Unit,
    onVerifyCodeChanged: (phone: String, code: String) -> Unit,
    onSubmitRegister: (name: String, proceed: () -> Unit) -> Unit = { _, proceed -> proceed() },
    eventFlow: Flow<EventRegisterViewModel.UiEvent>,
    onVerificationComplete: () -> Unit,
    onVerificationSuccess: () -> Unit,
) {
    // Service errors from the view state are shown here, and clearError lets them be dismissed.
    HandleServiceError(error = viewState.error, clearError = clearError)

    val context = LocalContext.current

    // Each user field falls back to an empty string when no user is logged in. With an empty
    // phone, the phone field is not locked by login.
    val loginUser = LoginUser.getInstance()
    val loginUserName = loginUser?.getFullName().orEmpty()
    val loginUserPhone = loginUser?.getPhone().orEmpty()
    // A logged-in user without a contact address goes straight to the address form
    val isAddressMissing =
        loginUser?.isValidUser()?.takeIf { it }?.let { loginUser.getFullContactAddress().isEmpty() }
            ?: false

    // These rememberSaveable holders survive recreation, so a running countdown and the verify
    // step are restored together.
    val name = rememberSaveable { mutableStateOf(loginUserName) }
    // Only this holder uses plain remember, so it resets to false on recreation. It is handed to
    // AddressSectionContent and drives isRegisterLoading below.
    val isLoading = remember { mutableStateOf(false) }
    // Keyed on the login phone, so a change in the stored phone resets the field to the new value.
    val phone = rememberSaveable(loginUserPhone) { mutableStateOf(loginUserPhone) }
    // Starts locked when the account already has a phone. VerifyEventHandler receives this holder
    // and can change it.
    val isPhoneLockedByLogin = rememberSaveable { mutableStateOf(loginUserPhone.isNotBlank()) }
    val termsAgreed = rememberSaveable { mutableStateOf(false) }
    val verifyCode = rememberSaveable { mutableStateOf("") }
    val showVerifySection = rememberSaveable { mutableStateOf(false) }
    val showTimer = rememberSaveable { mutableStateOf(false) }
    // Zero means no countdown is in progress; the timer effect below uses this to decide whether
    // to start fresh or resume.
    val remainingSeconds = rememberSaveable { mutableIntStateOf(0) }
    // The initial value is read only on first composition. Later changes to the user's address do
    // not reopen the form unless this holder changes.
    val showAddressForm = rememberSaveable { mutableStateOf(isAddressMissing) }
    // The phone the code was requested for. When it is blank, verification falls back to the
    // current phone field.
    val verifyingPhone = rememberSaveable { mutableStateOf("") }
    // Set while a verification is pending, so the phone cannot change under an outstanding code.
    val isBasicInfoLocked = rememberSaveable { mutableStateOf(false) }

    val scrollState = rememberScrollState()

    val isSendVerifyLoading = viewState.isSendVerifyLoading
    val isVerifyLoading = viewState.isVerifyLoading
    // Registration loading comes from local state, unlike the other two flags, which come from the
    // view model.
    val isRegisterLoading = isLoading.value

    val indicatorColor = MaterialTheme.colorScheme.outlineVariant
    val enabledFieldColors = TextFieldDefaults.colors(
        focusedTextColor = MaterialTheme.colorScheme.primary,
        unfocusedTextColor = MaterialTheme.colorScheme.primary,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        focusedIndicatorColor = indicatorColor,
        unfocusedIndicatorColor = indicatorColor,
    )
    // Used only for the phone field when it is not editable.
    val disabledFieldColors = TextFieldDefaults.colors(
        disabledTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledContainerColor = Color.Transparent,
        disabledIndicatorColor = indicatorColor,
        disabledLabelColor = MaterialTheme.colorScheme.outlineVariant,
        disabledPlaceholderColor = MaterialTheme.colorScheme.outlineVariant,
    )

    // A mobile number is ten digits starting with "09"
    val isPhoneValid = phone.value.length == 10 && phone.value.startsWith("09")
    // All conditions must hold. For example, name "A", phone "0912345678", terms checked, no timer
    // and no send in flight enables the button. Once the countdown runs, showTimer keeps it
    // disabled until expiry.
    val isSendEnabled = name.value.isNotBlank() && isPhoneValid && termsAgreed.value &&
        !showTimer.value && !isSendVerifyLoading
    // Only length is checked, so any four characters enable Confirm.
    val isVerifyEnabled = verifyCode.value.length == 4 && !isVerifyLoading

    // Keyed on showTimer, so turning the timer on starts this coroutine and turning it off cancels
    // it. The relaunch triggered by off returns at the guard.
    LaunchedEffect(showTimer.value) {
        if (!showTimer.value) return@LaunchedEffect
        // A saved positive value is resumed rather than reset. If 95 seconds were left when the
        // screen was recreated, counting continues from 95.
        if (remainingSeconds.intValue <= 0) {
            remainingSeconds.intValue = VERIFY_CODE_COUNTDOWN_SECONDS
        }
        // Each pass waits one second and subtracts one, so a fresh start stops after 180 passes at
        // exactly zero.
        while (remainingSeconds.intValue > 0) {
            delay(1000L)
            remainingSeconds.intValue -= 1
        }
        // Turning the timer off re-enables sending, as long as the other send conditions still
        // hold.
        showTimer.value = false
        // Once the code expired without verification, the basic info can be edited again
        if (!showAddressForm.value) {
            showVerifySection.value = false
            isBasicInfoLocked.value = false
            verifyingPhone.value = ""
            // Clearing the code also disables Confirm until four new characters are typed.
            verifyCode.value = ""
        }
    }

    // Restarts only if a different flow instance is passed. collectLatest cancels handling of an
    // event still running when the next one arrives, and the handler gets the mutable holders so
    // it can change the form state directly.
    LaunchedEffect(eventFlow) {
        eventFlow.collectLatest(
            VerifyEventHandler(
                context, onVerificationSuccess, onVerificationComplete, verifyingPhone, showVerifySection,
                showTimer, isBasicInfoLocked, remainingSeconds, phone, isPhoneLockedByLogin, showAddressForm,
            )::invoke
        )
    }

    // Any of the three loading flags puts the overlay over the whole form.
    val isProcessing = isSendVerifyLoading || isVerifyLoading || isRegisterLoading

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = stringResource(R.string.basic_info),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleLarge.withWeight(WeightRole.Medium),
            )

            OutlinedTextField(
                value = name.value,
                onValueChange = { input -> name.value = input.take(12) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.bodyLarge,
                placeholder = { Text(text = stringResource(R.string.register_name_hint)) },
                singleLine = true,
                colors = enabledFieldColors,
            )

            // Locked either by a pending verification or by a phone that comes from the login.
            val isPhoneEditable = !isBasicInfoLocked.value && !isPhoneLockedByLogin.value
            OutlinedTextField(
                value = phone.value,
                onValueChange = { input ->
                    if (input.length <= 10) {
                        phone.value = input.filter { it.isDigit() }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = isPhoneEditable,
                textStyle = MaterialTheme.typography.bodyLarge,
                placeholder = { Text(text = stringResource(R.string.register_phone_hint)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                colors = if (isPhoneEditable) enabledFieldColors else disabledFieldColors,
            )

            // Once the address step is shown, the terms row and send button are removed so the
            // code cannot be requested again.
            if (!showAddressForm.value) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = termsAgreed.value,
                        onCheckedChange = { termsAgreed.value = it },
                        modifier = Modifier.size(24.dp),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.service_portal_i_agree),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.service_portal_rule),
                        modifier = Modifier.clickable { onTermLinkClick() },
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyLarge.withWeight(WeightRole.Medium),
                    )
                }

                // Sends the current field values, not the logged-in user's values.
                Button(
                    onClick = { onSendVerifyClick(name.value, phone.value) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    enabled = isSendEnabled,
                    shape = MaterialTheme.shapes.extraSmall,
                    colors = ButtonDefaults.buttonColors(
                        disabledContainerColor = MaterialTheme.colorScheme.outline,
                    ),
                    contentPadding = PaddingValues(horizontal = 15.dp, vertical = 10.dp),
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The resend label appears only while the timer runs, which is also while
                        // the button is disabled.
                        Text(
                            text = if (showTimer.value) {
                                stringResource(R.string.resend_verify_phone_send_verify_code)
                            } else {
                                stringResource(R.string.verify_phone_send_verify_code)
                            },
                            color = if (isSendEnabled) {
                                MaterialTheme.colorScheme.surface
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            },
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge.withWeight(WeightRole.Medium),
                        )
                        // While a send is in flight, the spinner takes the place of the countdown
                        // text.
                        if (isSendVerifyLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .size(20.dp),
                                color = MaterialTheme.colorScheme.onPrimary,
                                strokeWidth = 2.dp,
                            )
                        } else {
                            androidx.compose.animation.AnimatedVisibility(
                                visible = showTimer.value,
                                modifier = Modifier.align(Alignment.CenterEnd),
                            ) {
                                // Shows the seconds left, for example "95s", and updates every
                                // tick.
                                Text(text = "${remainingSeconds.intValue}s")
                            }
                        }
                    }
                }
            }

            // The code section needs a requested code and is hidden again once the address form
            // appears.
            AnimatedVisibility(visible = showVerifySection.value && !showAddressForm.value) {
                Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
                    Text(
                        text = stringResource(R.string.verify_code_title),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.titleLarge.withWeight(WeightRole.Medium),
                    )
                    // The prompt is formatted with the phone the code was requested for, not the
                    // editable field.
                    Text(
                        text = stringResource(R.string.verify_phone_step_2, verifyingPhone.value),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        OutlinedTextField(
                            value = verifyCode.value,
                            onValueChange = { input ->
                                val code = input.take(4)
                                verifyCode.value = code
                                // Verify as soon as all four digits are entered
                                if (code.length == 4) {
                                    // Typing the fourth character starts verification without
                                    // pressing Confirm. The target is the requested phone, or the
                                    // field value if none was recorded, and nothing is sent if
                                    // both are blank.
                                    val targetPhone = verifyingPhone.value.ifBlank { phone.value }
                                    if (targetPhone.isNotBlank()) {
                                        onVerifyCodeChanged(targetPhone, code)
                                    }
                                }
                            },
                            modifier = Modifier
                                .weight(1f)
                                .defaultMinSize(minHeight = 56.dp),
                            textStyle = MaterialTheme.typography.bodyLarge
                                .copy(color = MaterialTheme.colorScheme.primary),
                            placeholder = { Text(text = stringResource(R.string.verify_code_hint)) },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                            colors = enabledFieldColors,
                        )
                        // Does the same as auto-verification for a manual press, with the same
                        // phone fallback and blank guard.
                        Button(
                            onClick = {
                                val targetPhone = verifyingPhone.value.ifBlank { phone.value }
                                if (targetPhone.isNotBlank()) {
                                    onVerifyCodeChanged(targetPhone, verifyCode.value)
                                }
                            },
                            modifier = Modifier
                                .defaultMinSize(minWidth = 77.dp)
                                .height(56.dp),
                            enabled = isVerifyEnabled,
                            shape = MaterialTheme.shapes.extraSmall,
                            contentPadding = PaddingValues(horizontal = 15.dp, vertical = 10.dp),
                        ) {
                            // The spinner replaces the label while verification is in flight.
                            if (isVerifyLoading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(20.dp),
                                    color = MaterialTheme.colorScheme.onPrimary,
                                    strokeWidth = 2.dp,
                                )
                            } else {
                                Text(
                                    text = stringResource(R.string.confirm),
                                    color = if (isVerifyEnabled) {
                                        MaterialTheme.colorScheme.surface
                                    } else {
                                        MaterialTheme.colorScheme.onSurface
                                    },
                                )
                            }
                        }
                    }
                }
            }

            AnimatedVisibility(visible = showAddressForm.value) {
                // Submission turns a null nickname into an empty string before calling
                // onSubmitRegister. The shared name and isLoading holders let the address section
                // read the entered name and drive the overlay, and this scope is passed to
                // showAddressSection.
                AddressSectionContent(onVerificationComplete, { nick, proceed -> onSubmitRegister(nick.orEmpty(), proceed) }, name, isLoading)
                    .showAddressSection(this)
            }
        }

        // Drawn after the scrolling column inside the Box, so it covers the form.
        if (isProcessing) {
            LoadingOverlay(stringResource(R.string.processing))
        }
    }
}
