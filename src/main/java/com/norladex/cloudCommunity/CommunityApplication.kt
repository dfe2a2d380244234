/*
 * Sets up the application process: onCreate restores cached server URLs, initialises helpers,
 * analytics, Places and Branch, and publishes the instance through getContext. It also registers a
 * foreground listener, so that each return to the foreground runs the update check and
 * logBackgroundActive. logBackgroundActive reports the device as active and posts a
 * background-active access log. When a last known location exists, that report uses an address
 * geocoded from it. The companion object holds the shared instance and the helpers called on the
 * foreground path.
 */
package com.norladex.cloudCommunity

import android.content.Context
import android.location.Address
import config.AppConfig
import appinfo.AppInfo
import prefs.PrefKeys
import logging.Logger
import app.startup.ServiceInitializer
import app.util.DeviceInfo
import app.util.PrefsStore
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.activities.StartActivity
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper
import com.norladex.cloudCommunity.model.googleplace.GoogleLocationSerivce
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.post.data.PostViewLogRecorder
import com.norladex.cloudCommunity.utils.ActivityTracker
import com.norladex.cloudCommunity.utils.AnalyticsUtils
import com.norladex.cloudCommunity.utils.AppVersion
import com.norladex.cloudCommunity.utils.CameraFileHelper
import com.norladex.cloudCommunity.utils.DictionaryHelper
import com.norladex.cloudCommunity.utils.FileHelper
import com.norladex.cloudCommunity.utils.ImageLoaderHelper
import com.norladex.cloudCommunity.utils.ImagePartBuilder
import com.norladex.cloudCommunity.utils.LocationHelper
import com.norladex.cloudCommunity.utils.VersionManager
import com.norladex.communityPlus.R
import analytics.GaTrackHelper
import io.branch.referral.Branch
import javax.inject.Inject

class CommunityApplication : CommunityApplicationBase() {

    private val TAG = "CommunityApplication"


    companion object {
        /**
         * Assigned in onCreate only after initPlayServices, restoreBaseUrls and initUtils have
         * run, so getContext returns null until then.
         */
        private var instance: CommunityApplication? = null

        fun getContext(): Context? {
            return instance
        }

        /**
         * Called from onCreate before instance is assigned, passing the application itself as the
         * context.
         */
        fun initUtils(context: Context) {
            // Initialize image loader
            ImageLoaderHelper.getInstance(context)
        }

        /**
         * Closes the given activity and every one below it in its task, so that only what it has
         * just opened (the start screen) is left to run the start-up again.
         */
        fun restartApp(activity: android.app.Activity) {
            activity.finishAffinity()
        }

        /**
         * callback of ActivityTracker.setOnEnterForegroundListener
         */
        private fun runDeferredTasks(myApp: CommunityApplication) {
            myApp.checkForUpdate()
            myApp.logBackgroundActive()
        }

        /**
         * Logs the device as active only for a non-null geocoded address, which it wraps as a
         * DeliveryLocation and sends with the value from AnalyticsUtils.getDeliveryLocation().
         * With a null address nothing is logged here.
         */
        private fun updateDeliveryLocation(
            myApp: CommunityApplication,
            fetchNewLoc: Boolean,
            address: Address?,
            errorHandler: ServiceConstants.ErrorHandler?
        ) {
            if (address != null) {
                val deliveryLocation = DeliveryLocation(address)
                GaTrackHelper.logDeviceActive(
                    myApp,
                    GaTrackHelper.buildUserPropertiesBundle(
                        AnalyticsUtils.getAaid(getContext()),
                        myApp.loginUser.isValidUser(),
                        AnalyticsUtils.getDeliveryLocation(),
                        deliveryLocation
                    )
                )
            }
        }
    }

    @Inject
    lateinit var versionManager: VersionManager

    @Inject
    lateinit var loginUser: LoginUser

    @Inject
    lateinit var deliveryLocationCacheHelper: DeliveryLocationCacheHelper

    @Inject
    lateinit var postViewLogsRepository: PostViewLogRecorder

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    private fun checkForUpdate() {
        // No version dialog is shown while StartActivity is running; the next foreground entry
        // checks again.
        if (!StartActivity.isRunning()) {
            versionManager.checkVersionAndShowDialog()
        }
    }

