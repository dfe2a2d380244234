package com.norladex.cloudCommunity.enableCommunityServices.phone

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.composeTheme.AppBarNavigationIcon
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.component.LoadingOverlay
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.enableCommunityServices.ui.PATH_VERIFY_PHONE
import com.norladex.cloudCommunity.enableCommunityServices.ui.VERIFY_PHONE_AUTO_NAVIGATE_KEY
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
            RegisterNameField(fullName, onFullNameChange, KeyboardType.Text, RegisterNameVerifyPhoneSingletons.`lambda-1`)
            Spacer(Modifier.height(10.dp))
            RegisterNameField(phone, onPhoneChange, KeyboardType.Phone, RegisterNameVerifyPhoneSingletons.`lambda-2`)
            Spacer(Modifier.height(15.dp))

            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = isLawChecked, onCheckedChange = onLawCheckedChange, modifier = Modifier.size(24.dp))
                Spacer(Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.service_portal_i_agree),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.service_portal_rule),
                    modifier = Modifier.clickable(onClick = { onLawClick?.invoke() }),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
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
                        stringResource(R.string.resend_verify_phone_send_verify_code) + " " + remainingSeconds + " s"
                    } else {
                        stringResource(R.string.verify_phone_send_verify_code)
                    }
                )
            }
            if (showVerifyCodeButton) {
                Spacer(Modifier.height(10.dp))
                Button(
                    onClick = onGotoVerifyCodeClick,
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    content = RegisterNameVerifyPhoneSingletons.`lambda-3`,
                )
            }
        }
        if (isLoading) {
            LoadingOverlay(message = stringResource(R.string.processing))
        }
    }
}

@Composable
private fun RegisterNameField(
    value: String,
    onValueChange: (String) -> Unit,
    keyboardType: KeyboardType,
    placeholder: @Composable () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextField(
                value = value,
                onValueChange = onValueChange,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                placeholder = placeholder,
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                )
            )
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
    val context = LocalContext.current
    val activity = context as? AppCompatActivity
    val exit: () -> Unit = {
        vm.requestExit()
        onBackClick()
    }

    val phoneLoginLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK, result.data)
            onBackClick()
        }
    }

    LaunchedEffect(Unit) {
        @Suppress("DEPRECATION")
        vm.initialize(activity?.intent?.getParcelableExtra<NotificationData>("NOTIFICATION_DATA"))
    }

    // 驗證頁（/verify-phone）成功後把旗標寫回本頁
    val verificationSuccess by backStackEntry.savedStateHandle
        .getStateFlow("verify_code_success", false)
        .collectAsState(false)
    LaunchedEffect(verificationSuccess) {
        if (verificationSuccess) {
            vm.onVerifyPhoneResult(true)
            backStackEntry.savedStateHandle["verify_code_success"] = false
        }
    }

    LaunchedEffect(vm.uiEventFlow) {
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

                RegisterNameVerifyPhoneViewModel.UiEvent.JoinCommunitySuccess -> {
                    activity?.setResult(Activity.RESULT_OK)
                    onBackClick()
                }

                is RegisterNameVerifyPhoneViewModel.UiEvent.NavigateToPhoneLogin -> {
                    phoneLoginLauncher.launch(Intent(context, PhoneLoginActivity::class.java).apply {
                        putExtra("EXTRA_VERIFY_PHONE_NUM", event.phone)
                        putExtra("EXTRA_FROM", "FROM_VERIFY_PHONE_ACTIVITY")
                    })
                }

                is RegisterNameVerifyPhoneViewModel.UiEvent.NavigateToVerifyPhone -> {
                    navController.navigate(PATH_VERIFY_PHONE)
                    navController.currentBackStackEntry?.savedStateHandle?.let { handle ->
                        handle[VERIFY_PHONE_TARGET_PHONE_KEY] = event.phone
                        handle[VERIFY_PHONE_PROMPT_KEY] = event.promptText
                        handle[VERIFY_PHONE_AUTO_NAVIGATE_KEY] = event.autoNavigateToCode
                    }
                }
            }
        }
    }

    val viewState by vm.viewState.collectAsState()
    val lawClick: () -> Unit = {
        context.startActivity(Intent(context, WebviewActivity::class.java).apply {
            putExtra("EXTRA_WEBVIEW_URL", "https://terms.example/2018/10/app_30.html")
            putExtra("EXTRA_WEBVIEW_TITLE", context.getString(R.string.user_law))
        })
    }

    AppScreen(
        title = stringResource(R.string.portal_open_community_service),
        onBackClick = exit,
        navigationIcon = AppBarNavigationIcon.Close,
    ) {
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
