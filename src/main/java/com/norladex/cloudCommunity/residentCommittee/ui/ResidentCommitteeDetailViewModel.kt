/*
 * Backs a resident committee service detail screen: it loads one service by an id taken from saved
 * state and logs analytics events. fetchService asks the repository for the service and sorts the
 * result by its state. An ACTIVE service is stored and handed to the caller's callback. INACTIVE
 * or NONE sets the recalled flag, and an exception becomes an error handler. Loading, service,
 * error and recalled flags are merged into one ViewState flow. A view event is logged once each
 * time setPageResumed(true) is called while a service is loaded.
 */
package com.norladex.cloudCommunity.residentCommittee.ui

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.api.base.toErrorHandler
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.residentCommittee.data.ResidentCommitteeRepository
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeServiceDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ResidentCommitteeDetailViewModel(
    _context: Context,
    private val residentCommitteeRepository: ResidentCommitteeRepository,
    private val stateHandle: SavedStateHandle,
    private val firebaseAnalytics: FirebaseAnalytics
) : ViewModel() {
    private val context = _context
    private val _loadingState = MutableStateFlow(value = false)
    /**
     * Falls back to an empty string when the key is absent, and that value is passed to the
     * repository unchanged.
     */
    var residentCommitteeServiceId =
        stateHandle.get<String>("RESIDENT_COMMITTEE_SERVICE_ID") ?: ""
        private set
    val errorStateFlow = MutableStateFlow<ServiceConstants.ErrorHandler?>(null)
    private val _serviceRecalledFlow = MutableStateFlow(false)

    private val _service =
        MutableStateFlow<ResidentCommitteeServiceDetail?>(null)
    val service = _service.asStateFlow()
    /**
     * Each input is a MutableStateFlow with an initial value, so a collector gets a ViewState at
     * once and then one after any change.
     */
    val viewStateFlow = combine(
        _loadingState,
        _service,
        errorStateFlow,
        _serviceRecalledFlow
    ) { isLoading, service, error, isRecalled ->
        ViewState(
            isLoading,
            service,
            error,
            isRecalled
        )
    }
    private val _pageResumed = MutableStateFlow(value = false)

    // Emits the current service only while the page is resumed and a service is loaded.
    val logService = combine(_pageResumed, _service) { isResume, service ->
        if (isResume && service != null) {
            _service.value
        } else {
            null
        }
    }

    init {
        viewModelScope.launch {
            // Collection starts in init and runs for the life of viewModelScope, so view events
            // are logged whether or not the UI collects anything.
            logService.collect { value ->
                value?.let { service: ResidentCommitteeServiceDetail ->
                    val bundle = bundleOf(
                        "vender_name" to service.venderName,
                        "service_name" to service.name,
                    )

                    // The first classification gets no suffix, and later ones get index plus two.
                    // For three classifications the keys are vender_category, vender_category_3
                    // and vender_category_4.
                    service.classifications.forEachIndexed { index, venderClassification ->
                        var suffixIndex = ""
                        if (index != 0) {
                            suffixIndex = "_${index + 2}"
                        }
                        bundle.putString("vender_category$suffixIndex", venderClassification.name)
                    }

                    firebaseAnalytics.logEvent("ResidentCommittee_view_vender", bundle)

                    // Clearing the flag makes logService emit null. A later change to _service,
                    // such as a refetch after a click, is then not logged until the page is
                    // resumed again.
                    setPageResumed(isResume = false)
                }
            }
        }
    }

    internal fun onVenderClicked(
        service: ResidentCommitteeServiceDetail,
        actionAfterFetchedActiveService: (venderService: ResidentCommitteeServiceDetail) -> Unit,
    ) {
        val bundle = bundleOf(
            "vender_name" to service.venderName,
            "service_name" to service.name,
        )

        service.classifications.forEachIndexed { index, venderClassification ->
            var suffixIndex = ""
            if (index != 0) {
                suffixIndex = "_${index + 2}"
            }
            bundle.putString("vender_category$suffixIndex", venderClassification.name)
        }

        firebaseAnalytics.logEvent("ResidentCommittee_vender_CTA", bundle)

        // The service is refetched, so the callback runs only if the service is still ACTIVE.
        // Otherwise the recalled flag is set and the callback is skipped.
        fetchService(actionAfterFetchedActiveService = actionAfterFetchedActiveService)
    }

    fun fetchService(actionAfterFetchedActiveService: (venderService: ResidentCommitteeServiceDetail) -> Unit = {}) {
        viewModelScope.launch {
            _loadingState.value = true
            try {
                val venderServiceDetailResponse = residentCommitteeRepository
                    .fetchResidentCommitteeDetail(id = residentCommitteeServiceId)
                // A null body throws here and is turned into an error state by the catch below.
                val venderServiceDetail = venderServiceDetailResponse.body()!!
                when (venderServiceDetail.state) {
                    ResidentCommitteeServiceDetail.State.ACTIVE -> {
                        _service.value = venderServiceDetail
                        actionAfterFetchedActiveService(venderServiceDetail)
                    }
                    ResidentCommitteeServiceDetail.State.INACTIVE -> {
                        // The previously loaded service stays in _service. Nothing in this class
                        // sets the recalled flag back to false.
                        _serviceRecalledFlow.value = true
                    }
                    ResidentCommitteeServiceDetail.State.NONE -> {
                        _serviceRecalledFlow.value = true
                    }
                }
            } catch (e: Exception) {
                // The error value is not cleared by a later successful fetch in this class.
                errorStateFlow.value = e.toErrorHandler()
            }
            // Runs after both success and a caught exception, so loading is turned off either way.
            _loadingState.value = false
        }
    }

    internal fun setPageResumed(isResume: Boolean) {
        _pageResumed.value = isResume
    }

    data class ViewState(
        val loading: Boolean = false,
        val service: ResidentCommitteeServiceDetail? = null,
        val error: ServiceConstants.ErrorHandler? = null,
        val isRecalled: Boolean = false
    )
}
