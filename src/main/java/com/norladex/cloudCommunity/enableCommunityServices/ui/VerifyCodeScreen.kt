/*
 * A Compose screen collects a four-digit verification code, one digit per field, for the phone
 * number passed in its route. VerifyCodeScreen turns the view model's state into props for
 * VerifyCodeContent, which lays out one SingleDigitInput per digit. Edits travel up through
 * callbacks to the screen, which forwards them to the view model, moves focus and asks for
 * submission. The view model answers through one-shot events: toasts, focus requests and a success
 * event that stores a flag on the previous back-stack entry and then navigates back.
 */
package com.norladex.cloudCommunity.enableCommunityServices.ui

import android.widget.Toast

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.norladex.cloudCommunity.composeTheme.AppBarNavigationIcon
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.composeTheme.component.LoadingOverlay
import com.norladex.communityPlus.R

import kotlinx.coroutines.flow.collectLatest

/**
 * The focus requester list, the field loop and the last-field checks are all sized from this
 * count, so changing it changes every one of them together.
 */
private const val VERIFY_CODE_FIELDS = 4
/**
 * Key under which true is written into the previous back-stack entry's savedStateHandle, so the
 * screen that opened this one can find out that verification succeeded.
 */
const val VERIFY_CODE_SUCCESS_KEY = "verify_code_success"
// Path constants for navigation
const val PATH_VERIFY_CODE = "/verify-code"
/**
 * The placeholder name must equal ARG_VERIFY_CODE_PHONE, or the argument cannot be read back from
 * the matched route.
 */
const val PATH_VERIFY_CODE_WITH_ARG = "/verify-code/{verify_code_phone}"
const val ARG_VERIFY_CODE_PHONE = "verify_code_phone"

/**
 * 构建带参数的验证码路由
 */
fun buildVerifyCodeRoute(phone: String): String {
    // The phone is inserted verbatim after the base path, so phone 12345 gives /verify-code/12345,
    // which matches PATH_VERIFY_CODE_WITH_ARG.
    return "$PATH_VERIFY_CODE/$phone"
}

/**
 * 验证码页面 Composable
 * @param phone 要验证的手机号
 * @param onVerificationSuccess 验证成功回调
 * @param viewModel 可选的 ViewModel，默认使用 hiltViewModel()
 */
@Composable
fun VerifyCodeScreen(
    navController: NavController,
    phone: String,
    onVerificationSuccess: (() -> Unit)? = null,
    onBackClick: () -> Unit = { navController.popBackStack() },
    viewModel: VerifyCodeViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val viewState by viewModel.viewState.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the same requesters survive recomposition; field i is attached to entry i,
    // which lets focus events and callbacks address fields by index.
    val focusRequesters = remember { List(VERIFY_CODE_FIELDS) { FocusRequester() } }

    // Keyed on phone, so initialize runs when the screen first enters composition and again only
    // if the phone argument changes.
    LaunchedEffect(phone) {
        viewModel.initialize(phone)
    }

    // Events are collected for as long as the screen stays composed, and collection is cancelled
    // when it leaves.
    LaunchedEffect(viewModel.uiEventFlow) {
        viewModel.uiEventFlow.collectLatest { event ->
            when (event) {
                is VerifyCodeViewModel.UiEvent.ShowToast -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                }

                is VerifyCodeViewModel.UiEvent.FocusField -> {
                    // getOrNull drops a focus request whose index is outside 0..3 instead of
                    // throwing.
                    focusRequesters.getOrNull(event.index)?.requestFocus()
                }

                // Order matters: the result is written before onBackClick pops this entry, because
                // previousBackStackEntry is read at that moment and refers to the screen being
                // returned to.
                VerifyCodeViewModel.UiEvent.VerificationSuccess -> {
                    // Hide keyboard before navigation
                    keyboardController?.hide()
                    
                    // Set result to previous back stack entry before popping
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        VERIFY_CODE_SUCCESS_KEY, true
                    )

                    // Call success callback if provided
                    onVerificationSuccess?.invoke()

                    // With the default onBackClick this pops the back stack, so a caller that
                    // passes its own onBackClick takes over the navigation after success.
                    onBackClick()
                }
            }
        }
    }

    AppScreen(
        title = stringResource(R.string.verify_code_title),
        onBackClick = onBackClick,
        navigationIcon = AppBarNavigationIcon.Back
    ) {
        // onDigitChange ignores a value equal to the stored digit, forwards other values, moves
        // focus forward and submits after a digit is typed; typing 7 in field 0 stores 7, focuses
        // field 1 and calls submitEnteredCode. onBackspaceFromEmpty in field 2 clears digit 1 and
        // focuses field 1, and in field 0 it does nothing.
        VerifyCodeContent(
            sendToText = viewState.sendToText,
            descriptionText = viewState.descriptionText,
            digits = viewState.codeDigits,
            onDigitChange = { index, input ->
                if (input == viewState.codeDigits.getOrNull(index)) return@VerifyCodeContent
                viewModel.onCodeDigitChanged(index, input)
                if (input.length == 1 && index < VERIFY_CODE_FIELDS - 1) {
                    // Focus moves only up to the last field; typing in field 3 leaves focus where
                    // it is.
                    focusRequesters.getOrNull(index + 1)?.requestFocus()
                }
                if (input.length == 1) {
                    // This runs after every typed digit, not only the fourth, so the view model
                    // sees a submit request for partial codes too.
                    viewModel.submitEnteredCode()
                }
            },
            onBackspaceFromEmpty = { index ->
                if (index <= 0) return@VerifyCodeContent
                viewModel.clearCodeDigit(index - 1)
                focusRequesters.getOrNull(index - 1)?.requestFocus()
            },
            onSubmit = viewModel::submitEnteredCode,
            isLoading = viewState.isLoading,
            focusRequesters = focusRequesters
        )
    }
}

