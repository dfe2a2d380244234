/*
 * Tracks which consecutive run of time sections is picked and answers per-position questions about
 * times, quotas and selection for TimeSlotAdapter. Section start times in timeSectionList match
 * quotaLeft by index. The constructor restores an earlier pick, selectRange replaces it, and
 * getSelectedTimes turns positions back into times. Availability checks compare userCount with
 * each section's remaining quota.
 */
package com.norladex.cloudCommunity.mvpPresenter

import android.view.View
import app.util.DateUtils
import java.lang.Math as NumberUtils
import com.norladex.cloudCommunity.adapter.TimeSlotAdapter
import java.util.Calendar

class TimeSlotSelector (
        private val timeSectionList: ArrayList<Long>,
        private val lastTimeSelectedTimeSection: ArrayList<List<Long>>,
        private val quotaLeft: ArrayList<Int>,
        private val userCount: Int,
        private val sessionPeriodHour: Int
){
    /**
     * Indices into timeSectionList; selectRange fills them in ascending order.
     */
    private val selectedPosition: MutableList<Int> = ArrayList()

    fun clearLastSelected() {
        lastTimeSelectedTimeSection.clear()
    }

    fun getSectionCount(): Int {
        return timeSectionList.size
    }

    // A section ends 30 minutes after its start
    fun formatEndTime(i: Int): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis= timeSectionList[i] + 1800000L
        return DateUtils.clockFormat.format(cal.time)
    }

    fun minQuotaInRange(i: Int): Int {
        var minQuota = Int.MAX_VALUE
        // Callers must keep i + sessionPeriodHour within the section count, which isOutOfRange
        // checks, or the index throws; for i=3 and a period of 2 it reads quotas 3 and 4.
        for (j in i until i + sessionPeriodHour) {
            minQuota = NumberUtils.min(minQuota, quotaLeft[j])
        }

        return minQuota
    }

    fun getQuotaLeft(): ArrayList<Int> {
        return quotaLeft
    }

    fun getSessionPeriodHour(): Int {
        return sessionPeriodHour
    }

    init {
        if (lastTimeSelectedTimeSection.isNotEmpty()) {
            // Only the first stored list is read, and times missing from timeSectionList are
            // dropped, so the restored range can be shorter.
            val lastSelected =lastTimeSelectedTimeSection[0]
            lastSelected.forEach({t ->
                val position=timeSectionList.indexOf(t)
                if(position >=0){
                    selectedPosition.add(position)
                }
            })
        }

    }

    fun formatStartTime(position: Int): String{
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeSectionList[position]
        return DateUtils.clockFormat.format(cal.time)
    }

    fun getItemViewType(position: Int): Int {
        return when (timeSectionList[position]) {
            -2L -> TimeSlotAdapter.divider_item
            else -> TimeSlotAdapter.normal_item
        }

    }

    fun isEmptySlot(position: Int): Boolean {
        return timeSectionList[position]==-1L

    }

    fun isFullAt(position: Int): Boolean {
        // For example, 3 users against a quota of 2 is full.
        return userCount > quotaLeft[position]
    }


    fun hasUnavailableInRange(position:Int):Boolean{
        for (i in position until position + sessionPeriodHour) {
            if (userCount > quotaLeft[i]){
                return true
            }else{
                // A zero quota blocks the range even when userCount is also zero.
                if (quotaLeft[i]==0){
                    return true
                }
            }
        }

        return false
    }




    fun isSlotFull(position: Int): Boolean{
        return userCount>quotaLeft[position]
    }


    fun isPastSection(currentTime: Long, position: Int): Boolean {
        // A section counts as past only once its end is behind currentTime.
        return currentTime > (timeSectionList[position]+1800000L)
    }

    fun isSelected(position: Int): Boolean{
        return selectedPosition.contains(position)
    }

    fun isOutOfRange(position:Int):Boolean{
        // With 10 sections and a period of 2, position 8 fits (8+2=10) but position 9 does not.
        return position + sessionPeriodHour > getSectionCount()
    }

    fun getSelectedTimes(): ArrayList<List<Long>> {
        val result = ArrayList<Long>()
        for(i in selectedPosition){
            result.add(timeSectionList[i])
        }
        // Wrapped to match the shape of the constructor's lastTimeSelectedTimeSection.
        return arrayListOf<List<Long>>(result)
    }


    fun selectRange(position: Int) {
        // Clearing first keeps only one range selected.
        selectedPosition.clear()
        for (i in position until position + sessionPeriodHour) {
            selectedPosition.add(i)
        }
    }

    // Hidden when the quota is 999
    fun getVisibility(position: Int): Int {
        return if(quotaLeft[position]==999) View.GONE else View.VISIBLE
    }

}
