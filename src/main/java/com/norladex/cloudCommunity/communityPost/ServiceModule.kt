package com.norladex.cloudCommunity.communityPost

import android.content.Context
import com.norladex.cloudCommunity.api.base.AuthInterceptor
import com.norladex.cloudCommunity.api.base.LogoutInterceptor
import com.norladex.cloudCommunity.model.ServiceConstants
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.util.PrefsStore

class ServiceModule {

    fun createPostApi(tokenInterceptor: AuthInterceptor, ywResultInterceptor: LogoutInterceptor): PostService {
        val logging = HttpLoggingInterceptor().apply {
            this.level = HttpLoggingInterceptor.Level.BASIC
        }
        // Interceptors run in the order they are added. Logging runs last, so it records requests
        // after the other two have handled them. At BASIC level it logs only request lines and
        // response status, without headers or bodies.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(ywResultInterceptor)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(logging)
            .build()
        return Retrofit.Builder().client(httpClient).baseUrl(ServiceConstants.getBaseUrl())
            .addConverterFactory(MoshiConverterFactory.create(communityPostMoshi)).build().create(PostService::class.java)
    }

    fun provideLocationClient(context: Context): PrefsStore = PrefsStore.getInstance(context)
}
