/*
 * Hosts the household list screen in Compose and decides what happens when a banner is tapped. A
 * tapped banner is checked for a contact address and then a valid login. If one is missing, its id
 * is stored in the view model and a sign-up or login screen is started with request code 41. When
 * that screen returns successfully, the banner is fetched again by id and put through the same
 * checks. A banner that passes may first show a popup dialog, and openBanner then routes it.
 * onResume and a subscription in onCreate toggle a view-model flag around the list-view analytics
 * event.
 */
package com.norladex.cloudCommunity.activities.household

import analytics.GaTrackHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.activities.ActivityUtils
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivity
import com.norladex.cloudCommunity.activities.RegisterNameActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.PopupDialog
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.banner.BannerService
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.signUpEvent.UserSignUpOfEventActivity
import com.norladex.cloudCommunity.utils.subscribeInLifecycle

class HouseholdListActivity : BaseHouseholdActivity() {
    private val viewModel: HouseholdViewModel by viewModels()

    companion object {
        const val HOUSEHOLD_SERVICE_ID = "HOUSEHOLD_SERVICE_ID"

        // The service id extra is added only when one is given. FLAG_ACTIVITY_SINGLE_TOP reuses an
        // instance already at the top of the task instead of stacking a second copy.
        fun createIntent(context: Context, serviceId : String?) : Intent {
            val intent = Intent(context, HouseholdListActivity::class.java)
            if (serviceId != null) {
                intent.putExtra(HOUSEHOLD_SERVICE_ID, serviceId)
            }
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }

    /**
     * The address check runs before the login check, so a user missing both sees only the address
     * dialog. The login check runs only after the banner is reloaded in onActivityResult.
     */
    private fun onBannerSelected(banner: Banner) {
        val isValidUser = LoginUser.getInstance().isValidUser
        val fullAddress = LoginUser.getInstance().fullContactAddress
        val hasAddress = fullAddress.isNotEmpty()

        val isLoginNecessary = banner.isAuthLogin
        val isAddressNecessary = banner.isAddressNecessary

        if  (isAddressNecessary && !hasAddress) {
            // The id is kept so that onActivityResult can fetch this banner again. Both dialogs
            // use request code 41, which is the only code onActivityResult handles.
            viewModel.setLastClickedBannerId(banner.objectId)
            showSignUpAddressDialog(41)
            return
        }

        if  (isLoginNecessary && !isValidUser) {
            viewModel.setLastClickedBannerId(banner.objectId)
            showSignUpOrLogInDialog(41)
            return
        }

        // Banners that ask for it get a popup dialog first, and the banner opens only from that
        // dialog's OK button.
        if (banner.shouldShowDirectionDialog()) {
            showDirectionDialog(banner)
        } else {
            openBanner(banner)
        }
    }

    /**
     * When useWebview is true, the URL opens in the in-app WebviewActivity with the slide-out
     * finish flag set. Otherwise an ACTION_VIEW intent hands the URI to whichever app can handle
     * it.
     */
    private fun openNotificationUrl(pushData: NotificationData) {
        if (pushData.useWebview()) {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("EXTRA_WEBVIEW_URL", pushData.url)
            intent.putExtra(
                "EXTRA_WEBVIEW_WILL_SLIDE_BOTTOM_OUT_FINISH",
                true
            )
            ActivityUtils.startIntent(this, intent)
        } else {
            val url = Uri.parse(pushData.url)
            ActivityUtils.startIntent(this, Intent(Intent.ACTION_VIEW, url))
        }
    }

    /**
     * The lookup uses the user's current community id and the county and district of their contact
     * address. On success the banner goes back through onBannerSelected, so the address and login
     * checks run again against the updated user. On failure an error is shown only when a handler
     * is supplied.
     */
    private fun loadBannerById(bannerId: String) {
        val city = LoginUser.getInstance().contactAddress.county
        val district = LoginUser.getInstance().contactAddress.district

        BannerService.getBannerById(
            "service", LoginUser.getInstance().currentCommunityId, city, district, bannerId
        ) { success, banner, handler ->
            if (success) {
                onBannerSelected(banner)
            } else {
                if (handler != null) {
                    ActivityUtils.showError(this, handler)
                }
            }
        }
    }

    private fun showDirectionDialog(banner: Banner) {
        val popupSetting = banner.popupSetting
        // The submit action is set from the banner's notification data before the dialog is built
        // from these settings.
        popupSetting.setSubmitAction(banner.getNotificationData())

        val dialog = PopupDialog.newInstance(popupSetting)
        // Links inside the popup open in WebviewActivity without the slide-out flag that
        // openNotificationUrl sets.
        dialog.setOnLinkClick { url: String ->
            GaTrackHelper.logUserActionByFunc(this, "albjb_info_click")
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("EXTRA_WEBVIEW_URL", url)
            ActivityUtils.startIntent(this, intent)
        }
        // The callback ignores its notificationData argument and opens the banner that was
        // captured, then closes the dialog.
        dialog.setOnOkClick { notificationData: NotificationData ->
            GaTrackHelper.logUserActionByFunc(this, "albjb_ok_click")
            openBanner(banner)
            dialog.dismiss()
        }
        // Closing only logs the event, and the banner stays unopened.
        dialog.setOnCloseClick {  ->
            GaTrackHelper.logUserActionByFunc(this, "albjb_close_click")
        }
        dialog.show(supportFragmentManager, null)
    }


    /**
     * The positive action starts the event sign-up screen with the given request code, so its
     * result comes back through onActivityResult.
     */
    private fun showSignUpAddressDialog(requestCode: Int) {
        val builder = ConfirmDialog.Builder(this)
            .setTitle(getString(R.string.general_hint))
            .setMessage(getString(R.string.message_sign_up_address))
            .setPositiveAction {
                startActivityForResult(
                    Intent(this@HouseholdListActivity, UserSignUpOfEventActivity::class.java),
                    requestCode
                )
            }

        builder.build().show(this)
    }

    /**
     * Register is the negative button and log in is the positive one. Each logs its own event and
     * starts its screen with the same request code.
     */
    private fun showSignUpOrLogInDialog(requestCode: Int) {
        val builder = ConfirmDialog.Builder(this)
            .setTitle(getString(R.string.general_hint))
            .setMessage(getString(R.string.message_sign_up_or_log_in))
            .setNegativeLabel(getString(R.string.register))
            .setPositiveLabel(getString(R.string.log_in))
            .setPositiveAction {
                GaTrackHelper.logUserActionByFunc(this, "sol_login_click")
                startActivityForResult(
                    Intent(this@HouseholdListActivity, PhoneLoginActivity::class.java),
                    requestCode
                )
            }
            .setNegativeAction {
                GaTrackHelper.logUserActionByFunc(this, "sol_signup_click")
                startActivityForResult(
                    Intent(this@HouseholdListActivity, RegisterNameActivity::class.java),
                    requestCode
                )
            }

        builder.build().show(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 41) {
            // Both outcomes must hold: RESULT_OK and a user who is now valid. This applies even
            // when the request came from the address dialog.
            if (resultCode == Activity.RESULT_OK && LoginUser.getInstance().isValidUser) {
                // after sign-up or login succeeds, load banner by ID to check the remaining requirements.
                viewModel.lastClickedBannerId?.let { loadBannerById(it) }
            } else {
                // On cancel or failure, the stored banner id is overwritten.
                viewModel.setLastClickedBannerId("")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both subscriptions are set up before setContent and are tied to this activity's
        // lifecycle.
        subscribeInLifecycle(this, viewModel.errorChannel) {
            ActivityUtils.showError(this, it)
        }

        subscribeInLifecycle(this, viewModel.logViewListWithClassification) {
            if (it != null) {
                GaTrackHelper.logHouseholdViewVenderList(this, it.name)
                // The resumed flag is reset after each logged list view. onResume sets it again.
                viewModel.setListResumed(false)
            }
        }

        setContent {
            // Banner taps are logged to analytics before they go through the address and login
            // checks.
            HouseholdListScreenWithScaffold(
                finishActivity = { ActivityUtils.finishActivity(this) },
                onBannerClick = {
                    GaTrackHelper.logHouseholdBannerClick(this, it)
                    onBannerSelected(it)
                }
            )
        }

    }


    override fun onResume() {
        super.onResume()
        // Marks the list as resumed in the view model. The subscription in onCreate clears this
        // flag after it logs a list view.
        viewModel.setListResumed(true)
    }

    fun openBanner(banner: Banner) {
        val pushData = banner.notificationData
        // When isDoNoting is set, the banner does nothing.
        if (!pushData.isDoNoting) {
            // The household page is checked before the URL type. A household banner with an empty
            // service id does nothing.
            if (pushData.page == NotificationDataEnums.Page.household) {
                val householdServiceId = pushData.householdServiceId
                if (householdServiceId.isNotEmpty()) {
                    viewModel.goToDetailPage(householdServiceId)
                }
            } else if (pushData.type == NotificationDataEnums.Type.openUrl) {
                openNotificationUrl(pushData)
            } else {
                // Any other target is passed to MainActivity as the NOTIFICATION_DATA extra.
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("NOTIFICATION_DATA", banner.notificationData)
                startActivity(intent)
            }
        }
    }
}
