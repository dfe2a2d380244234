/*
 * Builds the screen state for a payment reward benefit list by merging loading, reward rows,
 * banners, error and slogan flows into one BenefitViewState stream. Construction calls loadAll,
 * which starts three separate loads: banners through a callback, the reward list through the
 * repository, and the activity rule that supplies the slogan. The reward list itself lives in the
 * repository's flow, which this class reads without writing. The last clicked banner id is kept in
 * the SavedStateHandle so it is still there when the ViewModel is recreated.
 */
package com.norladex.cloudCommunity.reward.ui

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import banner.BannerClickHandler
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.banner.BannerService
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.reward.data.PaymentRewardApi
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrandRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import result.IntentLauncher

class RewardBrandBenefitListViewModel(
    private val context: Context,
    private val paymentRewardService: PaymentRewardApi,
    private val paymentRewardBrandRepository: PaymentRewardBrandRepository,
    private val bannerClickUseCase: BannerClickHandler,
    private val stateHandle: SavedStateHandle,
    private val loginUser: LoginUser
) : ViewModel() {

    val bannerListFlow: MutableStateFlow<List<Banner>> = MutableStateFlow(listOf())
    private val rewardListFlow = paymentRewardBrandRepository.rewardBenefitListFlow.asStateFlow()
    val loadingStateFlow = MutableStateFlow(false)
    private val errorStateFlow = MutableStateFlow<ServiceConstants.ErrorHandler?>(null)
    val sloganStateFlow = MutableStateFlow<String?>(null)
    /**
     * A header always comes first and is flagged when the list is empty; for example, two rewards
     * give three items: header(false), benefit, benefit.
     */
    private val viewItemFlow = rewardListFlow.map { rewardList ->
        return@map listOf<RewardListItem>(
            RewardListItem.RewardHeader(rewardList.isEmpty())
        ) + rewardList.map {
            RewardListItem.RewardBenefit(it)
        }
    }
    /**
     * combine waits until each of the five sources has emitted once; because they are state flows
     * or derived from one, a first state appears at once, and any single change re-emits the whole
     * state.
     */
    val viewStateFlow = combine(
        loadingStateFlow,
        viewItemFlow,
        bannerListFlow,
        errorStateFlow,
        sloganStateFlow
    ) { loading, viewItems, banners, error, slogan ->
        BenefitViewState(
            isLoading = loading,
            viewItems = viewItems,
            banners = banners,
            error = error,
            slogan = slogan
        )
    }

    data class BenefitViewState(
        val isLoading: Boolean = false,
        val viewItems: List<RewardListItem> = emptyList(),
        val banners: List<Banner> = emptyList(),
        val error: ServiceConstants.ErrorHandler? = null,
        val slogan: String? = null
    )

    init {
        loadAll()
        /**
         * Restores the id saved by onBannerClick, or an empty string when none was saved, so the
         * click handler gets back the last clicked banner after recreation.
         */
        bannerClickUseCase.lastClickedBannerId = stateHandle["extra_banner_id"] ?: ""
    }

    // Failures while loading the rule are ignored; the slogan simply stays unset.
    private fun fetchRule() {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val rewardRule = paymentRewardService.getRewardActivityRule()
            if (rewardRule.isSuccessful) {
                sloganStateFlow.value = rewardRule.body()!!.rewardActivityRule.slogan
            }
        }
    }


    private fun loadBannerList() {
        // Reads the current user once; the community id falls back to an empty string when the
        // user has no current house or community.
        val user = loginUser.meFlow.value
        val community = user.curreuntHouse?.community
        BannerService.getBannerList(
            "paymentReward",
            community?.objectId ?: "",
            user.contactAddress.county,
            user.contactAddress.district
        ) { _, banners, _ ->
            viewModelScope.launch {
                bannerListFlow.emit(banners!!)
            }
        }
    }


    private fun getRewardBrandList() {
        viewModelScope.launch {
            // Loading is set before the call and cleared in finally, so it resets even if
            // loadRewardBenefit throws or the coroutine is cancelled.
            loadingStateFlow.value = true
            try {
                val user = loginUser.meFlow.value
                // Nothing is returned here; the repository publishes the result to
                // rewardBenefitListFlow, which rewardListFlow mirrors.
                paymentRewardBrandRepository.loadRewardBenefit(
                    "paymentRewardListGiftEntry",
                    user.curreuntHouse?.family?.objectId ?: ""
                )
            } finally {
                loadingStateFlow.value = false
            }
        }
    }


    /**
     * Each call starts new loads without cancelling earlier ones, so overlapping calls may race on
     * the same flows.
     */
    fun loadAll() {
        loadBannerList()
        getRewardBrandList()
        fetchRule()
    }

    fun onBannerClick(
        context: Context,
        banner: Banner,
        launcher: IntentLauncher,
        bannerClickInterceptor: BannerClickHandler.BannerInterceptor
    ) {
        // The id is saved before handling so it survives if the click leaves the screen and the
        // process is later restored.
        stateHandle["extra_banner_id"] = banner.objectId
        bannerClickUseCase.handleBanner(context, banner, bannerClickInterceptor, launcher)
    }

    fun handleActivityResult(
        context: Context, resultCode: Int, launcher: IntentLauncher,
        bannerClickInterceptor: BannerClickHandler.BannerInterceptor
    ) {
        // Result handling uses the same "paymentReward" key that is used when loading banners.
        bannerClickUseCase.onActivityResult(
            context, "paymentReward", resultCode, bannerClickInterceptor,
            launcher
        )
    }

}
