/*
 * Tracks which time slots a user has picked and answers the adapter's per-position questions about
 * labels, view types and availability. Positions index timeSectionList and the parallel quotaLeft
 * list, and a session covers sessionPeriodHour consecutive positions. The constructor rebuilds
 * earlier picks and selectSessionFrom and removeSelectionGroup change them, while every
 * availability check reads the same selection lists, so answers shift as picks change.
 * getSelectedTimeGroups turns the groups back into start times.
 */
package com.norladex.cloudCommunity.mvpPresenter

import android.content.Context
import android.view.View

import app.util.DateUtils

import java.lang.Math as NumberUtils

import com.norladex.cloudCommunity.adapter.TimePickerAdapter
import com.norladex.communityPlus.R

import java.util.Calendar

class TimeSlotSelection(private val timeSectionList: ArrayList<Long>, private val lastTimeSelectedTimeSection: ArrayList<List<Long>>, private val quotaLeft: ArrayList<Int>, private val userCount: Int, private val sessionPeriodHour: Int) {
    // Positions selected together, one list per selected session
    private var selectPositionGroup = ArrayList<List<Int>>()
    /**
     * Flat list of every selected position across all groups, used for the isSelected lookups.
     */
    private val selectedPosition = ArrayList<Int>()

    init {
        // Each earlier group of start times is mapped to positions; times missing from
        // timeSectionList are dropped, and a group with no matches is not added.
        lastTimeSelectedTimeSection.forEach { timeList ->
            ArrayList<Int>().apply {
                timeList.forEach { startTime ->
                    val startTimePosition = timeSectionList.indexOf(startTime)
                    if (startTimePosition >= 0) {
                        selectedPosition.add(startTimePosition)
                        add(startTimePosition)
                    }
                }
            }.also { if (it.isNotEmpty()) selectPositionGroup.add(it) }
        }
    }

    /**
     * Adds the window as one group, e.g. start 3 with a period of 2 adds 3 and 4, so
     * removeSelectionGroup can later drop it as a unit.
     */
    fun selectSessionFrom(startTimePosition: Int) {
        val selectedSlots = mutableListOf<Int>()
        for (i in startTimePosition until startTimePosition + sessionPeriodHour) {
            selectedPosition.add(i)
            selectedSlots.add(i)
        }
        selectPositionGroup.add(selectedSlots)
    }

    fun getTimeSlotCount(): Int = timeSectionList.size

    /**
     * A slot ends 30 minutes after its start, formatted with DateUtils.clockFormat.
     */
    fun formatSlotEndTime(slotIndex: Int): String {
        val slotTime = timeSectionList[slotIndex]
        val cal = Calendar.getInstance().apply {
            timeInMillis = slotTime + 30 * 60 * 1000
        }
        return DateUtils.clockFormat.format(cal.time)
    }

    fun getItemViewType(position: Int): Int {
        val slotTime = timeSectionList[position]
        return when (slotTime) {
            -2L -> TimePickerAdapter.divider_item
            else -> TimePickerAdapter.normal_item
        }
    }

    /**
     * The end is clamped to the list size; e.g. quotas [5,3,4], period 2, start 1 give min(3,4)=3,
     * and a start at or past the end returns Int.MAX_VALUE.
     */
    fun getMinQuota(startIndex: Int): Int {
        val endSlot = minOf(startIndex + sessionPeriodHour, getTimeSlotCount())
        var minQuota = Int.MAX_VALUE
        for (i in startIndex until endSlot) {
            minQuota = NumberUtils.min(minQuota, quotaLeft[i])
        }
        return minQuota
    }

    /**
     * Clamped at 0, e.g. index 1 with period 2 gives 0.
     */
    fun getPreviousStartIndex(currentIndex: Int): Int {
        return maxOf(currentIndex - sessionPeriodHour, 0)
    }

    fun getSessionPeriodHour(): Int = sessionPeriodHour


    fun formatSlotStartTime(slotIndex: Int): String {
        val slotTime = timeSectionList[slotIndex]
        val cal = Calendar.getInstance().apply {
            timeInMillis = slotTime
        }
        return DateUtils.clockFormat.format(cal.time)
    }

