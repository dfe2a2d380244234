/*
 * Reports a tap on the committee-area portal entry by logging resident_committee to Firebase
 * Analytics; the factory picks it when featureName2 is committeeOnly.
 */
package app.portal.action

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class CommitteeAreaAction : PortalAction {
    override fun sendAnalytics(context: Context) {
        val analytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("page_name", "首頁")
        bundle.putString("func_name", "管委會專區")
        analytics.logEvent("resident_committee", bundle)
    }
}
