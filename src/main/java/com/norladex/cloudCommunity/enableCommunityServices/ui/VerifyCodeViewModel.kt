/*
 * Runs a phone-verification screen where the user types a four-digit code into separate
 * one-character fields. The phone text and the digits live in a StateFlow, while focus, toast and
 * success signals go out once each through a SharedFlow. Call initialize first to fill the phone
 * and message text. onCodeDigitChanged and clearCodeDigit edit single fields, and
 * submitEnteredCode sends the joined code only when all four fields are filled. Submitting turns
 * the callback-based service calls into suspending calls, stores the verified phone on the login
 * user, sends a nickname update and calls registerFirebaseToken before it signals success.
 */
package com.norladex.cloudCommunity.enableCommunityServices.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callback.ResultCallback
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.activities.Phone.PhoneVerifyApi
import com.norladex.cloudCommunity.activities.getLocalizedString
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.communityPlus.R
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import app.util.PrefsStore

class VerifyCodeViewModel(
    private val appContext: Context,
    private val loginUser: LoginUser,
    private val userService2: UserService2,
    private val verifyPhoneModel: PhoneVerifyApi
) : ViewModel() {

    /**
     * codeDigits always holds CODE_FIELDS entries, each empty or one digit, and isLoading is true
     * while a submission is running.
     */
    data class ViewState(
        val phone: String = "",
        val sendToText: String = "",
        val descriptionText: String = "",
        val codeDigits: List<String> = List(CODE_FIELDS) { "" },
        val isLoading: Boolean = false
    )

    /**
     * One-shot signals for the screen to act on; FocusField carries a field index from 0 to 3.
     */
    sealed interface UiEvent {
        data class FocusField(val index: Int) : UiEvent
        data object VerificationSuccess : UiEvent
        data class ShowToast(val message: String) : UiEvent
    }

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost; the one-slot buffer lets
     * emit return at once when that slot is free.
     */
    private val _uiEventFlow = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)
    val uiEventFlow: SharedFlow<UiEvent> = _uiEventFlow.asSharedFlow()

    /**
     * Set after the first initialize, so a later call with the same digits leaves the text alone
     * and does not refocus.
     */
    private var isInitialized = false

    /**
     * Empty fields shorten the joined code, e.g. "1","","3","4" gives "134", so nothing is sent
     * until every field has a digit.
     */
    fun submitEnteredCode() {
        val currentDigits = _viewState.value.codeDigits
        val code = currentDigits.joinToString(separator = "")
        if (code.length == CODE_FIELDS) {
            submitCode(code)
        }
    }

    fun clearCodeDigit(index: Int) {
        // Indices outside 0..3 are ignored, so setting the list entry can't throw.
        if (index !in 0 until CODE_FIELDS) return
        updateViewState { it.clearDigitAt(index) }
    }

    fun initialize(phone: String) {
        // Keeps digits only, e.g. "+1 (555) 123" becomes "1555123".
        val sanitizedPhone = phone.filter { it.isDigit() }
        if (!isInitialized || sanitizedPhone != _viewState.value.phone) {
            val formattedPhone = formatPhone(sanitizedPhone)
            val sendToText = if (formattedPhone.isNotBlank()) {
                appContext.getString(R.string.verify_phone_step_2, formattedPhone)
            } else {
                appContext.getString(R.string.verify_phone_step_2, sanitizedPhone)
            }
            // A blank localized lookup falls back to the bundled string resource.
            val description = appContext.getLocalizedString("description_of_send_message").ifBlank {
                appContext.getString(R.string.description_of_send_message)
            }
            updateViewState { it.withPhoneInfo(sanitizedPhone, sendToText, description) }
            isInitialized = true
            // Asks the screen to focus the first field once the text is set.
            viewModelScope.launch { _uiEventFlow.emit(UiEvent.FocusField(0)) }
        }
    }

    fun onCodeDigitChanged(index: Int, rawValue: String) {
        if (index !in 0 until CODE_FIELDS) return
        // Keeps only the last digit, so a field holding "3" that receives "37" stores "7", and
        // input with no digits, such as "a", stores "" and clears the field.
        val digit = rawValue.filter { it.isDigit() }.takeLast(CODE_LENGTH_PER_FIELD)
        updateViewState { it.setDigitAt(index, digit) }
    }

    /**
     * Suspends until the service callback fires; the result is delivered only while the coroutine
     * is still active, so a callback that arrives after cancellation is dropped.
     */
    private suspend fun verifyCodeRemote(code: String): ServiceResult {
        return suspendCancellableCoroutine { continuation ->
            verifyPhoneModel.submitVerifyCode(code, object : ResultCallback<Any?> {
                override fun onResult(success: Boolean, msgObj: Any?, errorHandler: ServiceConstants.ErrorHandler?) {
                    val data = msgObj as JSONObject?
                    handleResult(success, data, errorHandler)
                }

                fun handleResult(success: Boolean, data: JSONObject?, errorHandler: ServiceConstants.ErrorHandler?) {
                    if (continuation.isActive) {
                        continuation.resume(
                            ServiceResult(
                                success = success,
                                data = data,
                                errorHandler = errorHandler
                            )
                        )
                    }
                }
            })
        }
    }

    /**
     * Copies the phone and verified flag onto loginUser, saves it, then removes the stored
     * VERIFY_PHONE_TIME entry. A missing key throws JSONException, which skips every later step; a
     * missing isVerified leaves the new phone set in memory but not saved.
     */
    private fun applyVerifiedUser(data: JSONObject) {
        try {
            val userPhone = data.getString("userPhone")
            loginUser.phone = userPhone
            val verified = data.getBoolean("isVerified")
            loginUser.isPhoneVerified = verified
            loginUser.storeToPreference()
            PrefsStore.remove(appContext, "VERIFY_PHONE_TIME")
        } catch (e: Exception) {
        }
    }

    private fun submitCode(code: String) {
        // Ignores a second submit while one is still marked as loading.
        if (_viewState.value.isLoading) return
        viewModelScope.launch {
            updateViewState { it.copy(isLoading = true) }
            try {
                val result = verifyCodeRemote(code)
                if (result.success) {
                    // With null data the user update and toast are skipped, but token registration
                    // and the success event still happen.
                    result.data?.let { responseData ->
                        applyVerifiedUser(responseData)
                        // A thrown nickname error is caught, so verification still counts as a
                        // success.
                        try {
                            updateNicknameRemote(loginUser.fullName?.trim().orEmpty())
                        } catch (ignore: Exception) {
                            ignore.message
                        }
                        val message = responseData.optString("message")
                        if (message.isNotBlank()) {
                            _uiEventFlow.emit(UiEvent.ShowToast(message))
                        }
                    }

                    userService2.registerFirebaseToken()
                    _uiEventFlow.emit(UiEvent.VerificationSuccess)
                } else {
                    // Falls back to the network_error text, then clears all fields and refocuses
                    // the first one so the user can type the code again.
                    val errorMessage = result.errorHandler?.errorMessage
                        ?: appContext.getString(R.string.network_error)
                    _uiEventFlow.emit(UiEvent.ShowToast(errorMessage))
                    clearCodeDigits()
                    _uiEventFlow.emit(UiEvent.FocusField(0))
                }
            } finally {
                // Runs in finally, so loading is cleared even if a call throws or the coroutine is
                // cancelled.
                updateViewState { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * A blank name resumes at once without a call. Otherwise it sends {"nickname": name} and
     * resumes with Unit whatever the outcome, so the caller can't tell failure from success.
     */
    private suspend fun updateNicknameRemote(nickname: String): Unit = suspendCancellableCoroutine { continuation ->
        val sanitizedNickname = nickname.trim()
        if (sanitizedNickname.isBlank()) {
            if (continuation.isActive) continuation.resume(Unit)
            return@suspendCancellableCoroutine
        }
        val userInfoJson = JSONObject().apply { put("nickname", sanitizedNickname) }
        userService2.updateUserInfo(userInfoJson, object : ResultCallback<Any?> {
            override fun onResult(success: Boolean, msgObj: Any?, errorHandler: ServiceConstants.ErrorHandler?) {
                val data = msgObj as JSONObject?
                handleResult(success, data, errorHandler)
            }

            fun handleResult(success: Boolean, data: JSONObject?, errorHandler: ServiceConstants.ErrorHandler?) {
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        })
    }

    private fun updateViewState(transform: (ViewState) -> ViewState) {
        _viewState.update(transform)
    }

    private fun clearCodeDigits() {
        updateViewState { it.clearDigits() }
    }

    /**
     * Splits after the fourth digit, e.g. "5551234" gives "5551-234"; four or fewer digits come
     * back unchanged.
     */
    private fun formatPhone(sanitizedPhone: String): String {
        return if (sanitizedPhone.length > 4) {
            val first = sanitizedPhone.substring(0, 4)
            val last = sanitizedPhone.substring(4)
            "$first-$last"
        } else {
            sanitizedPhone
        }
    }

    data class ServiceResult(
        val success: Boolean,
        val data: JSONObject?,
        val errorHandler: ServiceConstants.ErrorHandler?
    )

    /**
     * Builds a new list so the StateFlow receives a changed value instead of the same list.
     */
    private fun ViewState.setDigitAt(index: Int, value: String): ViewState {
        val updated = codeDigits.toMutableList()
        updated[index] = value
        return copy(codeDigits = updated)
    }

    private fun ViewState.clearDigitAt(index: Int): ViewState {
        val updated = codeDigits.toMutableList()
        updated[index] = ""
        return copy(codeDigits = updated)
    }

    private fun ViewState.clearDigits(): ViewState {
        return copy(codeDigits = List(CODE_FIELDS) { "" })
    }

    private fun ViewState.withPhoneInfo(
        phone: String,
        sendToText: String,
        descriptionText: String
    ): ViewState {
        return copy(
            phone = phone,
            sendToText = sendToText,
            descriptionText = descriptionText
        )
    }

    companion object {
        /**
         * CODE_FIELDS sets both the number of fields and the required code length, and
         * CODE_LENGTH_PER_FIELD caps how many characters each field keeps.
         */
        private const val CODE_FIELDS = 4
        private const val CODE_LENGTH_PER_FIELD = 1
    }
}
