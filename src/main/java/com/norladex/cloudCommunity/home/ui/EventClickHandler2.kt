package com.norladex.cloudCommunity.home.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.ui.MainPortalViewModel
import com.norladex.cloudCommunity.norvalioEvent.NorvalioEventActivity
import org.json.JSONObject

/**
 * Routes an event click to the portal when it offers the event service, otherwise straight to
 * NorvalioEventActivity.
 */
internal class EventClickHandler2(
    private val updateEventNotificationData: (NorvalioEvent?) -> Unit,
    private val eventPortalItem: PortalItem?,
    private val thisItems: LazyItemScope,
    private val portalVm: MainPortalViewModel,
    private val portalActionHandler: HomeScreenPortalListener,
    private val lastServiceClick: MutableState<PortalItem?>,
    private val context: Context
) : Function1<NorvalioEvent?, Unit> {
    fun onEventClicked(event: NorvalioEvent?) {
        // Runs first on both branches, so the update happens even when the portal takes over.
        this.updateEventNotificationData.invoke(event)
        if (this.eventPortalItem != null) {
            // The portal offers this service, so let the portal handle the click
            this.lastServiceClick.value = this.eventPortalItem
            this.portalVm.dispatchPortalAction(this.eventPortalItem, this.portalActionHandler)
        } else {
            // A null event gives null notification data, but the activity is still started.
            val notificationData: NotificationData? = event?.let { event2 ->
                NotificationData(
                    type = NotificationDataEnums.Type.landing,
                    page = NotificationDataEnums.Page.activity,
                    action = NotificationDataEnums.Action.openEvent,
                    extraData = JSONObject().apply {
                        // org.json drops a key whose value is null, so a null code leaves that key
                        // out of the extra data.
                        put("eventId", event2.eventCode)
                        put("norvalioOfficeCode", event2.norvalioOfficeCode)
                    }
                )
            }
            context.startActivity(
                NorvalioEventActivity.createIntent(
                    context,
                    notificationData
                )
            )
        }
    }

    /**
     * Lets the handler be passed wherever a (NorvalioEvent?) -> Unit callback is expected.
     */
    override fun invoke(event: NorvalioEvent?) {
        onEventClicked(event)
    }
}
