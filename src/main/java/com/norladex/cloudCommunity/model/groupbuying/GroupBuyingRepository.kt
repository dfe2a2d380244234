/*
 * Serves group-buying products from GroupBuyingService: a background fetch fills a shared
 * StateFlow for the home screen, the suspend calls return raw Retrofit responses, and a Pager
 * builds a fresh paging source on each invalidation.
 */
package com.norladex.cloudCommunity.model.groupbuying

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.norladex.cloudCommunity.activities.groupBuying.ProductListPagingSource
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GroupBuyingRepository(
    private val groupBuyingService: GroupBuyingService,
    private val appScope: CoroutineScope,
) {

    val productListFlowForHome: MutableStateFlow<List<Product>> =
        MutableStateFlow(emptyList())

    fun fetchGroupBuyingProductList() {
        // Errors are dropped, so a request that throws leaves the flow holding its previous list.
        val exceptionHandler =
            CoroutineExceptionHandler { _, _ -> /** swallow the error */ }
        appScope.launch(exceptionHandler) {
            val response = getGroupBuyingProductList(6)
            // A response with no body, such as one with a failed HTTP status, clears the list.
            productListFlowForHome.value = response.body() ?: listOf()
        }
    }

    suspend fun getGroupBuyingProductList(limit: Int) =
        groupBuyingService.getGroupBuyingProducts(limit)

    suspend fun getOneProduct(id: String) =
        groupBuyingService.getOneGroupBuyingProduct(id)

    /**
     * Loads pages of 50 items without placeholders and requests the next page once 25 unread items
     * remain.
     */
    fun getProductsPager(onFetchServerTime: (Date) -> Unit) = Pager(
        PagingConfig(pageSize = LIMIT_PER_PAGE, prefetchDistance = LIMIT_PER_PAGE / 2, enablePlaceholders = false, initialLoadSize = LIMIT_PER_PAGE),
        pagingSourceFactory = { ProductListPagingSource(groupBuyingService, onFetchServerTime) }
    )

}
