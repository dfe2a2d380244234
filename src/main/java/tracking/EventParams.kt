/*
 * An extension that writes four string fields of a NorvalioEvent into a Bundle under fixed keys.
 * Because of apply it can be chained, and a null field is stored as a null string value.
 */
package tracking

import android.os.Bundle
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent

/**
 * Adds the event an analytics hit is about (its code, name, office and sub-type) to the hit's
 * parameters, and returns the same bundle.
 */
fun Bundle.populateEvent(event: NorvalioEvent): Bundle = apply {
    putString("event_code", event.eventCode)
    putString("event_name", event.name)
    putString("office_code", event.norvalioOfficeCode)
    putString("event_sub_type", event.norvalioEventSubType)
}
