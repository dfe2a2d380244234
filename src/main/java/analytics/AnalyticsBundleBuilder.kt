/*
 * Adds an event's parameters to a bundle by delegating to populateEvent and returns what that
 * extension returns.
 */
package analytics

import android.os.Bundle
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent
import tracking.populateEvent

/** The event list's name for adding an event's parameters to an analytics hit (tracking.populateEvent). */
object AnalyticsBundleBuilder {
    fun withEvent(bundle: Bundle, event: NorvalioEvent): Bundle = bundle.populateEvent(event)
}
