/*
 * Loads household services in three ways. A background fetch of up to six items is published
 * through a state flow for the home screen. A Pager builds a new paging source for every load. A
 * direct call passes one service's detail response straight through.
 */
package com.norladex.cloudCommunity.model.household

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.norladex.cloudCommunity.household.HouseholdServiceListPagingSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import retrofit2.Response

class HouseholdRepository(
    private val householdService: HouseholdService,
    private val appScope: CoroutineScope,
) {

    /**
     * Starts empty and changes only when a fetch returns a body, so collectors keep the last list
     * after a failed fetch.
     */
    val serviceListFlowForHome = MutableStateFlow<List<Service>>(emptyList())

    fun fetchHouseServiceForHome() {
        // The empty handler swallows any exception from the request, leaving the flow at its
        // previous value.
        val errorHandler = CoroutineExceptionHandler { _, _ ->
        }
        appScope.launch(errorHandler) {
            val response = householdService.getHouseholdServicesForApp(
                serviceClassificationId = null,
                limit = 6,
            )
            val serviceList = response.body()
            serviceList ?: return@launch
            //只有在api成功响应的情况下，才改变数据源
            serviceListFlowForHome.value = serviceList
        }
    }

    fun getHouseholdServicePager(serviceClassificationId: String?): Pager<Int, Service> {
        return Pager(
            config = PagingConfig(
                pageSize = LIMIT_PER_PAGE, // 设置页面的大小
                prefetchDistance = 25, // 数据分页的时候触发加载更多的阈值
                enablePlaceholders = false,
                initialLoadSize = LIMIT_PER_PAGE, // 初始数据加载条数
            ),
        ) {
            // The factory builds a new source on each call, because Paging asks for a fresh one
            // after every invalidation.
            HouseholdServiceListPagingSource(householdService, serviceClassificationId)
        }
    }

    suspend fun getOneHouseholdService(id: String): Response<ServiceForDetail> {
        return householdService.getOneHouseholdService(id)
    }
}
