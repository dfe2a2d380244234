/*
 * Declares the Retrofit endpoints for payment reward brands: listing brands and fetching one for a
 * family, reading the activity rule text, binding to a brand, and unbinding. Every call is a
 * suspend function and must run inside a coroutine. Most calls return a Retrofit Response, so the
 * caller checks the HTTP status instead of catching an error. The two list calls share one path
 * and differ by the default pageName, taken from the companion constants, and by the type the body
 * is parsed into.
 */
package com.norladex.cloudCommunity.reward.data

import com.norladex.cloudCommunity.reward.domain.CommonContent
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBenefit
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit leaves out a query parameter whose value is null, so limit = null (the default) sends
 * no limit, and passing pageName = null sends no page name. unbindRewardBrand returns Unit rather
 * than a Response, so a non-2xx reply reaches the caller as a thrown HttpException.
 */
interface PaymentRewardApi {
    /**
     * 获取优惠券列表
     * GET /paymentRewardBrands/listForApp?familyId={familyId}&pageName=paymentRewardList
     */
    @GET("paymentRewardBrands/listForApp")
    suspend fun listRewardBrands(
        @Query("familyId") familyId: String,
        @Query("pageName") pageName: String? = PAGE_NAME_PAYMENT_REWARD_LIST,
        @Query("limit") limit: Int? = null
    ): Response<List<PaymentRewardBrand>>


    /**
     * 获取优惠券详情
     * GET /paymentRewardBrands/{brandId}/app?familyId={familyId}
     */
    @GET("paymentRewardBrands/{brandId}/app")
    suspend fun getRewardBrand(
        @Path("brandId") brandId: String,
        @Query("familyId") familyId: String
    ): Response<PaymentRewardBrand>

    /**
     * 获取优惠券活动规则文本
     * GET /commonContents/rewardActivityRule
     */
    @GET("commonContents/rewardActivityRule")
    suspend fun getRewardActivityRule(): Response<CommonContent>


    /**
     * 绑定优惠券品牌
     * POST /paymentRewardMembers
     */
    @POST("paymentRewardMembers")
    suspend fun bindRewardBrand(
        @Body request: BindRewardBrandRequest
    ): Response<Any>

    /**
     * 解绑优惠券品牌
     * DELETE /paymentRewardMembers/{memberId}/paymentRewardBrand/{brandId}
     */
    @DELETE("paymentRewardMembers/{memberId}/paymentRewardBrand/{brandId}")
    suspend fun unbindRewardBrand(
        @Path("brandId") brandId: String,
        @Path("memberId") memberId: String
    ): Unit

    /**
     * 获取优惠权益规则
     * GET /paymentRewardBrands/listForApp?familyId={familyId}&pageName=paymentList
     */
    @GET("paymentRewardBrands/listForApp")
    suspend fun listRewardBenefits(
        @Query("familyId") familyId: String,
        @Query("pageName") pageName: String? = PAGE_NAME_PAYMENT_LIST,
        @Query("limit") limit: Int? = null
    ): Response<List<PaymentRewardBenefit>>

    /**
     * These values are meant for the pageName query of the list calls, which use
     * PAGE_NAME_PAYMENT_REWARD_LIST and PAGE_NAME_PAYMENT_LIST as their defaults.
     */
    companion object {
        const val PAGE_NAME_PAYMENT_REWARD_LIST_NO_BIND = "paymentRewardListNoBind"

        const val PAGE_NAME_PAYMENT_REWARD_LIST = "paymentRewardList"

        const val PAGE_NAME_PAYMENT_REWARD_LIST_GIFT_ENTRY = "paymentRewardListGiftEntry"

        const val PAGE_NAME_PAYMENT_LIST = "paymentList"
    }
}
