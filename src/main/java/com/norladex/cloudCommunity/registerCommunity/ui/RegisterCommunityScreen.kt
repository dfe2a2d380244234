/*
 * Lets the user type a numeric community code and submit it, showing a loading overlay while the
 * view model reports loading. RegisterCommunityScreen holds the typed code in saveable state,
 * collects the view model's state and one-shot UI events, and hands plain values and callbacks to
 * RegisterCommunityContent, which only draws them. A confirm click sends the current code to
 * onConfirmClick, which by default is the view model's registerCommunity. A ShowToast event shows
 * a short toast. An Empty event sets RESULT_OK on the hosting activity, then runs onComplete, or
 * onBackClick when onComplete is null.
 */
package com.norladex.cloudCommunity.registerCommunity.ui

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.norladex.cloudCommunity.composeTheme.AppBarNavigationIcon
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.component.LoadingOverlay
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.communityPlus.R
import kotlinx.coroutines.flow.collectLatest

const val PATH_REGISTER_COMMUNITY = "/register-community"

/**
 * 註冊社區畫面
 */
@Composable
fun RegisterCommunityScreen(
    navController: NavHostController,
    onBackClick: () -> Unit,
    vm: RegisterCommunityViewModel = hiltViewModel(),
    onConfirmClick: (String) -> Unit = { vm.registerCommunity(it) },
    onComplete: (() -> Unit)? = null,
    title: String? = null
) {
    // rememberSaveable keeps the typed code across recomposition and configuration changes such as
    // rotation; it starts empty, so confirming before typing passes "" to onConfirmClick.
    var communityCode by rememberSaveable { mutableStateOf("") }
    // Each new viewState value recomposes this function; only isLoading is read from it here.
    val viewState by vm.viewState.collectAsState()
    val context = LocalContext.current
    // Both safe casts give null when the context is not that kind of activity; then setResult is
    // skipped and scanQrCode receives null.
    val activity = context as? Activity
    val appCompatActivity = context as? AppCompatActivity
    // With onComplete null, completing registration leaves the screen the same way the close
    // button does.
    val completionHandler = onComplete ?: { onBackClick() }

    // Keyed on the flow instance, so collection starts when the screen enters composition,
    // restarts only if vm.uiEventFlow changes, and is cancelled when the screen leaves
    // composition.
    LaunchedEffect(vm.uiEventFlow) {
        // collectLatest cancels the previous event's handling when a new event arrives; both
        // branches here are non-suspending, so each runs to completion.
        vm.uiEventFlow.collectLatest { uiEvent ->
            when (uiEvent) {
                is RegisterCommunityViewModel.UiEvent.ShowToast -> {
                    Toast.makeText(context, uiEvent.message, Toast.LENGTH_SHORT).show()
                }

                // Empty is the success signal; the result is set before completionHandler runs, so
                // it is already in place if the handler ends the activity.
                RegisterCommunityViewModel.UiEvent.Empty -> {
                    activity?.setResult(Activity.RESULT_OK)
                    completionHandler()
                }
            }
        }
    }

    // The title parameter overrides the default string resource; only a null title falls back to
    // it.
    AppScreen(
        title = title ?: stringResource(R.string.portal_open_community_service),
        onBackClick = onBackClick,
        navigationIcon = AppBarNavigationIcon.Close
    ) {
        // The confirm lambda reads communityCode when clicked, not when composed, so it always
        // submits the latest typed text.
        RegisterCommunityContent(
            communityCode = communityCode,
            onCommunityCodeChange = { communityCode = it },
            onConfirmClick = { onConfirmClick(communityCode) },
            onScanClick = {
                vm.scanQrCode(appCompatActivity)
            },
            isLoading = viewState.isLoading
        )
    }
}

/**
 * Stateless form: it draws a prompt, the code field and the confirm button, and covers them with
 * an overlay while isLoading is true; modifier applies only to the outer Box.
 */
@Composable
internal fun RegisterCommunityContent(
    communityCode: String,
    onCommunityCodeChange: (String) -> Unit,
    onConfirmClick: () -> Unit,
    onScanClick: () -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // One colour serves the typed text, placeholder and cursor so they match.
    val inputColor = MaterialTheme.colorScheme.onSurfaceVariant

    // Box stacks its children, which lets the overlay drawn after the Column sit on top of it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(R.string.register_name_and_community_msg_1),
                style = MaterialTheme.typography.bodyMedium.withWeight(WeightRole.Medium),
                color = MaterialTheme.colorScheme.onSurface
            )

            Spacer(modifier = Modifier.height(30.dp))

            // 社區代碼輸入框
            Surface(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.small,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
            ) {

                // Fixed 56dp height; the TextField's weight(1f) makes it fill the row's width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // KeyboardType.Number only selects the soft keyboard; the value is not
                    // filtered, so pasted or hardware-keyboard non-digits still reach
                    // onCommunityCodeChange. Transparent containers and the transparent focused
                    // indicator leave the Surface border as the visible frame.
                    TextField(
                        modifier = Modifier
                            .weight(1f),
                        value = communityCode,
                        onValueChange = onCommunityCodeChange,
                        textStyle = MaterialTheme.typography.bodyLarge.copy(color = inputColor),
                        placeholder = {
                            Text(
                                text = stringResource(R.string.hint_community_id),
                                style = MaterialTheme.typography.bodyLarge,
                                color = inputColor
                            )
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = inputColor,
                            unfocusedTextColor = inputColor,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            cursorColor = inputColor,
                            focusedIndicatorColor = Color.Transparent,
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            // 確認關聯社區按鈕
            Button(
                onClick = onConfirmClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp),
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary
                )
            ) {
                // contentDescription is null because the text label beside it already names the
                // action.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null
                )
                // The button has no enabled check, so an empty or partial code still triggers
                // onConfirmClick.
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.confirm_relate_community)
                )
            }

            Spacer(modifier = Modifier.height(20.dp))
        }

        // Loading overlay
        if (isLoading) {
            // Shown only while isLoading is true and drawn last in the Box, so it covers the form
            // until loading ends.
            LoadingOverlay(
                message = stringResource(R.string.processing)
            )
        }
    }
}
