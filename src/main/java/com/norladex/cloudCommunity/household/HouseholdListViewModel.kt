/*
 * Drives a household-service list screen. Banners load through a callback-based service, and
 * service classifications load through a suspending repository. Once the classifications arrive,
 * the first one is selected, and a paging flow is built for its id. The selection, a counter, the
 * refresh flags, the error and the banners all feed combined flows: one ViewState for the screen,
 * one pager, and one analytics stream that logs each selection once. The last clicked banner id is
 * kept in the SavedStateHandle and handed to the click handler on creation.
 */
package com.norladex.cloudCommunity.household

import banner.BannerClickHandler
import analytics.GaTrackHelper
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.norladex.cloudCommunity.api.base.toErrorHandler
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.banner.BannerService
import com.norladex.cloudCommunity.model.household.HouseholdRepository
import com.norladex.cloudCommunity.model.household.serviceClassifications.HouseholdServiceClassification
import com.norladex.cloudCommunity.model.household.serviceClassifications.HouseholdServiceClassificationRepository
import com.norladex.cloudCommunity.model.user.LoginUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import result.IntentLauncher

class HouseholdListViewModel(
	private val context: Context,
	val householdRepository: HouseholdRepository,
	private val serviceClassificationRepository: HouseholdServiceClassificationRepository,
	private val stateHandle: SavedStateHandle,
	private val bannerClickUseCase: BannerClickHandler,
) : ViewModel() {
	private val _banners = MutableStateFlow(listOf<Banner>())
	private val banners = _banners.asStateFlow()
	val errorStateFlow = MutableStateFlow<ServiceConstants.ErrorHandler?>(null)
	private val _serviceClassifications = MutableStateFlow(listOf<HouseholdServiceClassification>())
	private val serviceClassifications = _serviceClassifications
	private val _selectedServiceClassification = MutableStateFlow<HouseholdServiceClassification?>(null)
	private val selectedServiceClassification = _selectedServiceClassification
	private val _selectionCount = MutableStateFlow(0)
	/**
	 * The combine emits on every counter bump, even when the selected value is unchanged.
	 * flatMapLatest then cancels the previous pager flow and requests a new one for the selected
	 * id, or for null when nothing is selected. cachedIn keeps the loaded pages in viewModelScope,
	 * so later collectors share them.
	 */
	val pagerFlow = combine(selectedServiceClassification, _selectionCount) { selected, _ -> selected }
		.flatMapLatest { selectedClassification ->
			householdRepository.getHouseholdServicePager(selectedClassification?.id).flow
		}
		.cachedIn(viewModelScope)

	private val _listResumed = MutableStateFlow(false)
	/**
	 * Emits the selection only while the list is marked resumed and otherwise emits null, which
	 * the collector in init ignores.
	 */
	private val logViewListWithClassification = combine(_listResumed, selectedServiceClassification) { resumed, selected ->
		if (resumed && selected != null) selected else null
	}

	private val isServiceClassificationRefreshing = MutableStateFlow(false)
	private val isBannerRefreshing = MutableStateFlow(false)
	/**
	 * Stays true while either load is running, so the refresh indicator only clears after both
	 * finish.
	 */
	private val isRefreshing = combine(isServiceClassificationRefreshing, isBannerRefreshing) { classification, banner -> classification || banner }

	val viewStateFlow = combine(selectedServiceClassification, serviceClassifications, _banners, isRefreshing, errorStateFlow) { selected, classifications, banners, refreshing, error ->
			ViewState(
				selectedServiceClassification = selected,
				serviceClassifications = classifications,
				banners = banners,
				isRefreshing = refreshing,
				error = error,
			)
	}

	init {
		fetchData()
		viewModelScope.launch {
			logViewListWithClassification.collect { selected ->
				if (selected != null) {
					GaTrackHelper.logHouseholdViewVenderList(this@HouseholdListViewModel.context, selected.name)
					// Clearing the flag makes the combine emit null. The same selection is not
					// logged again until selectServiceClassification turns the flag back on.
					setListResumed(false)//只記錄一次
				}
			}
		}

		// Restores an id saved by onBannerClick when the ViewModel is recreated. A missing key
		// reaches the handler as an empty string.
		stateHandle.get<String>("extra_banner_id").also {
			bannerClickUseCase.lastClickedBannerId = it.orEmpty()//useCase儲存最後一次banner id
		}
	}

	/** banner橫幅*/
	private fun applyBannerResult(isSuccess: Boolean, result: List<Banner>, errorHandle: ServiceConstants.ErrorHandler?) {
		if (isSuccess) {
			_banners.value = result
		} else {
			// On failure the banners already shown are kept, and only the error is published.
			errorStateFlow.value = errorHandle
		}

		// Reset on both success and failure, so isRefreshing can fall once classifications are
		// done too.
		isBannerRefreshing.value = false
	}

	private suspend fun fetchServiceClassifications() {
		try {
			val result = serviceClassificationRepository.getHouseholdServiceClassifications()
			// A null body becomes an empty list, which leads fetchData to select null.
			_serviceClassifications.value = result.body().orEmpty()
		} catch (e: Exception) {
			errorStateFlow.value = e.toErrorHandler()
		}
	}

	fun loadBanners() {
		val communityId = LoginUser.getInstance().currentCommunityId
		val region = LoginUser.getInstance().contactAddress.county
		val block = LoginUser.getInstance().contactAddress.district
		// Set before the request. applyBannerResult resets it when BannerService calls back.
		isBannerRefreshing.value = true
		BannerService.getBannerList(
			"household",
			communityId,
			region,
			block,
			::applyBannerResult
		)
	}

	fun fetchData() {
		loadBanners()
		viewModelScope.launch {
			// These steps run in order in one coroutine, so selection only happens after the list
			// is stored. If the fetch fails, the previous list stays, and its first item is
			// selected again.
			isServiceClassificationRefreshing.value = true
			fetchServiceClassifications()
			isServiceClassificationRefreshing.value = false
			val firstClassification = _serviceClassifications.value.firstOrNull()
			selectServiceClassification(firstClassification)
		}
	}

	/**
	 * banner點擊跳轉處理
	 * */
	fun onBannerClick(
		context: Context, banner: Banner, launcher: IntentLauncher, bannerClickInterceptor: BannerClickHandler.BannerInterceptor
	) {
		// Stored so the id survives recreation and can be read back in init.
		stateHandle["extra_banner_id"] = banner.objectId
		bannerClickUseCase.handleBanner(
			context = context,
			banner = banner,
			interceptor = bannerClickInterceptor,
			launcher = launcher,
		)
	}

	fun onBannerClickResult(
		context: Context,
		resultCode: Int,
		launcher: IntentLauncher,
		bannerClickInterceptor: BannerClickHandler.BannerInterceptor,
	) {
		// Uses the same placement string that loadBanners passes to BannerService.
		bannerClickUseCase.onActivityResult(
			context = context,
			placement = "household",
			resultCode = resultCode,
			interceptor = bannerClickInterceptor,
			launcher = launcher
		)
	}

	fun selectServiceClassification(serviceClassification: HouseholdServiceClassification?) {
		_selectedServiceClassification.value = null// 重要：重置選中狀態，確保 GA 事件能正確觸發
		// Turning the flag on again lets logViewListWithClassification emit this selection once
		// more.
		setListResumed(true)
		_selectedServiceClassification.value = serviceClassification
		// Counted too, so the pager is rebuilt even when the same classification is selected again.
		_selectionCount.value = _selectionCount.value + 1
	}

	fun setListResumed(isResumed: Boolean) {
		_listResumed.value = isResumed
	}

	data class ViewState(
		val selectedServiceClassification: HouseholdServiceClassification?,
		val serviceClassifications: List<HouseholdServiceClassification>,
		val banners: List<Banner>,
		val isRefreshing: Boolean,
		val error: ServiceConstants.ErrorHandler?,
	) {
		/**
		 * Returns the same list as serviceClassifications.
		 */
		val classifications get() = serviceClassifications
	}
}