    private fun restoreBaseUrls() {
        // Cached values are applied only when no base URL is set yet, and each URL only if its
        // cached string is non-empty.
        if (!AppConfig.isBaseUrlSet()) {
            val baseUrl = PrefsStore.getString(this, "PREFERENCE_BASE_URL_CACHE")
            if (baseUrl.isNotEmpty()) {
                ServiceConstants.setBaseUrl(baseUrl)
                // The version name is restored only together with a non-empty cached base URL.
                AppConfig.VERSION =
                    PrefsStore.getString(this, "PREFERENCE_BASE_URL_NAME_CACHE")
            }

            val baseHostUrl = PrefsStore.getString(this, "PREFERENCE_BASE_HOST_URL_CACHE")
            if (baseHostUrl.isNotEmpty()) {
                ServiceConstants.setBaseHostUrl(baseHostUrl)
            }

            val baseWebUrl = PrefsStore.getString(this, "PREFERENCE_BASE_WEB_URL_CACHE")
            if (baseWebUrl.isNotEmpty()) {
                ServiceConstants.setBaseWebUrl(baseWebUrl)
            }

            val envWordInUrl = PrefsStore.getString(this, "PREFERENCE_ENV_WORD_IN_URL")
            // Unlike the URLs, the environment word is applied whenever its key exists, even if
            // the stored value is empty.
            if (PrefsStore.hasKey(this, "PREFERENCE_ENV_WORD_IN_URL")) {
                ServiceConstants.setEnvWordInUrl(envWordInUrl)
            }
        }
    }

    private fun initBranch() {
        // Debug builds turn on Branch logging and test mode before the auto instance is obtained.
        if (AppVersion.isDebugVersion) {
            Branch.enableLogging()
            Branch.enableTestMode()
        }
        Branch.getAutoInstance(this)
    }

    /**
     * Runs the update check and background-active logging whenever the app
     * enters the foreground.
     */
    private fun runDeferredInit() {
        ActivityTracker.getInstance(this).setOnEnterForegroundListener {
            runDeferredTasks(this)
        }
    }

    private fun initPlayServices() {
        // Ensure provider is installed
        try {
            // A repairable failure posts a Play Services error notification and a not-available
            // one is ignored; either way onCreate carries on.
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            // Indicates that Google Play Services is out of date or disabled
            GoogleApiAvailability.getInstance()
                .showErrorNotification(this, e.connectionStatusCode)
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Indicates a non-recoverable error
        }
    }

    override fun onCreate() {
        super.onCreate()


        initPlayServices()

        // Cached URLs are restored before any of the helpers and services below are initialised.
        restoreBaseUrls()

        initUtils(this)

        instance = this

        Logger.init(this)

        // Injected lateinit fields are first read here; if injection has not assigned them by now,
        // Kotlin throws UninitializedPropertyAccessException.
        postViewLogsRepository.resetIfEmpty()

        AppInfo.setVersionName(DeviceInfo.getAppVersionName(this))
        AppInfo.setPackageName(packageName)

        deliveryLocationCacheHelper.initFromCache(this)
        DictionaryHelper.getInstance().loadFromCache(this)

        ImagePartBuilder.setApplicationContext(this)
        FileHelper.setApplicationContext(this)
        CameraFileHelper.setApplicationContext(this)

        // Only registers the foreground listener; the update check and activity logging run later,
        // on foreground entry.
        runDeferredInit()

        GaTrackHelper.initTracker(this)
        ServiceInitializer.init(this)

        FirebaseAnalytics.getInstance(this)
            .setUserId(AnalyticsUtils.getUuid(this))

        // Places is initialised only once per process, with the API key from resources.
        if (!Places.isInitialized()) {
            Places.initialize(
                applicationContext,
                getString(R.string.google_play_service_api_key)
            )
        }

        // Branch is initialised unless the preference is stored as false; a missing preference
        // counts as enabled.
        if (PrefsStore.getBoolean(this, PrefKeys.BRANCH_ENABLED, true)) {
            initBranch()
        }
    }

    fun logBackgroundActive() {
        // With a last known location, the device-active log comes from the geocoder callback
        // through updateDeliveryLocation, and only if that callback yields an address. Without a
        // location, the log is sent right away with no location values.
        val latLng = LocationHelper.getLastKnownLatLng(applicationContext)
        if (latLng != null) {
            GoogleLocationSerivce.getGeoFromGPSByGeocoder(
                applicationContext, latLng.latitude, latLng.longitude
            ) { fetchNewLoc,
                address,
                errorHandler
                ->
                updateDeliveryLocation(this, fetchNewLoc, address, errorHandler)
            }
        } else {
            GaTrackHelper.logDeviceActive(
                this,
                GaTrackHelper.buildUserPropertiesBundle(
                    AnalyticsUtils.getAaid(applicationContext),
                    loginUser.isValidUser(),
                    null,
                    null
                )
            )
        }

        // Posted on both paths, independent of the geocoding outcome.
        GaTrackHelper.postUserAccessLogs(
            applicationContext,
            null,
            false,
            "backgroundActive"
        )

        Logger.log(TAG, "postUserAccessLogs, BACKGROUND_ACTIVE")
    }

}
