/*
 * Decides what happens when a user taps a banner. The address requirement is checked first, then
 * the login requirement, then an optional direction popup, and finally the banner's notification
 * data opens a URL, a webview or MainActivity. When a prerequisite is missing, the banner's
 * objectId is stored in lastClickedBannerId and a confirm dialog sends the user to registration,
 * login or signup through the IntentLauncher. onActivityResult then fetches that banner again by
 * id and runs handleBanner on it. saveState and restoreState carry the stored id across activity
 * recreation, and the dialog paths cast context to LifecycleOwner or FragmentActivity.
 */
package banner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import analytics.GaTrackHelper
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivity
import com.norladex.cloudCommunity.activities.RegisterNameActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.activities.showError
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.PopupDialog
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.banner.BannerService
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.communityPlus.R
import result.IntentLauncher

class BannerClickHandler(private val loginUser: LoginUser) {
    /**
     * Lets the caller take over an in-app target: returning true stops the MainActivity launch,
     * but openUrl targets are opened before the interceptor is asked.
     */
    interface BannerInterceptor {
        fun shouldIntercept(banner: Banner): Boolean
    }

    /**
     * Empty means no banner is waiting. It is set only when an address or login prompt interrupts
     * a click, and onActivityResult clears it.
     */
    var lastClickedBannerId = ""

    fun handleBanner(
        context: Context,
        banner: Banner,
        interceptor: BannerInterceptor?,
        launcher: IntentLauncher
    ) {
        val isLoginUser = loginUser.isValidUser
        // The address counts as complete whenever fullContactAddress is non-empty.
        val isAddressCompleted = loginUser.fullContactAddress.isNotEmpty()
        val isLoginNeeded = banner.isAuthLogin

        // The address check comes first, so a logged-out user with no address who taps a banner
        // needing both sees only the address prompt.
        if (banner.isAddressNecessary && !isAddressCompleted) {
            lastClickedBannerId = banner.objectId
            showAddressDialog(context, launcher)
            return
        }

        if (isLoginNeeded && !isLoginUser) {
            lastClickedBannerId = banner.objectId
            showLoginDialog(context, launcher)
            return
        }

        // Reached only once both prerequisites pass; the popup opens the target only when its
        // right button is pressed.
        if (banner.shouldShowDirectionDialog()) {
            showDirectionPopup(context, banner, interceptor)
            return
        }

        openNotificationTarget(context, banner, interceptor)
    }

    fun saveState(outState: Bundle) {
        // Call this from the activity's state saving so a pending banner survives recreation while
        // the login or registration screen is open.
        outState.putString(EXTRA_BANNER_ID, lastClickedBannerId)
    }

    fun restoreState(savedInstanceState: Bundle) {
        // Falls back to empty, meaning no pending banner, when the key is absent.
        lastClickedBannerId = savedInstanceState.getString(EXTRA_BANNER_ID, "")
    }

    // Reloads the banner that was waiting on login or address setup and handles it again.
    fun onActivityResult(
        context: Context,
        placement: String,
        resultCode: Int,
        interceptor: BannerInterceptor?,
        launcher: IntentLauncher
    ) {
        val bannerId = lastClickedBannerId
        // Cleared before any check, so a cancelled or failed result drops the pending banner
        // rather than replaying it later.
        lastClickedBannerId = ""
        // The address flow also needs a logged-in user here, because any result is dropped unless
        // isValidUser holds.
        if (resultCode != Activity.RESULT_OK || !this.loginUser.isValidUser) return

        if (bannerId.isEmpty()) return
        val county = loginUser.contactAddress.county
        val district = loginUser.contactAddress.district
        val currentCommunityId = this.loginUser.currentCommunityId
        // The banner is fetched again for the user's current community, county and district
        // instead of being reused, and success feeds back into handleBanner, which runs every
        // check again.
        BannerService.getBannerById(placement, currentCommunityId, county, district, bannerId) { isSuccess, banner, errorHandler ->
            handleBannerClick(this, context, interceptor, launcher, isSuccess, banner, errorHandler)
        }
    }

    private fun showAddressDialog(context: Context, launcher: IntentLauncher) {
        ConfirmDialog.Builder(context)
            .setTitle(context.getString(R.string.loginWithAddress_msg))
            .setMessage("")
            .setOkButtonText(context.getString(R.string.go_to_register))
            .setCancelButtonText(context.getString(R.string.button_cancel))
            .setOkClickEvent { openMainActivity(context, launcher) }
            .build()
            .showIfStarted(context as LifecycleOwner)
    }

    private fun showDirectionPopup(
        context: Context,
        banner: Banner,
        interceptor: BannerInterceptor?
    ) {
        val popupSetting = banner.popupSetting
        popupSetting.submitAction = banner.notificationData

        val popupDialog = PopupDialog.newInstance(popupSetting)
        // The left button opens the given URL in WebviewActivity, the right button opens the
        // banner target and dismisses the popup, and closing the popup only logs an event.
        popupDialog.updateLeftButtonClickEvent { url -> openWebview(context, url) }
        popupDialog.updateRightButtonClickEvent { notificationData ->
            onPopupConfirm(
                context,
                this,
                banner,
                interceptor,
                popupDialog,
                notificationData
            )
        }
        popupDialog.setCloseTrackEvent { onPopupClose(context) }
        popupDialog.show((context as FragmentActivity).supportFragmentManager, null)
    }

