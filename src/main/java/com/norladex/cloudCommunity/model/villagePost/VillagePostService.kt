/*
 * Declares the Retrofit endpoints for village posts: listing by keyword and region, the village
 * list for a phone number, creating, uploading a file, updating, fetching one, deleting and
 * logging a view. The suspend methods return Response, so an HTTP error arrives as an unsuccessful
 * Response, while a network failure throws. The two Call methods add an Authorization header and
 * wrap the body in BaseResponseV3. Paths are relative to the base URL of the Retrofit instance
 * that builds this interface.
 */
package com.norladex.cloudCommunity.model.villagePost

import com.norladex.cloudCommunity.model.image.Image
import com.norladex.cloudCommunity.model.BaseResponseV3
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.HashMap

interface VillagePostService {

    @GET("villagePosts/app")
    suspend fun getPosts(
        @Query("keyword") keyword: String,
        @Query("county") county: String,
        @Query("district") district: String,
        @Query("village") village: String
    ): Response<GetVillagePostResponse>

    @GET("villageAuthorities/officerStatus")
    suspend fun getVillageList(
        @Query("phone") phone: String
    ): Response<GetVillageListResponse>

    /** The same list for Java callers: a Call in the v3 envelope, with the user's token. */
    @GET("villageAuthorities/officerStatus")
    fun getVillageListCall(
        @Query("phone") phone: String?,
        @Header("Authorization") token: String?
    ): Call<BaseResponseV3<GetVillageListResponse>>

    /**
     * Each string in images becomes its own images[] form field, and a null list sends no such
     * field.
     */
    @FormUrlEncoded
    @POST("villagePosts")
    suspend fun createPost(
        @Field("content") content: String,
        @Field("images[]") images: List<String>?,
        @Field("county") county: String,
        @Field("district") district: String,
        @Field("village") village: String
    ): Response<CreateVillagePostResponse>

    @Multipart
    @POST("files")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part
    ): Response<Image>

    @PUT("villagePosts/{postId}")
    suspend fun updatePost(
        @Path("postId") postID:String,
        @Body params: Map<String, @JvmSuppressWildcards Any?>): Response<UpdateVillagePostResponse>

    @GET("villagePosts/{postId}")
    suspend fun getOneVillagePost(
        @Path("postId") postID:String):Response<GetOneVillagePostResponse>

    /**
     * The same post for Java callers: the raw v3 envelope through a Call, with the token passed as
     * the Authorization header.
     */
    @GET("villagePosts/{postId}")
    fun getOneVillagePost(
        @Path("postId") postID: String,
        @Header("Authorization") token: String
    ): Call<BaseResponseV3<GetOneVillagePostResponse>>

    @DELETE("villagePosts/{villagePostId}")
    suspend fun deletePost(@Path("villagePostId") postId:String):Response<Any>

    @POST("postViewLogs")
    suspend fun postViewLogs(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

}
