/*
 * Wraps calls on SampleService and ImageService for the UI. The phone check, banner list and
 * nickname update each run inside safeApiCall, while image uploads come back as a Flow of upload
 * results.
 */
package com.norladex.cloudCommunity.mvvmSample

import com.norladex.cloudCommunity.api.ImageService
import com.norladex.cloudCommunity.api.base.safeApiCall
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

// UI 端與所有後端設定關係的接口 可以在這邊包裝 service或是client (包裝異常處理)
class SampleRepository(
    private val service: SampleService,
    private val imageService: ImageService
){

    suspend fun checkPhoneUsage(phone: String) = safeApiCall{ service.checkPhone(phone) }

    suspend fun getBannerList() = safeApiCall{ service.getBanners() }

    suspend fun updateUserInfo(nickname: String): NetworkResult<SampleUserResponse> {
        val requestBody = JSONObject().run {
            put("nickname" ,nickname)
            // Builds a JSON body that holds only the nickname and is sent as UTF-8 JSON; for
            // example, "Amy" becomes {"nickname":"Amy"}.
            toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }
        // The JSON body is passed by name as updateUser's signedNickname argument.
        return safeApiCall { service.updateUser(signedNickname = requestBody) }
    }

    // Uploads up to 9 images concurrently, emitting each upload result
    suspend fun uploadImages(imageParts: List<MultipartBody.Part>) = imageParts
        .asFlow()
        .flatMapMerge(9) { flow { emit(imageService.upload(it)) } }
}
