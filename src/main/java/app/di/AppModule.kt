/*
 * Registers app-wide dependencies in Hilt's singleton component: device info, Firebase Analytics,
 * the login user, the location and delivery-location helpers, and a named coroutine scope. Most
 * providers wrap an existing getInstance or initialize factory. The login user is built from the
 * cache helper and the analytics instance.
 */
package app.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.LocalCacheHelper
import com.norladex.cloudCommunity.utils.LocationHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.util.DeviceInfo

/**
 * 應用層級依賴注入模組
 * 負責提供應用生命週期相關的全局依賴項，如協程 Scope 和工作管理器。
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    
    const val APP_SCOPE = "appScope"
    
    
    @Provides
    @Singleton
    fun provideWorkManager(context: Context) = DeviceInfo.getInstance(context)
    
    @Provides
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    
    /**
     * Singleton scope means LoginUser.initialize runs at most once per component, using whatever
     * LocalCacheHelper is bound elsewhere.
     */
    @Provides
    @Singleton
    fun provideLoginUser(localCacheHelper2: LocalCacheHelper, firebaseAnalytics: FirebaseAnalytics): LoginUser =
        LoginUser.initialize(localCacheHelper2, firebaseAnalytics)
    
    @Provides
    @Singleton
    fun provideLocalCacheManager(): LocationHelper = LocationHelper.getInstance()
    
    @Provides
    @Singleton
    fun provideDeliveryLocationCacheHelper(): DeliveryLocationCacheHelper = DeliveryLocationCacheHelper.getInstance()
    
    /**
     * 提供應用 CoroutineScope（單例）
     * 使用 SupervisorJob 確保單個子協程失敗不影響其他協程
     * 使用主執行緒的 immediate 調度器
     */
    @Provides
    @Singleton
    @Named(APP_SCOPE)
    fun provideAppScope(): CoroutineScope {
        // Main.immediate runs launched work at once when the caller is already on the main thread.
        // Nothing here cancels this scope.
        return CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    }
}
