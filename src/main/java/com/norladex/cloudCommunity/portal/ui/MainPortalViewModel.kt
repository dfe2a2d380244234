/*
 * Decides what happens when a portal icon, a banner or a notification target is tapped, and fills
 * in a missing contact address from GPS. resolvePortalAction checks the item's setting flags
 * against the logged-in user and returns a PortalAction. dispatchPortalAction turns that action
 * into a call on a PortalItemListener, and checkAppIconSetting feeds service results into the same
 * path. Banners go through loadBanner and handleBannerClick, which call the view directly. When
 * login or an address is missing, the tapped item or banner id is kept so openLastClickedPortal or
 * retryLastBanner can replay it later. The view is set from outside, and every call through it is
 * null-safe.
 */
package com.norladex.cloudCommunity.portal.ui

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.activities.showError
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSettingService
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.banner.BannerService
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.permission.PermissionChecker
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.data.PortalItemFactory
import com.norladex.cloudCommunity.portal.domain.AddressConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class MainPortalViewModel(
    private val context: Context,
    private val addressToContactAddressUseCase: AddressConverter,
    private val loginUser: LoginUser,
    private val userService2: UserService2,
) : ViewModel() {
    var view: MainPortalFragment? = null
    // 需要登入或地址時記住被點的 banner id，完成後由 [retryLastBanner] 重新載入。
    private var lastClickedBannerId: String = ""
    // 需要登入或地址時記住被點的 portal，完成後由 [openLastClickedPortal] 重新開啟。
    private var lastClickedPortal: PortalItem? = null

    // ===== Action orchestration =====

    /**
     * 依登入狀態／地址／服務資格決定下一步動作。需要登入或地址時把「待辦的點擊目標」
     * 記下來，等 [openLastClickedPortal] 回放。
     */
    fun resolvePortalAction(portalItem: PortalItem?): PortalAction {
        // A null item resolves to Idle, which dispatchPortalAction turns into
        // showFeatureDisabledDialog.
        if (portalItem ==  null) {
            return PortalAction.Idle
        }

        // featureName2 may be null; it is used only for the third-party shortcut and the
        // community-exclusive check below.
        val itemFeatureName = portalItem.featureName2
        // 第三方 icon 且沒有 featureName 時直接導向。
        if (portalItem.appIconSetting.type == AppIconSetting.Type.thirdParty
            && (itemFeatureName.isNullOrEmpty())
        ) {
            // This returns before any login, address or community check, so such items open even
            // for a logged-out user.
            return PortalAction.Navigate(portalItem)
        }

        val validUser = loginUser.isValidUser()
        val addressSet = loginUser.getFullContactAddress().isNotEmpty()
        val needAuth = portalItem.appIconSetting.isAuthLogin
        val requireAddr = portalItem.appIconSetting.isAddressNecessary
        val subjectToCommunity = portalItem.appIconSetting.isCommunityExclusive

        // Address is checked before login. A logged-out user without an address who taps an item
        // needing both first gets RequireAddress; replaying it after the address is set then
        // yields RequireLogin.
        if (requireAddr && !addressSet) {
            lastClickedPortal = portalItem
            // Portal prompts pass request code 38, while banner prompts in handleBannerClick pass
            // 37.
            return PortalAction.RequireAddress(38)
        }

        if (needAuth && !validUser) {
            lastClickedPortal = portalItem
            return PortalAction.RequireLogin(38)
        }

        // Items that are not community-exclusive navigate once the checks above pass. Exclusive
        // ones also need isFeatureAvailable, otherwise they resolve to Idle.
        if (!subjectToCommunity) {
            return PortalAction.Navigate(portalItem)
        } else if (isFeatureAvailable(itemFeatureName!!)) {
            return PortalAction.Navigate(portalItem)
        } else {
            return PortalAction.Idle
        }
    }

    /**
     * resolvePortalAction + 路由到 handler。
     * handler 未指定時用 [view]（ViewModel 自己持有的 view）。
     */
    fun dispatchPortalAction(portalItem: PortalItem?, handler: PortalItemListener? = view) {
        // The default handler is read from view on each call, so the replay in
        // openLastClickedPortal and the path from checkAppIconSetting both reach the attached
        // view.
        val action = resolvePortalAction(portalItem)
        when (action) {
            is PortalAction.Navigate -> handler?.onItemClick(action.portalItem)
            is PortalAction.RequireLogin -> handler?.showLoginRequiredDialog(action.requestCode)
            is PortalAction.RequireAddress -> handler?.showAddressRequiredDialog(action.requestCode)
            is PortalAction.Idle -> handler?.showFeatureDisabledDialog()
        }
    }

    fun retryLastBanner() {
        // Fetches the remembered banner from the server again, which reruns every check in
        // handleBannerClick against the current login and address.
        lastClickedBannerId.let { loadBanner(it) }
    }

    fun openLastClickedPortal() {
        // Replays through the full dispatch rather than navigating directly, so all checks are
        // evaluated again; nothing happens if no portal was stored.
        lastClickedPortal?.let { dispatchPortalAction(it) }
    }

    // ===== Banner =====

    fun loadBanner(bannerId: String) {
        // The banner lookup is scoped by the fixed "home" placement, the current community, and
        // the contact address's county and district.
        val county = loginUser.getContactAddress().county
        val district = loginUser.getContactAddress().district
        BannerService.getBannerById("home", loginUser.getCurrentCommunityId(), county, district, bannerId) { success: Boolean, banner: Banner, err: ServiceConstants.ErrorHandler? ->
            if (success) {
                handleBannerClick(banner)
            } else {
                err?.let {
                    context.showError(it)
                }
            }
        }
    }

    /**
     * Checks run in a fixed order: missing address, then missing login, then the direction popup,
     * then opening. Only the first two store the banner id for retryLastBanner.
     */
    private fun handleBannerClick(banner: Banner) {
        val validUser = loginUser.isValidUser()
        val addressSet = loginUser.getFullContactAddress().isNotEmpty()
        val onlyLogin = banner.isAuthLogin
        val checkContact = banner.isAddressNecessary // 是否檢查地址
        if (checkContact && !addressSet) {
            lastClickedBannerId = banner.objectId
            view?.showAddressRequiredDialog(37)
        } else if (onlyLogin && !validUser) {
            lastClickedBannerId = banner.objectId // 記住被點的Banner, 使Banner登入完成後再次點選
            view?.showLoginRequiredDialog(37)
        } else if (banner.shouldShowDirectionDialog()) {
            val popupSetting = banner.popupSetting
            // The banner's notification data is attached to the popup as its submit action before
            // the popup is shown.
            popupSetting.submitAction = banner.notificationData
            view?.showPopup(popupSetting)
        } else {
            view?.openBanner(banner)
        }
    }

    fun checkAppIconSetting(navData: NotificationData) {
        // On success, the returned setting becomes a PortalItem and follows the same
        // resolve-and-dispatch path as a portal tap. On failure, the error is shown through the
        // context.
        AppIconSettingService.checkAppIconSettingAvailability(navData.appIconSettingId) { success: Boolean, setting: AppIconSetting?, err: ServiceConstants.ErrorHandler? ->
            if (success) {
                val portalItem = PortalItemFactory.create(setting!!)
                dispatchPortalAction(portalItem)
            } else {
                err?.let {
                    context.showError(it)
                }
            }
        }
    }

    // ===== Address sync =====

    /**
     * 已登入且尚無聯絡地址時，用 GPS 位置反查地址並更新使用者的聯絡地址。
     */
    fun checkAndUpdateUserContactAddress(
        location: Location,
        geocoder: Geocoder,
    ) {
        // Runs only for a logged-in user who has no contact address yet; otherwise it returns
        // without geocoding.
        if (!loginUser.isValidUser()) return
        if (loginUser.getFullContactAddress().isNotEmpty()) return

        // The blocking geocoder lookup and the update run on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                // A null lookup result or a null conversion ends the job with no update.
                // Exceptions from the lookup, the conversion or the request are swallowed by the
                // catch below.
                val rawAddress = addresses?.get(0) ?: return@launch
                val contactAddress = addressToContactAddressUseCase.toContactAddress(rawAddress) ?: return@launch
                // 補 GPS 座標與來源。
                contactAddress.setLat(location.latitude)
                contactAddress.setLng(location.longitude)
                contactAddress.setPostalCode(rawAddress.postalCode)
                contactAddress.source = "GPS"

                val json = JSONObject()
                val gson = Gson()
                // The contact address is Gson-serialised to a string and stored as that string
                // value under "contactAddress".
                json.put("contactAddress", gson.toJson(contactAddress))
                userService2.updateUserInfo(json) { success: Boolean, jsonObject: JSONObject?, _: ServiceConstants.ErrorHandler? ->
                    if (success) {
                        loginUser.setUserData(jsonObject)
                    }
                    // The community tab opens whether or not the update succeeded; user data is
                    // refreshed only on success.
                    view?.openMainActivityCommunityTab()
                }
                Log.d("TestAddress,contact", contactAddress.getStringForRequestGps())
            } catch (_: Throwable) {
                // 反查或更新失敗時略過。
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the fragment reference, so later callbacks have no view to call.
        view = null
    }

    /**
     * 目前社區有效且該 feature 未被隱藏時才可使用。
     */
    private fun isFeatureAvailable(featureName: String): Boolean {
        // Community validity is checked first, and a feature hidden by PermissionChecker is
        // unavailable even in a valid community.
        if (!loginUser.isCurrentCommunityValid()) {
            return false
        }
        val isHidden = PermissionChecker.isFeatureHidden(featureName)
        return !isHidden
    }
}
