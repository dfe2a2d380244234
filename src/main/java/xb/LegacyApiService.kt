package xb

import com.norladex.cloudCommunity.model.image.Image
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The upload service that NetworkModule builds with longer timeouts: one image file a call.
 */
interface LegacyApiService {
    @Multipart
    @POST("files")
    suspend fun uploadFile(@Part file: MultipartBody.Part): Image
}
