package com.norladex.cloudCommunity.activities.groupBuying

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.banner.BannerService
import com.norladex.cloudCommunity.model.groupbuying.GroupBuyingRepository
import com.norladex.cloudCommunity.model.user.LoginUser
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class GroupBuyingProductsViewModel(
    private val groupBuyingRepository: GroupBuyingRepository,
    private val loginUser: LoginUser,
    private val stateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Holds the device time until the first page load reports the server time; each later page
     * load overwrites it.
     */
    var currentTime: Date = Date()
    private set

    // Records the server time reported by each page load.
    private val onFetchServerTime: (Date) -> Unit = { currentTime = it }

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a recreated screen reuses them instead of
     * reloading.
     */
    val pager = groupBuyingRepository.getProductsPager(onFetchServerTime).flow
        .cachedIn(viewModelScope)

    private var productId = stateHandle.get<String>("PRODUCT_ID") ?: ""

    // Banner list state.
    private val _banners = MutableStateFlow<List<Banner>>(emptyList())
    val banners = _banners.asStateFlow()

    // Error events from banner loading.
    private val _errorChannel = Channel<ServiceConstants.ErrorHandler>()
    /**
     * receiveAsFlow hands each event to one collector only once, so errors are not replayed after
     * resubscribing.
     */
    val errorChannel = _errorChannel.receiveAsFlow()

    // Navigation events to the product detail page.
    private val _goToDetailPageChannel = Channel<String>()
    val goToDetailPageChannel = _goToDetailPageChannel.receiveAsFlow()

    // Whether the page is currently resumed.
    private val _pageResumed = MutableStateFlow(false)

    // Emits true while the page is resumed and banners are available.
    val logViewList = combine(_pageResumed, _banners) { pageResumed, banners ->
        pageResumed && banners.isNotEmpty()
    }

    init {
        // fetchBanners only starts the request, so navigation does not wait for banners to finish
        // loading.
        viewModelScope.launch {
            fetchBanners()
            if (productId.isNotEmpty()) {
                // The default Channel is rendezvous, so this suspends until the UI collects the
                // event; the id is cleared only after delivery.
                _goToDetailPageChannel.send(productId)
                // SavedStateHandle survives process recreation; without clearing it, a restored
                // ViewModel would open the detail page again.
                stateHandle["PRODUCT_ID"] = ""
                productId = ""
            }
        }
    }

    // Loads the group buying banners for the current community and address.
    fun fetchBanners() {
        // Failure goes through the channel from a coroutine because this callback is not
        // suspending.
        BannerService.getBannerList(
            "groupBuying",
            loginUser.currentCommunityId,
            loginUser.contactAddress.county,
            loginUser.contactAddress.district
        ) { success, bannersList, errorHandler ->
            if (success) _banners.value = bannersList as ArrayList<Banner>
            else viewModelScope.launch { _errorChannel.send(errorHandler!!) }
        }
    }

    // Navigation: Go to the detail page.
    fun goToDetailPage(productId: String) {
        viewModelScope.launch { _goToDetailPageChannel.send(productId) }
    }

    // Set page resumed state.
    fun setPageResumed(isResumed: Boolean) {
        _pageResumed.value = isResumed
    }
}
