/*
 * Logs the norvalio_host_event Firebase Analytics event with fixed page_name and func_name values;
 * the factory picks it when featureName2 is event.
 */
package app.portal.action

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class HostEventAction : PortalAction {
    override fun sendAnalytics(context: Context) {
        val analytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("page_name", "首頁")
        bundle.putString("func_name", "服務-活動專區")
        analytics.logEvent("norvalio_host_event", bundle)
    }
}