    fun getQuotaLabel(context: Context, position: Int): String {
        // The no-quota text needs both an exceeded quota and zero left, so with userCount 0 and
        // zero left the quota_left text shows "0".
        return if (isQuotaExceeded(position) && quotaLeft[position] == 0)
            context.getString(R.string.no_quota)
        else
            String.format(context.getString(R.string.quota_left), quotaLeft[position].toString())
    }

    fun isDivider(position: Int): Boolean = timeSectionList[position] == -1L

    fun isUserCountOverQuota(position: Int): Boolean {
        return userCount > quotaLeft[position]
    }

    /**
     * Reads each slot of the window without clamping, so the window must lie within quotaLeft.
     */
    fun hasUnavailableSlot(position: Int): Boolean {
        for (i in position until position + sessionPeriodHour) {
            if (userCount > quotaLeft[i] || quotaLeft[i] == 0) return true
        }
        return false
    }

    /**
     * A selected slot stays enabled so it can be tapped again; otherwise it must not be past, must
     * have enough quota and must sit in a long enough free run.
     */
    fun isSlotEnabled(position: Int): Boolean {
        val selected = isSelected(position)
        val enoughQuota = !isQuotaExceeded(position)
        return selected || (!isPastSlot(position = position) && enoughQuota && !isRunTooShort(position))
    }

    fun isQuotaExceeded(position: Int): Boolean {
        return userCount > quotaLeft[position]
    }

    /**
     * A slot counts as past only once the clock passes its start plus 30 minutes, the same end
     * that formatSlotEndTime shows.
     */
    fun isPastSlot(currentTime: Long = Calendar.getInstance().timeInMillis, position: Int): Boolean {
        return currentTime > timeSectionList[position] + 30 * 60 * 1000
    }

    fun isSelected(position: Int): Boolean {
        return selectedPosition.contains(position)
    }

    /**
     * Counts the unbroken run of selectable slots through position in both directions; with period
     * 2 and neighbours 4 and 6 unselectable, slot 5 has run 1 and is too short.
     */
    fun isRunTooShort(position: Int): Boolean {
        if (!isSelectable(position)) return true

        var run = 1

        var i = position - 1
        while (i >= 0 && isSelectable(i)) {
            run++
            i--
        }

        i = position + 1
        while (i < getTimeSlotCount() && isSelectable(i)) {
            run++
            i++
        }

        return run < sessionPeriodHour
    }

    /**
     * Also true when the window would run past the list, e.g. start 9 with period 2 in 10 slots.
     */
    fun overlapsSelection(startIndex: Int): Boolean {
        for (i in startIndex until startIndex + sessionPeriodHour) {
            if (isSelected(i)) return true
        }
        return startIndex + sessionPeriodHour > getTimeSlotCount()
    }

    private fun isSelectable(index: Int, currentTime: Long = Calendar.getInstance().timeInMillis): Boolean {
        val quotaOk = !isQuotaExceeded(index)
        val notPast = !isPastSlot(currentTime, index)
        return !isSelected(index) && quotaOk && notPast
    }

    fun isSelectionEmpty(): Boolean {
        return selectedPosition.isEmpty()
    }

    /**
     * Converts each position group back to its start times, keeping selection order.
     */
    fun getSelectedTimeGroups(): ArrayList<List<Long>> {
        val selectedStartingTimeGroups = mutableListOf<List<Long>>()
        selectPositionGroup.forEach { positionList ->
            val selectedStartingTimeList = ArrayList<Long>()
            positionList.forEach {
                selectedStartingTimeList.add(timeSectionList[it])
            }
            selectedStartingTimeGroups.add(selectedStartingTimeList)
        }
        return ArrayList(selectedStartingTimeGroups)
    }

    /**
     * Removes the first group containing position along with its positions, then returns at once.
     */
    fun removeSelectionGroup(position: Int) {
        selectPositionGroup.forEach {
            if (it.contains(position)) {
                it.forEach {
                    selectedPosition.remove(it)
                }
                selectPositionGroup.remove(it)
                return
            }
        }
    }

    fun getUnlimitedQuotaVisibility(position: Int): Int {
        return if (quotaLeft[position] == 999) View.GONE else View.VISIBLE
    }
}
