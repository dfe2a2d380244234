/*
 * Assembles the shared network stack as singletons: one Moshi, one OkHttp client and one Retrofit,
 * and then creates each feature API interface from that Retrofit. Requests pass through the
 * logout, auth and base-URL override interceptors in that order, plus body logging outside release
 * builds. Responses are adapted by ApiAdapterFactory and parsed by lenient Moshi. The override
 * interceptor rewrites each request's scheme, host and port from ServiceConstants.getBaseUrl(), so
 * a changed base URL applies without rebuilding Retrofit.
 */
package app.di

import config.AppConfig
import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.api.adapter.CustomEnumAdapterFactory
import com.norladex.cloudCommunity.api.adapter.ImageTypeAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter as DateAdapter
import com.norladex.cloudCommunity.api.base.AuthInterceptor
import com.norladex.cloudCommunity.api.base.LogoutInterceptor
import com.norladex.cloudCommunity.home.data.HomeApiService
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.groupbuying.GroupBuyingService
import com.norladex.cloudCommunity.model.groupbuying.Product
import com.norladex.cloudCommunity.model.household.HouseholdService
import com.norladex.cloudCommunity.model.household.ServiceForDetail
import com.norladex.cloudCommunity.model.household.serviceClassifications.HouseholdServiceClassificationService
import com.norladex.cloudCommunity.model.systemsetting.SystemSettingService
import com.norladex.cloudCommunity.model.villagePost.VillagePostService
import com.norladex.cloudCommunity.reward.data.PaymentRewardApi
import com.norladex.cloudCommunity.residentCommittee.data.ResidentCommitteeApiService
import com.norladex.cloudCommunity.signUpEvent.data.EventRegisterApi
import com.norladex.cloudCommunity.videoBanner.data.VideoBannerApiService
import com.norladex.cloudCommunity.vote.data.VoteApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.Date
import javax.inject.Singleton
import com.squareup.moshi.adapters.EnumJsonAdapter
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import wb.WbService
import yb.ApiAdapterFactory

