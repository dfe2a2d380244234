/*
 * Hosts the home service grid: a four-column RecyclerView whose items come from
 * portalItemsRepo.portalItemsFlow and whose badge counts come from badgeRepository's LiveData.
 * Clicks go through the view model and a PortalNavigator, which reaches back into the fragment
 * only through the PortalActivityHost object built in onViewCreated. Notification arguments,
 * banners and popups are turned into portal actions or into activity launches, some of which first
 * need a house switch, a login or location permission. Results come back through onActivityResult
 * and onRequestPermissionsResult, keyed by integer request codes, and badge changes arrive as
 * EventBus BadgeUpdateEvent posts that stay registered only while the view exists.
 */
package com.norladex.cloudCommunity.portal.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.portal.action.PortalActionFactory
import analytics.GaTrackHelper
import app.portal.badge.PortalBadgeCoordinator
import app.binding.PortalBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.activities.CooperateStorePostDetailActivity
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.activities.getLocalizedString
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingListActivity
import com.norladex.cloudCommunity.activities.showError
import com.norladex.cloudCommunity.activities.villagePost.VillagePostDetailActivity
import com.norladex.cloudCommunity.api.base.YWRequestException
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.FeedbackDialog
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.dialog.PopupDialog
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.model.LocalStoreConstants
import com.norladex.cloudCommunity.model.PopupSetting
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.analysisExplorations.AnalysisExplorationsService
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePostService
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper
import com.norladex.cloudCommunity.model.house.HouseHelper
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.model.villagePost.GetOneVillagePostResponse
import com.norladex.cloudCommunity.model.villagePost.VillagePostService
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.domain.PortalItemsRepo
import com.norladex.cloudCommunity.utils.LocalCacheHelper
import com.norladex.cloudCommunity.utils.LocationHelper
import com.norladex.cloudCommunity.utils.subscribeInFragment
import com.norladex.communityPlus.R
import dagger.hilt.android.AndroidEntryPoint
import events.BadgeUpdateEvent
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.util.DeviceInfo
import java.util.Locale
import javax.inject.Inject

/**
 * Implements PortalItemListener so the view model, which receives this fragment as viewModel.view,
 * can call back for routing and for dialogs that need a Context.
 */
@AndroidEntryPoint
class MainPortalFragment : HiltFragmentBase(), PortalItemListener {
    /**
     * Used only to turn the grid's dp spacing into pixels in setupRecyclerView.
     */
    @Inject
    lateinit var deviceUtils: DeviceInfo

    /**
     * Holds the one-shot flag that decides whether onCreate asks for location permission to fill
     * in the contact address.
     */
    @Inject
    lateinit var localCacheHelper2: LocalCacheHelper

    @Inject
    lateinit var loginUser: LoginUser

    @Inject
    lateinit var userService2: UserService2

    /**
     * Owns read state and badge counts: markPortalItemRead and refreshPortalBadges write to it,
     * and its LiveData feeds the adapter through observeAdapterItems.
     */
    @Inject
    lateinit var badgeRepository: PortalBadgeCoordinator

    @Inject
    lateinit var portalItemsRepo: PortalItemsRepo

    @Inject
    lateinit var villagePostService: VillagePostService

    /**
     * Scoped to this fragment, so it survives view recreation while portalStarter and binding are
     * rebuilt in each onViewCreated.
     */
    private val viewModel: MainPortalViewModel by viewModels()

    /**
     * Both are lateinit and are first assigned in onViewCreated, so onItemClick must not run
     * before the view exists.
     */
    private lateinit var portalStarter: PortalActivityHost
    private lateinit var portalNavigatorDelegateImpl: PortalNavigator

    /**
     * Non-null only between onViewCreated and onDestroyView; getBinding throws outside that
     * window.
     */
    private var binding: PortalBinding? = null

