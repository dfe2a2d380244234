/*
 * Runs the splash screen's startup work and opens MainActivity only after enough of that work has
 * reported in. onCreate starts separate tasks: the animation, installation registration, icon
 * settings, a version check, a user check and the notification permission. onStart resolves the
 * deep link through Branch on first open, or through Firebase Dynamic Links otherwise. Each
 * finished task calls logInitStep, which bumps the shared completedInit counter, and the call that
 * brings it to requiredInitCount launches MainActivity with whatever deepLink holds at that
 * moment. An update prompt or an error dialog can hold the count short or close the screen
 * instead, and onStop always finishes the activity.
 */
package com.norladex.cloudCommunity.activities

import android.Manifest
import android.animation.Animator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.iid.FirebaseInstanceId
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.LogLevel
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.exception.BranchIOException
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSettingService
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.utils.AnalyticsUtils
import com.norladex.cloudCommunity.utils.DeepLinkUtils
import com.norladex.cloudCommunity.utils.GlobalSets
import com.norladex.cloudCommunity.utils.SystemSettingManager
import com.norladex.cloudCommunity.utils.VersionManager
import com.norladex.cloudCommunity.utils.VersionManager.VersionStatus
import com.norladex.cloudCommunity.utils.getErrorMessage
import com.norladex.communityPlus.R
import analytics.GaTrackHelper
import app.util.PrefsStore
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import prefs.PrefKeys
import logging.Logger
import usecase.LogoutUseCase
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class StartActivity : InjectedStartActivity() {

    /**
     * Set by a Branch link or by the Firebase completion listener, and read only when MainActivity
     * is launched.
     */
    private var deepLink: Uri? = null

    private lateinit var splash_icon: ImageView
    private lateinit var lottieAnimationView: LottieAnimationView

    /**
     * Shared by every startup callback; the atomic increment-and-compare in reportInitProgress
     * lets exactly one report see the target value.
     */
    private val completedInit = AtomicInteger(0)
    /**
     * Matches a normal run: one report each from notification permission, user check, icon
     * settings, animation end, version check and installation update, plus two from deep-link
     * handling.
     */
    private val requiredInitCount = 8 // 必須完成的次數
    /**
     * Kept in a field so onStop can dismiss an update prompt that is still showing.
     */
    private var dialog: ConfirmDialog? = null

    private val versionExceptionHandler = VersionExceptionHandler()

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            logInitStep("notification permission, granted")
            if (granted) {
                onPermissionGranted()
            }
        }

    private fun onPermissionGranted() {
    }

    @Inject
    lateinit var userService2: UserService2

    @Inject
    lateinit var systemSettingManager: SystemSettingManager

    @Inject
    lateinit var versionManager: VersionManager

    @Inject
    lateinit var loginUser: LoginUser

    @Inject
    lateinit var logoutUseCase: LogoutUseCase


    companion object {

        /**
         * Process-wide flag that is true between onStart and onStop, exposed through isRunning().
         */
        private var isRunning = false
        const val TAG = "StartActivity"

        fun isRunning(): Boolean {
            return isRunning
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        GaTrackHelper.logUserAction(this@StartActivity, UserActionLog().setFuncName("app_launch"))
        logInstallSource()
        // Both views must be found before setupSplashAnimation, because its listener hides
        // splash_icon.
        splash_icon = findViewById(R.id.splash_icon)
        lottieAnimationView = findViewById(R.id.LottieAnimationView_gif)
        GaTrackHelper.trackPage(this, GaTrackHelper.PAGE_SPLASH)
        setupSplashAnimation()
        updateInstallation()
        fetchAppIconSetting()
        startVersionCheck()
        checkUserState()
        requestNotificationPermission()
        AnalyticsUtils.fetchAaid(this)
        initClarity()
    }

    override fun onStart() {
        isRunning = true
        super.onStart()
        // Deep-link resolution runs from onStart, while every other startup task is started in
        // onCreate.
        handleIntentDeepLink()
    }

    override fun onStop() {
        isRunning = false
        dialog?.dismiss()
        finish()
        super.onStop()
    }

    private fun handleIntentDeepLink() {
        val data = intent.data
        // FIRST_OPEN defaults to true when unset, so a fresh install waits for Branch;
        // handleDeepLink later stores false.
        if (PrefsStore.getBoolean(this, PrefKeys.FIRST_OPEN, true)) {
            //第一次進入，等待branchDeepLink
            initBranch()
        } else {
            // On later launches, only a Branch link already present in the intent data is used;
            // anything else goes to the Firebase check with no Branch link.
            val isBranchLink = DeepLinkUtils.isBranchLink(data)
            if (isBranchLink) {
                val branchDeepLink = DeepLinkUtils.getBranchDeepLinkPath(data)
                handleDeepLink(branchDeepLink, null)
            } else {
                handleDeepLink(null, null)
            }
        }
    }

    private fun initBranch() {
        // The extra asks Branch to start a fresh session for this intent rather than reuse an
        // earlier one.
        intent?.putExtra("branch_force_new_session", true)
        Branch.sessionBuilder(this).withCallback { referringParams: BranchUniversalObject?, linkProperties, error ->
            if (error != null) {
                val errorMessage = error.message
                handleDeepLink(null, BranchIOException(errorMessage))
            } else if (referringParams != null) {//成功，可在此取得Branch選項参數
                // retrieve deep link keys from the referringParams
                val objectId = referringParams.contentMetadata.convertToJson()
                try {
                    // A link whose metadata lacks $deeplink_path throws JSONException, which is
                    // then handled like a Branch error so that the Firebase check still runs.
                    val deeplinkPath = objectId.getString("\$deeplink_path")
                    handleDeepLink(Uri.parse(deeplinkPath), null)
                } catch (e: JSONException) {
                    val errorMessage = "${e.message}"
                    handleDeepLink(null, BranchIOException(errorMessage, e))

                }
            } else {//無鏈接
                handleDeepLink(null, null)
            }
        }.withData(intent.data).init()
    }

    /**
     * Contributes two counted steps on every path: Branch link found gives two reports here;
     * otherwise one report here plus one from the Google-services check or from the Firebase
     * success, failure or cancel listener.
     */
    private fun handleDeepLink(branchDeepLink: Uri?, branchIOException: BranchIOException?) {
        var logMessage = ""
        when {
            // A Branch link wins: it is recorded as the launch link, FIRST_OPEN is cleared, and
            // the Firebase lookup is skipped.
            branchDeepLink != null -> {
                deepLink = branchDeepLink
                val isFirstOpen = PrefsStore.getBoolean(this, PrefKeys.FIRST_OPEN, true)
                GaTrackHelper.logAppLaunch(this, isFirstOpen, deepLink)
                //主動上報app被打開事件
                GlobalSets.getInstance().addItem("GLOBAL_SETS_KEY_APP_LAUNCH", "IS_LAUNCH")
                PrefsStore.putBoolean(this, PrefKeys.FIRST_OPEN, false)
                PrefsStore.addNotClearKey(this, PrefKeys.FIRST_OPEN)
                logInitStep("branchDeepLink: $branchDeepLink")
                logInitStep("dynamicLink not needed")
                return
            }
            branchIOException != null -> {
                FirebaseCrashlytics.getInstance().recordException(branchIOException)
                logMessage = "branchDeepLinkError: $branchIOException"
            }
            else -> {
                logMessage = "branchDeepLink is null"
            }
        }

        logInitStep(logMessage)

        // Without Play services there is no Firebase lookup, so this report is the second step.
        if (!isGoogleServiceAvailable()) {
            logInitStep("dynamicLinkCheck, google service not available")
            return
        }
        val launchIntent = getLaunchIntent()

        FirebaseDynamicLinks.getInstance().getDynamicLink(launchIntent)
            .addOnCompleteListener { task ->
                deepLink = launchIntent.data
                if (task.isSuccessful && deepLink == null) {
                    task.result?.let {
                        deepLink = task.result!!.link
                    }
                }
            }.addOnSuccessListener { data ->
                val deepLink2 = data?.link
                var isFirstOpen = PrefsStore.getBoolean(this, PrefKeys.FIRST_OPEN, true)
                try {
                    // If the stored flag still says first open, it stays true; otherwise any
                    // extension bundle holding dynamic_link_first_open or first_open turns it
                    // true, and the or keeps it true once set.
                    if (!isFirstOpen) {
                        // A null data or bundle throws here, and the catch below absorbs it.
                        val extensions = data!!.extensions
                        if (extensions != null) {
                            for (key in extensions.keySet()) {
                                isFirstOpen = isFirstOpen or (extensions.getBundle(key)!!.containsKey(
                                    "dynamic_link_first_open"
                                )
                                        || extensions.getBundle(key)!!.containsKey(
                                    "first_open"
                                ))
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Unreadable extensions leave the first-open flag as it is
                } finally {
                    // In finally so that the launch is logged and FIRST_OPEN cleared even when
                    // reading the extensions failed.
                    GaTrackHelper.logAppLaunch(this, isFirstOpen, deepLink2)
                    //主動上報app被打開事件
                    GlobalSets.getInstance().addItem("GLOBAL_SETS_KEY_APP_LAUNCH", "IS_LAUNCH")
                    PrefsStore.putBoolean(this, PrefKeys.FIRST_OPEN, false)
                    PrefsStore.addNotClearKey(this, PrefKeys.FIRST_OPEN)
                    logInitStep("firebase on success")
                }
            }.addOnFailureListener {
                logInitStep("firebase on failure")
            }.addOnCanceledListener {
                logInitStep("firebase on cancel")
            }
    }

    /**
     * Returns the intent saved before leaving for an app update if there is one, so that its link
     * survives the trip to the store; otherwise returns the current intent.
     */
    private fun getLaunchIntent(): Intent {
        // Prefer the intent saved before leaving for an app update
        val intent = this.intent
        val intentUriString = PrefsStore.popString(this, "PREF_INTENT_URI")
        return try {
            // A null string makes !! throw and, like a parse error, falls back to the current
            // intent; an empty string also keeps the current intent.
            if (intentUriString!!.isNotEmpty()) {
                Intent.parseUri(intentUriString, 0)
            } else {
                intent
            }
        } catch (e: Exception) {
            intent
        }
    }

    private fun launchMainActivity() {
        val i = Intent(this, MainActivity::class.java)
        // CLEAR_TOP with NEW_TASK reuses an existing MainActivity on the stack, clearing the
        // activities above it; deepLink may be null, in which case no data is passed.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.data = deepLink
        startActivity(i)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Finishing is posted 300 ms later instead of happening at once.
        Handler().postDelayed({ finish() }, 300)
    }

    private fun initClarity() {
        val config = ClarityConfig("YOUR_CLARITY_PROJECT_ID", logLevel = LogLevel.Info)
        Clarity.initialize(applicationContext, config)
    }

    private fun isGoogleServiceAvailable(): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        // Any result other than SUCCESS, such as missing, outdated or disabled services, counts as
        // unavailable.
        return ConnectionResult.SUCCESS == result
    }

    private fun checkUserState() {
        // Both a verified phone and a logged-in user are needed to refresh the profile; any other
        // state is logged out and counted once in the logout callback.
        if (loginUser.isPhoneVerified() && loginUser.isUserLogined()) {
            userService2.getMe { success: Boolean, result: JSONObject?, errorHandler: ServiceConstants.ErrorHandler ->
                if (success) {
                    loginUser.setUserData(result)
                    // The Crashlytics user id is set only after setUserData, so the objectId read
                    // here comes from the fresh profile.
                    FirebaseCrashlytics.getInstance().setUserId(loginUser.objectId)
                    logInitStep("getMe")
                } else {
                    // On an invalid token the user is logged out, and this path reports from the
                    // logout callback as well as from the line below.
                    if ("InvalidToken" == errorHandler.v3Error.type) {
                        logoutUseCase.logout {
                            logInitStep("userLogoutInBackground, invalid user ")
                        }
                    }
                    logInitStep("userLogoutInBackground, get Me fail")
                }
            }
            return
        }
        logoutUseCase.logout {
            logInitStep("userLogoutInBackground")
        }
    }

    /**
     * canSkip false only logs. Example: the seventh counted report returns 7 and does nothing; the
     * eighth returns 8 and launches; a ninth returns 9, so there is no second launch.
     */
    fun reportInitProgress(canSkip:Boolean, log: String) {
        if (canSkip && completedInit.incrementAndGet() == requiredInitCount) {
            launchMainActivity()
        }
        Logger.log(
            TAG,
            "init progress:${completedInit.get()}/$requiredInitCount ,$log"
        )
        FirebaseCrashlytics.getInstance()
            .log("init progress:${completedInit.get()}/$requiredInitCount ,$log")
    }

    private fun logInitStep(log: String) {
        reportInitProgress(true, log)
    }

    private fun logInstallSource() {
        // A null installer, as for side-loaded builds, is recorded as "unknown".
        val installSource = packageManager.getInstallerPackageName(packageName) ?: "unknown"
        FirebaseCrashlytics.getInstance().setCustomKey("installFrom", installSource)
    }

    private fun fetchAppIconSetting() {
        // The step is counted whether or not the request succeeds, and each item named
        // village-post triggers one village-list update.
        AppIconSettingService.getAppIconSetting { success: Boolean, result: MutableList<AppIconSetting>, errorHandler: ServiceConstants.ErrorHandler? ->
            if (success) {
                for (item in result) {
                    if ("village-post" == item.featureName) {
                        userService2.updateUserVillageList()
                    }
                }
            }
            logInitStep("checkServiceEnable")
        }
    }

    private fun setupSplashAnimation() {
        // Earlier listeners are cleared first so that only this listener reports the animation's
        // end.
        lottieAnimationView.removeAllAnimatorListeners()
        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                splash_icon.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animator) {
                // One of the counted steps, so in a normal run the splash animation finishes
                // before MainActivity opens.
                logInitStep("onAnimationEnd")
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        lottieAnimationView.playAnimation()
    }

    private fun startVersionCheck() {
        lifecycleScope.launch {
            // Runs on IO in its own scope with versionExceptionHandler, so a failure while loading
            // settings ends in the error dialog rather than a crash.
            CoroutineScope(Dispatchers.IO).launch(versionExceptionHandler) {
                systemSettingManager.loadAndPutVersionUpdateSetting()
                // The check time is recorded before the status is known, so a prompt that is later
                // shown or declined still counts as checked.
                versionManager.lastCheckedTime = Date()
                val android = systemSettingManager.getAndroidUpdateSetting()
                // Back on the main thread, because the cases below update the UI with dialogs.
                withContext(Dispatchers.Main) {
                    when (versionManager.getVersionStatus(android)) {
                        VersionStatus.UP_TO_DATE -> {
                            Logger.d("versionStatus: UP_TO_DATE")
                            // Only this case counts the version step here; NOTIFIED_UPDATE counts
                            // it when the user declines, and FORCED_UPDATE never counts it.
                            logInitStep("get version systemSetting success , already the latest version")
                        }
                        VersionStatus.NOTIFIED_UPDATE -> {
                            Logger.d("versionStatus: NOTIFIED_UPDATE")
                            showUpdateDialog(false, android.message, android.downloadUrl)
                        }
                        VersionStatus.FORCED_UPDATE -> {
                            Logger.d("versionStatus: FORCED_UPDATE")
                            showUpdateDialog(true, android.message, android.downloadUrl)
                        }

                    }
                }
            }
        }
    }

    /**
     * Turns any exception from the version coroutine into an error dialog on the main thread whose
     * OK button finishes the screen, so the version step is never counted and startup stops.
     */
    private inner class VersionExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            lifecycleScope.launch(Dispatchers.Main) {
                MessageDialog.Builder(this@StartActivity)
                    .setMessage(getErrorMessage(exception, this@StartActivity))
                    .setOnOkClickEvent {
                        finish()
                    }
                    .build()
                    .showIfStarted(this@StartActivity)
            }
        }
    }

    private fun requestNotificationPermission() {
        val isGrantedPermission =
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        // A runtime request is made only on API 33 and above when notifications are off; otherwise
        // the step is counted at once.
        if (!isGrantedPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            logInitStep("notification permission, granted")
            onPermissionGranted()
        }
    }

    private fun updateInstallation() {
        if (!isGoogleServiceAvailable()) {
            logInitStep("updateInstallation, google service not available")
            return
        }
        // Only logged-in users register an installation, but every branch still reports exactly
        // one step.
        if (loginUser.isUserLogined()) {
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val fcmToken = task.result!!.token
                    userService2.registerInstallation(
                        fcmToken,
                        "3.03.0"
                    ) { success: Boolean, installationId: String?, errorHandler: ServiceConstants.ErrorHandler? ->
                        if (success) {
                            PrefsStore.putString(
                                applicationContext,
                                "PREF_FCM_TOKEN",
                                fcmToken
                            )
                            PrefsStore.putString(
                                applicationContext,
                                "PREF_INSTALLATION_ID",
                                installationId
                            )
                        }
                        // Counted whether or not registration succeeded; the token and
                        // installation id are stored only on success.
                        logInitStep("updateInstallation,success")
                    }
                } else {
                    logInitStep("updateInstallation,fail")
                }
            }
        } else {
            logInitStep("updateInstallation, no user")
        }
    }

    private fun showUpdateDialog(
        isForceUpdate: Boolean,
        message: String?,
        downloadUrl: String?
    ) {
        // Skipped once the activity is finishing, for example after an error dialog's OK.
        if (!isFinishing) {
            FirebaseCrashlytics.getInstance()
                .log("showUpdateDialog, need update app , message:$message, forceUpdate:$isForceUpdate")
            dialog = ConfirmDialog.Builder(this)
                .setTitle(getString(R.string.available_new_version))
                .setMessage(message.orEmpty())
                .setOkButtonText(getString(R.string.update_now))
                .setCancelButtonText(getString(R.string.update_notnow))
                .setOkClickEvent {
                    FirebaseCrashlytics.getInstance().log("showUpdateDialog, goto google play")
                    // Saves this intent as a URI string so that getLaunchIntent can restore its
                    // link on the next launch after updating.
                    PrefsStore.putString(this, "PREF_INTENT_URI", this.intent.toUri(0))
                    PrefsStore.addNotClearKey(this, "PREF_INTENT_URI")
                    DeepLinkUtils.handleIntentUrl(this, downloadUrl)
                    finish()
                }
                .setCancelClickEvent {
                    // Choosing "not now" counts the version step and lets startup go on, unless the
                    // update is forced, which closes the screen.
                    if (isForceUpdate) {
                        finish()
                    } else {
                        reportInitProgress(true, "dismissUpdateDialog")
                    }
                }
                .setCancelable(!isForceUpdate)
                .build()
            dialog?.show()
        }
    }
}
