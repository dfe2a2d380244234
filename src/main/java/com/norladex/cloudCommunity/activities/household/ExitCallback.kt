/*
 * Dialog listener: on confirm it sets result code 1 and finishes the activity through
 * ActivityUtils; on cancel it does nothing.
 */
package com.norladex.cloudCommunity.activities.household

import com.norladex.cloudCommunity.activities.ActivityUtils
import com.norladex.cloudCommunity.activities.BaseActivityViewBinding

class ExitCallback(
    private val activity: HouseholdServiceDetailActivity
) : BaseActivityViewBinding.Listener {

    override fun onConfirm() {
        activity.setResult(1)
        ActivityUtils.finishActivity(activity)
    }

    override fun onCancel() {
        // no-op
    }
}
