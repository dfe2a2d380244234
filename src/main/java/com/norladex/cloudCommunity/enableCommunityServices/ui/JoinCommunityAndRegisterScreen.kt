/*
 * Shows the form for joining a community and registering, and connects it to
 * JoinCommunityAndRegisterViewModel. JoinCommunityAndRegisterScreen keeps the name, community code
 * and terms check box as saveable state and passes them to the stateless
 * JoinCommunityAndRegisterContent. On join, it hands them to vm.register, and the loading overlay
 * follows vm.viewState. Results come back through vm.uiEventFlow (toast, move to the phone check,
 * or finish with RESULT_OK) and through the saved-state flag "verify_code_success", which calls
 * vm.onVerificationCompleted. By default, the bound-account link starts PhoneLoginActivity for a
 * result and the terms link calls openUserLaw.
 */
package com.norladex.cloudCommunity.enableCommunityServices.ui

import android.app.Activity
import android.content.Context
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.composeTheme.AppBarNavigationIcon
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.component.LoadingOverlay
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.communityPlus.R
import kotlinx.coroutines.flow.collectLatest

/**
 * Route string for this screen; the screen itself moves on to the phone check with the literal
 * "/verify-phone", not with a constant.
 */
val PATH_JOIN_COMMUNITY_AND_REGISTER = "/join-community-and-register"

/** 加入社群並註冊 */
@Composable
internal fun JoinCommunityAndRegisterContent(
    fullName: String,
    communityCode: String,
    isLawChecked: Boolean,
    onFullNameChange: (String) -> Unit,
    onCommunityCodeChange: (String) -> Unit,
    onLawCheckedChange: (Boolean) -> Unit,
    onJoinClick: () -> Unit,
    onHasLocalBondClick: (() -> Unit)?,
    onLawClick: (() -> Unit)?,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // A null onLawClick still leaves the terms text clickable, only doing nothing; a null
    // onHasLocalBondClick is handled differently below, where it removes the click entirely.
    val onLawClickResolved = onLawClick ?: {} // onLawClick 未開放時：No Operation
    // 頁面主體內容，填滿容器；有 loading 時顯示遮罩避免重複操作
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.register_name_and_community_msg_1),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge.withWeight(WeightRole.Medium)
            )
            // Vertical gaps between blocks are 30, 10, 15, 15 and 20 dp, top to bottom.
            Spacer(Modifier.height(30.dp))

            // Full Name
            OutlinedFormField(fullName, onFullNameChange, KeyboardType.Text) { Text(text = stringResource(R.string.full_name)) }
            Spacer(Modifier.height(10.dp))

            // Community Code
            OutlinedFormField(communityCode, onCommunityCodeChange, KeyboardType.Number) { Text(text = stringResource(R.string.community_code)) }
            Spacer(Modifier.height(15.dp))

            // 條款勾選
            LawAgreementRow(isLawChecked, onLawCheckedChange, onLawClickResolved)
            Spacer(Modifier.height(15.dp))

            // 主要動作：加入社群服務
            Button(
                onClick = onJoinClick,
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary
                ),
            ) {
                Text(text = stringResource(R.string.portal_open_community_service))
            }
            Spacer(Modifier.height(20.dp))

            // 次要動作：已有已綁定的會員帳號
            val hasLocalBondModifier = if (onHasLocalBondClick != null) {
                // The text is clickable only when a handler exists, so with null it stays as
                // plain, non-interactive text with no ripple.
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onHasLocalBondClick)
            } else {
                Modifier.fillMaxWidth()
            }
            Text(
                text = stringResource(R.string.has_local_bond_account),
                modifier = hasLocalBondModifier,
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // 載入狀態：顯示載入遮罩，避免在非同步期間造成重複提交
        if (isLoading) {
            // Drawn after the Column inside the same Box, so it is stacked on top of the whole
            // form while isLoading is true.
            LoadingOverlay(message = stringResource(R.string.processing))
        }
    }
}

/** The outlined one-line field of the sign-up forms (name, community code, phone). */
@Composable
internal fun OutlinedFormField(
    value: String,
    onValueChange: (String) -> Unit,
    keyboardType: KeyboardType,
    placeholder: @Composable () -> Unit,
) {
    // The Surface draws the 1 dp outline and the rounded shape, because the TextField inside has
    // transparent containers and a transparent focused indicator.
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
    ) {
        // Fixed 56 dp row height keeps every field of the form the same size whatever the
        // placeholder or text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the field take the full row width; singleLine keeps the 56 dp row
            // from growing when the text is long.
            TextField(
                value = value,
                onValueChange = onValueChange,
                singleLine = true,
                modifier = Modifier.weight(1f),
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface
                ),
                placeholder = placeholder,
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colorScheme.onSurface,
                    unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    cursorColor = MaterialTheme.colorScheme.onSurface,
                    focusedIndicatorColor = Color.Transparent,
                )
            )
        }
    }
}

/** The terms check box with its "I agree" text and the link to the rules. */
@Composable
internal fun LawAgreementRow(isLawChecked: Boolean, onLawCheckedChange: (Boolean) -> Unit, onLawClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box only shows isLawChecked; the ticked state changes only when the caller updates
        // it from onLawCheckedChange.
        Checkbox(
            checked = isLawChecked,
            onCheckedChange = onLawCheckedChange,
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.service_portal_i_agree),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.service_portal_rule),
            modifier = Modifier.clickable(
                onClick = { onLawClick() },
            ),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium.withWeight(WeightRole.Medium)
        )
    }
}

