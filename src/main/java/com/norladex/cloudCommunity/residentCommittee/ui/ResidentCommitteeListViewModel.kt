/*
 * Holds the state of the resident committee list screen: it loads banners and service
 * classifications, selects the first classification, and serves a paged list of services for the
 * selected one. Each piece of state lives in its own StateFlow, and these are combined into one
 * ViewState for the UI. The pager is rebuilt whenever a classification is selected. An analytics
 * event is logged when the list is resumed while a classification is selected. Banner clicks are
 * handed to the banner click handler, and the clicked banner id is kept in SavedStateHandle.
 */
package com.norladex.cloudCommunity.residentCommittee.ui

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import banner.BannerClickHandler
import banner.BannerClickHandler.BannerInterceptor
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.api.base.toErrorHandler
import com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.banner.BannerService
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.residentCommittee.data.ResidentCommitteeRepository
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeClassification
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import result.IntentLauncher

class ResidentCommitteeListViewModel(
    val residentCommitteeRepository: ResidentCommitteeRepository,
    private val bannerClickUseCase: BannerClickHandler,
    private val stateHandle: SavedStateHandle,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val loginUser: LoginUser
) : ViewModel() {

    /**
     * Replaced only on a successful banner fetch, so a failed fetch keeps the previous list.
     */
    private val _banners = MutableStateFlow(emptyList<Banner>())
    val banners: StateFlow<List<Banner>> = _banners.asStateFlow()
    /**
     * Holds the latest error from either the banner fetch or the classification fetch, whichever
     * failed last.
     */
    val errorStateFlow = MutableStateFlow<ErrorHandler?>(null)

    private val serviceClassifications = MutableStateFlow(emptyList<ResidentCommitteeClassification>())
    private val selectedServiceClassification = MutableStateFlow<ResidentCommitteeClassification?>(null)
    /**
     * Its value is ignored by pagerFlow; only the change matters, because a change makes combine
     * emit again.
     */
    private val selectionCount = MutableStateFlow(0)

    /**
     * Re-emits the selected classification whenever it or selectionCount changes. flatMapLatest
     * cancels the previous pager's flow and builds a new pager for the classification's objectId,
     * or for null when none is selected. cachedIn keeps the loaded pages in viewModelScope so
     * collectors share them. The null set first in selectServiceClassification may briefly create
     * a null-id pager, which the next emission cancels.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagerFlow =
        combine(selectedServiceClassification, selectionCount) { selected, _ -> selected }
            .flatMapLatest { serviceClassification ->
                residentCommitteeRepository.createPager(serviceClassification?.objectId).flow
            }
            .cachedIn(viewModelScope)

    /**
     * Armed with true by a selection or a resume, and set back to false after one view_list event
     * is logged.
     */
    private val listResumed = MutableStateFlow(false)

    /**
     * 列表畫面恢復顯示且已選擇服務分類時，發出該服務分類，否則發出 null
     */
    private val logViewListWithClassification =
        combine(listResumed, selectedServiceClassification) { resumed, serviceClassification ->
            if (resumed && serviceClassification != null) {
                return@combine serviceClassification
            }
            return@combine null
        }

    private val isServiceClassificationRefreshing = MutableStateFlow(false)
    private val isBannerRefreshing = MutableStateFlow(false)

    /**
     * For example, if banners have finished but classifications are still loading, this is false
     * || true, so the UI still shows refreshing.
     */
    private val isRefreshing = combine(
        isServiceClassificationRefreshing,
        isBannerRefreshing
    ) { classificationRefreshing, bannerRefreshing ->
        return@combine classificationRefreshing || bannerRefreshing
    }

    /**
     * Emits a fresh ViewState when any of the five flows changes. All of them start with a value,
     * so a first state is emitted at once.
     */
    val viewStateFlow: Flow<ViewState> = combine(
        selectedServiceClassification,
        serviceClassifications,
        _banners,
        isRefreshing,
        errorStateFlow
    ) { selectedServiceClassification,
        serviceClassifications,
        banners,
        isRefreshing,
        error ->
        ViewState(
            selectedServiceClassification,
            serviceClassifications,
            banners,
            isRefreshing,
            error
        )
    }

    /**
     * Loading starts as soon as the ViewModel is built. The banner id written by onBannerClicked
     * is then restored, and a missing key becomes an empty string.
     */
    init {
        fetchData()
        /**
         * 還原上次點擊的 banner ID
         */
        stateHandle.get<String>("extra_banner_id").let { bannerId ->
            bannerClickUseCase.lastClickedBannerId = bannerId ?: ""
        }
    }

    /**
     * The refreshing flag is raised before the request and lowered in the callback on both the
     * success and failure paths.
     */
    fun fetchBanners() {
        val communityId = loginUser.currentCommunityId
        val city = loginUser.contactAddress.county
        val districts = loginUser.contactAddress.district

        isBannerRefreshing.value = true
        BannerService.getBannerList(
            "residentCommittee",
            communityId,
            city,
            districts
        ) { success, bannerList, error ->
            if (success) {
                _banners.value = bannerList
            } else {
                errorStateFlow.value = error
            }
            isBannerRefreshing.value = false
        }
    }

    private suspend fun fetchServiceClassifications() {
        try {
            val result = residentCommitteeRepository.fetchResidentCommitteeClassifications()
            // A null body is treated as an empty list, which later makes the selection null.
            serviceClassifications.value = result.body() ?: emptyList()
        } catch (e: Exception) {
            // On any exception the classification list keeps its previous value.
            val error = e.toErrorHandler()
            errorStateFlow.value = error
        }
    }

    /**
     * Banners are fetched independently of classifications. After every refresh the first
     * classification is selected again, so any earlier choice is replaced.
     */
    fun fetchData() {
        fetchBanners()
        viewModelScope.launch {
            isServiceClassificationRefreshing.value = true
            fetchServiceClassifications()
            // This is reached after failures too, because fetchServiceClassifications catches its
            // own exceptions.
            isServiceClassificationRefreshing.value = false
            val firstServiceClassification = serviceClassifications.value.firstOrNull()
            selectServiceClassification(firstServiceClassification)
        }
    }

    /**
     * The category label is passed in by the caller rather than read from the selected
     * classification.
     */
    fun logServiceSelected(service: ResidentCommitteeService, selectedServiceClassification: String) {
        firebaseAnalytics.logEvent(
            "ResidentCommittee_select_vender",
            bundleOf(
                "vender_name" to service.venderName,
                "vender_category" to selectedServiceClassification,
                "service_name" to service.name
            )
        )
    }

    fun onBannerClicked(
        context: Context,
        banner: Banner,
        intentLauncher: IntentLauncher,
        bannerClickInterceptor: BannerInterceptor
    ) {
        // The id is saved before the click is handled, so init can restore lastClickedBannerId
        // after the ViewModel is recreated.
        stateHandle["extra_banner_id"] = banner.objectId
        bannerClickUseCase.handleBanner(context, banner, bannerClickInterceptor, intentLauncher)
    }

    fun onBannerActivityResult(
        context: Context,
        resultCode: Int,
        intentLauncher: IntentLauncher,
        bannerClickInterceptor: BannerInterceptor
    ) {
        bannerClickUseCase.onActivityResult(
            context,
            "residentCommittee",
            resultCode,
            bannerClickInterceptor,
            intentLauncher
        )
    }

    fun selectServiceClassification(serviceClassification: ResidentCommitteeClassification?) {
        // StateFlow ignores equal values, so clearing to null first guarantees a change that
        // logViewListWithClassification sees, even when the same classification is passed again.
        selectedServiceClassification.value = null
        setListResumed(true)
        selectedServiceClassification.value = serviceClassification
        // Counted too, so the pager is rebuilt even when the same classification is selected again.
        selectionCount.value = selectionCount.value + 1
    }

    data class ViewState(
        val selectedServiceClassification: ResidentCommitteeClassification?,
        val serviceClassifications: List<ResidentCommitteeClassification>,
        val banners: List<Banner>,
        val isRefreshing: Boolean,
        val error: ErrorHandler?
    ) {
        /**
         * Returns the same list as serviceClassifications.
         */
        val classifications get() = serviceClassifications
    }

    fun setListResumed(resumed: Boolean) {
        listResumed.value = resumed
    }

    /**
     * Each call starts another collector in viewModelScope.
     */
    fun subscribeLogService() {
        viewModelScope.launch {
            logViewListWithClassification.collect {classification->
                classification?.let {
                    firebaseAnalytics.logEvent(
                        "ResidentCommittee_view_list",
                        bundleOf("vender_category" to classification.name)
                    )
                    // Disarming makes the combine emit null, which the let ignores, so the event
                    // is not logged again until the next resume or selection.
                    setListResumed(false)
                }
            }
        }
    }
}
