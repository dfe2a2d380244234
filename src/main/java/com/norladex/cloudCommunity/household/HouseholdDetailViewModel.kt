/*
 * Loads one household service for a detail screen and exposes its loading flag, service data,
 * error and recalled flag as a single ViewState flow. The service id is read from the saved state
 * once, and fetchService passes it to the repository. An active service is stored and handed to
 * the caller's callback. An inactive or missing service only raises the recalled flag, and a
 * thrown exception is mapped into the error flow. Separately, the page-resumed flag and the loaded
 * service are combined to send an analytics event from init, and the resumed flag is then cleared
 * so the next event needs a new resume.
 */
package com.norladex.cloudCommunity.household

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.GaTrackHelper
import com.norladex.cloudCommunity.api.base.ExceptionMapper
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.household.HouseholdRepository
import com.norladex.cloudCommunity.model.household.ServiceForDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class HouseholdDetailViewModel(
    private val context: Context,
    private val householdRepository: HouseholdRepository,
    private val stateHandle: SavedStateHandle
) : ViewModel() {
    data class ViewState(
        val loading: Boolean = false,
        val service: ServiceForDetail? = null,
        val error: ServiceConstants.ErrorHandler? = null,
        val isRecalled: Boolean = false,
    )

    private val _loadingState = MutableStateFlow(false)

    private var houseHoldServiceId: String =
        stateHandle.get<String>("HOUSEHOLD_SERVICE_ID") ?: ""

    /**
     * Public and mutable, so code outside this class can also write or clear the error;
     * fetchService sets it when the request throws.
     */
    val errorStateFlow =
        MutableStateFlow<ServiceConstants.ErrorHandler?>(null)

    private val _serviceRecalledFlow = MutableStateFlow(false)

    private val _service = MutableStateFlow<ServiceForDetail?>(null)
    private val service = _service.asStateFlow()

    // Combine all state flows into a single ViewState
    val viewStateFlow: Flow<ViewState> = combine(
        _loadingState,
        _service,
        errorStateFlow,
        _serviceRecalledFlow
    ) { isLoading, service, asyncError, isRecalled ->
        ViewState(
            loading = isLoading,
            service = service,
            isRecalled = isRecalled,
            error = asyncError
        )
    }

    // Emits the loaded household detail once the page is resumed, so its view can be logged.
    private val _pageResumed = MutableStateFlow(false)
    /**
     * Emits the service only when the page is resumed and a service is loaded, otherwise null,
     * which the collector in init ignores.
     */
    private val logService: Flow<ServiceForDetail?> =
        combine(_pageResumed, _service) { isPageResumed, service ->
            if (isPageResumed && service != null) {
                _service.value
            } else null
        }

    init {
        viewModelScope.launch {
            logService.collect { service ->
                if (service != null) {
                    GaTrackHelper.logHouseholdViewVender(context, service)
                    // Clearing the flag makes the combine emit null, so a loaded service is logged
                    // once per resume instead of again on every later service update.
                    setPageResumed(false)
                }
            }
        }
    }

    fun fetchService(actionAfterFetchedActiveService: (ServiceForDetail) -> Unit = {}) {
        viewModelScope.launch {
            _loadingState.value = true
            try {
                val service =
                    householdRepository.getOneHouseholdService(this@HouseholdDetailViewModel.houseHoldServiceId)
                // An empty body makes !! throw, and the catch below turns that into an error state
                // like any network failure.
                service.body()!!.let {
                    when (it.state) {
                        // Only an active service replaces the stored value and runs the callback;
                        // INACTIVE and NONE keep any earlier service and only mark it recalled.
                        ServiceForDetail.State.ACTIVE -> {
                            _service.value = it
                            actionAfterFetchedActiveService(it)
                        }

                        ServiceForDetail.State.INACTIVE -> {
                            _serviceRecalledFlow.value = true
                        }

                        ServiceForDetail.State.NONE -> {
                            _serviceRecalledFlow.value = true
                        }
                    }
                }
            } catch (e: Exception) {
                errorStateFlow.value = ExceptionMapper.toErrorHandler(e)
            }

            // Reached after success and after a caught exception alike, so loading is cleared in
            // both cases.
            _loadingState.value = false
        }
    }

    fun getHouseholdServiceId() = houseHoldServiceId
    fun getLogService() = logService
    val serviceFlow get() = service
    fun setPageResumed(isPageResumed: Boolean) {
        _pageResumed.value = isPageResumed
    }
}
