/*
 * Keeps the last loaded brand and benefit lists in two state flows that start empty. Each load
 * call fetches from PaymentRewardApi and replaces its flow only when the response succeeds, while
 * getBrand refreshes one brand in place.
 */
package com.norladex.cloudCommunity.reward.domain

import com.norladex.cloudCommunity.reward.data.PaymentRewardApi

import kotlinx.coroutines.flow.MutableStateFlow

class PaymentRewardBrandRepository(private val paymentRewardService: PaymentRewardApi) {

    val rewardListFlow: MutableStateFlow<List<PaymentRewardBrand>> = MutableStateFlow(listOf<PaymentRewardBrand>())
    val rewardBenefitListFlow: MutableStateFlow<List<PaymentRewardBenefit>> = MutableStateFlow(listOf<PaymentRewardBenefit>())
    suspend fun loadRewardBrandList(merchantId: String, paymentRewardMemberId: String, limit: Int? = null) {
        // The API receives the member id before the merchant id, the reverse of this method's
        // parameter order.
        val apiResult = paymentRewardService.listRewardBrands(paymentRewardMemberId, merchantId, limit)

        // A failed response keeps the previous list; a successful one with no body clears it.
        if (apiResult.isSuccessful.not()) return

        rewardListFlow.value = apiResult.body() ?: listOf()
    }

    suspend fun loadRewardBenefit(merchantId: String, paymentRewardMemberId: String, limit: Int? = null) {
        val apiResult = paymentRewardService.listRewardBenefits(
            paymentRewardMemberId, merchantId, limit
        )

        if(apiResult.isSuccessful.not()) return

        rewardBenefitListFlow.value = apiResult.body() ?: listOf()
    }

    suspend fun getBrand(merchant: String, paymentRewardMemberId: String): PaymentRewardBrand? {
        // There is no success check here: a null body makes this return null and leaves the list
        // untouched.
        val brand = paymentRewardService.getRewardBrand(merchant, paymentRewardMemberId).body()
        brand?.also { brandContent ->
            rewardListFlow.value = rewardListFlow.value.map {
                if(it.objectId == brandContent.objectId) brandContent else it
            }
        }
        return brand

    }
}
