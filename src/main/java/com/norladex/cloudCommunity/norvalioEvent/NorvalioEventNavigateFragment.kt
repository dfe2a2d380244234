/*
 * Routes a notification, read from this fragment's arguments on resume, to one destination: the
 * single event, the event list, the address fragment, the main activity or the compose activity.
 * NotificationNavigator only chooses a callback from the notification's action, and the anonymous
 * NavigationCallback built in onResume performs the actual navigation. The in-graph navigations
 * use popSelfNavOptions, so this fragment leaves the back stack. The hasNavigatedForward flag and
 * the removal of the argument keep a later resume from routing the same notification again.
 */
package com.norladex.cloudCommunity.norvalioEvent

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.communityPlus.R

class NorvalioEventNavigateFragment: Fragment() {

    /**
     * Set before each in-graph navigation. It lives only in this instance and is not written to
     * saved state.
     */
    private var hasNavigatedForward: Boolean = false

    /**
     * Popping up to this fragment inclusively removes it from the back stack, so pressing back on
     * the destination does not return here. launchSingleTop avoids stacking a second copy of the
     * same destination.
     */
    private val popSelfNavOptions by lazy {
        navOptions {
            launchSingleTop = true
            popUpTo(R.id.norvalioEventNavigateFragment) {
                inclusive = true
            }
        }
    }

    /**
     * Separates choosing the destination, done in NotificationNavigator, from performing it, done
     * in the fragment's implementation.
     */
    interface NavigationCallback {
        fun onEventSelected(eventCode: String, norvalioOfficeCode : String)
        fun onFallback()
        fun onOpenMainActivity(navData: NotificationData)
        fun onOpenComposeActivity()
    }

    class NotificationNavigator(private val view: NavigationCallback) {
        fun navigate(data: NotificationData?) {
            if (data == null) {
                view.onFallback()
                return
            }
            when (
                data.action
            ) {
                // eventId and norvalioOfficeCode must be non-null here, or the !! throws. Blank
                // but non-null values are sent to onFallback by the callback instead.
                NotificationDataEnums.Action.openEvent,
                NotificationDataEnums.Action.openActivity ->
                    view.onEventSelected(data.eventId!!, data.getString("norvalioOfficeCode")!!)

                NotificationDataEnums.Action.openUrl -> view.onOpenMainActivity(data)
                NotificationDataEnums.Action.openSignUpWithAddress -> view.onOpenComposeActivity()

                else -> {
                    /*
                    * 未按照正確資料流程到達的情況(例：輸入地址點此事件)
                    * 轉到判斷的 fragment
                    * 跟著原本的邏輯走
                    * */
                    view.onFallback()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Once the fragment has routed, returning to it does not route again.
        if (!hasNavigatedForward) {
            NotificationNavigator(object : NavigationCallback {
                override fun onEventSelected(eventCode: String, norvalioOfficeCode: String) {
                    // Either value being blank, for example an empty office code, goes to the list
                    // or address logic instead of opening an event.
                    if (eventCode.isBlank()||norvalioOfficeCode.isBlank()) {
                        /*
                        * 未按照正確資料流程到達的情況(例：輸入地址點此事件)
                        * 轉到 fallback 的地方
                        * 跟著原本的狀況走
                        * */
                        onFallback()
                        return
                    }

                    hasNavigatedForward = true
                    findNavController().navigate(
                        NorvalioEventFragmentDirections.gotoSingleEventFragment(norvalioOfficeCode,eventCode),
                        popSelfNavOptions
                    )
                }

                override fun onFallback() {
                    hasNavigatedForward = true

                    /*
                    * 檢查登入狀態
                    * 登入狀態下檢查地址
                    * 沒填地址彈回 地址 fragment
                    * 否則跳轉至事件列表
                    * */

                    if (LoginUser.getInstance().isValidUser) {
                        // Both a user who is not logged in and a logged-in user with an empty
                        // address end at the address fragment. Only a valid user with an address
                        // reaches the list.
                        val address = LoginUser.getInstance().fullContactAddress
                        if (address.isNotEmpty()) {

                            findNavController().navigate(
                                NorvalioEventFragmentDirections.showList(),
                                popSelfNavOptions
                            )

                        } else {

                            findNavController().navigate(
                                NorvalioEventFragmentDirections.gotoAddressFragment(),
                                popSelfNavOptions
                            )

                        }
                    } else {

                        findNavController().navigate(
                            NorvalioEventFragmentDirections.gotoAddressFragment(),
                            popSelfNavOptions
                        )
                    }
                }

                override fun onOpenMainActivity(navData: NotificationData) {
                    (requireActivity() as MainActivity).navigateWithNotification(navData)

                    /*
                    * 開啟 MainActivity 後
                    * 走 Fallback 後續邏輯 (onFallback)
                    * */
                    onFallback()
                }

                override fun onOpenComposeActivity() {
                    // This path does not set hasNavigatedForward. The argument is still removed
                    // below, so the next resume gets null data and runs onFallback.
                    startActivity(MainComposeActivity.createEventRegisterIntent(requireContext()))
                }

            }).navigate(arguments?.getParcelable("NOTIFICATION_DATA"))

            // Removing the extra after reading means any later routing sees null and falls back.
            arguments?.remove("NOTIFICATION_DATA")

        }
    }

}
