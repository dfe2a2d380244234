/*
 * Presents the event list: it loads events for a delivery location and the device location, keeps
 * the last loaded events and turns taps into navigation. handleEvent reads the tapped event's
 * navigation data. The openUrl type opens a web view, and the register action looks for the loaded
 * event with the same event code. refresh loads the eventPortal banners for the user's current
 * community, county and district. The companion handlers update the view.
 */
package com.norladex.cloudCommunity.mvpPresenter

import android.location.Location
import android.view.View
import com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.banner.BannerService
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEventService
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.norvalioEvent.EventListPresenter
import com.norladex.cloudCommunity.norvalioEvent.EventListView

class NorvalioEventPresenter(private val view: EventListView) : EventListPresenter {

    /**
     * Empty until a successful load. handleEvent looks for registration targets only in this list.
     */
    private var eventList: List<NorvalioEvent> = listOf()

    override fun handleEvent(event: NorvalioEvent) {
        val action = event.nextAction.navData ?: return
        // The type is checked before the action, so an item of type openUrl opens its URL even if
        // it also carries the register action.
        when (action.getType()) {
            NotificationDataEnums.Type.openUrl -> {
                view.openWebview(action.getUrl())
                return
            }

            else -> {}
        }
        when (action.getAction()) {
            NotificationDataEnums.Action.register -> {
                // The empty check only guards a list that is not loaded or has no events. A tap
                // whose event code matches no loaded event does nothing.
                if (eventList.isEmpty()) return
                // When event codes repeat, the first loaded event is used.
                val item = eventList.firstOrNull { it.eventCode == action.getEventCode() } ?: return
                view.navigateToRegister(item)
            }

            else -> {}
        }
    }

    override fun updateLocation(location: DeliveryLocation?, currentLocation: Location?) {
        NorvalioEventService.getEventList(location, currentLocation) { isSuccess, result, errorHandler ->
            onEventListLoaded(
                this,
                isSuccess,
                result as List<NorvalioEvent>?,
                errorHandler
            )
        }
    }

    override fun refresh() {
        BannerService.getBannerList(
            "eventPortal",
            LoginUser.getInstance().getCurrentCommunityId(),
            LoginUser.getInstance().getContactAddress().getCounty(),
            LoginUser.getInstance().getContactAddress().getDistrict()
        ) { isSuccess, result, errorHandler ->
            onEventListRefreshed(
                this,
                isSuccess,
                result as ArrayList<Banner>?,
                errorHandler
            )
        }
    }


    companion object {

        private fun onEventListLoaded(
            presenter: NorvalioEventPresenter,
            isSuccess: Boolean,
            result: List<NorvalioEvent>?,
            errorHandler: ErrorHandler?
        ) {
            if (isSuccess) {
                // The list is stored before the view update, so register taps can find these
                // events as soon as they are shown.
                presenter.eventList = result as List<NorvalioEvent>

                val norvalioEvents = result as ArrayList<NorvalioEvent>
                presenter.view.showEvents(norvalioEvents)

                // Only an empty result touches the no-data view, setting it visible. This handler
                // never hides it.
                if (norvalioEvents.isEmpty()) {
                    presenter.view.setNoDataVisibility(View.VISIBLE)
                }
            } else {
                presenter.view.handleError(errorHandler)
            }
            presenter.view.dismissLoading()
        }

        private fun onEventListRefreshed(
            presenter: NorvalioEventPresenter,
            isSuccess: Boolean,
            result: ArrayList<Banner>?,
            errorHandler: ErrorHandler?
        ) {
            if (isSuccess) {
                // An empty banner list leaves the view untouched, and the guide position is set
                // only after banners are shown.
                if (result!!.isNotEmpty()) {
                    presenter.view.showBanners(result)
                    presenter.view.setGuidePosition()
                }
            } else {
                presenter.view.handleError(errorHandler)
            }
        }
    }
}
