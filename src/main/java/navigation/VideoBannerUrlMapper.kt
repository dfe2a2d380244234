/*
 * Copies the navigation fields into a JSON object under the NotificationData keys, then hands that
 * object to NotificationData's JSON constructor. Banners therefore go through the same routing
 * data as notifications.
 */
package navigation

import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataConstants
import com.norladex.cloudCommunity.videoBanner.domain.NavData
import org.json.JSONObject

/**
 * Turns a video banner's navigation data into the NotificationData that the app's screens route
 * by: type, page and action by name, and the parameters as the param object. Names that match no
 * known type, page or action are left at NotificationData's defaults.
 */
object VideoBannerUrlMapper {
    fun map(navData: NavData): NotificationData {
        val json = JSONObject()
        json.put(NotificationDataConstants.JSON_KEY_TYPE, navData.type)
        json.put(NotificationDataConstants.JSON_KEY_PAGE, navData.page)
        json.put(NotificationDataConstants.JSON_KEY_ACTION, navData.action)
        // Only a present param becomes a nested object, and without one the param key is left out.
        // org.json's put with a null value removes the key, so a null type, page or action is
        // absent as well.
        navData.param?.let { json.put(NotificationDataConstants.JSON_KEY_PARAM, JSONObject(it)) }
        return NotificationData(json)
    }
}
