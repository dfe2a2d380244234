/*
 * Drives the join-community screen. It validates a typed code, runs the callback-based join
 * request as a suspending call, stores the returned user data and reports each outcome as a
 * one-shot toast event. A loading flag in the state flow blocks overlapping submissions. Scanning
 * a QR code instead opens a scanner activity once camera permission is granted.
 */
package com.norladex.cloudCommunity.registerCommunity.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.activities.ScanCode.ScanCodeActivity
import com.norladex.cloudCommunity.activities.startActivityWithSlide
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.community.CommunityService
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.signUpEvent.data.EventRegisterRepository
import com.norladex.communityPlus.R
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

class RegisterCommunityViewModel(
    private val appContext: Context,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val eventRegisterRepository: EventRegisterRepository,
    private val loginUser: LoginUser
) : ViewModel() {

    /**
     * Holds only the loading flag. The UI reads it from viewState, and registerCommunity checks it
     * to drop repeat submissions.
     */
    data class ViewState(
        val isLoading: Boolean = false
    )

    sealed interface UiEvent {
        data class ShowToast(val message: String) : UiEvent
        /**
         * Emitted only after the success toast, as the last event of a successful join.
         */
        object Empty : UiEvent
    }

    data class JoinCommunityResult(
        val success: Boolean,
        val data: JSONObject?,
        val errorHandler: ServiceConstants.ErrorHandler?
    )

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * With no replay, events emitted while nobody collects are lost. The one-slot buffer lets the
     * non-suspending tryEmit calls succeed while a collector is still handling one event.
     */
    private val _uiEventFlow = MutableSharedFlow<UiEvent>(
        extraBufferCapacity = 1
    )
    val uiEventFlow: SharedFlow<UiEvent> = _uiEventFlow.asSharedFlow()

    /**
     * A null activity does nothing. Without camera permission, a dialog explains why the
     * permission is needed and asks for it only when OK is tapped.
     */
    fun scanQrCode(activity: AppCompatActivity?) {
        if (activity == null) return

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivityWithSlide(Intent(activity, ScanCodeActivity::class.java))
        } else {
            MessageDialog.Builder(activity)
                .setMessage(activity.getString(R.string.require_camera_permission_msg))
                .setOnOkClickEvent { requestCameraPermission(activity) }
                .build()
                .showIfStarted(activity)
        }
    }

    fun registerCommunity(rawCode: String) {
        val code = rawCode.trim()

        // Whitespace-only input counts as empty. The toast joins the two string resources with no
        // separator.
        if (code.isEmpty()) {
            val message = appContext.getString(R.string.please_fill) +
                    appContext.getString(R.string.community_code)
            _uiEventFlow.tryEmit(UiEvent.ShowToast(message))
            return
        }

        // viewModelScope runs on Dispatchers.Main.immediate, so a main-thread call sets isLoading
        // inside launch before returning. A quick second tap therefore stops here.
        if (_viewState.value.isLoading) return

        viewModelScope.launch {
            updateViewState { it.copy(isLoading = true) }

            try {
                val result = joinCommunity(code)

                // A failed call and a successful call without data both map to the incorrect-code
                // message. The return still passes through finally.
                if (!result.success || result.data == null) {
                    _uiEventFlow.emit(
                        UiEvent.ShowToast(
                            appContext.getString(R.string.community_code_incorrect)
                        )
                    )
                    return@launch
                }

                // saveUserData shows its own error toast, so a false result just ends the
                // coroutine without the success events.
                if (!saveUserData(result.data)) return@launch

                _uiEventFlow.emit(
                    UiEvent.ShowToast(
                        appContext.getString(R.string.join_success)
                    )
                )
                _uiEventFlow.emit(UiEvent.Empty)

            } catch (e: Exception) {
                // Exceptions without a message fall back to the generic network error text.
                val errorMessage = e.message ?: appContext.getString(R.string.network_error)
                _uiEventFlow.emit(UiEvent.ShowToast(errorMessage))
            } finally {
                // This runs on every path, including the early returns, so the loading flag can't
                // stay stuck on.
                updateViewState { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Returns false after showing a toast if storing the data throws. It uses tryEmit because this
     * function doesn't suspend.
     */
    private fun saveUserData(data: JSONObject): Boolean {
        return try {
            loginUser.setUserData(data)
            true
        } catch (e: Exception) {
            val errorMessage = e.message ?: appContext.getString(R.string.network_error)
            _uiEventFlow.tryEmit(UiEvent.ShowToast(errorMessage))
            false
        }
    }

    /**
     * Suspends until JoinCommunityCallback resumes the continuation with the request's outcome.
     */
    private suspend fun joinCommunity(code: String): JoinCommunityResult {
        return suspendCancellableCoroutine { continuation ->
            CommunityService.joinByCode(
                /* code = */ code,
                /* callback = */ JoinCommunityCallback(continuation)
            )
        }
    }

    /**
     * MutableStateFlow.update retries the transform until its compare-and-set succeeds, so
     * concurrent changes aren't lost.
     */
    private fun updateViewState(transform: (ViewState) -> ViewState) {
        _viewState.update(transform)
    }

    /**
     * The grant or denial comes back through the activity's permission result callback. This view
     * model doesn't receive it, so scanning must be started again.
     */
    private fun requestCameraPermission(parentActivity: AppCompatActivity) {
        ActivityCompat.requestPermissions(
            parentActivity,
            arrayOf(Manifest.permission.CAMERA),
            7
        )
    }
}