/** Opens the user terms in the app's web page. */
internal fun openUserLaw(context: Context) {
    val url = "https://terms.example/2018/10/app_30.html"
    // The title comes from resources, so it follows the app language, while the URL stays the same
    // for every language.
    val title = context.getString(R.string.user_law)
    // The URL and title are sent as string extras to WebviewActivity, which opens on top of the
    // current one.
    context.startActivity(
        Intent(context, WebviewActivity::class.java).apply {
            putExtra("EXTRA_WEBVIEW_URL", url)
            putExtra("EXTRA_WEBVIEW_TITLE", title)
        }
    )
}

/** 加入社群並註冊頁面 */
@Composable
fun JoinCommunityAndRegisterScreen(
    navController: NavController,
    backStackEntry: NavBackStackEntry,
    onBackClick: () -> Unit,
    vm: JoinCommunityAndRegisterViewModel = hiltViewModel(),
    onHasLocalBondClick: (() -> Unit)? = null,
    onLawClick: (() -> Unit)? = null,
) {
    // 以可存活於重新建立的狀態保存欄位的用戶輸入
    var fullName by rememberSaveable { mutableStateOf("") }
    // rememberSaveable keeps the input through rotation and process recreation, so the form is not
    // cleared when the activity is rebuilt.
    var communityCode by rememberSaveable { mutableStateOf("") }
    var isLawChecked by rememberSaveable { mutableStateOf(false) }

    // 在父作用域中捕獲上下文並重用於事件與副作用
    val context = LocalContext.current
    // Null when the host is not an AppCompatActivity; vm.register takes the nullable value as is.
    val appCompatActivity = context as? AppCompatActivity

    // 啟動"已有已綁定的會員帳號"所指向的 PhoneLoginActivity
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 接收 PhoneLoginActivity 的登入結果，成功就直接帶回 OK，然後結束頁面
        if (result.resultCode == Activity.RESULT_OK) {
            (context as? Activity)?.setResult(Activity.RESULT_OK)
            // Only RESULT_OK finishes this screen with OK; a cancel or any other code leaves the
            // user on the form.
            onBackClick()
        }
    }

    // 預設：以 WebviewActivity 開啟使用者條款頁面
    val lawClickDefault: () -> Unit = { openUserLaw(context) }
    // 對外可覆寫的動作
    val hasLocalBondHandler: (() -> Unit)? = onHasLocalBondClick ?: {
        // Used when no onHasLocalBondClick is given, so from this screen the bound-account text is
        // always clickable.
        launcher.launch(Intent(context, PhoneLoginActivity::class.java))
    }
    // Never null here, so the no-op fallback inside JoinCommunityAndRegisterContent is not reached
    // from this screen.
    val lawClickHandler: (() -> Unit)? = onLawClick ?: lawClickDefault

    // 監聽來自驗證碼頁的回傳結果，成功後通知 ViewModel 並重設旗標
    val verificationSuccess by backStackEntry.savedStateHandle
        .getStateFlow("verify_code_success", false)
        .collectAsState(false)
    // Keyed on the flag value, so the effect restarts on each change. When true it calls the
    // ViewModel and writes false back, which restarts the effect again with nothing to do.
    // Resetting also lets a later true fire again and keeps a return to this entry from repeating
    // the call.
    LaunchedEffect(verificationSuccess) {
        if (verificationSuccess) {
            vm.onVerificationCompleted()
            backStackEntry.savedStateHandle["verify_code_success"] = false
        }
    }

    // 收集 ViewModel 的 UI 事件，並在此轉成 Toast／導航／回傳結果
    LaunchedEffect(vm.uiEventFlow) {
        // collectLatest would cancel an unfinished handler when a newer event arrives, but every
        // branch here returns at once, so events run in order. The effect restarts only if the
        // flow instance changes.
        vm.uiEventFlow.collectLatest { event ->
            when (event) {
                is JoinCommunityAndRegisterViewModel.UiEvent.ShowToast -> {
                    // Uses the context captured above, so the toast is tied to the hosting
                    // activity.
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                }

                JoinCommunityAndRegisterViewModel.UiEvent.NavigateToVerifyPhone -> {
                    // Pushes the phone check page onto this NavController; its outcome comes back
                    // through the "verify_code_success" flag read above.
                    navController.navigate("/verify-phone")
                }

                JoinCommunityAndRegisterViewModel.UiEvent.JoinCommunitySuccess -> {
                    (context as? Activity)?.setResult(Activity.RESULT_OK)
                    // Same ending as a successful PhoneLoginActivity: mark the activity result OK,
                    // then leave through onBackClick, so the caller sees one success path from
                    // both routes.
                    onBackClick()
                }
            }
        }
    }

    // 訂閱 ViewModel 的 UI 狀態
    val viewState by vm.viewState.collectAsState()

    // 以統一標題框架呈現主內容
    AppScreen(
        title = stringResource(R.string.portal_open_community_service),
        onBackClick = onBackClick,
        navigationIcon = AppBarNavigationIcon.Close,
    ) {
        // 將實際內容交給純 UI 組件
        JoinCommunityAndRegisterContent(
            fullName = fullName,
            communityCode = communityCode,
            isLawChecked = isLawChecked,
            onFullNameChange = { fullName = it },
            onCommunityCodeChange = { communityCode = it },
            onLawCheckedChange = { isLawChecked = it },
            onJoinClick = {
                // 把使用者輸入交給 ViewModel 發起註冊
                vm.register(
                    activity = appCompatActivity,
                    fullName = fullName,
                    communityCode = communityCode,
                    isLawChecked = isLawChecked,
                )
            },
            onHasLocalBondClick = hasLocalBondHandler,
            onLawClick = lawClickHandler, // 傳入有值的版本
            isLoading = viewState.isLoading,
        )
    }
}
