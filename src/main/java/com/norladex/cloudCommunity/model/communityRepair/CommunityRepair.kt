/*
 * Moshi-generated model of one community repair report, holding its images, text, creation time,
 * current state and a list of log entries that each carry their own state. The display properties
 * find the first log whose state is the same subclass as the report's state. Its note and time
 * feed the response text, and getStateText formats the state's string resource with that time.
 */
package com.norladex.cloudCommunity.model.communityRepair

import android.content.Context
import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image
import java.text.SimpleDateFormat
import java.util.Date
import app.util.DateUtils

/**
 * Properties marked with the qualifier are read and written through CommunityRepairStateConverter.
 * Absent JSON fields fall back to these defaults, so a missing state becomes handling.
 */
@JsonClass(generateAdapter = true)
data class CommunityRepair(
    val images: List<Image> = emptyList(),
    val content: String = "",
    val createdAt: Date = Date(),
    @CommunityRepairStateConvert
    val state: CommunityRepairState = CommunityRepairState.handling(),
    val logs: List<Log> = emptyList(),
    var expand: Boolean = false,
    val objectId: String = ""
) {

    @JsonClass(generateAdapter = true)
    data class Log(
        val note: String,
        val time: Date,
        @CommunityRepairStateConvert
        val state: CommunityRepairState = CommunityRepairState.handling()
    )

    // First log entry whose state is of the same kind as the current state
    val latestLogWithCurrentState: Log? get() = logs.firstOrNull { it.state::class == state::class }

    val latestResponse: String get() = latestLogWithCurrentState?.note.orEmpty()
    /**
     * Formats the matched log's time as month/day without zero padding (March 5 gives "3/5"); with
     * no matching log the result is an empty string.
     */
    val latestResponseTime: String
        get() = latestLogWithCurrentState?.time?.run {
            SimpleDateFormat("M/d").format(this)
        }.orEmpty()

    val reportDate: String get() = DateUtils.dateTimeFormat.format(createdAt)

    fun getStateText(context: Context): String {
        // The when is exhaustive over the sealed class. Handling and finished pass
        // latestResponseTime as a format argument, while notifying passes none.
        return when (state) {
            is CommunityRepairState.notifying -> context.getString(state.strId)
            is CommunityRepairState.handling -> context.getString(
                state.strId,
                latestResponseTime,
            )
            is CommunityRepairState.finished -> context.getString(
                state.strId,
                latestResponseTime
            )
        }
    }

}
