/*
 * This view model backs a reward brand detail screen. It publishes the current brand, a loading
 * flag and error events through flows, and lets the user bind a brand to a phone number or unbind
 * a member. Binding and unbinding each call the payment reward API, show a toast, then call
 * loadBrand to refresh the brand. Each launch uses its own exception handler: load failures show a
 * generic toast, while bind and delete failures are converted and emitted on errorStateFlow.
 */
package com.norladex.cloudCommunity.reward.ui

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norladex.cloudCommunity.api.base.toErrorHandler
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.reward.data.BindRewardBrandRequest
import com.norladex.cloudCommunity.reward.data.PaymentRewardApi
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrandRepository
import com.norladex.communityPlus.R

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RewardBrandDetailViewModel(
    private val context: Context,
    private val paymentRewardService: PaymentRewardApi,
    private val paymentRewardBrandRepository: PaymentRewardBrandRepository,
    private val loginUser: LoginUser,
) : ViewModel() {
    /**
     * Stays null until loadBrand finds a cached or fetched brand, so observers must handle null.
     */
    val brandFlow = MutableStateFlow(
        null as PaymentRewardBrand?
    )

    /**
     * True only while the repository fetch in loadBrand runs.
     */
    val loadingStateFlow = MutableStateFlow(
        false
    )

    /**
     * Created with default settings and no replay, so an error emitted while nobody collects is
     * dropped. BindErrorHandler may emit null here.
     */
    val errorStateFlow = MutableSharedFlow<ServiceConstants.ErrorHandler?>()

    fun bindRewardBrand(
        brandId: String,
        phone: String,
    ) {
        // Catches only exceptions thrown inside this launch, such as a failing bind request. A
        // non-success response does not throw and is handled below instead.
        val errorHandler = BindErrorHandler(CoroutineExceptionHandler.Key, this)

        viewModelScope.launch(errorHandler) {
            // Reads the family object id from the LoginUser singleton, whereas loadBrand uses the
            // injected loginUser.
            val objectId = LoginUser.getInstance().getCurrentHouse().getFamily().getObjectId()
            paymentRewardService.bindRewardBrand(
                BindRewardBrandRequest(
                    objectId,
                    brandId,
                    phone
                )
            ).let { response ->
                if (response.isSuccessful) {
                    Toast.makeText(context, R.string.reward_brand_bind_succeed, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(context, R.string.reward_brand_bind_failed, Toast.LENGTH_SHORT)
                        .show()
                }

                // Runs whether or not binding succeeded. loadBrand starts its own coroutine, so
                // refresh errors go to LoadErrorHandler, not BindErrorHandler.
                loadBrand(brandId)
            }
        }
    }

    fun deleteBindBrand(
        brandId: String,
        memberId: String,
    ) {
        val errorHandler = DeleteErrorHandler(CoroutineExceptionHandler.Key, this)
        viewModelScope.launch(errorHandler) {
            // The response status is never inspected, so the success toast appears whenever the
            // call returns. Only a thrown exception reaches DeleteErrorHandler.
            paymentRewardService.unbindRewardBrand(
                brandId,
                memberId
            ).let { response ->
                Toast.makeText(context, R.string.reward_brand_unbind_succeed, Toast.LENGTH_SHORT)
                    .show()

                loadBrand(brandId)
            }
        }
    }

    fun loadBrand(brandId: String) {
        val errorHandler = LoadErrorHandler(CoroutineExceptionHandler.Key, this)
        viewModelScope.launch(errorHandler) {
            // Show the cached brand first, then refresh it from the repository
            paymentRewardBrandRepository.rewardListFlow.value.firstOrNull {
                it.id == brandId
            }?.let {
                brandFlow.value = it
            }

            // Example: a cached brand shows immediately, then the flag stays true until getBrand
            // returns or throws.
            loadingStateFlow.value = true
            try {
                val objectId = loginUser.getCurrentHouse().getFamily().getObjectId()
                brandFlow.value = paymentRewardBrandRepository.getBrand(
                    brandId,
                    objectId
                )
            } finally {
                // Resetting in finally keeps a failed fetch from leaving the flag stuck at true.
                loadingStateFlow.value = false
            }
        }
    }

    /**
     * Shows the generic try-again toast whatever the exception is, and never touches
     * errorStateFlow.
     */
    class LoadErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val model: RewardBrandDetailViewModel,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            Toast.makeText(
                model.context,
                com.norladex.communityPlus.R.string.error_occur_please_try_again,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    class BindErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val model: RewardBrandDetailViewModel,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            // A Throwable that is not an Exception yields null, and that null is still emitted.
            val errorHandler = (exception as? Exception)?.let { it.toErrorHandler() }
            // emit suspends but handleException cannot, so a new coroutine is launched in
            // viewModelScope without any handler.
            model.viewModelScope.launch {
                model
                    .errorStateFlow
                    .emit(errorHandler)
            }
        }
    }

    class DeleteErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val model: RewardBrandDetailViewModel,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            (exception as? Exception)?.let {
                // Unlike BindErrorHandler, a null result here skips the emit entirely.
                it.toErrorHandler()
            }?.let { errorHandler ->
                model
                    .viewModelScope
                    .launch {
                        model
                            .errorStateFlow
                            .emit(errorHandler)
                    }
            }
        }
    }
}
