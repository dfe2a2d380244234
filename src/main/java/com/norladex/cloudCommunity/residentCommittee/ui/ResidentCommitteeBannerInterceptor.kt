/*
 * Lets resident-committee banners open their service's detail destination in the given
 * NavController instead of going through BannerRouter's own handling.
 */
package com.norladex.cloudCommunity.residentCommittee.ui

import androidx.navigation.NavController
import banner.BannerClickHandler as BannerRouter
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums

/**
 * Holds the NavController of the screen that shows the banners; every navigation goes through it.
 */
class ResidentCommitteeBannerInterceptor(
    private val navController: NavController
) : BannerRouter.BannerInterceptor {

    /**
     * Every resident-committee banner is consumed and returns true, even when the service id is
     * empty and no navigation happens. Other banners return false and are left to BannerRouter.
     */
    override fun shouldIntercept(banner: Banner): Boolean {
        return if (banner.notificationData.page == NotificationDataEnums.Page.residentCommittee) {
            val serviceId = banner.notificationData.residentCommitteeServiceId
            if (serviceId.isNotEmpty()) {
                // The detail path is built from the banner's service id, so each banner opens its
                // own service.
                navController.navigate(buildDetailPath(serviceId))
            }
            true
        } else {
            false
        }
    }
}
