/*
 * Turns each portal action into an Android navigation step and runs it through the
 * PortalActivityHost, which supplies the context, the lifecycle owner, the stored notification
 * data, permission requests and error display. Most open methods build an explicit Intent, add the
 * caller's extras and pass it to launchActivity. The local store path checks login, location
 * permission, location services and last known location, in that order, before it opens a webview
 * built from the coordinates. Portal icons first go through a confirmation policy.
 * AppIconSettingService then returns an action, which opens a URL, shows a toast or reports an
 * error.
 */
package com.norladex.cloudCommunity.portal.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import app.util.PrefsStore
import config.AppConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.activities.CameraStickerActivity
import com.norladex.cloudCommunity.activities.CommunityRepairActivity
import com.norladex.cloudCommunity.activities.ContactWindowActivity
import com.norladex.cloudCommunity.activities.CoopStorePostListActivity
import com.norladex.cloudCommunity.activities.GasMeterActivity
import com.norladex.cloudCommunity.activities.ItemBorrowingListActivity
import com.norladex.cloudCommunity.activities.PrivateMessageActivity
import com.norladex.cloudCommunity.activities.UserSettingActivity
import com.norladex.cloudCommunity.activities.VillagePostActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.activities.WidgetsActivity
import com.norladex.cloudCommunity.activities.committeeOnly.CommitteeOnlyActivity
import com.norladex.cloudCommunity.activities.ctbTuition.CtbTuitionActivity
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingListActivity
import com.norladex.cloudCommunity.communityPost.CommunityPostActivity
import com.norladex.cloudCommunity.dialog.AppIconConfirmHelper
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.mail.MailActivity
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.model.LocalStoreConstants
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSettingService
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.payment.ui.PaymentListActivity
import com.norladex.cloudCommunity.norvalioEvent.NorvalioEventActivity
import com.norladex.cloudCommunity.utils.LocationHelper
import com.norladex.communityPlus.R

/**
 * Keeps no state of its own. Every call reads the context and lifecycle owner from starter at the
 * time of the call, so the host's current state decides each navigation.
 */
internal class PortalNavigator(private val starter: PortalActivityHost) : MainPortalView {
    /**
     * Logs a Firebase Analytics event with an actionName parameter before launching. The caller's
     * bundle is merged into the facility intent's extras, so its keys reach the target alongside
     * any the intent factory set.
     */
    override fun openFacilityList(bundle: Bundle) {
        val params = Bundle()
        params.putString("actionName", "服務->公社列表")
        val firebaseAnalytics = FirebaseAnalytics.getInstance(starter.context)
        firebaseAnalytics.logEvent("公設預約", params)

        val intent = MainComposeActivity.createFacilityIntent(starter.context)
        intent.putExtras(bundle)
        starter.launchActivity(intent)
    }

    override fun getHostContext(): Context = starter.context

    override fun openWidgets() {
        starter.launchActivity(Intent(starter.context, WidgetsActivity::class.java))
    }

    override fun openCtbTuition() {
        starter.launchActivity(Intent(starter.context, CtbTuitionActivity::class.java))
    }

    override fun openPrivateMessage() {
        starter.launchActivity(Intent(starter.context, PrivateMessageActivity::class.java))
    }

    override fun openGroupBuying(productId: String?) {
        starter.launchActivity(GroupBuyingListActivity.createIntent(starter.context, productId))
    }

    override fun openItemBorrowing() {
        starter.launchActivity(Intent(starter.context, ItemBorrowingListActivity::class.java))
    }

    override fun openGasMeter() {
        starter.launchActivity(Intent(starter.context, GasMeterActivity::class.java))
    }

    override fun openHousehold(householdServiceId: String?) {
        starter.launchActivity(MainComposeActivity.createHouseholdIntent(starter.context, householdServiceId))
    }

    override fun openCommunityRepair(defaultPage: String?) {
        val intent = Intent(starter.context, CommunityRepairActivity::class.java)
        // defaultPage is passed as the "default_page" extra of CommunityRepairActivity.
        intent.putExtra("default_page", defaultPage)
        starter.launchActivity(intent)
    }

    override fun openUserSetting() {
        starter.launchActivity(Intent(starter.context, UserSettingActivity::class.java))
    }

    override fun openCommitteeOnly(title: String) {
        val intent = Intent(starter.context, CommitteeOnlyActivity::class.java)
        intent.putExtra("EXTRA_TITLE", title)
        starter.launchActivity(intent)
    }

    override fun openContactWindow() {
        starter.launchActivity(Intent(starter.context, ContactWindowActivity::class.java))
    }

    override fun openCameraSticker() {
        starter.launchActivity(Intent(starter.context, CameraStickerActivity::class.java))
    }

    override fun openCoopStorePostList() {
        starter.startActivity(Intent(starter.context, CoopStorePostListActivity::class.java))
    }

