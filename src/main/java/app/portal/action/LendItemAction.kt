/*
 * Logs the norvalio_store_item Firebase Analytics event with fixed page_name and func_name values;
 * the factory picks it when featureName2 is lendItem.
 */
package app.portal.action

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class LendItemAction : PortalAction {
    override fun sendAnalytics(context: Context) {
        val analytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("page_name", "首頁")
        bundle.putString("func_name", "物品借用")
        analytics.logEvent("norvalio_store_item", bundle)
    }
}
