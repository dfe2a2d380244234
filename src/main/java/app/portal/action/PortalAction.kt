/*
 * Declares the single analytics call made when a tracked item is tapped; it takes a Context.
 */
package app.portal.action

import android.content.Context

/**
 * The analytics a tracked portal item sends when it is tapped; PortalActionFactory gives one per
 * tracked feature.
 */
interface PortalAction {
    fun sendAnalytics(context: Context)
}
