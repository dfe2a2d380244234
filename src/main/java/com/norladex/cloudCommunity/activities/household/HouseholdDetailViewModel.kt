/*
 * Loads one household service by the id kept in saved state and exposes it along with loading,
 * error and refresh signals. fetchService turns loading on and asks the repository for the
 * service. An active result is stored and passed to a callback, an inactive or empty one sends a
 * refresh event, and a failure goes to the error channel. logService only yields the service while
 * setPageResumed(true) is in effect and a service is loaded.
 */
package com.norladex.cloudCommunity.activities.household

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norladex.cloudCommunity.api.base.ExceptionMapper
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.household.HouseholdRepository
import com.norladex.cloudCommunity.model.household.ServiceForDetail
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.Date

class HouseholdDetailViewModel(
    private val householdRepository: HouseholdRepository,
    private val stateHandle: SavedStateHandle
): ViewModel() {
    private var currentTime: Date = Date()
    private val _loadingState = MutableStateFlow(false)
    val loadingState = _loadingState.asStateFlow()
    /**
     * This is read once at construction, and an empty string is used when the key is missing.
     */
    var houseHoldServiceId = stateHandle.get<String>("HOUSEHOLD_SERVICE_ID") ?: ""
        private set

    /**
     * Channel() is a rendezvous channel, so each error is delivered to one collector and send
     * waits for a receiver.
     */
    private val _errorChannel = Channel<ServiceConstants.ErrorHandler>()
    val errorChannel = _errorChannel.receiveAsFlow()

    private val _dataShouldRefreshChannel = Channel<Unit>()
    val dataShouldRefreshChannel = _dataShouldRefreshChannel.receiveAsFlow()

    private val _service = MutableStateFlow<ServiceForDetail?>(null)
    val service = _service.asStateFlow()

    private val _pageResumed = MutableStateFlow(false)

    // Emits the current service once the page is resumed and a service is loaded
    val logService = combine(_pageResumed, _service) { resumed, service ->
        if (resumed && service != null) {
            _service.value
        } else {
            null
        }
    }

    fun fetchService(actionAfterFetchedActiveService: (ServiceForDetail) -> Unit = {}) {
        viewModelScope.launch {
            _loadingState.value = true
            try {
                val response = householdRepository.getOneHouseholdService(houseHoldServiceId)
                // A null body throws here, which is caught below and reported through the error
                // channel.
                val res = response.body()!!
                when (res.state) {
                    ServiceForDetail.State.ACTIVE -> {
                        // The service is stored before the callback runs, so anything the callback
                        // triggers already sees the new value.
                        _service.value = res
                        actionAfterFetchedActiveService(res)
                    }
                    ServiceForDetail.State.INACTIVE -> {
                        // Inactive and empty states leave any earlier service in place and only
                        // ask the screen to refresh.
                        _dataShouldRefreshChannel.send(Unit)
                    }
                    ServiceForDetail.State.NONE -> {
                        _dataShouldRefreshChannel.send(Unit)
                    }
                    else -> {

                    }
                }
            } catch (e: Exception) {
                _errorChannel.send(ExceptionMapper.toErrorHandler(e))
            }
            // This runs after the try/catch, so loading ends after both success and a caught
            // failure.
            _loadingState.value = false
        }
    }

    fun setPageResumed(resumed: Boolean) {
        _pageResumed.value = resumed
    }
}
