/*
 * Sealed, so a when over RecordState covers exactly four cases. PostSuccess and PostFinished are
 * data-less singletons, while Empty and Posted carry the flag or the record.
 */
package viewstate

import com.norladex.cloudCommunity.model.communityRepair.CommunityRepair
import event.ViewEvent

/**
 * The repair screens' own events, sent on CommunityRepairViewModel's ViewEvent channel: whether the
 * record list is empty, and the steps after a report is posted (clear the form, show the records,
 * log the posted report).
 */
sealed class RecordState : ViewEvent() {
    class Empty(val hasNoData: Boolean) : RecordState()
    object PostSuccess : RecordState()
    object PostFinished : RecordState()
    class Posted(val record: CommunityRepair) : RecordState()
}
