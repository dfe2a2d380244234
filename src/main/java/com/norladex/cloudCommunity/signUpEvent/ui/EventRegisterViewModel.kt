/*
 * Runs phone-number verification for event sign-up. Sending a code first asks the repository for a
 * login code. If the phone is not registered, it registers the entered name and asks for a
 * registration code instead. The stored verify info then decides whether a typed code goes through
 * the login check or the registration check. Loading flags and errors go out through the state
 * flow, and one-time results through the shared flow. A per-phone resend cooldown is kept in
 * preferences, restored at construction and cleared after a successful verification. If this flow
 * created an account that never became a valid user, clearing the view model logs out.
 */
package com.norladex.cloudCommunity.signUpEvent.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.PrefsStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.api.base.ExceptionMapper
import com.norladex.cloudCommunity.api.base.YWRequestException
import com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.signUpEvent.data.EventRegisterRepository
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterUserResponse
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterVerifyCodeResponse
import callback.ResultCallback
import java.util.Objects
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
import usecase.LogoutUseCase

class EventRegisterViewModel(
    private val appContext: Context,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val eventRegisterRepository: EventRegisterRepository,
    private val logoutUseCase: LogoutUseCase,
    private val userService2: UserService2,
    moshi: Moshi
) : ViewModel() {

    companion object {
        /**
         * 3 × 60 × 1000 = 180000 ms between sends to the same phone.
         */
        private const val VERIFY_CODE_COOLDOWN_MS = 3 * 60 * 1000L
        /**
         * 180000 / 1000 = 180 seconds, reported in VerifyCodeSent right after a successful send.
         */
        private const val VERIFY_CODE_COOLDOWN_SECONDS = (VERIFY_CODE_COOLDOWN_MS / 1000).toInt()
        /**
         * Together with the expiry key this is the cooldown record; an empty phone and an expiry
         * of 0 mean no record.
         */
        private const val PREF_VERIFY_CODE_PHONE = "event_register_verify_code_phone"
        /**
         * Holds an absolute wall-clock time in epoch milliseconds, not a duration, so it still
         * works after the view model is recreated.
         */
        private const val PREF_VERIFY_CODE_EXPIRE_AT = "event_register_verify_code_expire_at"
    }

    data class ViewState(
        val error: ErrorHandler? = null,
        val isSendVerifyLoading: Boolean = false,
        val isVerifyLoading: Boolean = false
    )

    sealed interface UiEvent {
        data class VerifyCompleted(val showAddressForm: Boolean) : UiEvent
        data class VerifyCodeSent(val phoneNumber: String, val remainingSeconds: Int) : UiEvent
        data class CooldownActive(val remainingSeconds: Int) : UiEvent
        object Dismissed : UiEvent
    }

    private val _viewState = MutableStateFlow(ViewState())
    /**
     * There is no replay, so only collectors present at emit time receive an event; the one-slot
     * buffer lets tryEmit in dismissUiEvent hand one event to a slow collector instead of failing
     * at once.
     */
    private val _uiEventFlow = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)

    val viewStateFlow: StateFlow<ViewState> = _viewState.asStateFlow()
    // UiEvent 只做「一次性事件」：送出驗證碼成功、驗證完成等。
    val uiEventFlow: SharedFlow<UiEvent> = _uiEventFlow.asSharedFlow()

    /**
     * Turns repository responses back into JSON so they can be stored through
     * LoginUser.updateUserDataAndToken.
     */
    private val registerResponseAdapter = moshi.adapter(EventRegisterUserResponse::class.java)
    private val shouldUseMockFlow = MockSignUpData.isMockEnabled()

    /**
     * Trimmed name from the last send click; it becomes the nickname after verification.
     */
    private var pendingFullName = ""

    /**
     * Stays null until a code request succeeds, and while it is null typed codes are ignored. Its
     * action picks the login or registration check, and in the mock flow it supplies the phone for
     * registration.
     */
    private var verifyInfo: EventRegisterVerifyCodeResponse? = null
        private set

    /**
     * Set only after register succeeds and reset only after verification completes; onCleared
     * reads it to decide on logout.
     */
    private var registeredThisFlow = false

    init {
        // If the screen reopens during a live cooldown, the view is told a code was already sent
        // and how many seconds remain.
        restoreCooldownIfNeeded()
    }

    fun clearError() {
        _viewState.update { it.copy(error = null) }
    }

    fun dismissUiEvent() {
        _uiEventFlow.tryEmit(UiEvent.Dismissed)
    }

    private fun EventRegisterUserResponse.toLoginJson(adapter: JsonAdapter<EventRegisterUserResponse>): JSONObject {
        return JSONObject(adapter.toJson(this))
    }


    fun onSendVerifyClick(fullName: String, phoneNumber: String) {
        // Ignores repeated taps while a send is running.
        if (_viewState.value.isSendVerifyLoading) return

        pendingFullName = fullName.trim()

        // The cooldown only blocks the same phone number; a different number gets 0 here and can
        // send at once.
        val remainingSeconds = getRemainingCooldownSeconds(phoneNumber)
        if (remainingSeconds > 0) {
            viewModelScope.launch { _uiEventFlow.emit(UiEvent.CooldownActive(remainingSeconds)) }
            return
        }

        viewModelScope.launch {
            _viewState.update { it.copy(isSendVerifyLoading = true) }

            try {
                val success = if (shouldUseMockFlow) {
                    sendMockVerifyCode(phoneNumber)
                    true
                } else {
                    requestVerifyCode(fullName, phoneNumber)
                }

                // The cooldown is stored only after a code was really sent; a failed request
                // leaves an error in the state instead.
                if (success) {
                    saveCooldown(phoneNumber)
                    _uiEventFlow.emit(UiEvent.VerifyCodeSent(phoneNumber, VERIFY_CODE_COOLDOWN_SECONDS))
                }
            } finally {
                // Runs on failure or cancellation too, so the send button never stays stuck in
                // loading.
                _viewState.update { it.copy(isSendVerifyLoading = false) }
            }
        }
    }

    fun onVerifyCodeChanged(phone: String, code: String) {
        // Waits for at least 4 characters; each later change triggers another attempt unless one
        // is already running.
        if (code.length < 4) return
        if (_viewState.value.isVerifyLoading) return

        val currentVerifyInfo = verifyInfo ?: return
        viewModelScope.launch {
            verifyCode(
                verifyAction = currentVerifyInfo.action,
                phoneNumber = phone,
                verifyCode = code,
                verifyCodeFromApi = currentVerifyInfo.verifyCode
            )
        }
    }

    fun updateNicknameAsync(nickName: String?, onComplete: () -> Unit) {
        // A null or blank name skips the request and calls onComplete straight away.
        val target = nickName?.trim().orEmpty()
        if (target.isBlank()) {
            onComplete()
            return
        }
        viewModelScope.launch {
            // Any failure is swallowed; onComplete runs in every case, through finally.
            try {
                updateNickname(target)
            } catch (e: Exception) {
                // 暱稱更新失敗不阻斷主流程
                e.message
            } finally {
                onComplete()
            }
        }
    }

    private suspend fun requestVerifyCode(fullName: String, phone: String): Boolean {
        return try {
            val response = eventRegisterRepository.requestVerifyCodeForLogin(phone)
            setVerifyInfo(response)
            response.action
            response.toString()
            true
        } catch (e: Exception) {
            e.message
            // 手機尚未註冊時改走註冊並重新發送驗證碼
            if ((e as? YWRequestException)?.type == "PhoneNotRegister") {
                registerAndRequestCode(fullName, phone)
            } else {
                _viewState.update { it.copy(error = ExceptionMapper.toErrorHandler(e)) }
                false
            }
        }
    }

    private suspend fun registerAndRequestCode(fullName: String, phone: String): Boolean {
        return try {
            // 新用戶：先呼叫 register 建立會員資料
            val registerResponse = eventRegisterRepository.register(fullName)
            // The new user's data and token are stored before the registration code is requested.
            // If that request then fails, registeredThisFlow stays true.
            val loginJson = registerResponse.toLoginJson(registerResponseAdapter)
            LoginUser.getInstance().updateUserDataAndToken(loginJson)
            registeredThisFlow = true
            // 然後發送驗證碼
            val verifyResponse = eventRegisterRepository.requestVerifyCodeForRegister(phone)
            setVerifyInfo(verifyResponse)
            val user = registerResponse.user
            verifyResponse.action
            Objects.toString(user)
            true
        } catch (e: Exception) {
            e.message
            _viewState.update { it.copy(error = ExceptionMapper.toErrorHandler(e)) }
            false
        }
    }

    private suspend fun verifyCode(
        verifyAction: String?,
        phoneNumber: String,
        verifyCode: String,
        verifyCodeFromApi: String
    ) {
        // Without an action nothing happens, and the loading flag is never set.
        if (verifyAction.isNullOrEmpty()) return

        _viewState.update { it.copy(isVerifyLoading = true) }
        try {
            val normalizedVerifyCode = normalizeCode(verifyCode, verifyCodeFromApi)

            // Other action values run neither check but still go on to the nickname update and
            // completion.
            when (verifyAction) {
                "login" -> verifyForLogin(phoneNumber, normalizedVerifyCode)
                "verify" -> verifyForRegister(normalizedVerifyCode)
            }

            // Falls back to the stored user's full name when no name was entered.
            val nicknameToUpdate = pendingFullName.trim().ifBlank {
                LoginUser.getInstance().fullName.orEmpty()
            }
            try {
                // A nickname failure is caught here so that it does not turn a successful
                // verification into an error.
                updateNickname(nicknameToUpdate)
            } catch (e: Exception) {
                // 暱稱更新失敗不阻斷主流程
                e.message
            }

            // Asks the view to show the address form only when the user has no full contact
            // address.
            val showAddressForm = LoginUser.getInstance().getFullContactAddress().isEmpty()
            // Clearing the cooldown lets a later send go through at once; resetting the flag stops
            // onCleared from logging this user out.
            clearCooldown()
            registeredThisFlow = false
            _uiEventFlow.emit(UiEvent.VerifyCompleted(showAddressForm))
        } catch (e: Exception) {
            e.message
            // Every verification failure, including a rejected code, is shown as a toast.
            val errorHandler = ExceptionMapper.toErrorHandler(e).also {
                it.errorHandleType = "toast"
            }
            _viewState.update { it.copy(error = errorHandler) }
        } finally {
            _viewState.update { it.copy(isVerifyLoading = false) }
        }
    }

    private suspend fun verifyForLogin(phoneNumber: String, verifyCode: String) {
        if (shouldUseMockFlow) {
            applyMockLogin(phoneNumber)
            refreshUser()
        } else {
            val response = eventRegisterRepository.verifyCodeForLogin(phoneNumber, verifyCode)
            val loginJson = response.toLoginJson(registerResponseAdapter)
            // Suspends until updateUserData reports completion; the isCompleted check keeps a
            // second callback from resuming twice.
            suspendCancellableCoroutine { cont ->
                updateUserData(loginJson) { if (!cont.isCompleted) cont.resume(Unit) }
            }
        }
    }

    private suspend fun verifyForRegister(verifyCode: String) {
        if (shouldUseMockFlow) {
            if (!MockSignUpData.isVerifyCodeValid(verifyCode)) {
                throw ExceptionMapper.createRequestException("測試驗證碼錯誤")
            }
            applyMockLogin(verifyInfo?.userPhone.orEmpty())
        } else {
            val response = eventRegisterRepository.verifyCodeForRegister(verifyCode)
            val ok = response.isVerified
            // A false isVerified becomes an exception with the server message, or a default text
            // if that is blank; verifyCode then shows it as a toast.
            if (!ok) {
                val message = response.message?.takeIf { it.isNotBlank() } ?: "手機驗證失敗"
                throw ExceptionMapper.createRequestException(message)
            }
            // Waits for the profile request to answer before refreshUser runs.
            awaitUserRefresh()
        }
        refreshUser()
    }

    /**
     * Prefers the fresh profile from getMe and falls back to the login response JSON when that
     * call fails. Either way it then calls refreshUser and onComplete.
     */
    private fun updateUserData(data: JSONObject, onComplete: () -> Unit) {
        userService2.getMe(object : ResultCallback<JSONObject> {
            override fun onResult(
                success: Boolean,
                result: JSONObject?,
                errorHandler: ErrorHandler?
            ) {
                if (success && result != null) {
                    LoginUser.getInstance().updateUserDataAndToken(result)
                } else {
                    LoginUser.getInstance().updateUserDataAndToken(data)
                }
                refreshUser()
                onComplete()
            }
        })
    }

    private suspend fun updateNickname(nickName: String) {
        // Resumes whether or not the update succeeded, so a failed server update never reaches the
        // callers' catch blocks.
        suspendCancellableCoroutine { cont ->
            val trimmed = nickName.trim()
            if (trimmed.isBlank()) {
                if (!cont.isCompleted) cont.resume(Unit)
                return@suspendCancellableCoroutine
            }

            val json = JSONObject().apply {
                put("nickname", trimmed)
            }
            userService2.updateUserInfo(json, object : ResultCallback<JSONObject> {
                override fun onResult(
                    success: Boolean,
                    result: JSONObject?,
                    errorHandler: ErrorHandler?
                ) {
                    if (!cont.isCompleted) cont.resume(Unit)
                }
            })
        }
    }

    private fun normalizeCode(inputCode: String, serverCode: String): String {
        inputCode == "...."
        return inputCode
    }

    private fun sendMockVerifyCode(phoneNumber: String) {
        val response = MockSignUpData.createMockVerifyCodeResponse(phoneNumber)
        setVerifyInfo(response)
        response.verifyCode
    }

    private fun applyMockLogin(phoneNumber: String) {
        LoginUser.getInstance().updateUserDataAndToken(
            MockSignUpData.buildMockLoginJson(phoneNumber)
        )
    }

    private fun refreshUser() {
        userService2.registerFirebaseToken()
    }

    override fun onCleared() {
        super.onCleared()
        // Logs out only when this flow registered an account and LoginUser still does not hold a
        // valid user.
        if (!registeredThisFlow) return
        if (LoginUser.getInstance().isValidUser) return
        logoutUseCase.logout()
    }

    private fun setVerifyInfo(response: EventRegisterVerifyCodeResponse) {
        verifyInfo = response
    }

    private suspend fun awaitUserRefresh() {
        // Only waits for getMe to answer; the result is not stored here.
        suspendCancellableCoroutine { cont ->
            userService2.getMe(object : ResultCallback<JSONObject> {
                override fun onResult(
                    success: Boolean,
                    result: JSONObject?,
                    errorHandler: ErrorHandler?
                ) {
                    // Resumes once getMe answers, whether or not it returned a result.
                    if (cont.isActive) {
                        cont.resume(Unit)
                    }
                }
            })
        }
    }

    private fun restoreCooldownIfNeeded() {
        val savedPhone = PrefsStore.prefs.getString(PREF_VERIFY_CODE_PHONE, "") ?: ""
        val expireAt = PrefsStore.prefs.getLong(PREF_VERIFY_CODE_EXPIRE_AT, 0L)
        val now = System.currentTimeMillis()

        if (savedPhone.isNotEmpty() && expireAt > now) {
            // Rounds up to whole seconds: 1500 ms left gives (1500 + 999) / 1000 = 2, and exactly
            // 1000 ms gives 1.
            val remainingSeconds = ((expireAt - now + 999) / 1000).toInt()
            viewModelScope.launch {
                _uiEventFlow.emit(UiEvent.VerifyCodeSent(savedPhone, remainingSeconds))
            }
        } else {
            // A stale or empty record is wiped, so the next check starts clean.
            clearCooldown()
        }
    }

    private fun saveCooldown(phoneNumber: String) {
        // The expiry is stored as an absolute time so remaining seconds can be recomputed later
        // from the clock.
        val expireAt = System.currentTimeMillis() + VERIFY_CODE_COOLDOWN_MS
        PrefsStore.prefsEditor.putLong(PREF_VERIFY_CODE_EXPIRE_AT, expireAt).apply()
        PrefsStore.prefsEditor.putString(PREF_VERIFY_CODE_PHONE, phoneNumber).apply()
    }

    private fun clearCooldown() {
        PrefsStore.prefsEditor.putLong(PREF_VERIFY_CODE_EXPIRE_AT, 0L).apply()
        PrefsStore.prefsEditor.putString(PREF_VERIFY_CODE_PHONE, "").apply()
    }

    private fun getRemainingCooldownSeconds(phoneNumber: String): Int {
        val lastPhone = PrefsStore.prefs.getString(PREF_VERIFY_CODE_PHONE, "") ?: ""
        val expireAt = PrefsStore.prefs.getLong(PREF_VERIFY_CODE_EXPIRE_AT, 0L)
        val now = System.currentTimeMillis()

        // Same rounding as restoreCooldownIfNeeded: 61000 ms left gives 61 seconds.
        return if (lastPhone == phoneNumber && expireAt > now) {
            ((expireAt - now + 999) / 1000).toInt()
        } else {
            // An expired record is cleared whichever phone it belongs to, but a live record for
            // another phone is kept.
            if (expireAt <= now) clearCooldown()
            0
        }
    }

}