    /**
     * Pending notification carried into portal routing; onItemClick passes a callback that clears
     * it, so it is used for one routed click, and handleArguments and portalStarter overwrite it.
     */
    private var notificationData: NotificationData? = null
    /**
     * Set by onItemClick and consumed by the next onResume, so the review prompt appears once,
     * when the user returns from the screen a portal click opened.
     */
    private var isShowFeedbackDialog = false
    /**
     * Kept so showSwitchHouseDialog can refuse to stack a second dialog and onDestroyView can
     * dismiss it; its dismiss listener resets the field to null.
     */
    private var switchCommunityDialog: ConfirmDialog? = null
    /**
     * The click lambda both dispatches the item to the view model and records analytics; created
     * with the fragment, so it keeps its serviceList across view recreation.
     */
    private val mainPortalAdapter =
        PortalServiceAdapter { portalItem ->
            viewModel.dispatchPortalAction(portalItem)
            trackPortalItemClick(portalItem)
        }

    private fun getBinding(): PortalBinding = binding!!

    override fun getLayoutResId(): Int {
        return R.layout.fragment_portal_main
    }

    /**
     * FeedbackDialog decides for itself, through requestCanReview, whether to show anything; the
     * flag is cleared either way so a later resume does not ask again.
     */
    private fun showFeedbackDialog() {
        FeedbackDialog(context, userService2).requestCanReview()
        isShowFeedbackDialog = false
    }

    fun setupRecyclerView() {
        // With spanCount 4 this must match the GridLayoutManager span below, or the column math in
        // GridSpacingDecoration puts gaps on the wrong sides.
        val decoration = GridSpacingDecoration(
            spanCount = 4,
            horizontalSpacing = deviceUtils.intDpToPx(8),
            verticalSpacing = deviceUtils.intDpToPx(16),
        )

        getBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        // onDestroyView drops the binding, so each new view gets a fresh RecyclerView and receives
        // exactly one decoration here.
        getBinding().recyclerView.addItemDecoration(decoration)
        getBinding().recyclerView.adapter = mainPortalAdapter
    }

    override fun showFeatureDisabledDialog() {
        MessageDialog.Builder(requireContext()).setMessage(requireContext().getLocalizedString("community_feature_disabled_message"))
            .build().showIfStarted(this)
    }

    /**
     * Marks the item read before posting BadgeUpdateEvent, so the refresh that onEventMainThread
     * triggers already sees the cleared badge.
     */
    override fun onItemClick(portalItem: PortalItem) {
        badgeRepository.markPortalItemRead(
            requireContext(),
            portalItem,
        )
        EventBus.getDefault().post(BadgeUpdateEvent())
        isShowFeedbackDialog = true
        PortalClickRouter.routePortalItem(
            portalItem,
            notificationData,
            { notificationData = null },
            portalNavigatorDelegateImpl,
        )
    }

