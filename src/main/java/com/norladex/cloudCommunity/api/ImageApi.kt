/*
 * Uploads one file as a multipart request from a coroutine; the caller builds the part, including
 * its form name and media type.
 */
package com.norladex.cloudCommunity.api

import com.norladex.cloudCommunity.model.image.Image
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The image upload (NetworkModule's LegacyApiService): one file part, answered by the Image that
 * describes the stored file.
 */
interface ImageApi {
    @Multipart
    @POST("files")
    suspend fun uploadFile(@Part file: MultipartBody.Part): Image
}
