package xb

import com.norladex.cloudCommunity.model.communityRepair.CommunityRepair
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The community repair service that NetworkModule builds: the resident's repair reports, read and
 * sent. ResponseInterceptor/LogoutInterceptor unwrap the envelope, so each call returns the payload.
 */
interface ApiService {
    @GET("communityRepairs")
    suspend fun getRecordList(): List<CommunityRepair>

    /**
     * images are the object ids of files uploaded before through LegacyApiService.uploadFile.
     */
    @FormUrlEncoded
    @POST("communityRepairs")
    suspend fun postRepair(
        @Field("content") content: String,
        @Field("images[]") images: List<String>
    ): CommunityRepair
}
