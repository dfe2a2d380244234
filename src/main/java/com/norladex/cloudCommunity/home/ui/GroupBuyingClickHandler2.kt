/*
 * Handles a click on a group-buying product id. The id first goes to the update callback. Then
 * either the group-buying portal item is recorded in lastServiceClick and dispatched through the
 * portal view model, or, when no item was given, the group-buying list activity starts with the
 * raw id, null included. Acting as a (String?) -> Unit lets it be used as a plain callback.
 */
package com.norladex.cloudCommunity.home.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingListActivity
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.ui.MainPortalViewModel

internal class GroupBuyingClickHandler2(
    private val updateGroupBuyingNotificationData: (String?) -> Unit,
    private val groupBuyingPortalItem: PortalItem?,
    private val thisItems: LazyItemScope,
    private val portalVm: MainPortalViewModel,
    private val portalActionHandler: HomeScreenPortalListener,
    private val lastServiceClick: MutableState<PortalItem?>,
    private val context: Context,
) : Function1<String?, Unit> {
    fun onGroupBuyingClicked(productId: String?) {
        this.updateGroupBuyingNotificationData.invoke(productId)
        if (this.groupBuyingPortalItem != null) {
            // The portal offers this service, so let the portal handle the click
            this.lastServiceClick.value = this.groupBuyingPortalItem
            this.portalVm.dispatchPortalAction(this.groupBuyingPortalItem, this.portalActionHandler)
        } else {
            context.startActivity(GroupBuyingListActivity.createIntent(context, productId))
        }
    }

    override fun invoke(productId: String?) {
        onGroupBuyingClicked(productId)
    }
}
