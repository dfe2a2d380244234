/*
 * Backs the reward list screen with a single view state built from the repository's brand list, a
 * loading flag, an error value and a slogan. Construction starts two independent coroutines. One
 * asks the repository to load the brand list for the login user's current house family and toggles
 * the loading flag around that call. The other fetches the activity rule and fills in the slogan.
 * The repository's flow is mapped to a header row followed by brand rows, and combine rebuilds the
 * state whenever any source changes.
 */
package com.norladex.cloudCommunity.reward.ui

import banner.BannerClickHandler
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.reward.data.PaymentRewardApi
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrandRepository
import com.norladex.communityPlus.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class RewardListViewModel(
    private val context: Context,
    private val paymentRewardService: PaymentRewardApi,
    private val paymentRewardBrandRepository: PaymentRewardBrandRepository,
    private val bannerClickUseCase: BannerClickHandler,
    private val stateHandle: SavedStateHandle,
    private val loginUser: LoginUser,
) : ViewModel() {

    /**
     * The combine lambda ignores this flow's value, but each new emission still produces a fresh
     * ViewState.
     */
    private val bannerListFlow = MutableStateFlow(emptyList<RewardListItem2>())

    private val rewardListFlow = paymentRewardBrandRepository.rewardListFlow.asStateFlow()

    val loadingStateFlow = MutableStateFlow(false)

    val errorStateFlow: MutableStateFlow<ServiceConstants.ErrorHandler?> = MutableStateFlow(null)

    val sloganStateFlow = MutableStateFlow<String?>(null)

    // A summary header followed by one item per brand
    private val viewItemFlow = rewardListFlow.map {
        // For brands [bound, unbound], foundNum is 1 and allReceived and canBind are both false.
        // For an empty list, foundNum is 0, and allReceived and canBind are both true, because
        // all() returns true when there are no elements.
        val foundNum = it.filter { it.isBound }.size
        val allReceived = it.all { it.isBound }
        val canBind = it.isEmpty()

        mutableListOf<RewardListItem2>(RewardListItem2.RewardHeaderItem(foundNum, allReceived, canBind)).apply {
            addAll(it.map { RewardListItem2.RewardBrandItem(it) })
        }
    }

    /**
     * Combine emits only after every source has a value. The four state flows and the mapped
     * repository state flow all start with one, so a first ViewState appears at once.
     */
    val viewStateFlow = combine(loadingStateFlow, viewItemFlow, bannerListFlow, errorStateFlow, sloganStateFlow) { isLoading, viewItems, _, error, slogan ->
        ViewState(isLoading, viewItems, error, slogan)
    }

    /**
     * Failures in fetchRule end here with no effect, so the slogan simply stays as it was.
     */
    private object SilentExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    /**
     * Declared inner so it can reach the outer class's context to show the toast.
     */
    private inner class ToastExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Toast.makeText(this@RewardListViewModel.context, R.string.error_occur_please_try_again, Toast.LENGTH_SHORT).show()
        }
    }

    fun loadData() {
        getRewardBrandList()
        fetchRule()
    }

    init {
        loadData()

        // A missing extra falls back to an empty id, so lastClickedBannerId is overwritten on
        // every construction.
        val extraBannerId = stateHandle.get<String>("extra_banner_id") ?: ""
        bannerClickUseCase.lastClickedBannerId = extraBannerId
    }

    private fun fetchRule() {
        viewModelScope.launch (SilentExceptionHandler) {
            val response = paymentRewardService.getRewardActivityRule()
            if (response.isSuccessful) {
                // Runs only on a successful response. The body is asserted non-null, and if it is
                // null the exception goes to SilentExceptionHandler.
                sloganStateFlow.value = response.body()!!.rewardActivityRule.slogan
            }
        }
    }

    private fun getRewardBrandList() {
        viewModelScope.launch(ToastExceptionHandler()) {
            loadingStateFlow.value = true

            try {
                paymentRewardBrandRepository.loadRewardBrandList("paymentRewardListNoBind", loginUser.currentHouse.family.objectId)
            } finally {
                loadingStateFlow.value = false
            }
        }
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val viewItems: List<RewardListItem2> = listOf(),
        val error: ServiceConstants.ErrorHandler? = null,
        val slogan: String? = null,
    )
}
