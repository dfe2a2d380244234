/*
 * Holds the state for a household services screen: banners, service classifications, a paged
 * service list, refresh flags, and one-shot events for errors and for opening a detail page. On
 * creation it loads banners and classifications, then selects the first classification. That
 * selection, through combine and flatMapLatest, drives the pager. A saved service id, if present,
 * is sent once as a navigation event and then cleared from the saved state.
 */
package com.norladex.cloudCommunity.activities.household

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.norladex.cloudCommunity.api.base.toErrorHandler
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.banner.BannerService
import com.norladex.cloudCommunity.model.banner.HomeBanner
import com.norladex.cloudCommunity.model.household.HouseholdRepository
import com.norladex.cloudCommunity.model.household.serviceClassifications.HouseholdServiceClassification
import com.norladex.cloudCommunity.model.household.serviceClassifications.HouseholdServiceClassificationRepository
import com.norladex.cloudCommunity.model.user.LoginUser
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class HouseholdViewModel(
    private val householdRepository: HouseholdRepository,
    private val serviceClassificationRepository: HouseholdServiceClassificationRepository,
    private val stateHandle: SavedStateHandle
) : ViewModel() {

    // local banner id that be clicked
    var lastClickedBannerId = null as String?
        private set

    /**
     * Read once at construction; an empty value means there is no pending deep link.
     */
    private var houseHoldServiceId =
        stateHandle.get<String>("HOUSEHOLD_SERVICE_ID") ?: ""

    private val _banners = MutableStateFlow<List<HomeBanner?>>(emptyList())
    val banners: StateFlow<List<HomeBanner?>> = _banners.asStateFlow()

    /**
     * Each value sent through a channel goes to one collector once and is not replayed to later
     * collectors the way a StateFlow value is; with the default capacity, send suspends until a
     * collector receives it.
     */
    private val _errorChannel = Channel<ServiceConstants.ErrorHandler>()
    val errorChannel = _errorChannel.receiveAsFlow()

    private val _goToDetailPageChannel = Channel<String>()
    val goToDetailPageChannel = _goToDetailPageChannel.receiveAsFlow()

    private val _serviceClassifications =
        MutableStateFlow<List<HouseholdServiceClassification>>(emptyList())
    val serviceClassifications = _serviceClassifications

    private val _selectedServiceClassification = MutableStateFlow<HouseholdServiceClassification?>(null)
    val selectedServiceClassification = _selectedServiceClassification

    private val _selectionCount = MutableStateFlow(0)

    /**
     * The count is combined only to force a new emission, because a StateFlow drops equal values.
     * For example, selecting A twice gives counts 1 and 2, so flatMapLatest builds a fresh pager
     * each time. cachedIn keeps loaded pages for the life of viewModelScope.
     */
    val pagerFlow = combine(selectedServiceClassification, _selectionCount) { selected, _ ->
        selected
    }.flatMapLatest {
        // A null selection passes a null id to the repository.
        householdRepository.getHouseholdServicePager(it?.id)
            .flow
    }.cachedIn(viewModelScope)

    private val _listResumed = MutableStateFlow(false)

    /**
     * Emits the selected classification only while the list is marked resumed and a selection
     * exists, otherwise null.
     */
    val logViewListWithClassification =
        _listResumed.combine(selectedServiceClassification) { isResumed, selectedServiceClassification ->
            if (isResumed && selectedServiceClassification != null) {
                selectedServiceClassification
            } else {
                null
            }
        }

    private val isServiceClassificationRefreshing = MutableStateFlow(false)
    val isServiceListRefreshing = MutableStateFlow(false)
    private val isBannerRefreshing = MutableStateFlow(false)
    /**
     * True while any of the three loads is running; for example, banners done but classifications
     * still loading gives true.
     */
    val isRefreshing = combine(
        isServiceClassificationRefreshing,
        isServiceListRefreshing,
        isBannerRefreshing
    ) { a, b, c ->
        a || b || c
    }

    init {
        fetchData()
        runDeepLink()
    }

    private fun runDeepLink() {
        viewModelScope.launch {
            if (houseHoldServiceId.isNotEmpty()) {
                // Send suspends until the navigation flow is collected, so the id is cleared only
                // after delivery. Clearing both the saved state and the field keeps a recreated
                // view model from sending it again.
                _goToDetailPageChannel.send(houseHoldServiceId)
                //reset id from intent, prevent id consume twice
                stateHandle["HOUSEHOLD_SERVICE_ID"] = ""
                houseHoldServiceId = ""
            }
        }
    }

    fun selectServiceClassification(serviceClassification: HouseholdServiceClassification?) {
        // Bumping the selection count means the pager is rebuilt, even when the same
        // classification is passed again.
        _selectedServiceClassification.value = null
        // The selection is set to null and the list marked resumed before the new value is stored.
        setListResumed(true)
        _selectedServiceClassification.value = serviceClassification
        _selectionCount.value = _selectionCount.value + 1
    }

    fun setLastClickedBannerId(lastClickedBannerId: String?) {
        this.lastClickedBannerId = lastClickedBannerId
    }

    fun setListResumed(resumed: Boolean) {
        _listResumed.value = resumed
    }

    fun fetchBanners() {
        val communityId = LoginUser.getInstance().currentCommunityId
        val county = LoginUser.getInstance().contactAddress.county
        val district = LoginUser.getInstance().contactAddress.district
        // The callback clears this flag on success and on failure alike; the error is sent from a
        // coroutine because send suspends.
        isBannerRefreshing.value = true
        BannerService.getBannerList(
            "household",
            communityId,
            county,
            district
        ) { isSuccess, banners, errorHandler ->

            if (isSuccess) {
                _banners.value = banners
            } else {
                viewModelScope.launch {
                    _errorChannel.send(errorHandler)
                }
            }
            isBannerRefreshing.value = false
        }
    }

    fun fetchData() {
        fetchBanners()

        viewModelScope.launch {
            isServiceClassificationRefreshing.value = true

            fetchServiceClassifications()
            // Only set to true in this class; nothing here resets it to false.
            isServiceListRefreshing.value = true
            isServiceClassificationRefreshing.value = false

            // An empty or failed classification load selects null, so the pager is built with a
            // null id.
            selectServiceClassification(_serviceClassifications.value.firstOrNull())

        }
    }

    private suspend fun fetchServiceClassifications() {
        try {
            val data =
                serviceClassificationRepository.getHouseholdServiceClassifications()
            // A null body becomes an empty list. On an exception the previous list is kept and the
            // error is sent as an event.
            _serviceClassifications.value = data.body() ?: emptyList()
        } catch (e: Exception) {
            _errorChannel.send(e.toErrorHandler())

        }
    }

    /**
     * Uses the same navigation event as the deep link path.
     */
    fun goToDetailPage(houseHoldServiceId: String) {
        viewModelScope.launch {
            _goToDetailPageChannel.send(houseHoldServiceId)
        }
    }
}