@Module
@InstallIn(SingletonComponent::class)
object ServiceModule {
    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        // Moshi checks adapters in the order they were added, so these two enum adapters win over
        // CustomEnumAdapterFactory for Product.State and ServiceForDetail.State. An unknown JSON
        // value for either enum decodes to NONE instead of failing.
        return Moshi.Builder()
            .add(Product.State::class.java, EnumJsonAdapter.create(Product.State::class.java).withUnknownFallback(Product.State.NONE))
            .add(ServiceForDetail.State::class.java, EnumJsonAdapter.create(ServiceForDetail.State::class.java).withUnknownFallback(ServiceForDetail.State.NONE))
            .add(Date::class.java, DateAdapter())
            .add(CustomEnumAdapterFactory())
            .add(ImageTypeAdapter.FACTORY)
            .build()
    }

    /**
     * 建立 RESTful 呼叫服務的 retrofit
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        // The base URL is fixed when this singleton is built, and later changes reach requests
        // only through the override interceptor. Lenient conversion lets Moshi accept JSON that
        // strict parsing would reject.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(ServiceConstants.getBaseUrl())
            .addCallAdapterFactory(ApiAdapterFactory())
            // 套用客製化轉換器
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .build()
    }

    /**
     * 提供日誌攔截器
     */
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        // BODY logs headers and full request and response bodies. This provider is unscoped, but
        // the singleton client below requests it once.
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    /**
     * 讓 application 帶入 OkHttp 的攔截器
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        ywResultInterceptor: LogoutInterceptor,
        tokenInterceptor: AuthInterceptor,
        baseUrlOverrideInterceptor: Interceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // Application interceptors run in the order they were added. The logout interceptor sees
        // each request first and its response last. The auth interceptor still sees the URL built
        // from Retrofit's base URL, before the override rewrites it. The unqualified Interceptor
        // parameter is bound by provideBaseUrlOverrideInterceptor.
        val builder = OkHttpClient.Builder()
            .addInterceptor(ywResultInterceptor)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(baseUrlOverrideInterceptor)  // BaseUrl 覆寫攔截器

        // 非正式環境才加入日誌攔截器
        if (!AppConfig.isReleaseBuild) {
            // Added as a network interceptor, so it logs the rewritten URL and the headers OkHttp
            // adds on the wire. Release builds skip this logger.
            builder.addNetworkInterceptor(loggingInterceptor)
        }

        return builder.build()
    }

    /**
     * URL 覆寫攔截器
     * 將請求 URL 的 scheme、host、port 替換為當前 BASE_URL 的值，
     * 不改 Retrofit baseUrl
     */
    @Provides
    @Singleton
    fun provideBaseUrlOverrideInterceptor(): Interceptor {
        return Interceptor { chain ->
            val originalRequest = chain.request()
            // Only the scheme, host and port are taken from the base URL. The original path, query
            // and fragment stay, and any path in the base URL is ignored. HttpUrl.port is the
            // effective port, so a base URL without an explicit port yields 443 for https or 80
            // for http.
            val originalUrl = originalRequest.url

            // 取得當前有效的 base URL
            val newBaseUrl = ServiceConstants.getBaseUrl()!!.toHttpUrlOrNull()
            
            // The !! throws NullPointerException when getBaseUrl returns null. Only a non-null
            // string that fails to parse reaches this pass-through.
            if (newBaseUrl == null) {
                // 無法解析新 URL，直接放行原始請求
                return@Interceptor chain.proceed(originalRequest)
            }

            // 直接替換 scheme、host、port，保留 path 和 query
            val newUrl = originalUrl.newBuilder()
                .scheme(newBaseUrl.scheme)
                .host(newBaseUrl.host)
                .port(newBaseUrl.port)
                .build()

            // 建立新的 request
            val newRequest = originalRequest.newBuilder()
                .url(newUrl)
                .build()

            chain.proceed(newRequest)
        }
    }

    /**
     * API providers are unscoped: each injection calls retrofit.create and gets a new proxy, while
     * Retrofit, the client and Moshi stay shared.
     */
    @Provides
    fun provideHomeApiService(retrofit: Retrofit): HomeApiService {
        return retrofit.create(HomeApiService::class.java)
    }

    @Provides
    fun provideGroupBuyingService(retrofit: Retrofit): GroupBuyingService {
        return retrofit.create(GroupBuyingService::class.java)
    }

    @Provides
    fun provideResidentCommitteeApiService(retrofit: Retrofit): ResidentCommitteeApiService {
        return retrofit.create(ResidentCommitteeApiService::class.java)
    }

    @Provides
    fun provideVideoBannerApiService(retrofit: Retrofit): VideoBannerApiService {
        return retrofit.create(VideoBannerApiService::class.java)
    }

    /**
     * WbService follows the same pattern, on the same singleton Retrofit and interceptors.
     */
    @Provides
    fun provideWb(retrofit: Retrofit): WbService {
        return retrofit.create(WbService::class.java)
    }

    @Provides
    fun provideVoteApiService(retrofit: Retrofit): VoteApiService {
        return retrofit.create(VoteApiService::class.java)
    }

    @Provides
    fun providePaymentRewardApi(retrofit: Retrofit): PaymentRewardApi {
        return retrofit.create(PaymentRewardApi::class.java)
    }

    @Provides
    fun provideSignUpEventService(retrofit: Retrofit): EventRegisterApi {
        return retrofit.create(EventRegisterApi::class.java)
    }

    @Provides
    fun provideHouseholdService(retrofit: Retrofit): HouseholdService {
        return retrofit.create(HouseholdService::class.java)
    }

    @Provides
    fun provideHouseholdServiceClassificationService(retrofit: Retrofit): HouseholdServiceClassificationService {
        return retrofit.create(HouseholdServiceClassificationService::class.java)
    }

    @Provides
    fun provideSystemSettingService(retrofit: Retrofit): SystemSettingService {
        return retrofit.create(SystemSettingService::class.java)
    }

    @Provides
    fun provideVillagePostService(retrofit: Retrofit): VillagePostService {
        // As with every provider above, the host actually contacted comes from the base-URL
        // override.
        return retrofit.create(VillagePostService::class.java)
    }
}
