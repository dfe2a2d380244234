/*
 * Drives the event screen. It loads the portal's event banners and a single event through
 * BannerService and the model, and decides what the view shows after a banner click or an event
 * action. Each decision reads the signed-in user from LoginUser at that moment. Between calls it
 * keeps the last event loaded and the id of the last banner blocked by the address or login check,
 * which onDetailClick reloads. Request callbacks land in the on...Result methods, which call the
 * view and, for event requests, dismiss loading.
 */
package com.norladex.cloudCommunity.mvpPresenter

import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.banner.BannerService
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.norvalioEvent.EventDataRequester
import com.norladex.cloudCommunity.norvalioEvent.NorvalioEventPresenter
import com.norladex.cloudCommunity.norvalioEvent.NorvalioEventView

import record.SinyiEventRecord

class NorvalioEventPresenterImpl(
    private val view: NorvalioEventView,
    private val model: EventDataRequester,
    private val eventCode: String,
    private val norvalioOfficeCode: String,
    private val norvalioEventRecord: SinyiEventRecord
) : NorvalioEventPresenter {

    /**
     * Set only by a successful event result that carries a non-null event.
     */
    private var norvalioEvent: NorvalioEvent? = null
    /**
     * Overwritten on each blocked click, so only the latest blocked banner is reloaded.
     */
    private var lastClickedBannerId: String = ""

    /**
     * The address check comes before the login check, so a user missing both sees the address
     * error. Both failing branches remember the banner so onDetailClick can load it again.
     */
    private fun handleBannerClick(banner: Banner) {
        val isLoggedIn = LoginUser.getInstance().isValidUser
        val hasAddress = LoginUser.getInstance().fullContactAddress.isNotEmpty()
        val requiresLogin = banner.isAuthLogin
        val requiresAddress = banner.isAddressNecessary

        // The checks run in order, so only a banner that passes or needs neither check reaches
        // shouldShowDirectionDialog; when that is true the link opens, otherwise the detail is
        // shown.
        when {
            !hasAddress && requiresAddress -> {
                lastClickedBannerId = banner.objectId
                view.showErrorMessage(41)
            }

            !isLoggedIn && requiresLogin -> {
                lastClickedBannerId = banner.objectId
                view.showToastMessage(41)
            }

            banner.shouldShowDirectionDialog() -> view.openBannerLink(banner)
            else -> view.showBannerDetail(banner)
        }
    }

    /**
     * An empty list lets every estate through. Otherwise the match is exact against comma-split
     * entries with no trimming, so "A, B" does not match "B".
     */
    private fun containsEstateCode(norvalioEstateCode: String, estateCodeList: String): Boolean {
        if (estateCodeList.isEmpty()) {
            return true
        }
        // An empty user code matches only when the list has an empty entry, as in "A,,B".
        val codeList = estateCodeList.split(",")
        return norvalioEstateCode in codeList
    }

    /**
     * A successful but empty list goes to the error handler, the same as a failure.
     */
    private fun onEventListResult(success: Boolean, events: ArrayList<Banner>?, error: ServiceConstants.ErrorHandler) {
        // When success is true, events must be non-null, or the !! throws.
        if (success && events!!.isNotEmpty()) {
            view.showEventBanners(events)
        } else {
            view.handleError(error)
        }
    }

    /**
     * A failure that carries no error object is dropped without notifying the view.
     */
    private fun onBannerResult(success: Boolean, banner: Banner, error: ServiceConstants.ErrorHandler?) {
        if (success) {
            handleBannerClick(banner)
        } else {
            error?.let {
                view.handleError(it)
            }
        }
    }

    /**
     * A success with a null event changes nothing but still dismisses loading.
     */
    private fun onNorvalioEventResult(success: Boolean, norvalioEvent: NorvalioEvent?, error: ServiceConstants.ErrorHandler) {
        if (success) {
            norvalioEvent?.let {
                view.showEvent(it)
                this.norvalioEvent = it
            }
        } else {
            view.handleError(error)
        }
        view.dismissLoading()
    }

    /**
     * Unlike onNorvalioEventResult, a successful registration whose next action is register goes
     * straight on into handleEvent.
     */
    private fun onNorvalioEventRegistrationResult(success: Boolean, norvalioEvent: NorvalioEvent?, error: ServiceConstants.ErrorHandler) {
        if (success) {
            norvalioEvent?.let {
                view.showEvent(it)
                this.norvalioEvent = it
                if (it.nextAction.key == NorvalioEvent.ActivitiesStatus.register) {
                    handleEvent(it)
                }
            }
        } else {
            view.handleError(error)
        }
        // Runs on both paths, after handleEvent when that was called.
        view.dismissLoading()
    }

    override fun showBanner(banner: Banner) {
        handleBannerClick(banner)
    }

    /**
     * Events with no estate name skip the estate check: a signed-in user with an address moves on,
     * and anyone else gets the share view. Events tied to an estate need login and an address
     * before the estate codes are compared.
     */
    override fun handleEvent(event: NorvalioEvent) {
        val loginUser = LoginUser.getInstance()
        when {
            event.norvalioEstateName.isEmpty() -> {
                if (loginUser.isValidUser && loginUser.fullContactAddress.isNotEmpty()) {
                    navigateToNextAction(event)
                } else {
                    view.showEventShare(event)
                }
            }

            !loginUser.isValidUser || loginUser.fullContactAddress.isEmpty() -> {
                view.showEventDetail(event)
            }

            else -> {
                val userEstateCode = loginUser.estateStatus.norvalioEstateCode
                val eventEstateCode = event.norvalioEstateCode
                // Example: user code "E1" with event codes "E1,E2" moves on to the next action,
                // while event codes "E3" show the cancel view.
                if (containsEstateCode(userEstateCode, eventEstateCode)) {
                    navigateToNextAction(event)
                } else {
                    view.showEventCancel(event)
                }
            }
        }
    }

    /**
     * Unlike onRefresh, this request touches no loading indicator; the list goes to
     * onEventListResult.
     */
    override fun refresh() {
        // Banners are filtered by the current community and by the county and district of the
        // contact address.
        BannerService.getBannerList(
            "eventPortal",
            LoginUser.getInstance().currentCommunityId,
            LoginUser.getInstance().contactAddress.county,
            LoginUser.getInstance().contactAddress.district
        ) { success, events, error ->
            onEventListResult(success, events as ArrayList<Banner>?, error)
        }
    }

    /**
     * Same request as onRefresh, but the result goes through onNorvalioEventRegistrationResult,
     * which may go on into handleEvent.
     */
    override fun onRegisterClick() {
        view.hideLoading()
        model.requestEvents(eventCode, norvalioOfficeCode) { success, events, error ->
            onNorvalioEventRegistrationResult(success, events as NorvalioEvent?, error)
        }
    }

    /**
     * lastClickedBannerId is empty until a banner click fails the address or login check.
     */
    override fun onDetailClick() {
        loadBannerById(lastClickedBannerId)
    }

    /**
     * Reloads the event for eventCode and norvalioOfficeCode; a success shows it and stores it in
     * norvalioEvent.
     */
    override fun onRefresh() {
        view.hideLoading()
        model.requestEvents(eventCode, norvalioOfficeCode) { success, events, error ->
            onNorvalioEventResult(success, events as NorvalioEvent?, error)
        }
    }

    /**
     * Nothing happens when navData is null. Nothing happens either when the link is not openUrl
     * and its action is not register.
     */
    fun navigateToNextAction(event: NorvalioEvent) {
        val notificationData = event.nextAction.navData
        notificationData?.let {
            // An openUrl link takes precedence and shows the register view whatever the action.
            if (it.type == NotificationDataEnums.Type.openUrl) {
                view.showEventRegister(event)
            } else {
                when (it.action) {
                    NotificationDataEnums.Action.register -> {
                        view.showEventWithUtm(event, norvalioOfficeCode)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Looks up one "eventPortal" banner with the same community and address filters as refresh. A
     * success runs it through handleBannerClick again, so the address and login checks are
     * repeated.
     */
    fun loadBannerById(bannerId: String) {
        val city = LoginUser.getInstance().contactAddress.county
        val dist = LoginUser.getInstance().contactAddress.district
        BannerService.getBannerById("eventPortal", LoginUser.getInstance().currentCommunityId, city, dist, bannerId) { success, banner, error ->
            onBannerResult(success, banner as Banner, error)
        }
    }
}