    /**
     * A non-null data replaces the host's stored notification data. A null data keeps whatever the
     * host holds, so the parcelled extra always comes from starter.getNotificationData(), which
     * may be an earlier value or null.
     */
    override fun openPaymentList(data: NotificationData?) {
        if (data != null) {
            starter.setNotificationData(data)
        }
        val intent = Intent(starter.context, PaymentListActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("NOTIFICATION_DATA", starter.getNotificationData())
        intent.putExtras(bundle)
        starter.launchActivity(intent)
    }

    /**
     * The notification data goes to the intent factory as given, including null.
     */
    override fun openEvent(data: NotificationData?) {
        starter.launchActivity(NorvalioEventActivity.createIntent(starter.context, data))
    }

    override fun openResidentCommittee(residentCommitteeServiceId: String?) {
        starter.launchActivity(MainComposeActivity.createResidentCommitteeIntent(starter.context, residentCommitteeServiceId))
    }

    /**
     * With null data the mail screen opens with no extra. Otherwise the notification's "tab" value
     * is sent under the "tag" key.
     */
    override fun openMail(data: NotificationData?) {
        val intent = Intent(starter.context, MailActivity::class.java)
        data?.let {
            intent.putExtra("tag", it.getString("tab"))
        }
        starter.launchActivity(intent)
    }

    override fun openCommunityPost() {
        starter.launchActivity(Intent(starter.context, CommunityPostActivity::class.java))
    }

    override fun openVote() {
        val intent = MainComposeActivity.createVoteIntent(starter.context)
        starter.launchActivity(intent)
    }

    override fun openVillagePost() {
        starter.launchActivity(Intent(starter.context, VillagePostActivity::class.java))
    }

    /**
     * A valid user gets the register intent with the given title. Anyone else gets the join
     * intent, started for a result with request code 16 so that the outcome comes back to the
     * host.
     */
    override fun openRegisterOrJoinCommunity(title: String) {
        if (LoginUser.getInstance().isValidUser) {
            val intent = MainComposeActivity.createRegisterCommunityIntent(starter.context, title)
            starter.launchActivity(intent)
        } else {
            val intent = MainComposeActivity.createJoinCommunityIntent(starter.context)
            starter.startActivityForResultCompat(intent, 16)
        }
    }

    /**
     * Opening a portal icon never launches anything directly. It goes through the confirmation
     * policy, and the server-side action decides what happens.
     */
    override fun openPortalItem(setting: AppIconSetting) {
        confirmOpenApp(setting)
    }

    /**
     * Shows a short toast instead of navigating when the requested feature is not handled.
     */
    override fun onUnsupportedFeature() {
        Toast.makeText(
            starter.context,
            R.string.community_tab_not_found,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun openLocalStore(isAuthLogin: Boolean) {
        handleLocationRequest(isAuthLogin)
    }

    /**
     * Steps run in order and each one stops the flow: invalid user where login is required, missing
     * permission, location services off. Only after all pass is the last known location used.
     */
    private fun handleLocationRequest(isAuthLogin: Boolean) {
        // With no valid user and isAuthLogin true, nothing is opened or requested.
        if (!LoginUser.getInstance().isValidUser && isAuthLogin) {
            starter.checkLoginOrPrompt()
            return
        }
        if (!LocationHelper.getInstance().hasLocationPermission(starter.context)) {
            // A context that is not an Activity cannot be asked about the permission rationale. It
            // is treated as true, which leads straight to the permission request below.
            val shouldShowRequestPermissionRationale = if (starter.context is Activity) {
                LocationHelper.getInstance().shouldShowLocationRationale(starter.context as Activity)
            } else {
                true
            }
            // Rationale false with a lifecycle owner shows the dialog pointing to app settings
            // instead of requesting again; without an owner it falls through to the request.
            if (!shouldShowRequestPermissionRationale) {
                val lifecycleOwner = starter.lifecycleOwner
                if (lifecycleOwner != null) {
                    // 未給權限，為用戶拒絕，則顯示提示訊息
                    ConfirmDialog.Builder(starter.context)
                        .setMessage(starter.context.getString(R.string.no_gps_local_store_msg))
                        .setOkButtonText(starter.context.getString(R.string.setting))
                        .setOkClickEvent {
                            // 顯示到App設定頁面
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.setData(Uri.fromParts("package", starter.context.packageName, null))
                            starter.startActivity(intent)
                        }
                        .build().showIfStarted(lifecycleOwner)
                    return
                }
            }
            // Coarse and fine location are requested together under request code 14, and the
            // method returns. The store is not opened in this call.
            val permissions = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            starter.requestPermissions(permissions, 14)
            return
        }

        // 檢查GPS設定是否開啟
        if (!LocationHelper.getInstance().isLocationEnabled(starter.context)) {
            showLocationSettingsDialog()
            return
        }

        // 取得位置
        val location =
            LocationHelper.getInstance().getBestLastKnownLocation(starter.context)
        // With no cached location, a toast is shown and location updates start, but the store is
        // not opened in this call.
        if (location != null) {
            openLifeStore(location.latitude, location.longitude)
        } else {
            Toast.makeText(starter.context, R.string.location_updating, Toast.LENGTH_SHORT).show()
            LocationHelper.getInstance().startLocationUpdates(starter.context)
        }
    }

    /**
     * Only reached from handleLocationRequest once permission is granted and location services are
     * off.
     */
    private fun showLocationSettingsDialog() {
        val lifecycleOwner = starter.lifecycleOwner
        // Without a lifecycle owner no dialog can be shown, so location settings open directly.
        // Both paths use request code 26.
        if (lifecycleOwner == null) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            starter.startActivityForResult(intent, 26)
        } else {
            ConfirmDialog.Builder(starter.context)
                .setMessage(starter.context.getString(R.string.location_disable))
                .setOkButtonText(starter.context.getString(R.string.setting))
                .setOkClickEvent {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    starter.startActivityForResult(
                        intent,
                        26
                    )
                }
                .build().showIfStarted(lifecycleOwner)
        }
    }

    /**
     * Hands the coordinates to LocalStoreConstants.getLifeStoreUrl and opens the result in the
     * in-app webview. For example, a location of 25.03, 121.56 passes those two numbers to the URL
     * builder unchanged.
     */
    private fun openLifeStore(lat: Double, lng: Double) {
        val intent = Intent(starter.context, WebviewActivity::class.java)
        intent.putExtra(
            "EXTRA_WEBVIEW_URL",
            LocalStoreConstants.getLifeStoreUrl(lat, lng)
        )
        starter.launchActivity(intent)
    }

    /**
     * useWebview() chooses between the in-app webview, titled with the icon's name, and an
     * ACTION_VIEW intent that leaves the choice of handler to the system.
     */
    private fun handleNotificationAction(
        appIcon: AppIconSetting,
        notificationData: NotificationData
    ) {
        if (notificationData.useWebview()) {
            val intent = Intent(starter.context, WebviewActivity::class.java)
                .putExtra("EXTRA_WEBVIEW_URL", notificationData.getUrl())
                .putExtra("EXTRA_WEBVIEW_TITLE", appIcon.name)
            starter.launchActivity(intent)
        } else {
            // Uri.parse does not validate, so whatever getUrl() returns becomes the ACTION_VIEW
            // data as it is.
            val webpage: Uri = Uri.parse(notificationData.getUrl())
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            starter.launchActivity(intent)
        }
    }

    private fun confirmOpenApp(appIcon: AppIconSetting) {
        // no skips the prompt and confirms; always prompts every time; once prompts until the
        // stored flag for this icon is set. Each branch confirms without asking when no
        // lifecycle owner is available.
        when (appIcon.confirmOpen) {
            AppIconSetting.ConfirmOpenType.no -> {
                requestAppIconConfirm(appIcon, true)
            }
            AppIconSetting.ConfirmOpenType.always -> {
                val owner = starter.lifecycleOwner
                if (owner == null) {
                    requestAppIconConfirm(appIcon, true)
                } else {
                    AppIconConfirmHelper.showAppIconConfirm(starter.context, appIcon, owner) {
                        requestAppIconConfirm(appIcon, it)
                    }
                }
            }
            AppIconSetting.ConfirmOpenType.once -> {
                // The stored flag is keyed by the icon's name, not its objectId, so two icons with
                // the same name share one "already prompted" flag.
                val key = AppConfig.getPrefKey(appIcon.name)
                val isShow: Boolean = PrefsStore.getBoolean(starter.context, key, false)
                if (isShow) {
                    requestAppIconConfirm(appIcon, true)
                } else {
                    val owner = starter.lifecycleOwner
                    if (owner == null) {
                        requestAppIconConfirm(appIcon, true)
                    } else {
                        // The flag is written after the answer is handed on, whether the user
                        // confirmed or declined. A "once" icon therefore prompts only the first
                        // time, and later opens send true without asking.
                        AppIconConfirmHelper.showAppIconConfirm(starter.context, appIcon, owner) {
                            requestAppIconConfirm(appIcon, it)
                            PrefsStore.putBoolean(starter.context, key, true)
                        }
                    }
                }
            }
        }
    }

    private fun showToast(msg: String){
        Toast.makeText(starter.context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The callback succeeds only when aBoolean is true and notificationData is present. It then
     * dispatches on the type: openUrl navigates, toast shows the message, and any other type does
     * nothing. Every other outcome shows an error only when errorHandler is non-null, so success
     * with null data and no handler passes silently.
     */
    private fun requestAppIconConfirm(appIconSetting: AppIconSetting, isConfirm: Boolean) {
        AppIconSettingService.getAppIconSettingConfirmAction(appIconSetting.objectId, isConfirm) { aBoolean, notificationData, errorHandler ->
            if (aBoolean && notificationData != null) {
                when (notificationData.type) {
                    NotificationDataEnums.Type.openUrl -> {
                        handleNotificationAction(appIconSetting, notificationData)
                    }
                    NotificationDataEnums.Type.toast -> {
                        showToast(notificationData.message)
                    }
                    else -> {}
                }
            } else {
                if (errorHandler != null) {
                    starter.showError(errorHandler)
                }
            }
        }
    }
}