/**
 * Stateless layout: it draws the heading, the row of digit fields and the description text, and
 * adds a blocking overlay while loading.
 */
@Composable
private fun VerifyCodeContent(
    sendToText: String,
    descriptionText: String,
    digits: List<String>,
    onDigitChange: (index: Int, value: String) -> Unit,
    onBackspaceFromEmpty: (index: Int) -> Unit,
    onSubmit: () -> Unit,
    isLoading: Boolean,
    focusRequesters: List<FocusRequester>,
    modifier: Modifier = Modifier
) {
    // The Box lets the loading overlay be stacked over the Surface instead of placed below it.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.White
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(top = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = sendToText,
                    style = MaterialTheme.typography.headlineSmall.withWeight(WeightRole.Medium),
                    color = MaterialTheme.colorScheme.onBackground
                )

                Spacer(modifier = Modifier.height(30.dp))

                // Verification code input boxes, weighted to fill the width
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(96.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // digits may be shorter than the field count, since missing entries show as
                    // empty, but focusRequesters is indexed directly and must hold at least
                    // VERIFY_CODE_FIELDS items.
                    for (index in 0 until VERIFY_CODE_FIELDS) {
                        val currentDigit = digits.getOrNull(index) ?: ""
                        SingleDigitInput(
                            modifier = Modifier
                                .weight(1f)
                                .focusRequester(focusRequesters[index]),
                            value = currentDigit,
                            onValueChange = { newValue -> onDigitChange(index, newValue) },
                            onBackspaceFromEmpty = { onBackspaceFromEmpty(index) },
                            imeAction = when {
                                // Only the last field shows Done, which calls onSubmit; the other
                                // fields show Next, whose handler is empty.
                                index == VERIFY_CODE_FIELDS - 1 -> ImeAction.Done
                                else -> ImeAction.Next
                            },
                            isEnabled = !isLoading,
                            onSubmit = onSubmit
                        )
                    }
                }

                Spacer(modifier = Modifier.height(15.dp))

                Text(
                    text = descriptionText,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        }

        // Loading overlay
        if (isLoading) {
            // It is drawn after the Surface, so it sits on top of it, and the fields are disabled
            // at the same time through isEnabled.
            LoadingOverlay(message = stringResource(R.string.processing))
        }
    }
}

/**
 * Edits one digit; it shows a zero-width space when empty and reports the last digit typed, or a
 * backspace on an empty field, through its callbacks.
 */
@Composable
/**
 * 单个数字输入框
 */
private fun SingleDigitInput(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onBackspaceFromEmpty: () -> Unit,
    imeAction: ImeAction,
    isEnabled: Boolean,
    onSubmit: () -> Unit
) {
    // Disabled fields switch to the outline variant border and onSurface text so the loading state
    // can be seen.
    val borderColor = if (isEnabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
    val textColor = if (isEnabled) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onSurface
    val baseStyle = MaterialTheme.typography.displayLarge.withWeight(WeightRole.Medium)
    // Setting lineHeight to fontSize keeps the large glyph from growing taller than the 96dp box.
    val textStyle = baseStyle.copy(
        color = textColor,
        textAlign = TextAlign.Center,
        lineHeight = baseStyle.fontSize
    )
    // An empty value is shown as a zero-width space
    val internalValue = remember(value) { if (value.isEmpty()) "\u200B" else value }

    Surface(
        modifier = modifier.height(96.dp).background(Color.Transparent),
        shape = MaterialTheme.shapes.extraSmall,
        color = Color.Transparent,
        border = BorderStroke(1.dp, borderColor)
    ) {
        // Catches a hardware Backspace on an empty field before the text field sees it, since an
        // empty field has nothing left to delete.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onPreviewKeyEvent { event ->
                    if (
                        event.type == KeyEventType.KeyDown &&
                        event.key == Key.Backspace &&
                        value.isEmpty()
                    ) {
                        // Returning true consumes the key so the text field does not also handle
                        // it.
                        onBackspaceFromEmpty()
                        true
                    } else {
                        // All other keys, and Backspace on a field that holds a digit, pass on to
                        // the text field.
                        false
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // The zero-width space in an empty field gives a soft-keyboard delete a character to
            // remove; that produces an empty newValue while value is empty, which goes to
            // onBackspaceFromEmpty.
            BasicTextField(
                value = internalValue,
                onValueChange = { newValue ->
                    if (value.isEmpty() && newValue.isEmpty()) {
                        // A second backspace on an empty field therefore moves to the previous
                        // field through the screen, just as the hardware key path does.
                        onBackspaceFromEmpty()
                        return@BasicTextField
                    }
                    val digitsOnly = buildString {
                        // Every non-digit is dropped, including the zero-width space, so an empty
                        // field plus the typed digit 7 gives 7, while a typed letter gives an
                        // empty string that the screen ignores as unchanged. takeLast(1) keeps the
                        // newest digit: typing 8 into a field holding 3 gives 38, which is reduced
                        // to 8, and pasting 1234 leaves 4.
                        newValue.forEach { char ->
                            if (char.isDigit()) {
                                append(char)
                            }
                        }
                    }
                    onValueChange(digitsOnly.takeLast(1))
                },
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = isEnabled,
                singleLine = true,
                textStyle = textStyle,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = imeAction
                ),
                keyboardActions = KeyboardActions(
                    onDone = { onSubmit() },
                    onNext = {}
                ),
                cursorBrush = SolidColor(textColor)
            )
        }
    }
}