    private fun showLoginDialog(context: Context, launcher: IntentLauncher) {
        ConfirmDialog.Builder(context)
            .setTitle(context.getString(R.string.remind))
            .setMessage(context.getString(R.string.login_msg))
            .setOkButtonText(context.getString(R.string.go_to_login))
            .setCancelButtonText(context.getString(R.string.register_account))
            .setOkClickEvent { openLoginScreen(context, launcher) }
            .setCancelClickEvent { openSignupScreen(context, launcher) }
            .build()
            .showIfStarted(context as LifecycleOwner)
    }

    private fun openNotificationTarget(
        context: Context,
        banner: Banner,
        interceptor: BannerInterceptor?
    ) {
        // Any exception during the launch is swallowed, so a bad target leaves the tap with no
        // visible effect.
        try {
            val notificationData = banner.notificationData
            // Missing data or the isDoNoting flag ends the click with nothing opened.
            if (notificationData == null || notificationData.isDoNoting) return
            // URL targets return here, before the interceptor check, so an interceptor has no say
            // over them.
            if (notificationData.type === NotificationDataEnums.Type.openUrl) {
                openNotificationUrl(context, notificationData)
                return
            }

            if (interceptor != null && interceptor.shouldIntercept(banner)) return

            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TOP brings an existing MainActivity to the top by finishing the activities
            // above it, and the data travels under the NOTIFICATION_DATA key.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("NOTIFICATION_DATA", notificationData)
            context.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    private fun openNotificationUrl(context: Context, notificationData: NotificationData) {
        // useWebview chooses between the in-app WebviewActivity, launched with
        // EXTRA_WEBVIEW_WILL_SLIDE_BOTTOM_OUT_FINISH set, and an external ACTION_VIEW intent.
        if (notificationData.useWebview()) {
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra(
                "EXTRA_WEBVIEW_URL", notificationData.url
            )
            intent.putExtra("EXTRA_WEBVIEW_WILL_SLIDE_BOTTOM_OUT_FINISH", true)
            context.startActivity(intent)
        } else {
            val url = notificationData.url
            // If no installed app can view the URL, startActivity throws, and
            // openNotificationTarget's catch absorbs the exception.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    companion object {
        const val EXTRA_BANNER_ID = "extra_banner_id"

        /**
         * The login, signup and address screens go through the IntentLauncher rather than
         * startActivity, unlike the webview helpers.
         */
        private fun openLoginScreen(context: Context, launcher: IntentLauncher) {
            GaTrackHelper.logUserActionByFunc(context, "sol_login_click")
            launcher.launch(Intent(context, PhoneLoginActivity::class.java))
        }

        private fun openMainActivity(context: Context, launcher: IntentLauncher) {
            // Opens the registration screen built by createEventRegisterIntent; the address
            // dialog's OK button calls it.
            launcher.launch(MainComposeActivity.createEventRegisterIntent(context))
        }

        private fun openSignupScreen(context: Context, launcher: IntentLauncher) {
            GaTrackHelper.logUserActionByFunc(context, "sol_signup_click")
            launcher.launch(Intent(context, RegisterNameActivity::class.java))
        }

        private fun openWebview(context: Context, url: String) {
            GaTrackHelper.logUserActionByFunc(context, "albjb_info_click")
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra("EXTRA_WEBVIEW_URL", url)
            context.startActivity(intent)
        }

        /**
         * Receives the getBannerById result. Success re-enters handleBanner with the fetched
         * banner, and failure shows an error only when an ErrorHandler came back; otherwise it
         * ends silently.
         */
        private fun handleBannerClick(
            bannerClickHandler: BannerClickHandler,
            context: Context,
            interceptor: BannerInterceptor?,
            launcher: IntentLauncher,
            isSuccess: Boolean,
            banner: Banner,
            errorHandler: ServiceConstants.ErrorHandler?
        ) {
            if (isSuccess) {
                bannerClickHandler.handleBanner(context, banner, interceptor, launcher)
            } else if (errorHandler != null) {
                context.showError(errorHandler)
            }
        }

        private fun onPopupClose(context: Context) {
            GaTrackHelper.logUserActionByFunc(context, "albjb_close_click")
        }

        private fun onPopupConfirm(
            context: Context,
            bannerClickHandler: BannerClickHandler,
            banner: Banner,
            interceptor: BannerInterceptor?,
            popupDialog: PopupDialog,
            notificationData: NotificationData
        ) {
            GaTrackHelper.logUserActionByFunc(context, "albjb_ok_click")
            // The target opens before the dismiss, under the same URL and interceptor rules as a
            // direct tap.
            bannerClickHandler.openNotificationTarget(context, banner, interceptor)
            popupDialog.dismiss()
        }
    }
}
