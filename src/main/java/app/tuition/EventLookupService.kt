package app.tuition

import callback.ResultCallback
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEventService
import com.norladex.cloudCommunity.norvalioEvent.EventDataRequester

/**
 * Concrete implementation of the event data requester.
 * Delegates event lookups to the event service.
 */
class EventLookupService : EventDataRequester {

    override fun requestEvents(eventCode: String, officeCode: String,
                                uiCallBack: ResultCallback<Any?>) {
        // The result is forwarded unchanged, and the lambda only adapts the event service's
        // callback to the UI callback.
        NorvalioEventService.getOneEvent(eventCode, officeCode) { isSuccess, data, error ->
            uiCallBack.onResult(isSuccess, data, error)
        }
    }
}
