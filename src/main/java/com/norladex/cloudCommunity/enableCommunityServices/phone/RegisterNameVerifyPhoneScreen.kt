/*
 * Collects a full name and phone number for joining the community that a notification points to.
 * Every edit and click goes to RegisterNameVerifyPhoneViewModel, and its viewState is drawn
 * through displayRegisterNameContent. The view model answers with one-shot events on uiEventFlow,
 * which the screen turns into toasts, dialogs, navigation to the verify-phone route or a launch of
 * PhoneLoginActivity. Success comes back either as the "verify_code_success" flag that the verify
 * page writes into this entry's savedStateHandle, or as an activity result from phone login. On a
 * join or login success the host activity's result becomes RESULT_OK and onBackClick closes the
 * screen.
 */
package com.norladex.cloudCommunity.enableCommunityServices.phone

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivity
import com.norladex.cloudCommunity.composeTheme.AppBarNavigationIcon
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.component.LoadingOverlay
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.enableCommunityServices.ui.LawAgreementRow
import com.norladex.cloudCommunity.enableCommunityServices.ui.OutlinedFormField
import com.norladex.cloudCommunity.enableCommunityServices.ui.PATH_VERIFY_PHONE
import com.norladex.cloudCommunity.enableCommunityServices.ui.openUserLaw
import com.norladex.cloudCommunity.enableCommunityServices.ui.buildVerifyCodeRoute
import com.norladex.cloudCommunity.enableCommunityServices.ui.VERIFY_PHONE_PROMPT_KEY
import com.norladex.cloudCommunity.enableCommunityServices.ui.VERIFY_PHONE_TARGET_PHONE_KEY
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.communityPlus.R
import kotlinx.coroutines.flow.collectLatest

/** 輸入姓名與手機，驗證後加入通知所帶的社群 */
@Composable
internal fun displayRegisterNameContent(
    messageText: String,
    fullName: String,
    phone: String,
    isLawChecked: Boolean,
    isTimerActive: Boolean,
    remainingSeconds: Int,
    showVerifyCodeButton: Boolean,
    onFullNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onLawCheckedChange: (Boolean) -> Unit,
    onSendClick: () -> Unit,
    onGotoVerifyCodeClick: () -> Unit,
    onLawClick: (() -> Unit)?,
    isLoading: Boolean,
) {
    // The Box lets the loading overlay at its end draw over the form column, because later
    // children draw on top of earlier ones.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = messageText,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(Modifier.height(30.dp))
            // Name field with a plain text keyboard and a hint from
            // RegisterNameVerifyPhoneSingletons; each keystroke goes to onFullNameChange, and the
            // field shows the fullName value passed back in.
            OutlinedFormField(fullName, onFullNameChange, KeyboardType.Text, RegisterNameVerifyPhoneSingletons.userNameHint)
            Spacer(Modifier.height(10.dp))
            // Phone field with the phone keyboard; like the name field, it shows the phone value
            // the view model keeps rather than the raw keystrokes.
            OutlinedFormField(phone, onPhoneChange, KeyboardType.Phone, RegisterNameVerifyPhoneSingletons.phoneHint)
            Spacer(Modifier.height(15.dp))
            // When onLawClick is null, the safe call makes the row's law link do nothing.
            LawAgreementRow(isLawChecked, onLawCheckedChange) { onLawClick?.invoke() }
            Spacer(Modifier.height(15.dp))

            // 倒數中按鈕半透明，點擊仍交給 ViewModel 提示「時間太短」
            Button(
                onClick = onSendClick,
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary.copy(alpha = if (isTimerActive) 0.5f else 1f)
                ),
            ) {
                Text(
                    text = if (isTimerActive) {
                        // During the countdown the label is the resend text plus the seconds left;
                        // for example, remainingSeconds 42 gives the resend text followed by " 42
                        // s".
                        stringResource(R.string.resend_verify_phone_send_verify_code) + " " + remainingSeconds + " s"
                    } else {
                        stringResource(R.string.verify_phone_send_verify_code)
                    }
                )
            }
            // The extra button appears only while showVerifyCodeButton is set, and lets the user
            // reach code entry through onGotoVerifyCodeClick.
            if (showVerifyCodeButton) {
                Spacer(Modifier.height(10.dp))
                Button(
                    onClick = onGotoVerifyCodeClick,
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    content = RegisterNameVerifyPhoneSingletons.inputVerifyCodeLabel,
                )
            }
        }
        if (isLoading) {
            LoadingOverlay(message = stringResource(R.string.processing))
        }
    }
}

