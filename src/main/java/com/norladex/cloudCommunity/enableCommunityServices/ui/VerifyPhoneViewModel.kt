/*
 * Holds the state and one-off UI events for a phone-verification screen that validates a 10-digit
 * number starting with 09, asks PhoneVerifyApi to send a code, and runs a three-minute resend
 * cooldown. The send request is a callback turned into a suspend call; success starts the
 * countdown and emits navigation, while failures become dialogs or toasts. The cooldown's expiry
 * time and phone are written to LocalCacheHelper, so a new instance restores them in init and
 * resumes any countdown still running. viewState carries lasting screen data and uiEventFlow
 * carries events meant to be handled once.
 */
package com.norladex.cloudCommunity.enableCommunityServices.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callback.ResultCallback
import com.norladex.cloudCommunity.activities.Phone.PhoneVerifyApi
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.LocalCacheHelper
import com.norladex.communityPlus.R
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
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
import usecase.LogoutUseCase

class VerifyPhoneViewModel(
    private val appContext: Context,
    private val logoutUseCase: LogoutUseCase,
    private val loginUser: LoginUser,
    private val localCacheHelper2: LocalCacheHelper,
    private val verifyPhoneModel: PhoneVerifyApi
) : ViewModel() {

    /**
     * Immutable screen snapshot that is only replaced through updateState; lastSentPhone is the
     * number the current or restored code was sent to, and it can differ from the phone being
     * edited.
     */
    data class ViewState(
        val phone: String = "",
        val isLoading: Boolean = false,
        val isTimerActive: Boolean = false,
        val remainingSeconds: Int = 0,
        val showVerifyCodeButton: Boolean = false,
        val lastSentPhone: String? = null
    )

    /**
     * One-time commands for the screen, sent through uiEventFlow rather than kept in ViewState.
     */
    sealed interface ViewEvent {
        data class ShowToast(val message: String) : ViewEvent
        data class ShowWrongNumberDialog(
            val title: String,
            val message: String
        ) : ViewEvent

        data class ShowAlreadyRegisteredDialog(
            val phone: String,
            val message: String
        ) : ViewEvent

        data class NavigateToVerifyCode(val phone: String) : ViewEvent
        data class NavigateToPhoneLogin(val phone: String) : ViewEvent
    }

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * Replay is zero, so an event emitted while nothing collects is not kept; the one extra buffer
     * slot lets a single event wait for a slow collector without suspending the emitter.
     */
    private val _uiEventFlow = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 1)
    val uiEventFlow: SharedFlow<ViewEvent> = _uiEventFlow.asSharedFlow()

    private var timerJob: Job? = null

    /**
     * Keeps digits only and at most ten of them, e.g. "09 1234 56789" becomes "0912345678".
     */
    fun onPhoneChanged(value: String) {
        updateState { state ->
            state.copy(
                phone = value.filter(Char::isDigit).take(10)
            )
        }
    }

    /**
     * Checks run in a fixed order: invalid number shows a dialog, an active cooldown shows a
     * toast, and a request already in flight is ignored silently.
     */
    fun onSendVerifyClick() {
        val currentState = _viewState.value
        val phone = currentState.phone
        if (!isValidPhone(phone)) {
            viewModelScope.launch {
                _uiEventFlow.emit(
                    ViewEvent.ShowWrongNumberDialog(
                        title = appContext.getString(R.string.verify_phone_wrong_number_title),
                        message = appContext.getString(R.string.verify_phone_wrong_number_msg)
                    )
                )
            }
            return
        }

        if (currentState.isTimerActive) {
            viewModelScope.launch {
                _uiEventFlow.emit(
                    ViewEvent.ShowToast(appContext.getString(R.string.verify_phone_time_is_too_short))
                )
            }
            return
        }

        if (currentState.isLoading) return

        viewModelScope.launch {
            updateState { it.copy(isLoading = true) }
            // The finally block clears isLoading on success, failure or cancellation, so the
            // button cannot stay locked.
            try {
                val result = sendVerificationCode(phone)
                if (!result.success) {
                    val errorMessage = result.errorHandler?.errorMessage
                    when {
                        // The server's error text is compared with a local string resource; only
                        // an exact match is treated as "already registered", and that dialog shows
                        // a different resource message.
                        errorMessage == appContext.getString(R.string.verify_phone_already_registered_need_to_replace) -> {
                            _uiEventFlow.emit(
                                ViewEvent.ShowAlreadyRegisteredDialog(
                                    phone = phone,
                                    message = appContext.getString(R.string.verify_phone_already_registered_from_other)
                                )
                            )
                        }

                        !errorMessage.isNullOrBlank() -> {
                            _uiEventFlow.emit(ViewEvent.ShowToast(errorMessage))
                        }

                        else -> {
                            _uiEventFlow.emit(
                                ViewEvent.ShowToast(appContext.getString(R.string.network_error))
                            )
                        }
                    }
                } else {
                    _uiEventFlow.emit(
                        ViewEvent.ShowToast(appContext.getString(R.string.verify_phone_already_send_code))
                    )
                    // The timer starts before navigating, so lastSentPhone and the cached expiry
                    // are set by the time the next screen opens.
                    startVerifyTimer(phone)
                    _uiEventFlow.emit(ViewEvent.NavigateToVerifyCode(phone))
                }
            } finally {
                updateState { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Clears the first-access flag and logs out before emitting navigation, so the phone-login
     * screen starts signed out.
     */
    fun onAlreadyRegisteredConfirmed(phone: String) {
        localCacheHelper2.remove("PREF_IS_FIRST_ACCESS")
        logoutUseCase.logout()
        viewModelScope.launch {
            _uiEventFlow.emit(ViewEvent.NavigateToPhoneLogin(phone))
        }
    }

    fun onGotoVerifyCodeClick() {
        val currentState = _viewState.value
        // Prefers the number the code was sent to, falling back to the typed number; when both are
        // blank nothing is emitted.
        val targetPhone = currentState.lastSentPhone ?: currentState.phone
        if (targetPhone.isBlank()) return
        viewModelScope.launch {
            _uiEventFlow.emit(ViewEvent.NavigateToVerifyCode(targetPhone))
        }
    }

    fun resetTimer() {
        cancelTimer()
    }

    /**
     * This init block comes after the declarations of _viewState and timerJob, which Kotlin
     * initializes in order; placing it above them would read uninitialized properties.
     */
    init {
       restoreSavedState()
    }

    private fun updateState(transform: (ViewState) -> ViewState) {
        _viewState.update(transform)
    }

    private fun isValidPhone(phone: String): Boolean {
        // "0912345678" passes, while "0812345678" or a 9-digit value fails.
        return phone.length == 10 && phone.startsWith("09")
    }

    /**
     * Suspends until the API calls back; cancelling the caller's coroutine cancels this wait, and
     * a late callback is then ignored by ServiceResultCallback.
     */
    private suspend fun sendVerificationCode(phone: String): ServiceResult {
        return suspendCancellableCoroutine { continuation ->
            verifyPhoneModel.requestVerifyCode(phone, ServiceResultCallback(continuation))
        }
    }

    private fun startVerifyTimer(phone: String) {
        // For example, sending at 1,000,000 ms stores an expiry of 1,180,000 ms, which
        // restoreSavedState can compare with the clock later.
        val expireTimestamp = System.currentTimeMillis() + THREE_MINUTE_MILLIS
        localCacheHelper2.putLong("VERIFY_PHONE_TIME", expireTimestamp)
        localCacheHelper2.putString("VERIFY_PHONE_PHONE", phone)
        scheduleTimer(expireTimestamp, phone)
    }

    private fun restoreSavedState() {
        val cachedPhone = localCacheHelper2.getString("VERIFY_PHONE_PHONE")
        // When no phone is cached, the logged-in user's phone is shown, and lastSentPhone stays
        // null.
        val displayPhone = cachedPhone.ifBlank { loginUser.phone.orEmpty() }
        updateState {
            it.copy(
                phone = displayPhone,
                lastSentPhone = cachedPhone.ifBlank { null }
            )
        }
        // Resume the countdown when a previously sent code has not expired yet
        val cachedTimestamp = localCacheHelper2.getLong("VERIFY_PHONE_TIME", 0L)
        // A missing entry reads as 0, which is never in the future, so no timer resumes.
        if (cachedTimestamp > System.currentTimeMillis()) {
            scheduleTimer(cachedTimestamp, cachedPhone.ifBlank { displayPhone })
        }
    }

    private fun scheduleTimer(expireTimestamp: Long, phoneToVerify: String) {
        // Integer division rounds down, so 179,600 ms left gives 179 seconds, and under 1,000 ms
        // left gives 0, which ends the cooldown at once.
        val initialSeconds =
            ((expireTimestamp - System.currentTimeMillis()) / 1000).coerceAtLeast(0)
        if (initialSeconds <= 0) {
            cancelTimer()
            return
        }

        // Any running countdown is cancelled first so two loops never decrement the same state.
        timerJob?.cancel()
        updateState {
            it.copy(
                isTimerActive = true,
                remainingSeconds = initialSeconds.toInt(),
                showVerifyCodeButton = true,
                lastSentPhone = phoneToVerify
            )
        }
        timerJob = viewModelScope.launch {
            var secondsLeft = initialSeconds
            while (secondsLeft > 0) {
                delay(1000)
                secondsLeft--
                updateState { it.copy(remainingSeconds = secondsLeft.toInt()) }
            }
            // This cancels the job it is running in, but the rest of cancelTimer does not suspend,
            // so the state reset and cache write still happen.
            cancelTimer()
        }
    }

    private fun cancelTimer() {
        timerJob?.cancel()
        timerJob = null
        updateState {
            it.copy(
                isTimerActive = false,
                remainingSeconds = 0,
                showVerifyCodeButton = false
            )
        }
        // Mark the saved expiry as already passed
        localCacheHelper2.putLong("VERIFY_PHONE_TIME", System.currentTimeMillis())
    }

    override fun onCleared() {
        super.onCleared()
        // Only the job is stopped; the cached expiry is left alone, so a new ViewModel can resume
        // the countdown.
        timerJob?.cancel()
    }

    /**
     * Keeps only the success flag and error details; the JSON payload from the callback is
     * dropped.
     */
    data class ServiceResult(
        val success: Boolean,
        val errorHandler: ServiceConstants.ErrorHandler?
    )

    companion object {
        private const val THREE_MINUTE_MILLIS = 180_000L
    }

    private class ServiceResultCallback(
        private val continuation: CancellableContinuation<ServiceResult>
    ) : ResultCallback<JSONObject> {
        override fun onResult(
            bSuccess: Boolean,
            jo: JSONObject?,
            errorHandler: ServiceConstants.ErrorHandler?
        ) {
            // Resuming only while active avoids resuming a continuation that was already
            // cancelled.
            if (continuation.isActive) {
                continuation.resume(ServiceResult(bSuccess, errorHandler))
            }
        }
    }
}
