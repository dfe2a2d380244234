/*
 * Exposes community repair calls as cold flows: the list and post requests each emit one
 * safeApiCall result when collected, while image uploads fan out over the image API.
 */
package com.norladex.cloudCommunity.repository

import com.norladex.cloudCommunity.api.CommunityRepairApi as ApiService
import com.norladex.cloudCommunity.api.ImageApi as LegacyApiService
import com.norladex.cloudCommunity.api.base.safeApiCall
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody

class CommunityRepairRepository(private val service: ApiService, private val imageService: LegacyApiService) {
    fun getRecordList() = flow {
        this.emit(safeApiCall { service.getRecordList() })
    }

    fun postRepair(content: String, images: List<String>) = flow {
        this.emit(safeApiCall { service.postRepair(content, images) })
    }

    // Uploads up to 9 images concurrently, emitting each upload result.
    suspend fun uploadImages(list: List<MultipartBody.Part>) = list.asFlow().flatMapMerge(9) {
        // Results arrive in completion order, not list order, and unlike the other calls each
        // upload is not wrapped in safeApiCall.
        flow {
            emit(imageService.uploadFile(it))
        }
    }
}
