/*
 * Portal entry that the factory builds for the "ctbc-tuitionFee-payment" feature name. It supplies
 * a fixed drawable and title and returns the setting's feature name as is.
 */
package com.norladex.cloudCommunity.portal.data

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.communityPlus.R

class TuitionFeeItem (appIconSetting: AppIconSetting): PortalItem(appIconSetting) {
    override fun getIconResId(): Int =
        R.drawable.ic_portal_tuitionfee
    override fun getTitleResId(): Int =
        R.string.ctb_tuition_title
    override fun getFeatureName2(): String =
        appIconSetting.featureName
}
