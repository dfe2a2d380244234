/*
 * Handles clicks and prompts from the home screen's portal items. It shows no dialog itself: each
 * prompt builds a HomeViewModel.PortalDialogConfig and publishes it into the shared
 * portalDialogConfig state, along with the action to run on confirm. A click reads the current
 * house from viewState to clear that item's badge, and posts a BadgeUpdateEvent. It then hands the
 * item to PortalClickRouter with the host's notification data.
 */
package com.norladex.cloudCommunity.home.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.norladex.cloudCommunity.fcm.AppIconBadgeHelper
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.ui.PortalClickRouter
import com.norladex.cloudCommunity.portal.ui.PortalItemListener
import com.norladex.cloudCommunity.portal.ui.PortalNavigator
import com.norladex.communityPlus.R
import events.BadgeUpdateEvent
import org.greenrobot.eventbus.EventBus

internal class HomeScreenPortalListener(
    private val context: Context,
    private val portalDialogConfig: MutableState<HomeViewModel.PortalDialogConfig?>,
    private val viewState: State<HomeViewModel.ViewState>,
    private val portalLauncher: ActivityResultLauncher<Intent>,
    private val portalStarter: HomeScreenPortalHost,
    private val portalNavigatorDelegate: PortalNavigator
) : PortalItemListener {
    /**
     * The only button is OK, and its action is an empty lambda, so confirming runs nothing.
     */
    override fun showFeatureDisabledDialog() {
        publishBannerItem(
            portalDialogConfig,
            HomeViewModel.PortalDialogConfig(
                message = context.getString(R.string.community_feature_disabled_message),
                rightText = context.getString(R.string.button_ok)
            ) { }
        )
    }

    override fun onItemClick(portalItem: PortalItem) {
        val currentHouseholdStore =
            readCoopStoreState(viewState).topScreenUiState.me.curreuntHouse
        // curreuntHouse may be null, and then houseId is null too.
        val houseId = currentHouseholdStore?.objectId
        // The badge is only cleared when a current house is known
        if (houseId != null) {
            AppIconBadgeHelper.clearBadge(
                context,
                houseId,
                portalItem.featureName2
            )
        }
        // The item's flag is cleared even when no house is known, though in that case the app icon
        // badge is left untouched.
        portalItem.isShowBadge = false
        // The event goes out on the default EventBus, so any subscriber can react to the badge
        // change.
        EventBus.getDefault().post(BadgeUpdateEvent())

        // The router gets the pending notification data and a way to clear it through
        // portalStarter. Both act on the same homeNotificationData state.
        PortalClickRouter.routePortalItem(
            portalItem = portalItem,
            data = portalStarter.getNotificationData(),
            clearNotificationData = { portalStarter.clearNotificationData() },
            delegate = portalNavigatorDelegate
        )
    }

    override fun showAddressRequiredDialog(requestCode: Int) {
        // isValidUser picks the text: a valid user sees need_address_msg, and anyone else sees
        // loginWithAddress_msg.
        val dialogMessage =
            if (readCoopStoreState(viewState).topScreenUiState.me.isValidUser()) {
                context.getString(R.string.need_address_msg)
            } else {
                context.getString(R.string.loginWithAddress_msg)
            }

        // The config here is built by position, with an empty string in the second slot, then the
        // cancel and register texts.
        publishBannerItem(
            portalDialogConfig,
            HomeViewModel.PortalDialogConfig(
                dialogMessage,
                "",
                context.getString(R.string.button_cancel),
                context.getString(R.string.go_to_register)
            ) {
                // Going through portalLauncher sends the result back to its registered callback,
                // unlike showLoginRequiredDialog, which starts the activity directly.
                portalLauncher.launch(MainComposeActivity.createEventRegisterIntent(context))
            }
        )
    }

    override fun showLoginRequiredDialog(requestCode: Int) {
        publishBannerItem(
            portalDialogConfig,
            HomeViewModel.PortalDialogConfig(
                message = context.getString(R.string.msg_register_required),
                leftText = context.getString(R.string.button_cancel),
                rightText = context.getString(R.string.go_to_register)
            ) {
                // This starts the activity straight from the context, so portalLauncher's callback
                // never sees its result.
                context.startActivity(MainComposeActivity.createEventRegisterIntent(context))
            }
        )
    }
}
