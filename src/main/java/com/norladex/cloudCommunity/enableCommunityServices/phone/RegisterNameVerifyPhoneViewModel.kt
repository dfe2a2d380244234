package com.norladex.cloudCommunity.enableCommunityServices.phone

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.activities.Phone.PhoneVerifyApi
import com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler
import com.norladex.cloudCommunity.model.community.CommunityService
import com.norladex.cloudCommunity.model.family.FamiliesService
import com.norladex.cloudCommunity.model.family.Family
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.LocalCacheHelper
import com.norladex.cloudCommunity.utils.StringValidator
import com.norladex.communityPlus.R
import callback.ResultCallback
import kotlin.coroutines.resume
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

class RegisterNameVerifyPhoneViewModel(
    private val appContext: Context,
    private val logoutUseCase: LogoutUseCase,
    private val loginUser: LoginUser,
    private val userService2: UserService2,
    private val localCacheHelper2: LocalCacheHelper,
    private val verifyPhoneModel: PhoneVerifyApi
) : ViewModel() {
    /**
     * A lightweight container for service callback values.
     */
    data class ServiceResult(
        val success: Boolean,
        val data: Any?,
        val errorHandler: ErrorHandler?
    )

    /**
     * Immutable UI state.
     */
    data class ViewState(
        val initialized: Boolean=false,
        val fullName: String = "",
        val phone: String = "",
        val messageText: String = "",
        val isLawChecked: Boolean = false,
        val communityCode: String? = null,
        val isLoading: Boolean = false,
        val isTimerActive: Boolean = false,
        val remainingSeconds: Int = 0,
        val showVerifyCodeButton: Boolean = false,
        val lastSentPhone: String? = null
    )

    /**
     * One-time UI events (navigation, dialogs, toasts).
     */
    sealed interface UiEvent {
        data class ShowToast(val message: String) : UiEvent

        data class ShowErrorDialog(
            val message: String,
            val exitAfter: Boolean
        ) : UiEvent

        data class ShowWrongNumberDialog(
            val title: String,
            val message: String
        ) : UiEvent

        data class ShowAlreadyRegisteredDialog(
            val phone: String,
            val message: String
        ) : UiEvent

        data class ShowLawDialog(
            val title: String,
            val message: String
        ) : UiEvent

        data object JoinCommunitySuccess : UiEvent
        data class NavigateToPhoneLogin(val phone: String) : UiEvent
        data class NavigateToVerifyPhone(
            val phone: String,
            val promptText: String,
            val autoNavigateToCode: Boolean
        ) : UiEvent
    }

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * With replay 0, an event emitted while nothing collects is dropped, not queued. The single
     * extra slot lets tryEmit succeed while one event waits for a slow collector. A second tryEmit
     * before that slot drains returns false and its event is lost.
     */
    private val _uiEventFlow = MutableSharedFlow<UiEvent>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val uiEventFlow: SharedFlow<UiEvent> = _uiEventFlow.asSharedFlow()

    private var timerJob: Job? = null
    private var shouldLogoutOnCleared: Boolean = true

    /**
     * Each wrapper turns a ResultCallback into a suspend call and packs the three callback values
     * into ServiceResult. Callers cast data back to the callback's type.
     */
    private suspend fun getFamiliesFromVerifiedCode(code: String): ServiceResult =
        suspendCancellableCoroutine { cont ->
            FamiliesService.getFamiliesFromVerifiedCode(code, object : ResultCallback<Family> {
                override fun onResult(
                    success: Boolean,
                    data: Family?,
                    errorHandler: ErrorHandler?
                ) {
                    // Resuming twice throws, so a late or repeated callback after cancellation or
                    // a first result is ignored. The service call itself keeps running when the
                    // coroutine is cancelled, and its result is discarded.
                    if (cont.isActive) {
                        cont.resume(ServiceResult(success, data, errorHandler))
                    }
                }
            })
        }

    private suspend fun joinByCode(code: String): ServiceResult =
        suspendCancellableCoroutine { cont ->
            CommunityService.joinByCode(code, object : ResultCallback<JSONObject> {
                override fun onResult(
                    success: Boolean,
                    data: JSONObject?,
                    errorHandler: ErrorHandler?
                ) {
                    if (cont.isActive) {
                        cont.resume(ServiceResult(success, data, errorHandler))
                    }
                }
            })
        }

    private suspend fun registerUser(fullName: String): ServiceResult =
        suspendCancellableCoroutine { cont ->
            userService2.registerUser(fullName, object : ResultCallback<JSONObject> {
                override fun onResult(
                    success: Boolean,
                    data: JSONObject?,
                    errorHandler: ErrorHandler?
                ) {
                    if (cont.isActive) {
                        cont.resume(ServiceResult(success, data, errorHandler))
                    }
                }
            })
        }

    private suspend fun requestVerifyCode(phone: String): ServiceResult =
        suspendCancellableCoroutine { cont ->
            verifyPhoneModel.requestVerifyCode(phone, object : ResultCallback<JSONObject> {
                override fun onResult(
                    success: Boolean,
                    data: JSONObject?,
                    errorHandler: ErrorHandler?
                ) {
                    if (cont.isActive) {
                        cont.resume(ServiceResult(success, data, errorHandler))
                    }
                }
            })
        }

    /**
     * Atomically updates [_viewState] based on the latest state.
     */
    private fun updateState(transform: (ViewState) -> ViewState) {
        _viewState.update(transform)
    }

    /**
     * Emits a toast derived from [ErrorHandler].
     *
     * When [ErrorHandler.errorMessage] is missing or blank, we fall back to a generic network error.
     */
    private fun showError(errorHandler: ErrorHandler?) {
        // A null handler, null message or whitespace-only message all fall back to the network
        // error text.
        val msg = errorHandler?.errorMessage?.takeIf { it.isNotBlank() }
            ?: appContext.getString(R.string.network_error)
        _uiEventFlow.tryEmit(UiEvent.ShowToast(msg))
    }

    /**
     * Accepts 10-digit numbers starting with 09.
     */
    private fun isValidPhone(phone: String): Boolean {
        // Checks only length and prefix. Non-digits are stripped in onPhoneChange, but phones
        // restored from the cache or loginUser do not pass through that filter.
        if (phone.length != 10) return false
        return phone.startsWith("09")
    }

    /**
     * Builds the registration hint message shown to end users.
     *
     * Rules:
     * - The first line always shows community title.
     * - For store communities, do not include a second line.
     * - For other communities, append a second line with building/floor/room display.
     */
    private fun buildMessageText(userFamily: Family): String {
        var text = userFamily.community.title
        if (!userFamily.community.isForNorvalioStore) {
            text += "\n" + appContext.getString(
                R.string.add_community_address_msg,
                appContext.getString(
                    R.string.house_display_string,
                    userFamily.building, userFamily.floor.toString(), userFamily.room.toString()
                )
            )
        }
        return appContext.getString(R.string.register_name_and_phone_msg, text)
    }

    /**
     * Restores the last saved phone + timer lock from [LocalCacheHelper].
     */
    private fun restoreSavedPhoneAndTimer() {
        val cachedPhone = localCacheHelper2.getString("VERIFY_PHONE_PHONE")
        // A cached phone from an earlier send takes precedence over the account phone.
        // lastSentPhone stays null unless such a cached phone exists.
        val phone = if (cachedPhone.isNotBlank()) cachedPhone else (loginUser.getPhone() ?: "")
        updateState { it.copy(phone = phone, lastSentPhone = cachedPhone.ifBlank { null }) }

        val saved = localCacheHelper2.getLong("VERIFY_PHONE_TIME", 0L)
        // A stored time in the future means a lock from an earlier send is still running, possibly
        // from before the process restarted.
        if (saved > System.currentTimeMillis()) {
            scheduleTimer(saved, cachedPhone.ifBlank { phone })
        }
    }

    /**
     * Starts (or re-starts) a local countdown timer.
     *
     * Important:
     * - If remaining seconds is already <= 0, we delegate to [stopTimer] so that state is always
     *   consistent ("timer off" means fields are reset).
     * - The timer updates [ViewState.remainingSeconds] every second.
     */
    private fun scheduleTimer(nextAllowMs: Long, phone: String) {
        // Integer division truncates, so 179,999 ms left shows 179 s. Anything under 1,000 ms
        // becomes 0 and goes straight to stopTimer.
        val leftSec = ((nextAllowMs - System.currentTimeMillis()) / 1000L).coerceAtLeast(0L)
        if (leftSec <= 0L) {
            stopTimer()
            return
        }

        // Cancels any running countdown first, so only one job ever ticks remainingSeconds.
        timerJob?.cancel()
        updateState {
            it.copy(
                isTimerActive = true,
                remainingSeconds = leftSec.toInt(),
                showVerifyCodeButton = true,
                lastSentPhone = phone
            )
        }

        timerJob = viewModelScope.launch {
            var t = leftSec
            // Counts ticks rather than re-reading the clock. For example, 180 seconds left gives
            // 180 one-second delays and updates of 179, 178 … 0.
            while (t > 0) {
                delay(1000L)
                t--
                updateState { it.copy(remainingSeconds = t.toInt()) }
            }
            // stopTimer cancels this very job, but the remaining lines still run because no
            // suspension point follows the cancel.
            stopTimer()
        }
    }

    /**
     * Persists a "next allow send" timestamp and the phone, then triggers [scheduleTimer].
     *
     * Called after the server accepted the verify-code request.
     */
    private fun startResendTimer(phone: String) {
        // 180,000 ms is 3 minutes between sends. The value is persisted so the lock survives
        // leaving the screen.
        val nextAllow = System.currentTimeMillis() + THREE_MINUTE_MILLIS
        localCacheHelper2.putLong("VERIFY_PHONE_TIME", nextAllow)
        localCacheHelper2.putString("VERIFY_PHONE_PHONE", phone)
        scheduleTimer(nextAllow, phone)
    }

    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
        updateState { it.copy(isTimerActive = false, remainingSeconds = 0, showVerifyCodeButton = false) }
        // Writing the current time rather than removing the key makes restoreSavedPhoneAndTimer
        // see saved <= now and not restart the lock. VERIFY_PHONE_PHONE is left in place.
        localCacheHelper2.putLong("VERIFY_PHONE_TIME", System.currentTimeMillis())
    }

    /**
     * Entry point: resolves [notificationData] and loads community info.
     *
     * This screen requires a valid community code. The flow is as follows:
     * - If the code is blank or the lookup fails: show an error dialog that exits the screen.
     * - If valid: render a single hint message and restore timer/phone state.
     */
    fun initialize(notificationData: NotificationData?) {
        // Guards against running twice for the same ViewModel, for example after a configuration
        // change re-calls initialize.
        if (_viewState.value.initialized) return

        viewModelScope.launch {
            val code = notificationData?.communityCode ?: ""
            // A null notificationData or code is treated the same as a blank code.
            if (code.isBlank()) {
                _uiEventFlow.emit(
                    UiEvent.ShowErrorDialog(
                        message = appContext.getString(R.string.error_general),
                        exitAfter = true
                    )
                )
                // Marked initialized even on failure, so a repeated call does not show the exit
                // dialog again.
                updateState { it.copy(initialized=true) }
                return@launch
            }

            // Mark initialized and start loading while the community info is fetched.
            updateState { it.copy(communityCode = code, isLoading = true, initialized = true) }
            val r = getFamiliesFromVerifiedCode(code)
            if (r.success && r.data != null) {
                // Safe to cast because the callback is typed ResultCallback<Family>, so non-null
                // data is a Family.
                val msgText = buildMessageText(r.data as Family)
                updateState { it.copy(messageText = msgText) }
                restoreSavedPhoneAndTimer()
            } else {
                val msg = r.errorHandler?.errorMessage?.takeIf { it.isNotBlank() }
                    ?: appContext.getString(R.string.network_error)
                _uiEventFlow.emit(UiEvent.ShowErrorDialog(message = msg, exitAfter = true))
            }
            // Runs after both branches, so the spinner clears whether the lookup succeeded or
            // failed.
            updateState { it.copy(isLoading = false) }
        }
    }

    fun onFullNameChange(value: String) {
        updateState { it.copy(fullName = value) }
    }

    /**
     * Normalizes phone input.
     *
     * Keeps only digits, then the last 10 of them.
     */
    fun onPhoneChange(value: String) {
        // For example, "+886 0912-345-678" keeps the digits "8860912345678", and takeLast(10)
        // gives "0912345678".
        val digitsOnly = buildString {
            value.forEach { ch ->
                if (ch.isDigit()) append(ch)
            }
        }.takeLast(10)
        updateState { it.copy(phone = digitsOnly) }
    }

    /**
     * Emits UI events for navigating to phone verify page.
     *
     * The destination uses [ViewState.lastSentPhone] if set, otherwise [ViewState.phone].
     */
    fun onGotoVerifyCodeClick() {
        val s = _viewState.value
        // Prefers the number a code was actually sent to, even if the input field has since been
        // edited.
        val phoneToVerify = s.lastSentPhone ?: s.phone
        if (phoneToVerify.isBlank()) return
        viewModelScope.launch {
            // The verify page accepts a "promptText" so it can show context from the hint message.
            val promptText = _viewState.value.messageText.ifBlank {
                appContext.getString(R.string.register_user_verify_phone_msg)
            }
            _uiEventFlow.emit(
                UiEvent.NavigateToVerifyPhone(
                    phone = phoneToVerify,
                    promptText = promptText,
                    autoNavigateToCode = true
                )
            )
        }
    }

    fun onLawCheckCLick(checked:Boolean){
        updateState { it.copy(isLawChecked = checked) }
    }

    /**
     * Handles the primary action: send verify code.
     *
     * The flow is as follows:
     * - (If invalid) emit UI blocking dialogs and return.
     * - Submit name first.
     * - Then request verify code; map specific server message into "already registered" UX.
     * - If successful: show a toast, start local countdown lock, and navigate to verify page.
     */
    fun onSendClick() {
        val s = _viewState.value
        val phone = s.phone
        val fullName = s.fullName

        // Local validation first (do not hit network when required inputs are missing).
        if (fullName.isBlank() || StringValidator.isBlank(fullName)) {
            val fieldName = appContext.getString(R.string.user_name)
            val components = appContext.getString(R.string.prompt_can_not_be_empty)
            val msg = fieldName + components
            _uiEventFlow.tryEmit(UiEvent.ShowToast(msg))
            return
        }
        if (phone.isBlank()) {
            val fieldName = appContext.getString(R.string.phone_number)
            val components = appContext.getString(R.string.prompt_can_not_be_empty)
            val msg = fieldName + components
            _uiEventFlow.tryEmit(UiEvent.ShowToast(msg))
            return
        }

        if (!isValidPhone(phone)) {
            viewModelScope.launch {
                _uiEventFlow.emit(
                    UiEvent.ShowWrongNumberDialog(
                        title = appContext.getString(R.string.verify_phone_wrong_number_title),
                        message = appContext.getString(R.string.verify_phone_wrong_number_msg)
                    )
                )
            }
            return
        }

        if (!_viewState.value.isLawChecked) {
            _uiEventFlow.tryEmit(
                UiEvent.ShowLawDialog(
                    title = appContext.getString(R.string.law_check_title),
                    message = appContext.getString(R.string.law_check_message),
                )
            )
            return
        }

        // Runs after input validation, so input problems are reported before the resend lock.
        if (_viewState.value.isTimerActive) {
            _uiEventFlow.tryEmit(UiEvent.ShowToast(appContext.getString(R.string.verify_phone_time_is_too_short)))
            return
        }

        // Blocks a second send while one is in flight. isLoading is set inside the launched
        // coroutine below.
        if (_viewState.value.isLoading) return

        viewModelScope.launch {
            updateState { it.copy(isLoading = true) }
            try {
                // The name is registered before any code is requested. If it fails, no code is
                // sent, but a later code failure does not undo the name.
                val nameRet = registerUser(fullName)
                if (!nameRet.success || nameRet.data == null) {
                    showError(nameRet.errorHandler)
                    return@launch
                }
                try {
                    // A failure to store the returned user data is ignored, and the code request
                    // still proceeds.
                    loginUser.updateUserDataAndToken(nameRet.data as JSONObject)
                } catch (_:Exception) {}

                val verifyRet = requestVerifyCode(phone)
                if (!verifyRet.success) {
                    // Special-case: server tells the user the phone is already registered.
                    val msg = verifyRet.errorHandler?.errorMessage
                    // Exact match against the localized resource text, so only a server message
                    // equal to that string in the current locale opens the already-registered
                    // dialog.
                    if (msg == appContext.getString(R.string.verify_phone_already_registered_need_to_replace)) {
                        val dialogMsg =
                            appContext.getString(R.string.verify_phone_already_registered_from_other)
                        _uiEventFlow.emit(
                            UiEvent.ShowAlreadyRegisteredDialog(
                                phone = phone,
                                message = dialogMsg
                            )
                        )
                    } else {
                        if (msg != null && msg.isNotBlank()) {
                            _uiEventFlow.emit(UiEvent.ShowToast(msg))
                        } else {
                            _uiEventFlow.emit(UiEvent.ShowToast(appContext.getString(R.string.network_error)))
                        }
                    }
                    return@launch
                }

                _uiEventFlow.emit(UiEvent.ShowToast(appContext.getString(R.string.verify_phone_already_send_code)))
                // The lock starts before navigation, so coming back to this screen shows the
                // countdown instead of allowing an immediate resend.
                startResendTimer(phone)

                // Let the next page show the same hint message (rather than a generic title).
                val promptText = _viewState.value.messageText.ifBlank {
                    appContext.getString(R.string.register_user_verify_phone_msg)
                }
                _uiEventFlow.emit(
                    UiEvent.NavigateToVerifyPhone(
                        phone = phone,
                        promptText = promptText,
                        autoNavigateToCode = true
                    )
                )
            } finally {
                // Clears the spinner on every return@launch path and on cancellation.
                updateState { it.copy(isLoading = false) }
            }
        }
    }

    fun onAlreadyRegisteredConfirmed(phone: String) {
        // Clear the first-access flag and log out before navigating to phone login.
        localCacheHelper2.remove("PREF_IS_FIRST_ACCESS")
        logoutUseCase.logout()
        viewModelScope.launch {
            _uiEventFlow.emit(UiEvent.NavigateToPhoneLogin(phone = phone))
        }
    }

    fun requestExit() {
        logoutUseCase.logout()
    }

    /**
     * Continues with [onVerificationCompleted] on success, otherwise logs out.
     */
    fun onVerifyPhoneResult(isSuccess: Boolean) {
        if (isSuccess) {
            onVerificationCompleted()
            return
        }
        // A failed verification logs out immediately. shouldLogoutOnCleared is left as is.
        logoutUseCase.logout()
    }

    /**
     * Joins the community using [ViewState.communityCode] and reports the result.
     */
    fun onVerificationCompleted() {
        // ifBlank { return } leaves onVerificationCompleted itself when no community code was
        // stored.
        val code = _viewState.value.communityCode.orEmpty().ifBlank { return }
        if (_viewState.value.isLoading) return

        viewModelScope.launch {
            updateState { it.copy(isLoading = true) }
            val r = joinByCode(code)
            // Cleared before the result is handled, so isLoading is already false when the success
            // or error event is emitted.
            updateState { it.copy(isLoading = false) }

            val d = r.data
            if (r.success && d != null) {
                // Join success implies the user context is set up; do not force logout on ViewModel clear.
                try {
                    loginUser.setUserData(d as JSONObject)
                } catch (_: Exception) {
                    // ignore
                }
                // Set before JoinCommunitySuccess is emitted, so a ViewModel cleared right after
                // the screen closes keeps the session.
                shouldLogoutOnCleared = false
                _uiEventFlow.emit(UiEvent.JoinCommunitySuccess)
            } else {
                val msg = r.errorHandler?.errorMessage?.takeIf { it.isNotBlank() }
                    ?: appContext.getString(R.string.network_error)
                _uiEventFlow.emit(UiEvent.ShowErrorDialog(message = msg, exitAfter = true))
            }
        }
    }

    /**
     * Stops the local countdown so another code can be sent.
     */
    fun onResendCodeEnabled() {
        stopTimer()
    }

    override fun onCleared() {
        super.onCleared()
        timerJob?.cancel()
        // If the session is not valid yet, log out.
        if (shouldLogoutOnCleared && !loginUser.isValidUser()) {
            logoutUseCase.logout()
        }
    }

    companion object {
        private const val THREE_MINUTE_MILLIS = 180000L
    }
}
