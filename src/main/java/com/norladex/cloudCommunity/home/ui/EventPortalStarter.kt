/*
 * Turns an event into landing/activity/openEvent notification data and hands it to the portal
 * host. When the event is null, the host gets null instead. Nothing is opened here.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent
import org.json.JSONObject

internal class EventPortalStarter(
    private val portalStarter: HomeScreenPortalHost,
) : Function1<NorvalioEvent?, Unit> {
    fun onEventPortalStarted(event: NorvalioEvent?) {
        // No blank check applies here: any non-null event produces data, with its code and office
        // code copied into the JSON.
        this.portalStarter.setNotificationData(event?.let { event2 ->
            NotificationData(
                NotificationDataEnums.Type.landing,
                NotificationDataEnums.Page.activity,
                NotificationDataEnums.Action.openEvent,
                JSONObject().apply {
                    put("eventId", event2.eventCode)
                    put("norvalioOfficeCode", event2.norvalioOfficeCode)
                }
            )
        })
    }

    override fun invoke(event: NorvalioEvent?) {
        onEventPortalStarted(event)
    }
}