    /**
     * Banners carry their target as NotificationData; MainActivity is brought forward with
     * CLEAR_TOP and does the routing. A banner without notificationData does nothing, and any
     * exception while launching is swallowed.
     */
    fun openBanner(banner: Banner) {
        try {
            val notificationData: NotificationData? = banner.notificationData
            if (notificationData != null) {
                val intent = Intent(context, MainActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("NOTIFICATION_DATA", notificationData)
                startActivity(intent)
            }
        } catch (e: Exception) {
            return
        }
    }

    protected fun refreshData() {
        refreshBadges()
    }

    /**
     * The left button opens the URL it is given in WebviewActivity, and the right button hands its
     * NotificationData to MainActivity the same way openBanner does, then closes the popup; each
     * button and the close action log their own analytics event.
     */
    fun showPopup(popupSetting: PopupSetting) {
        val dialog = PopupDialog.newInstance(popupSetting)
        dialog.updateLeftButtonClickEvent { url ->
            GaTrackHelper.logUserActionByFunc(
                context,
                "slbjb_info_click",
            )
            val intent = Intent(requireContext(), WebviewActivity::class.java)
            intent.putExtra("EXTRA_WEBVIEW_URL", url)
            startIntent(intent)
        }
        dialog.updateRightButtonClickEvent { data ->
            GaTrackHelper.logUserActionByFunc(
                context,
                "slbjb_ok_click",
            )
            val intent = Intent(context, MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("NOTIFICATION_DATA", data)
            startActivity(intent)
            dialog.dismiss()
        }
        dialog.updateCloseTrackEvent {
            GaTrackHelper.logUserActionByFunc(
                context,
                "slbjb_close_click",
            )
        }
        dialog.show(childFragmentManager, "")
    }

    /**
     * The message differs for logged-in users (address missing) and guests (login plus address).
     * The caller's requestCode is passed through to MainComposeActivity so that onActivityResult
     * can resume the interrupted action.
     */
    override fun showAddressRequiredDialog(requestCode: Int) {
        val res = if (loginUser.isUserLogined) R.string.need_address_msg else R.string.loginWithAddress_msg
        val msg = getString(res)
        ConfirmDialog.Builder(requireContext()).setTitle(msg)
            .setOkButtonText(getString(R.string.go_to_register))
            .setOkClickEvent { openMainComposeForResult(requestCode) }.build()
            .showIfStarted(this)
    }

    /**
     * Same flow as the address dialog, and it also logs a sign-up click before opening
     * MainComposeActivity for a result.
     */
    override fun showLoginRequiredDialog(requestCode: Int) {
        val msg = getString(R.string.login_msg)
        ConfirmDialog.Builder(requireContext()).setTitle(msg)
            .setOkButtonText(getString(R.string.go_to_register))
            .setOkClickEvent {
                GaTrackHelper.logUserActionByFunc(
                    context,
                    "sol_signup_click",
                )
                openMainComposeForResult(requestCode)
            }.build().showIfStarted(this)
    }

    /**
     * Codes not listed here are ignored. For 37 and 38 the result alone is not enough: the login
     * state is rechecked before the last portal click or the last banner is retried.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            16 -> {
                if (resultCode == Activity.RESULT_OK) {
                    refreshData()
                }
                return
            }

            // 26 is the code used when showLocationDisabledDialog opens system location settings;
            // updates start whatever the result code, since the user may have turned location on.
            26 -> LocationHelper.getInstance().startLocationUpdates(
                activity,
            )

            37 -> {
                if (resultCode == Activity.RESULT_OK && loginUser.isValidUser) {
                    viewModel.openLastClickedPortal()
                    refreshData()
                }
            }

            38 -> {
                if (resultCode == Activity.RESULT_OK && loginUser.isValidUser) {
                    viewModel.retryLastBanner()
                    refreshData()
                }
            }
        }
    }

    /**
     * Logs the service_list screen view once per fragment creation rather than on each resume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GaTrackHelper.logUserAction(context, UserActionLog().setFuncName("service_list"))
        // A restored instance drops its launch arguments so they are not handled again
        if (savedInstanceState != null && arguments != null) {
            requireArguments().clear()
        }

        // The flag defaults to true, so a fresh install asks for location here; the answer comes
        // back as request code 40 in onRequestPermissionsResult.
        if (localCacheHelper2.getBoolean(SHOULD_REQUEST_PERMISSION_FOR_ADDRESS, true)) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ),
                40,
            )
        }
    }

    /**
     * Undoes the view-scoped setup from onViewCreated: EventBus registration, the view model's
     * back reference, the binding and any open switch-house dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        viewModel.view = null
        binding = null
        if (switchCommunityDialog != null) {
            switchCommunityDialog!!.dismiss()
        }
        switchCommunityDialog = null
    }

    /**
     * Delivered on the main thread because refreshBadges ends in adapter updates; events arrive
     * only while registered, from onViewCreated until onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BadgeUpdateEvent?) {
        refreshBadges()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Logs each permission's outcome and stops at the first denied one; the decisions below
        // use only grantResults[0].
        for (i in permissions.indices) {
            Logger.d(
                "[Permission] " + permissions[i] + " is " + (if (grantResults[i] == PackageManager.PERMISSION_GRANTED) "granted" else "denied"),
            )
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                break
            }
        }
        when (requestCode) {
            // 14 comes from checkLocationAndOpenLocalStore. When granted it starts updates and
            // opens the store page at once if a last known fix exists; with no fix, nothing more
            // is opened here.
            14 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationHelper.getInstance().startLocationUpdates(activity)
                val location = LocationHelper.getInstance().getBestLastKnownLocation(
                    context,
                )
                if (location != null) {
                    openLifeStoreWebview(location.latitude, location.longitude)
                }
            } else {
                // When Android will no longer show the rationale (the user chose not to be asked
                // again), the only way forward is the app's system settings page.
                if (!LocationHelper.getInstance().shouldShowLocationRationale(activity)) {
                    ConfirmDialog.Builder(requireContext()).setMessage(getString(R.string.no_gps_local_store_msg))
                        .setOkButtonText(getString(R.string.setting)).setOkClickEvent {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", requireContext().packageName, null)
                            intent.setData(uri)
                            startActivity(intent)
                        }.build().showIfStarted(this)
                }
            }

            // Reply to the address-permission request made in onCreate; the address lookup runs
            // only when the first permission was granted.
            40 -> {
                localCacheHelper2.putBoolean(
                    SHOULD_REQUEST_PERMISSION_FOR_ADDRESS,
                    false,
                )
                localCacheHelper2.remove(SHOULD_REQUEST_PERMISSION_FOR_ADDRESS)
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadLastLocationAddress()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        GaTrackHelper.logUserProperties(
            context,
            GaTrackHelper.SCREEN_NAME_HOME_PAGE,
            MainPortalFragment::class.java.simpleName,
        )
        // Placed after analytics so that a return from a portal screen first logs the home-page
        // view and then prompts for feedback.
        if (isShowFeedbackDialog) {
            showFeedbackDialog()
        }
    }

    /**
     * Order matters: the binding must exist before setupRecyclerView calls getBinding, and
     * portalStarter must exist before the navigator and any click.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PortalBinding.bind(view)

        // Bridges PortalNavigator to this fragment. It captures the context and the current
        // viewLifecycleOwner, so a new instance is built for every view.
        portalStarter =
            object : PortalActivityHost {
                private val context = requireContext()
                private val lifecycleOwner = viewLifecycleOwner

                override fun getNotificationData(): NotificationData? {
                    return this@MainPortalFragment.notificationData
                }

                override fun showError(errorHandler: ServiceConstants.ErrorHandler) {
                    this@MainPortalFragment.requireContext().showError(errorHandler)
                }

                override fun startActivity(intent: Intent) {
                    this@MainPortalFragment.startActivity(intent)
                }

                override fun getLifecycleOwner(): LifecycleOwner {
                    return lifecycleOwner
                }

                override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
                    this@MainPortalFragment.requestPermissions(permissions, requestCode)
                }

                override fun startActivityForResultCompat(intent: Intent, requestCode: Int) {
                    this@MainPortalFragment.startForResult(
                        intent,
                        requestCode,
                    )
                }

                // Delegates to isLoggedIn from the base class, which decides whether the user is
                // prompted.
                override fun checkLoginOrPrompt(): Boolean {
                    return this@MainPortalFragment.isLoggedIn()
                }

                override fun setNotificationData(data: NotificationData?) {
                    this@MainPortalFragment.notificationData = data
                }

                override fun launchActivity(intent: Intent) {
                    this@MainPortalFragment.startIntent(intent)
                }

                override fun startActivityForResult(intent: Intent, requestCode: Int) {
                    this@MainPortalFragment.startActivityForResult(intent, requestCode)
                }

                override fun getContext(): Context {
                    return context
                }
            }

        // Rebuilt with each view, so navigation always goes through a host bound to the live view
        // lifecycle.
        portalNavigatorDelegateImpl = PortalNavigator(portalStarter)

        setupRecyclerView()
        setHasOptionsMenu(true)
        viewModel.view = this
        observeAdapterItems()
        // At this point serviceList may still be the previous or empty list; the flow collector
        // below refreshes badges again once items arrive.
        refreshData()
        EventBus.getDefault().register(this)
        loadLastLocationAddress()
        // On each emission the list is stored first, because refreshPortalBadges and
        // handleArguments both read mainPortalAdapter.serviceList.
        subscribeInFragment(this, portalItemsRepo.portalItemsFlow) { items ->
            mainPortalAdapter.serviceList = items
            badgeRepository.refreshPortalBadges(requireContext(), items)
            handleArguments()
        }
    }

    /**
     * Only asks the hosting activity to refresh its badges, and only when that host is a
     * MainActivity.
     */
    fun openMainActivityCommunityTab() {
        val mainActivity = activity
        if (mainActivity is MainActivity) {
            mainActivity.refreshBadges()
        }
    }

    private fun observeAdapterItems() {
        badgeRepository.getPortalBadgeLiveData().observe(viewLifecycleOwner) { badgeCounts ->
            mainPortalAdapter.updateBadges(badgeCounts)
        }
    }

    private fun refreshBadges() {
        badgeRepository.refreshPortalBadges(requireContext(), mainPortalAdapter.serviceList)
    }

    /**
     * Maps a notification page to the service name that mainPortalAdapter.findService looks up.
     * Several pages share a target: payment, paymentRewardList and paymentList all give
     * "paymentNotice", and credit gives "facilityReservation" like facilityBookingStatus. Unknown
     * pages give "".
     */
    private fun getPageName(notificationData: NotificationData): String {
        return when (notificationData.page) {
            NotificationDataEnums.Page.servicePortal -> "servicePortal"
            NotificationDataEnums.Page.faultRepair -> "faultRepair"
            NotificationDataEnums.Page.communityAnnouncement -> "post"
            NotificationDataEnums.Page.groupBuying -> "groupBuying"
            NotificationDataEnums.Page.household -> "household"
            NotificationDataEnums.Page.facilityBookingStatus -> "facilityReservation"
            NotificationDataEnums.Page.credit -> "facilityReservation"
            NotificationDataEnums.Page.residentCommittee -> "residentCommittee"
            NotificationDataEnums.Page.vote -> "vote"
            NotificationDataEnums.Page.privateMsg -> "privateMessage"
            NotificationDataEnums.Page.gasMeter -> "gasMeter"
            NotificationDataEnums.Page.payment -> "paymentNotice"
            NotificationDataEnums.Page.paymentRewardList -> "paymentNotice"
            NotificationDataEnums.Page.paymentList -> "paymentNotice"
            NotificationDataEnums.Page.appSetting -> "appSetting"
            NotificationDataEnums.Page.mail -> "mail"
            else -> ""
        }
    }

    /**
     * Runs on every portalItemsFlow emission while arguments remain, and does nothing until the
     * adapter has services, since every branch resolves a service by name. Three keys are handled
     * in turn; a later key can overwrite notificationData set by an earlier one.
     */
    private fun handleArguments() {
        val arguments: Bundle? = this.arguments
        if (arguments != null && mainPortalAdapter.serviceList.isNotEmpty()) {
            if (arguments.containsKey("NOTIFICATION_DATA")) {
                notificationData = arguments.getParcelable<NotificationData?>(
                    "NOTIFICATION_DATA",
                )
                val isOpenService =
                    (notificationData?.page
                            == NotificationDataEnums.Page.servicePortal
                            && notificationData?.action
                            == NotificationDataEnums.Action.openService)
                // A servicePortal notification with action none only brings the user to this
                // screen, so it returns early and also skips the OPEN_SERVICE and
                // TRACK_PAYMENT_DATA handling below.
                if (notificationData?.page
                    == NotificationDataEnums.Page.servicePortal
                    && notificationData?.action
                    == NotificationDataEnums.Action.none
                ) {
                    return
                }
                // openService notifications are left to handleNotificationAction. Others open the
                // matching service directly, but only when they target the current house;
                // otherwise the user is asked to switch first, with type 1 meaning the id is
                // compared with house.objectId.
                if (notificationData != null && !isOpenService) {
                    val houseId = notificationData!!.houseId
                    if (houseId != null) {
                        if (houseId == loginUser.getCurrentHouse().objectId) {
                            viewModel.dispatchPortalAction(
                                mainPortalAdapter.findService(getPageName(notificationData!!)),
                            )
                        } else {
                            showSwitchHouseDialog(houseId, 1)
                        }
                    } else {
                        viewModel.dispatchPortalAction(
                            mainPortalAdapter.findService(getPageName(notificationData!!)),
                        )
                    }
                }
            }
            // OPEN_SERVICE routes by action rather than by page, for example openProduct to group
            // buying or openBanner to the banner loader.
            if (arguments.containsKey("NOTIFICATION_DATA")
                && arguments.getBoolean(
                    "OPEN_SERVICE",
                    false,
                )
            ) {
                val notificationData = arguments.getParcelable<NotificationData?>(
                    "NOTIFICATION_DATA",
                )
                if (notificationData != null) {
                    handleNotificationAction(notificationData)
                }
                this.notificationData = notificationData
            }

            // Payment tracking data replaces any notificationData set above and opens the service
            // mapped from its page, such as "paymentNotice" for payment.
            if (arguments.containsKey("TRACK_PAYMENT_DATA")) {
                val notificationData = arguments.getParcelable<NotificationData?>(
                    "TRACK_PAYMENT_DATA",
                )

                this.notificationData = notificationData
                if (notificationData != null) {
                    viewModel.dispatchPortalAction(
                        mainPortalAdapter.findService(getPageName(notificationData)),
                    )
                }
            }
        }
    }

    /**
     * Action none returns, and actions not listed fall through to an empty branch. openCoopStore
     * passes false, so checkLocationAndOpenLocalStore skips its login check.
     */
    private fun handleNotificationAction(notificationData: NotificationData) {
        when (notificationData.action) {
            NotificationDataEnums.Action.openService -> viewModel.checkAppIconSetting(
                notificationData,
            )

            NotificationDataEnums.Action.openProduct -> openGroupBuying(notificationData.productId)
            NotificationDataEnums.Action.openHouseholdService -> openHouseholdService(notificationData.householdServiceId)
            NotificationDataEnums.Action.openCoopStore -> checkLocationAndOpenLocalStore(false)
            NotificationDataEnums.Action.openUrl -> {
                (activity as? MainActivity)?.navigateWithNotification(notificationData)
            }
            NotificationDataEnums.Action.none -> return
            NotificationDataEnums.Action.openBanner -> viewModel.loadBanner(notificationData.bannerId)
            NotificationDataEnums.Action.openCoopStorePost -> getOnePost(notificationData.postId)
            // Registration opens only when the user still has no full contact address; otherwise
            // the notification is ignored.
            NotificationDataEnums.Action.openSignUpWithAddress -> if (loginUser.fullContactAddress.isEmpty()) {
                openMainCompose()
            }

            NotificationDataEnums.Action.openVillagePost -> gotoVillagePostDetail(notificationData.postId!!)
            else -> {}
        }
    }

    /**
     * Success opens the detail screen with the fetched post; failure shows the service's error.
     */
    private fun getOnePost(postId: String) {
        CoopStorePostService.getOnePost(
            postId,
        ) { succeed: Boolean, post: CoopStorePost?, errorHandler: ServiceConstants.ErrorHandler? ->
            if (succeed) {
                val intent = Intent(context, CooperateStorePostDetailActivity::class.java)
                intent.putExtra("post", post)
                startActivity(intent)
            } else {
                requireContext().showError(errorHandler)
            }
        }
    }

    private fun openMainCompose() {
        startActivity(MainComposeActivity.createEventRegisterIntent(requireContext()))
    }

    private fun openGroupBuying(productId: String?) {
        startIntent(
            GroupBuyingListActivity.createIntent(
                requireContext(), productId,
            ),
        )
    }

    private fun openHouseholdService(productId: String?) {
        startIntent(
            MainComposeActivity.createHouseholdIntent(
                requireContext(), productId,
            ),
        )
    }

    /**
     * On success the returned user JSON replaces loginUser's data before badges refresh and the
     * community location is cached, so both use the new current house; the toast names that house.
     */
    private fun switchCurrentHouse(houseId: String) {
        userService2.switchHouse(
            requireContext(),
            houseId,
            1,
        ) { succeed: Boolean, updatedUser: JSONObject?, errorHandler: ServiceConstants.ErrorHandler? ->
            if (succeed) {
                loginUser.setUserData(updatedUser)
                refreshData()
                saveCurrentCommunityLocation()
                val switchMessage = getString(R.string.switch_current_house_success_msg)
                val message =
                    switchMessage.format(HouseHelper.getCommunityNameBuildingFloorRoom(loginUser.currentHouse))
                showToast(message)
            } else {
                val errorMessage = errorHandler!!.errorMessage
                showToast((errorMessage))
            }
        }
    }

    /**
     * Only for users in community mode. The current community's address and coordinates become the
     * current delivery location, saved to cache, and are also added to the location history.
     */
    private fun saveCurrentCommunityLocation() {
        if (loginUser.isUseCommunity) {
            val community = loginUser.currentHouse.community
            val deliveryLocation = DeliveryLocation()
            deliveryLocation.setCity(community.addressCity)
            deliveryLocation.setArea(community.addressArea)
            deliveryLocation.addressDetail = community.addressDetail
            deliveryLocation.lat = community.lat.toDouble()
            deliveryLocation.lng = community.lng.toDouble()

            DeliveryLocationCacheHelper.getInstance().setCurrentLocation(deliveryLocation)
                .saveCurrentToCache(
                    requireContext(),
                )
            DeliveryLocationCacheHelper.getInstance().saveHistoryToCache(
                requireContext(),
            )

            DeliveryLocationCacheHelper.getInstance().addHistoryLocation(
                deliveryLocation,
                true,
            )
        }
    }

    /**
     * type 0 matches the house's family objectId and type 1 the house objectId. If no house
     * matches, houseMsg stays empty and the dialog still appears with a blank name. A dialog
     * already showing makes this call a no-op.
     */
    private fun showSwitchHouseDialog(houseId: String, type: Int) {
        val houseList = loginUser.houseList
        var houseMsg = ""
        for (house in houseList) {
            var isCurrentHouse = false
            when (type) {
                0 -> {
                    isCurrentHouse = house.family.objectId == houseId
                }

                1 -> {
                    isCurrentHouse = house.objectId == houseId
                }
            }

            if (isCurrentHouse) {
                houseMsg = HouseHelper.getCommunityNameBuildingFloorRoom(house)
                Logger.d("houseMsg=$houseMsg")
                break
            }
        }

        if (switchCommunityDialog != null && switchCommunityDialog!!.isShowing) {
            return
        }

        switchCommunityDialog = ConfirmDialog.Builder(requireContext())
            .setMessage(getString(R.string.switch_current_house_msg, houseMsg))
            .setOkClickEvent { switchCurrentHouse(houseId) }.build()
        switchCommunityDialog?.setOnDismissListener { dialog: DialogInterface? ->
            switchCommunityDialog = null
        }
        switchCommunityDialog?.showIfStarted(this)
    }

    /**
     * Logs the click to Crashlytics and several analytics sinks. The icon name falls back to
     * featureName2 when the setting's name is empty, and the community title is "" when there is
     * no current community.
     */
    private fun trackPortalItemClick(portalItem: PortalItem) {
        FirebaseCrashlytics.getInstance().log("click portal, title=" + portalItem.titleResId)
        var appIconName = portalItem.appIconSetting.name
        if (appIconName.isEmpty()) {
            appIconName = portalItem.featureName2
        }
        var currentCommunityTitle = ""
        if (loginUser.currentCommunity != null) {
            currentCommunityTitle = loginUser.currentCommunity.title
        }
        GaTrackHelper.logServiceButtonClick(context, currentCommunityTitle, appIconName)

        if (PortalActionFactory().createAction(portalItem) != null) {
            val action = PortalActionFactory().createAction(portalItem)
            action!!.sendAnalytics(requireContext())
        }

        // Third-party icons are logged by their setting name and built-in ones by featureName2,
        // both prefixed with "sl_".
        if (portalItem.appIconSetting.type == AppIconSetting.Type.thirdParty) {
            GaTrackHelper.logUserAction(
                context,
                UserActionLog().setFuncName("sl_" + portalItem.appIconSetting.name),
            )
        } else {
            GaTrackHelper.logUserAction(
                context,
                UserActionLog().setFuncName("sl_" + portalItem.featureName2),
            )
        }
        AnalysisExplorationsService.postAppIconClickEvent(portalItem.appIconSetting.objectId)
        GaTrackHelper.logHomePageMenuClick(
            requireContext(), portalItem.getDisplayName(requireContext()),
        )
    }

    private fun showToast(msg: String) {
        Toast.makeText(
            requireContext(), msg,
            Toast.LENGTH_SHORT,
        )
            .show()
    }

    private fun openMainComposeForResult(requestCode: Int) {
        startForResult(
            MainComposeActivity.createEventRegisterIntent(requireContext()),
            requestCode,
        )
    }

    /**
     * Stops at the first missing precondition: login (only when isAuthLogin), location permission
     * (request code 14), location enabled (settings with code 26). With everything in place but no
     * last fix, it only shows a toast and starts updates; the store page is not opened
     * automatically later.
     */
    private fun checkLocationAndOpenLocalStore(isAuthLogin: Boolean) {
        if (!loginUser.isValidUser && isAuthLogin) {
            this.isLoggedIn()
            return
        }

        if (!LocationHelper.getInstance().hasLocationPermission(context)) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ),
                14,
            )
            return
        }

