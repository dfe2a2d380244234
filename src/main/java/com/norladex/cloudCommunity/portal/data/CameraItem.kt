/*
 * Portal entry built for the "lcb-camera" feature name. It supplies a fixed drawable and title
 * string and passes the setting's feature name through unchanged.
 */
package com.norladex.cloudCommunity.portal.data

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.communityPlus.R

class CameraItem(appIconSetting: AppIconSetting): PortalItem(appIconSetting)  {
    override fun getIconResId(): Int =
        R.drawable.ic_portal_camera
    override fun getTitleResId(): Int =
        R.string.lcb_camera
    override fun getFeatureName2(): String =
        appIconSetting.featureName
}
