/*
 * Wraps the API service for the committee screens. It keeps a small home list in a state flow,
 * builds pagers for the full list and passes through the classification and detail calls. The home
 * list is fetched in the app scope under a handler that drops exceptions, so a failed request
 * leaves the flow at its last value.
 */
package com.norladex.cloudCommunity.residentCommittee.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeClassification
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeService
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeServiceDetail
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import retrofit2.Response

class ResidentCommitteeRepository(
    private val residentCommitteeApiService: ResidentCommitteeApiService,
    private val appScope: CoroutineScope
) {
    /**
     * Starts empty and is replaced whole by each home fetch that gets a response; an error status
     * with no body sets it to empty.
     */
    val serviceListFlowForHome: MutableStateFlow<List<ResidentCommitteeService>> = MutableStateFlow(emptyList())

    // Swallows failures of the home list fetch.
    class ResidentCommitteeErrorHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }


    fun fetchResidentCommitteeList() {
        // Passing the companion Key makes this element the coroutine's exception handler, so a
        // throw inside the launch ends there silently.
        val context =  ResidentCommitteeErrorHandler(CoroutineExceptionHandler)
        appScope.launch(context) {
            // Asks for six services with no classification or offset.
            val response = residentCommitteeApiService.getResidentCommitteeList(limit = 6)
            serviceListFlowForHome.value = response.body() ?: emptyList()
        }
    }


    /**
     * Drops the home list (which may still hold a service that was just recalled) and fetches it
     * again from the server.
     */
    fun clear() {
        serviceListFlowForHome.value = emptyList()
        // Emptying the list first means observers see nothing until the new result arrives.
        fetchResidentCommitteeList()
    }

    /**
     * Each call builds a new Pager whose factory creates a fresh paging source, tied to this
     * classification, on every invalidation. Because the initial load size equals the page size,
     * offsets advance by 50.
     */
    fun createPager(classificationId: String?): Pager<Int, ResidentCommitteeService> = Pager(
        PagingConfig(
            pageSize = 50,
            prefetchDistance = 25,
            enablePlaceholders = false,
            initialLoadSize = 50
        )
    ) { ResidentCommitteeListPagingSource(residentCommitteeApiService, classificationId) }

    /**
     * Returns the response unchecked; the caller handles status and body.
     */
    suspend fun fetchResidentCommitteeClassifications(): Response<List<ResidentCommitteeClassification>> =
        residentCommitteeApiService.getResidentCommitteeClassifications()

    suspend fun fetchResidentCommitteeDetail(id: String?): Response<ResidentCommitteeServiceDetail> =
        residentCommitteeApiService.getResidentCommitteeDetail(id)
}