        if (!LocationHelper.getInstance().isLocationEnabled(context)) {
            showLocationDisabledDialog()
            return
        }

        val location = LocationHelper.getInstance().getBestLastKnownLocation(context)
        if (location != null) {
            openLifeStoreWebview(location.latitude, location.longitude)
        } else {
            Toast.makeText(context, R.string.location_updating, Toast.LENGTH_SHORT).show()
            LocationHelper.getInstance().startLocationUpdates(activity)
        }
    }

    /**
     * Opens system location settings for result code 26, which onActivityResult answers by
     * starting location updates.
     */
    private fun showLocationDisabledDialog() {
        ConfirmDialog.Builder(requireContext())
            .setMessage(getString(R.string.location_disable))
            .setOkButtonText(getString(R.string.setting)).setOkClickEvent {
                startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    26,
                )
            }
            .build().showIfStarted(this)
    }

    /**
     * The store URL is built from the coordinates by LocalStoreConstants.getLifeStoreUrl and shown
     * in WebviewActivity.
     */
    private fun openLifeStoreWebview(lat: Double, lng: Double) {
        val intent = Intent()
        intent.setClass(requireContext(), WebviewActivity::class.java)
        intent.putExtra("EXTRA_WEBVIEW_URL", LocalStoreConstants.getLifeStoreUrl(lat, lng))
        startIntent(intent)
    }

    /**
     * Uses only a cached last known fix and never waits for a new one. The Geocoder uses the
     * Traditional Chinese locale, and the view model decides whether the user's contact address is
     * updated.
     */
    private fun loadLastLocationAddress() {
        val location = LocationHelper.getInstance().getBestLastKnownLocation(context)
        if (location == null) {
            return
        }

        viewModel.checkAndUpdateUserContactAddress(
            location,
            Geocoder(requireContext(), Locale.TRADITIONAL_CHINESE),
        )
    }

    /**
     * Splits horizontalSpacing so every column gap is the same size and the outer edges stay
     * flush. Example with spanCount 4 and horizontalSpacing 32 px: columns 0 to 3 get left 0, 8,
     * 16, 24 and right 24, 16, 8, 0, so each inner gap is 24 + 8 = 32 px and every column loses 24
     * px of width.
     */
    private class GridSpacingDecoration(
        private val spanCount: Int,
        private val horizontalSpacing: Int,
        private val verticalSpacing: Int,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount

            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount

            // Only items below the first row get top spacing, so the grid starts flush with the
            // top of the list.
            if (position >= spanCount) {
                outRect.top = verticalSpacing
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope, so the request is cancelled when the fragment is
     * destroyed. Any failure, including a null body or a failed cast, ends in the catch; a
     * YWRequestException also shows its own error before the generic toast.
     */
    private fun gotoVillagePostDetail(postId: String) {
        userService2.updateUserVillageList()
        lifecycleScope.launch {
            try {
                val response = villagePostService.getOneVillagePost(postId).body()!! as GetOneVillagePostResponse
                val intent = Intent(
                    context,
                    VillagePostDetailActivity::class.java,
                )
                intent.putExtra("village_post", response.post)
                startActivity(intent)
            } catch (t: Throwable) {
                if (t is YWRequestException) {
                    requireContext().showError(t.toErrorHandler())
                }
                Toast.makeText(context, R.string.error_occur_please_try_again, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /**
         * Key in LocalCacheHelper for the address-permission flag read in onCreate and written in
         * the code-40 permission result.
         */
        private const val SHOULD_REQUEST_PERMISSION_FOR_ADDRESS = "contact_address_gps_permission"
    }
}