/** 通知帶入社群碼時的註冊姓名並驗證手機頁面 */
@Composable
fun RegisterNameVerifyPhoneScreen(
    navController: NavController,
    backStackEntry: NavBackStackEntry,
    onBackClick: () -> Unit,
    vm: RegisterNameVerifyPhoneViewModel = hiltViewModel(),
) {
    // This is null when the context isn't an AppCompatActivity; every activity-bound step below
    // (reading the intent, dialogs, setResult) is then skipped.
    val context = LocalContext.current
    val activity = context as? AppCompatActivity
    // Each way out of the screen (the close icon, an error dialog with exitAfter) calls
    // requestExit on the view model before onBackClick leaves.
    val exit: () -> Unit = {
        vm.requestExit()
        onBackClick()
    }

    // The launcher is registered during composition, as rememberLauncherForActivityResult
    // requires; only RESULT_OK is acted on, so a cancelled phone login keeps the user on this
    // screen.
    val phoneLoginLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Passes the login's returned data on as this activity's own result before leaving.
            activity?.setResult(Activity.RESULT_OK, result.data)
            onBackClick()
        }
    }

    // Keyed on Unit, so initialize runs once while this screen stays in composition; it receives
    // null when there is no activity or no NOTIFICATION_DATA extra.
    LaunchedEffect(Unit) {
        // The untyped getParcelableExtra is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        vm.initialize(activity?.intent?.getParcelableExtra<NotificationData>("NOTIFICATION_DATA"))
    }

    // 驗證頁（/verify-phone）成功後把旗標寫回本頁
    val verificationSuccess by backStackEntry.savedStateHandle
        .getStateFlow("verify_code_success", false)
        .collectAsState(false)
    // Runs each time the flag changes; resetting it to false after handling means a later success
    // changes the key again, and a stale true is not handled twice when the effect restarts.
    LaunchedEffect(verificationSuccess) {
        if (verificationSuccess) {
            vm.onVerifyPhoneResult(true)
            backStackEntry.savedStateHandle["verify_code_success"] = false
        }
    }

    // Keyed on the flow itself, so collection starts once and restarts only if the view model
    // hands out a different flow instance.
    LaunchedEffect(vm.uiEventFlow) {
        // collectLatest cancels handling of an event if a newer one arrives first. Dialogs need an
        // activity and go through showIfStarted. Only an error dialog with exitAfter leaves the
        // screen on OK. Confirming the already-registered dialog hands the phone back to
        // onAlreadyRegisteredConfirmed.
        vm.uiEventFlow.collectLatest { event ->
            when (event) {
                is RegisterNameVerifyPhoneViewModel.UiEvent.ShowToast ->
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()

                is RegisterNameVerifyPhoneViewModel.UiEvent.ShowErrorDialog -> activity?.let { act ->
                    MessageDialog.Builder(act)
                        .setMessage(event.message)
                        .setOnOkClickEvent { if (event.exitAfter) exit() }
                        .build()
                        .showIfStarted(act)
                }

                is RegisterNameVerifyPhoneViewModel.UiEvent.ShowWrongNumberDialog -> activity?.let { act ->
                    MessageDialog.Builder(act)
                        .setTitle(event.title)
                        .setMessage(event.message)
                        .build()
                        .showIfStarted(act)
                }

                is RegisterNameVerifyPhoneViewModel.UiEvent.ShowLawDialog -> activity?.let { act ->
                    MessageDialog.Builder(act)
                        .setTitle(event.title)
                        .setMessage(event.message)
                        .build()
                        .showIfStarted(act)
                }

                is RegisterNameVerifyPhoneViewModel.UiEvent.ShowAlreadyRegisteredDialog -> activity?.let { act ->
                    ConfirmDialog.Builder(act)
                        .setTitle(event.message)
                        .setOkClickEvent { vm.onAlreadyRegisteredConfirmed(event.phone) }
                        .build()
                        .showIfStarted(act)
                }

                // The join finished here: RESULT_OK is set with no data, then the screen leaves.
                RegisterNameVerifyPhoneViewModel.UiEvent.JoinCommunitySuccess -> {
                    activity?.setResult(Activity.RESULT_OK)
                    onBackClick()
                }

                is RegisterNameVerifyPhoneViewModel.UiEvent.NavigateToPhoneLogin -> {
                    // The extras carry the phone to log in with and mark this screen as the
                    // caller; the outcome returns through phoneLoginLauncher.
                    phoneLoginLauncher.launch(Intent(context, PhoneLoginActivity::class.java).apply {
                        putExtra("EXTRA_VERIFY_PHONE_NUM", event.phone)
                        putExtra("EXTRA_FROM", "FROM_VERIFY_PHONE_ACTIVITY")
                    })
                }

                is RegisterNameVerifyPhoneViewModel.UiEvent.NavigateToVerifyPhone -> {
                    // Navigate first, because only then is currentBackStackEntry the verify-phone
                    // entry; this way the phone and prompt land in that page's savedStateHandle
                    // and not in this one's.
                    navController.navigate(PATH_VERIFY_PHONE)
                    navController.currentBackStackEntry?.savedStateHandle?.let { handle ->
                        handle[VERIFY_PHONE_TARGET_PHONE_KEY] = event.phone
                        handle[VERIFY_PHONE_PROMPT_KEY] = event.promptText
                    }
                    // The code was just sent: go on to the code page here, as the phone page's own
                    // auto-navigate event goes out before that page listens for it.
                    if (event.autoNavigateToCode) navController.navigate(buildVerifyCodeRoute(event.phone))
                }
            }
        }
    }

    // Each new viewState recomposes the form below.
    val viewState by vm.viewState.collectAsState()
    // The law link opens the user law directly, with no round trip through the view model.
    val lawClick: () -> Unit = { openUserLaw(context) }

    // The app bar's close icon goes through exit, so the view model hears of it as well.
    AppScreen(
        title = stringResource(R.string.portal_open_community_service),
        onBackClick = exit,
        navigationIcon = AppBarNavigationIcon.Close,
    ) {
        // Arguments are positional and must follow displayRegisterNameContent's parameter order;
        // several neighbours share a type (three Strings, the Booleans), so a swap would still
        // compile.
        displayRegisterNameContent(
            viewState.messageText,
            viewState.fullName,
            viewState.phone,
            viewState.isLawChecked,
            viewState.isTimerActive,
            viewState.remainingSeconds,
            viewState.showVerifyCodeButton,
            vm::onFullNameChange,
            vm::onPhoneChange,
            vm::onLawCheckCLick,
            vm::onSendClick,
            vm::onGotoVerifyCodeClick,
            lawClick,
            viewState.isLoading,
        )
    }
}
