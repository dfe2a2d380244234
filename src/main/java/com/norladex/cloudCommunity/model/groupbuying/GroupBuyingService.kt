/*
 * Retrofit endpoints for listing group-buying products with optional paging, and for fetching one
 * product by id.
 */
package com.norladex.cloudCommunity.model.groupbuying

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

const val LIMIT_PER_PAGE = 50

interface GroupBuyingService {

    /**
     * A null limit or skip is left out of the query string.
     */
    @GET("groupBuyingProducts/app")
    suspend fun getGroupBuyingProducts(
        @Query("limit") limit: Int? = null,
        @Query("skip") skip: Int? = null,
    ): Response<List<Product>>

    @GET("groupBuyingProducts/{id}")
    suspend fun getOneGroupBuyingProduct(@Path("id") id: String): Response<Product>
}
