/*
 * Drives the main portal screen by deciding what happens when a banner or portal item is tapped:
 * ask for an address, ask for login, show a popup, open the target, or report it as not available,
 * and hands that outcome to the attached view. A tap blocked by a missing address or login is
 * stored in lastClickedBannerId or lastClickedPortal, so the retry methods can replay it once the
 * user supplies what was missing. Banner and icon-setting lookups return through service callbacks
 * that feed the same decision methods. It also fills in a logged-in user's missing contact address
 * from a geocoded location, sends it to the user service and copies the returned fields into
 * LoginUser. Coroutines run on a SupervisorJob, which detach cancels while also dropping the view.
 */
package com.norladex.cloudCommunity.mvpPresenter

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.util.Log

import com.google.gson.Gson
import com.norladex.cloudCommunity.model.Address.ContactAddress
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSettingService
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.banner.BannerService
import com.norladex.cloudCommunity.model.estateStatus.EstateStatus
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.permission.PermissionChecker
import com.norladex.cloudCommunity.model.portalItem.PortalItem
import com.norladex.cloudCommunity.model.portalItem.PortalItemFactory
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.user.UserService

import contract.MainPortalView
import contract.PortalPresenter

import kotlin.coroutines.CoroutineContext
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.json.JSONObject

class MainPortalPresenter(view: MainPortalView? = null) : PortalPresenter,
    CoroutineScope {
    var view: MainPortalView? = view
        private set

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others. Because it is
     * the whole coroutineContext, cancelling it in detach also stops geocoding that is still
     * running, and any later launch starts already cancelled.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job

    override fun detach() {
        job.cancel()
        // Once the view is cleared, every later view?. call does nothing, including calls from
        // service callbacks that arrive after detach.
        view = null
    }

    override fun checkAndUpdateUserContactAddress(location: Location, geocoder: Geocoder) {
        // Runs only for a valid logged-in user whose full contact address is still empty;
        // otherwise it returns without starting any work.
        if (!LoginUser.getInstance().isValidUser()) return
        if (LoginUser.getInstance().getFullContactAddress().isNotEmpty()) return
        // The Geocoder lookup runs on the Default dispatcher, off the main thread. runCatching
        // absorbs any failure, including get(0) on an empty result list, so nothing is reported to
        // the view.
        launch(Dispatchers.Default) {
            runCatching {
                geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    1
                )?.get(0)?.let { address ->
                    val contactAddr = toContactAddress(address) ?: return@launch
                    // Adds the raw coordinates, the geocoder's postal code and a GPS source tag on
                    // top of the fields parsed from the address.
                    contactAddr.apply {
                        setLat(location.latitude)
                        setLng(location.longitude)
                        setPostalCode(address.postalCode)
                        setSource("GPS")
                    }

                    // The address is sent as a Gson-encoded JSON string under contactAddress, not
                    // as a nested JSON object.
                    val json = JSONObject().apply {
                        put("contactAddress", Gson().toJson(contactAddr))
                    }
                    // The server response is copied into LoginUser, and the view is refreshed,
                    // through applyUserInfoUpdate.
                    UserService.updateSelfInfo(json) { success, userInfo, errorHandler ->
                        applyUserInfoUpdate(success, userInfo, errorHandler)
                    }
                    Log.d("TestAddress,contact", contactAddr.getStringForRequestGps())
                }
            }
        }
    }

    override fun onBannerClick(banner: Banner) {
        handleBannerClick(banner)
    }

    /**
     * The checks run in a fixed order. A missing required address is handled before a missing
     * login, so a banner needing both asks for the address first. The banner id is stored so
     * retryBannerLoad can fetch the banner and check it again afterwards.
     */
    private fun handleBannerClick(selectedBanner: Banner) {
        val isLoggedIn = LoginUser.getInstance().isValidUser()
        val hasAddress = LoginUser.getInstance().getFullContactAddress().isNotEmpty()
        val needsAuth = selectedBanner.isAuthLogin()

        when {
            selectedBanner.isAddressNecessary() && !hasAddress -> {
                lastClickedBannerId = selectedBanner.getObjectId()
                view?.requestAddress(37)
            }
            needsAuth && !isLoggedIn -> {
                lastClickedBannerId = selectedBanner.getObjectId()
                view?.requestLogin(37)
            }
            // Reached only when the address and login requirements are met. The popup's submit
            // action is bound to the banner's notification data before the popup is shown.
            selectedBanner.shouldShowDirectionDialog() -> {
                val dialog = selectedBanner.getPopupSetting().apply {
                    setSubmitAction(selectedBanner.getNotificationData())
                }
                view?.showPopup(dialog)
            }
            else -> {
                view?.openBanner(selectedBanner)
            }
        }
    }

    /**
     * Follows the same check order as banner clicks. A null item is reported as not available
     * without running any checks.
     */
    override fun onPortalItemClick(portalItem: PortalItem?) {
        if (portalItem == null) {
            view?.showNotAvailable()
            return
        }

        val isLoggedIn = LoginUser.getInstance().isValidUser()
        val hasAddress = LoginUser.getInstance().getFullContactAddress().isNotEmpty()
        val needsAuth = portalItem.getAppIconSetting().isAuthLogin()

        when {
            portalItem.getAppIconSetting().isAddressNecessary() && !hasAddress -> {
                lastClickedPortal = portalItem
                view?.requestAddress(38)
            }
            needsAuth && !isLoggedIn -> {
                lastClickedPortal = portalItem
                view?.requestLogin(38)
            }
            else -> {
                // Even after the address and login checks pass, an item whose feature
                // PermissionChecker marks as hidden is reported as not available.
                if (isFeatureEnabled(portalItem.getFeatureName())) {
                    view?.openPortalItem(portalItem)
                } else {
                    view?.showNotAvailable()
                }
            }
        }
    }

    /**
     * Refetches the banner by its stored id instead of reusing the old Banner object, so
     * handleBannerClick checks the returned data. Before any click has been blocked, the id is the
     * empty string.
     */
    override fun retryBannerLoad() {
        loadBanner(lastClickedBannerId)
    }

    private var lastClickedBannerId = ""
    private var lastClickedPortal: PortalItem? = null

    /**
     * The lookup is scoped by the current user's county, district and community id, with a fixed
     * first argument.
     */
    override fun loadBanner(appBannerId: String) {
        val city = LoginUser.getInstance().getContactAddress().getCounty()
        val district = LoginUser.getInstance().getContactAddress().getDistrict()
        val sdHouseGuid = LoginUser.getInstance().getCurrentCommunityId()
        
        BannerService.getBannerById(
            "service",
            sdHouseGuid,
            city,
            district,
            appBannerId
        ) { success, banner, errorHandler ->
            onBannerLoaded(success, banner, errorHandler)
        }
    }

    /**
     * On success the banner is asserted non-null and passed back through handleBannerClick, so a
     * banner that still needs an address or login asks for it again.
     */
    private fun onBannerLoaded(success: Boolean, banner: Banner?, errorHandler: ServiceConstants.ErrorHandler?) {
        if (success) {
            handleBannerClick(banner!!)
        } else {
            errorHandler?.let { view?.showError(it) }
        }
    }

    /**
     * Resolves a notification's icon setting id, then treats the resulting portal item as if the
     * user had tapped it.
     */
    override fun checkAppIconSetting(navData: NotificationData) {
        AppIconSettingService.checkAppIconSettingAvailability(
            navData.getAppIconSettingId()
        ) { success, setting, errorHandler ->
            onAppIconSettingLoaded(success, setting, errorHandler)
        }
    }

    private fun onAppIconSettingLoaded(success: Boolean, setting: AppIconSetting?, errorHandler: ServiceConstants.ErrorHandler?) {
        if (success) {
            onPortalItemClick(PortalItemFactory.createPortalItem(setting))
        } else {
            errorHandler?.let { view?.showError(it) }
        }
    }

    /**
     * Does nothing if no portal click has been blocked yet. The replayed item is the saved object,
     * not a refetched one.
     */
    override fun retryPortalItemClick() {
        lastClickedPortal?.let {
            onPortalItemClick(it)
        }
    }

    private fun isFeatureEnabled(featureName: String): Boolean {
        val enabled = !PermissionChecker.isFeatureHidden(featureName)
        return enabled
    }

    /**
     * Each field is copied in its own try block, so a missing or malformed key skips only that
     * field. The view is refreshed whether or not the update succeeded.
     */
    private fun applyUserInfoUpdate(success: Boolean, userInfo: JSONObject?, errorHandler: ServiceConstants.ErrorHandler?) {
        if (success) {
            try {
                LoginUser.getInstance().setContactAddress(
                    ContactAddress(
                        userInfo!!.getJSONObject("contactAddress")
                    )
                )
            } catch (e: Exception) {
            }

            try {
                LoginUser.getInstance().setFullContactAddress(
                    userInfo!!.getString("fullContactAddress")
                )
            } catch (e: Exception) {
            }

            try {
                LoginUser.getInstance().setEstateStatus(
                    Gson().fromJson(
                        userInfo!!.getString("estateStatus"),
                        EstateStatus::class.java
                    )
                )
            } catch (e: Exception) {
            }

            try {
                LoginUser.getInstance().setValidAddress(
                    userInfo!!.getBoolean("isValidAddress")
                )
            } catch (e: Exception) {
            }
        }

        view?.refreshView()
    }

    /**
     * Builds a structured address from an Android Address: county, district, road, lane, alley,
     * number and sub-number. The lane and alley parts are cut off the end of the road name.
     */
    private fun toContactAddress(address: Address): ContactAddress? {
        // Returns null when the geocoder gives no road, when the road equals the feature name, or
        // when the road contains Unnamed. In each case no address is sent to the server.
        if (address.thoroughfare == null) return null
        if (address.thoroughfare == address.featureName) return null
        if (address.thoroughfare.contains("Unnamed")) return null
        val contactAddress = ContactAddress().apply {
            setPostcode(address.postalCode)
            setCounty(address.adminArea ?: address.subAdminArea)
            // Normalises the county name by replacing 台 with 臺.
            setCounty(getCounty().replace("台", "臺"))
            // For 新竹市 and 嘉義市 the district is set to the city name itself; everywhere else the
            // geocoder's locality is used.
            setDistrict(
                when (getCounty()) {
                    "新竹市" -> {
                        "新竹市"
                    }
                    "嘉義市" -> {
                        "嘉義市"
                    }
                    else -> {
                        address.locality
                    }
                }
            )
        }
        // roadLen starts as the full road length and can only shrink. For 中山路5巷3弄, the lane scan
        // reads 5 and cuts at index 3. The alley scan reads 3, but its cut point 5 is larger, so
        // the road stays 中山路.
        var roadLen = address.thoroughfare.length
        if (address.thoroughfare.contains("巷")) {
            val target = address.thoroughfare.indexOf("巷")
            val char = address.thoroughfare.toCharArray()

            val number = StringBuilder()
            run {
                // Scans backwards from the character before 巷, collecting consecutive digits. The
                // cut applies only when a digit run ends at a non-digit. A run that reaches the
                // start of the string leaves roadLen unchanged, and finding no digits stores an
                // empty lane.
                var i = target - 1
                while (-1 < i) {
                    if (char[i].isDigit()) {
                        number.insert(0, char[i])
                    } else {
                        if (number.isNotEmpty()) roadLen = min(roadLen, i + 1)
                        break
                    }
                    i--
                }
            }
            contactAddress.setLane(number.toString())
        }
        if (address.thoroughfare.contains("弄")) {
            val target = address.thoroughfare.indexOf("弄")
            val char = address.thoroughfare.toCharArray()

            val number = StringBuilder()
            run {
                // This is the same backward scan for the digits before 弄, and its result is stored
                // as the alley.
                var i = target - 1
                while (-1 < i) {
                    if (char[i].isDigit()) {
                        number.insert(0, char[i])
                    } else {
                        if (number.isNotEmpty()) roadLen = min(roadLen, i + 1)
                        break
                    }
                    i--
                }
            }
            contactAddress.setAlley(number.toString())
        }
        contactAddress.setRoad(address.thoroughfare.substring(0, roadLen))

        // feature name
        if (address.featureName.contains("-")) {
            // A dashed feature name such as 12-3 becomes number 12 and sub-number 3; any parts
            // after a second dash are dropped.
            val n1 = address.featureName.split("-")[0]
            val n2 = address.featureName.split("-")[1]
            contactAddress.setNumber(n1)
            contactAddress.setSubNumber(n2)
        } else {
            // Otherwise the number is the feature name with every 號 removed, so 12號 becomes 12.
            contactAddress.setNumber(address.featureName.replace("號", ""))
        }
        return contactAddress
    }
}
