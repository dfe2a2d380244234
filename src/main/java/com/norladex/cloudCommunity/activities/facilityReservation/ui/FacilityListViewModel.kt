/*
 * Loads the facility list and turns the user's taps into one-off navigation, dialog and toast
 * events, logging most taps to Firebase Analytics. fetchFacilityData fills three private state
 * flows, and viewStateFlow combines them into one ViewState for the screen. Tapping a list item
 * fetches that facility's full record through a callback-based service, wrapped as a suspending
 * call, and navigates only if it succeeds. All events go through a single shared flow that does
 * not replay.
 */
package com.norladex.cloudCommunity.activities.facilityReservation.ui

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.api.base.ExceptionMapper
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.facility.Facility
import com.norladex.cloudCommunity.model.facility.FacilityService
import com.norladex.cloudCommunity.model.user.LoginUser
import callback.ResultCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import wb.FacilityRepository2

/**
 * 公設列表的 ViewModel。
 *
 * 核心邏輯：
 * - 使用 MutableStateFlow 管理狀態，初始值設為空列表。
 * - View 透過 `viewStateFlow` 訂閱單一狀態流。
 * - View 透過 `uiEventFlow` 監聽單次事件 (如導航、Toast)。
 */
class FacilityListViewModel(
    private val facilityRepository: FacilityRepository2,
    private val loginUser: LoginUser,
    private val firebaseAnalytics: FirebaseAnalytics
) : ViewModel() {

    /**
     * Snapshot of the whole screen, rebuilt by viewStateFlow whenever any of its three source
     * flows changes.
     */
    data class ViewState(
        val facilities: List<FacilityUiItem>,
        val isRefreshing: Boolean,
        val error: ServiceConstants.ErrorHandler?
    )

    /**
     * Holds the last successful list; a failed fetch leaves it unchanged, so earlier items stay
     * shown next to the error.
     */
    private val _facilityItems = MutableStateFlow<List<FacilityUiItem>>(emptyList())
    private val _errorStateFlow = MutableStateFlow<ServiceConstants.ErrorHandler?>(null)
    private val _isRefreshing = MutableStateFlow(false)
    private val isRefreshing = _isRefreshing.asStateFlow()

    /**
     * Every source is a StateFlow with a starting value, so each new collector first gets
     * ViewState(empty list, false, null) or the current values.
     */
    val viewStateFlow = combine(
        _facilityItems,
        isRefreshing,
        _errorStateFlow
    ) { facilities, refreshing, error ->
        ViewState(facilities, refreshing, error)
    }

    /**
     * With no replay, events emitted while nothing collects are not kept; the one extra slot lets
     * tryEmit succeed while a collector is still handling the previous event.
     */
    private val _uiEventFlow = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)
    val uiEventFlow: SharedFlow<UiEvent> = _uiEventFlow.asSharedFlow()

    init {
        fetchData()
    }

    /**
     * Carries the three callback arguments out of FacilityDetailCallback into the suspended
     * coroutine.
     */
    private data class FacilityResult(
        val success: Boolean,
        val data: Facility?,
        val errorHandler: ServiceConstants.ErrorHandler?
    )

    fun fetchData() {
        viewModelScope.launch {
            fetchFacilityData()
        }
    }

    fun onItemClick(item: FacilityUiItem) {
        viewModelScope.launch {
            // emit suspends when the buffer is full, unlike the tryEmit calls in the other click
            // handlers.
            handleFacilityClick(item, "公設詳細資料") { facility ->
                _uiEventFlow.emit(UiEvent.NavigateToFacilityInformation(facility))
            }
        }
    }

    fun onReserveClick(item: FacilityUiItem) {
        viewModelScope.launch {
            handleFacilityClick(item, "我要預約_列表頁") { facility ->
                _uiEventFlow.emit(UiEvent.NavigateToFacilityBookingDetail(facility))
            }
        }
    }

    fun onReservationRecordClick() {
        // tryEmit returns false and this event is dropped if the buffer slot is already taken; the
        // log below runs either way.
        _uiEventFlow.tryEmit(UiEvent.NavigateToReservationRecord)
        logFacilityEvent(actionName = "預約記錄")
    }

    fun onPointRecordClick() {
        _uiEventFlow.tryEmit(UiEvent.NavigateToPointRecord)
        logFacilityEvent(actionName = "點數紀錄")
    }

    fun onBarcodeClick() {
        // With no curreuntHouse or no houseUnitCode, the dialog still opens, with an empty code.
        val houseUnitCode = loginUser.meFlow.value.curreuntHouse?.houseUnitCode.orEmpty()
        _uiEventFlow.tryEmit(UiEvent.ShowBarcodeDialog(houseUnitCode))
        logFacilityEvent(actionName = "我的條碼")
    }

    fun clearErrorState() {
        _errorStateFlow.value = null
    }

    private suspend fun fetchFacilityData() {
        // A fetch started while another is running returns at once, so init and a refresh cannot
        // run two requests together.
        if (_isRefreshing.value) return
        _isRefreshing.value = true

        try {
            val response = facilityRepository.getFacilityList()
            // For example, a 404 response throws "HTTP 404", which the catch turns into an error
            // state.
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")

            // An error status goes to the catch below. A successful answer with a null body
            // becomes an empty list, replacing the shown items without setting an error.
            val newItems = response.body()?.map { FacilityListMapper.toListItem(it) } ?: emptyList()

            _facilityItems.value = newItems

            // Clears an earlier error only after the new items are stored.
            _errorStateFlow.value = null

        } catch (e: Exception) {
            _errorStateFlow.value = ExceptionMapper.toErrorHandler(e)
        } finally {
            // Runs on success, on error and on cancellation, so the refreshing flag is never left
            // set.
            _isRefreshing.value = false
        }
    }

    private suspend fun fetchFacilityById(facilityId: String): FacilityResult {
        // Suspends until the callback resumes it; if the callback never arrives, the coroutine
        // waits until it is cancelled.
        return suspendCancellableCoroutine { continuation ->
            val callback = FacilityDetailCallback(continuation)
            FacilityService.getOneFacility(facilityId, callback)
        }
    }

    private suspend fun handleFacilityClick(
        facilityItem: FacilityUiItem,
        eventName: String,
        onSuccess: suspend (Facility) -> Unit
    ) {
        val facilityId = facilityItem.objectId
        // A blank id returns quietly, with no request, event or log.
        if (facilityId.isBlank()) return

        val result = fetchFacilityById(facilityId)

        // A success flag with null data counts as a failure and shows a toast.
        if (result.success && result.data != null) {
            onSuccess(result.data)
            logFacilityEvent(
                actionName = eventName,
                facilityName = facilityItem.name,
                facilityId = facilityItem.objectId
            )
        } else {
            // The toast message is empty when no errorHandler came back.
            _uiEventFlow.emit(UiEvent.ShowToast(result.errorHandler?.errorMessage ?: ""))
        }
    }

    private class FacilityDetailCallback(
        private val continuation: CancellableContinuation<FacilityResult>
    ) : ResultCallback<Any?> {
        /**
         * Adapts the untyped ResultCallback by casting the payload to a nullable Facility before
         * resuming.
         */
        override fun onResult(isSuccess: Boolean, data: Any?, errorHandler: ServiceConstants.ErrorHandler?) {
            val facility = data as Facility?
            onFacilityResult(isSuccess, facility, errorHandler)
        }

        private fun onFacilityResult(
            isSuccess: Boolean,
            data: Facility?,
            errorHandler: ServiceConstants.ErrorHandler?
        ) {
            // The callback may arrive after the coroutine was cancelled.
            if (continuation.isActive) {
                continuation.resume(
                    FacilityResult(
                        success = isSuccess,
                        data = data,
                        errorHandler = errorHandler
                    )
                )
            }
        }
    }

    /**
     * Adds the facility keys to the bundle only when they are given, so the button events carry
     * just actionName.
     */
    private fun logFacilityEvent(
        actionName: String,
        facilityName: String? = null,
        facilityId: String? = null
    ) {
        val params = Bundle().apply {
            putString("actionName", actionName)
            facilityName?.let { putString("facilityName", it) }
            facilityId?.let { putString("facilityId", it) }
        }
        firebaseAnalytics.logEvent("公設預約", params)
    }

    /**
     * One-off events for the view; navigation events carry the freshly fetched Facility and not
     * the list item.
     */
    sealed class UiEvent {
        data class NavigateToFacilityBookingDetail(val facility: Facility) : UiEvent()
        data class NavigateToFacilityInformation(val facility: Facility) : UiEvent()
        data object NavigateToReservationRecord : UiEvent()
        data object NavigateToPointRecord : UiEvent()
        data class ShowBarcodeDialog(val code: String) : UiEvent()
        data class ShowToast(val message: String) : UiEvent()
    }
}
