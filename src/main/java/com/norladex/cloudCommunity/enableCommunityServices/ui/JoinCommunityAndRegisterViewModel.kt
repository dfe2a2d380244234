/*
 * Drives a sign-up flow. It validates a name, a community code and a consent flag, checks the
 * code, registers the user, and joins the community after phone verification. Screen state (a
 * loading flag and the code still waiting to be joined) is exposed as a StateFlow. One-off
 * outcomes such as toasts and navigation go out through a SharedFlow. Each callback-based service
 * call is wrapped in a suspending function that resumes with a ServiceResult. register must
 * succeed first, because it stores the pending code that onVerificationCompleted later reads and
 * then clears.
 */
package com.norladex.cloudCommunity.enableCommunityServices.ui

import analytics.GaTrackHelper
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.community.CommunityService
import com.norladex.cloudCommunity.model.family.Family
import com.norladex.cloudCommunity.model.family.FamiliesService
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.StringValidator
import com.norladex.communityPlus.R
import callback.ResultCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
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

class JoinCommunityAndRegisterViewModel(
    private val appContext: Context,
    private val loginUser: LoginUser,
    private val userService2: UserService2
) : ViewModel() {

    /**
     * pendingCommunityCode is set only after the code check succeeds in register, and stays set
     * until onVerificationCompleted finishes.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val pendingCommunityCode: String? = null
    )

    sealed interface UiEvent {
        data object JoinCommunitySuccess : UiEvent

        data object NavigateToVerifyPhone : UiEvent

        data class ShowToast(val message: String) : UiEvent
    }

    /**
     * Common shape for all three service replies; data holds a JSONObject for join and register,
     * or a Family for the code check.
     */
    private data class ServiceResult(
        val success: Boolean,
        val data: Any?,
        val errorHandler: ServiceConstants.ErrorHandler?
    )

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * With no replay, an event emitted while nobody collects is lost rather than queued. The
     * single extra buffer slot lets tryEmit succeed from non-suspending code while a collector is
     * busy.
     */
    private val _uiEventFlow = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)
    val uiEventFlow: SharedFlow<UiEvent> = _uiEventFlow.asSharedFlow()

    private fun ViewState.showLoading(): ViewState {
        return copy(isLoading = true)
    }

    private fun ViewState.hideLoading(): ViewState {
        return copy(isLoading = false)
    }

    /**
     * Ignores the receiver and returns defaults, so both the loading flag and the pending code are
     * reset together.
     */
    private fun ViewState.clearState(): ViewState {
        return ViewState()
    }

    private fun ViewState.setPendingCode(code: String): ViewState {
        return copy(pendingCommunityCode = code)
    }

    /**
     * A null handler, a null message or a blank one such as "  " all fall back to the generic
     * network error text.
     */
    private fun showErrorMessage(errorHandler: ServiceConstants.ErrorHandler?) {
        val message = errorHandler?.errorMessage?.takeIf { it.isNotBlank() }
            ?: appContext.getString(R.string.network_error)
        _uiEventFlow.tryEmit(UiEvent.ShowToast(message))
    }

    private fun reduceState(transform: (ViewState) -> ViewState) {
        _viewState.update(transform)
    }

    /**
     * Suspends until the callback resumes it; the three wrappers differ only in the service called
     * and the callback type.
     */
    private suspend fun joinCommunity(code: String): ServiceResult {
        return suspendCancellableCoroutine { continuation ->
            CommunityService.joinByCode(code, JoinCommunityCallback(continuation))
        }
    }

    private suspend fun registerUser(fullName: String): ServiceResult {
        return suspendCancellableCoroutine { continuation ->
            userService2.registerUser(fullName, UserRegisterCallback(continuation))
        }
    }

    private suspend fun fetchFamilies(code: String): ServiceResult {
        return suspendCancellableCoroutine { continuation ->
            FamiliesService.getFamiliesFromVerifiedCode(code, FamiliesCallback(continuation))
        }
    }

    private fun showLawCheckDialog(activity: AppCompatActivity) {
        MessageDialog.Builder(activity)
            .setTitle(activity.getString(R.string.law_check_title))
            .setMessage(activity.getString(R.string.law_check_message))
            .build()
            .showIfStarted(activity)
    }

    /**
     * Checks run in a fixed order: name, then code, then consent, then the busy flag. Only the
     * first failure is reported, and nothing is sent to a service until all pass.
     */
    fun register(
        activity: AppCompatActivity?,
        fullName: String,
        communityCode: String,
        isLawChecked: Boolean
    ) {
        // The second test also rejects names that StringValidator counts as blank even though they
        // are not empty.
        if (fullName.isEmpty() || StringValidator.isBlank(fullName)) {
            val message = "${appContext.getString(R.string.user_name)}${appContext.getString(R.string.prompt_can_not_be_empty)}"
            _uiEventFlow.tryEmit(UiEvent.ShowToast(message))
            return
        }

        if (communityCode.isEmpty()) {
            val message = "${appContext.getString(R.string.community_code)}${appContext.getString(R.string.prompt_can_not_be_empty)}"
            _uiEventFlow.tryEmit(UiEvent.ShowToast(message))
            return
        }

        // With an activity, a dialog explains the consent requirement; without one, the same text
        // is sent as a toast.
        if (!isLawChecked) {
            if (activity != null) {
                showLawCheckDialog(activity)
            } else {
                val message = appContext.getString(R.string.law_check_message)
                _uiEventFlow.tryEmit(UiEvent.ShowToast(message))
            }
            return
        }

        // Skips a new request while a previous register or join coroutine still has the loading
        // flag set.
        if (_viewState.value.isLoading) {
            return
        }

        viewModelScope.launch {
            reduceState { it.showLoading() }
            GaTrackHelper.trackEvent(appContext, GaTrackHelper.EVENT_LOGIN_NEW_ACCOUNT)

            try {
                val familiesResult = fetchFamilies(communityCode)
                // Only the success flag of the code check is used; the returned Family is not read
                // here.
                if (familiesResult.success) {
                    // Stored before registering so onVerificationCompleted can join with it later.
                    // It stays stored even if registration then fails.
                    reduceState { currentState -> currentState.setPendingCode(communityCode) }
                    val registerResult = registerUser(fullName)
                    
                    if (registerResult.success && registerResult.data != null) {
                        // If data is not a JSONObject or the update throws, the error is swallowed
                        // and the flow still moves on to verification.
                        try {
                            val data = registerResult.data as JSONObject
                            loginUser.updateUserDataAndToken(data)
                        } catch (_: Exception) { }
                        
                        if (activity != null) {
                            _uiEventFlow.emit(UiEvent.NavigateToVerifyPhone)
                        } else {
                            // Without an activity to navigate from, the first verification step is
                            // shown as text built from the user's name.
                            val message = appContext.getString(R.string.verify_phone_step_1, loginUser.fullName)
                            _uiEventFlow.emit(UiEvent.ShowToast(message))
                        }
                    } else {
                        showErrorMessage(registerResult.errorHandler)
                    }
                } else {
                    showErrorMessage(familiesResult.errorHandler)
                }
            } catch (throwable: Exception) {
                // Uses the exception message when there is one; otherwise it shows the generic
                // network error.
                val message = throwable.message ?: appContext.getString(R.string.network_error)
                _uiEventFlow.emit(UiEvent.ShowToast(message))
            } finally {
                // Clears only the loading flag, so the pending code survives for the verification
                // step.
                reduceState { it.hideLoading() }
            }
        }
    }

    /**
     * Called after phone verification to finish joining with the code saved by register. Does
     * nothing when no code is pending or a request is running.
     */
    fun onVerificationCompleted() {
        val code = _viewState.value.pendingCommunityCode.orEmpty()
        if (code.isBlank() || _viewState.value.isLoading) {
            return
        }
        viewModelScope.launch {
            reduceState { it.showLoading() }
            try {
                val joinResult = joinCommunity(code)
                if (joinResult.success && joinResult.data != null) {
                    // As in register, a failed cast or update is ignored and success is still
                    // reported.
                    try {
                        val data = joinResult.data as JSONObject
                        loginUser.setUserData(data)
                    } catch (_: Exception) { }
                    _uiEventFlow.emit(UiEvent.JoinCommunitySuccess)
                } else {
                    showErrorMessage(joinResult.errorHandler)
                }
            } finally {
                // Resets all state whether the join succeeds or not, so after a failure the code
                // must be supplied again through register.
                reduceState { it.clearState() }
            }
        }
    }

    private class JoinCommunityCallback(
        private val continuation: CancellableContinuation<ServiceResult>
    ) : ResultCallback<JSONObject> {
        override fun onResult(
            resultStatus: Boolean,
            data: JSONObject?,
            errorHandler: ServiceConstants.ErrorHandler?
        ) {
            // A result that arrives after the coroutine was cancelled is dropped instead of
            // resuming a finished continuation.
            if (continuation.isActive) {
                continuation.resume(ServiceResult(resultStatus, data, errorHandler))
            }
        }
    }

    private class UserRegisterCallback(
        private val continuation: CancellableContinuation<ServiceResult>
    ) : ResultCallback<JSONObject> {
        override fun onResult(
            resultStatus: Boolean,
            data: JSONObject?,
            errorHandler: ServiceConstants.ErrorHandler?
        ) {
            if (continuation.isActive) {
                continuation.resume(ServiceResult(resultStatus, data, errorHandler))
            }
        }
    }

    private class FamiliesCallback(
        private val continuation: CancellableContinuation<ServiceResult>
    ) : ResultCallback<Family> {
        override fun onResult(
            resultStatus: Boolean,
            data: Family?,
            errorHandler: ServiceConstants.ErrorHandler?
        ) {
            if (continuation.isActive) {
                continuation.resume(ServiceResult(resultStatus, data, errorHandler))
            }
        }
    }
}
