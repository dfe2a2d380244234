/*
 * Moshi adapter that turns a repair state into its subclass simple name and back again.
 */
package com.norladex.cloudCommunity.model.communityRepair

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CommunityRepairStateConverter {
    @FromJson
    @CommunityRepairStateConvert
    fun fromJson(state: String): CommunityRepairState {
        // Any string other than notifying or finished becomes handling, including unknown text.
        return if (state == CommunityRepairState.notifying::class.simpleName) {
            CommunityRepairState.notifying()
        } else if (state == CommunityRepairState.finished::class.simpleName) {
            CommunityRepairState.finished()
        } else {
            CommunityRepairState.handling()
        }
    }

    @ToJson
    fun toJson(@CommunityRepairStateConvert state: CommunityRepairState): String {
        // For example, finished() is written as "finished", and fromJson reads that back as
        // finished().
        return state::class.simpleName.toString()
    }
}
