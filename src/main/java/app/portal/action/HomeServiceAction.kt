/*
 * Logs the domestic_service Firebase Analytics event with fixed page_name and func_name values;
 * the factory picks it only for the home-service web view entry.
 */
package app.portal.action

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class HomeServiceAction : PortalAction {
    override fun sendAnalytics(context: Context) {
        val analytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("page_name", "首頁")
        bundle.putString("func_name", "居家服務")
        analytics.logEvent("domestic_service", bundle)
    }
}
