/*
 * Builds two Retrofit API interfaces, each on its own Moshi, OkHttp client and logging interceptor
 * rather than the shared stack in ServiceModule. Neither provider is scoped, so each injection
 * repeats the whole build and reads ServiceConstants.getBaseUrl() again. Both clients add the
 * logout interceptor first, then auth, then BASIC logging. The logger therefore sees each request
 * after the other two have run, and logs only the request line and the response status.
 */
package app.di

import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.api.base.AuthInterceptor
import com.norladex.cloudCommunity.api.base.LogoutInterceptor
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.communityRepair.CommunityRepairStateConverter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.Date
import java.util.concurrent.TimeUnit
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.norladex.cloudCommunity.api.CommunityRepairApi as ApiService
import com.norladex.cloudCommunity.api.ImageApi as LegacyApiService

/**
 * 網路層依賴注入模組
 * 各服務使用自建的 OkHttp 客戶端與 Retrofit。
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {
    
    /**
     * 提供 ApiService（僅記錄請求行與回應狀態）
     */
    @Provides
    fun provideApiService(
        tokenInterceptor: AuthInterceptor,
        ywResultInterceptor: LogoutInterceptor): ApiService {
        // Not scoped, so every injection builds a fresh logging interceptor, Moshi, OkHttp client
        // and Retrofit.
        val interceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        // Registers the RFC 3339 Date adapter and the repair-state converter so that repair
        // responses can carry those types.
        val moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .add(CommunityRepairStateConverter())
            .build()
        val client = OkHttpClient.Builder()
            .addInterceptor(ywResultInterceptor)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(interceptor)
            .build()
        // No call adapter factory is added here, unlike the shared Retrofit in ServiceModule.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(ServiceConstants.getBaseUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(ApiService::class.java)
    }
    
    /**
     * 提供 LegacyApiService（僅記錄請求行與回應狀態，並設定逾時）
     */
    @Provides
    fun provideLegacyApiService(
        tokenInterceptor: AuthInterceptor,
        ywResultInterceptor: LogoutInterceptor): LegacyApiService {
        val interceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        // Plain Moshi with no Date or custom adapters, unlike the repair API's instance above.
        val moshi = Moshi.Builder().build()
        val unit = TimeUnit.SECONDS
        // Connect and write stay at OkHttp's 10 second default. Only the read timeout is raised,
        // to 60 seconds per read.
        val client = OkHttpClient.Builder()
            .connectTimeout(10L, unit)
            .writeTimeout(10L, unit)
            .readTimeout(60L, unit)
            .addInterceptor(ywResultInterceptor)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(interceptor)
            .build()
        return Retrofit.Builder()
            .client(client)
            .baseUrl(ServiceConstants.getBaseUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(LegacyApiService::class.java)
    }
}
