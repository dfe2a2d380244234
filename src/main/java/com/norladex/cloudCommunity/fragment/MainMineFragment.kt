/*
 * Shows a user page made of a profile and a post timeline, either for the logged-in user (no
 * "creatorIds" argument) or for another creator whose id and authority flag come from the
 * arguments. onCreateView finds the views, reads the arguments, binds MineTimelineViewModel to
 * this fragment and loads the user and posts, then sets up the toolbar, pull-to-refresh and
 * EventBus, and finally acts on any notification passed in the arguments. The public open*, show*
 * and location methods start screens and permission requests. Their results come back through
 * onActivityResult and onRequestPermissionsResult, keyed by the request codes used here. EventBus
 * stays registered from onCreateView to onDestroyView.
 */
package com.norladex.cloudCommunity.fragment

import analytics.GaTrackHelper
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.model.LatLng
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.activities.Achievement.AchievementActivity
import com.norladex.cloudCommunity.activities.BaseActivity2
import com.norladex.cloudCommunity.activities.GiftBoxListActivity
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.NotifySettingActivity
import com.norladex.cloudCommunity.activities.OpenAccountActivity
import com.norladex.cloudCommunity.activities.PersonalTimelineActivity
import com.norladex.cloudCommunity.activities.Post.MineTimelineList.MineTimelineViewModel
import com.norladex.cloudCommunity.activities.Post.MineTimelineList.OnUserSelectedListener
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity
import com.norladex.cloudCommunity.activities.RegisterNameActivity
import com.norladex.cloudCommunity.activities.ScanCode.ScanCodeActivity
import com.norladex.cloudCommunity.activities.UserProfileActivity
import com.norladex.cloudCommunity.activities.UserSettingActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.activities.storeManagement.StoreManagementActivity
import com.norladex.cloudCommunity.activities.villagePost.VillageListActivity
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.dialog.personalMoreDialog.PersonalMoreDialog
import com.norladex.cloudCommunity.dialog.personalMoreDialog.ReportUserDialog
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.model.LocalStoreConstants
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.cooperativeStore.StoreService
import com.norladex.cloudCommunity.model.news.News
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.user.User
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.utils.LocationHelper
import com.norladex.cloudCommunity.utils.subscribeInFragment
import com.norladex.cloudCommunity.view.ScrollToTopRecyclerView
import com.norladex.communityPlus.R
import androidx.core.content.ContextCompat
import events.ListRefreshEvent
import events.PostEvent
import events.UpdateMyInfoEvent
import javax.inject.Inject
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also receives the selected user and the block, report and login requests from
 * PersonalMoreDialog, so the more menu and the report dialog act on the user stored here.
 */
class MainMineFragment : MainMineFragmentBase(), OnUserSelectedListener,
    PersonalMoreDialog.PersonalMoreActions {
    /**
     * Null means the page belongs to the logged-in user, which shows the toolbar and the settings
     * items. A non-null value is the creator being viewed. initData overwrites the initial empty
     * string with the "creatorIds" argument.
     */
    private var creatorId: String? = ""
    /**
     * Passed to loadPosts and used to hide the more item. onDataLoaded also checks it before
     * hiding the empty placeholder.
     */
    private var isAuthorityPost = false
    /**
     * Set only by onUserSelected. onReportRequested unwraps it with !!, so a user must be selected
     * before a report is requested.
     */
    private var user: User? = null
    /**
     * Starts as a no-op, so refreshList and the reload results do nothing until setupRefresh
     * replaces it with reloadData.
     */
    private var refreshAction = RefreshSupport.RefreshAction {}

    @Inject
    lateinit var userService2: UserService2

    @Inject
    lateinit var loginUser: LoginUser

    private val mineViewModel by viewModels<MineTimelineViewModel>()
    /**
     * These view fields are set by findViews and read with !!, so any method that uses them must
     * run after onCreateView.
     */
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var itemsRecyclerView: ScrollToTopRecyclerView? = null
    private var noDataContainer: RelativeLayout? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Always stops the refresh spinner. The empty placeholder is hidden only on authority pages
     * that have posts: totalCount 3 with isAuthorityPost true hides it, while totalCount 0 or a
     * resident page leaves its visibility unchanged.
     */
    fun onDataLoaded(totalCount: Int) {
        swipeRefreshLayout!!.isRefreshing = false
        if (isAuthorityPost && totalCount > 0) {
            noDataContainer!!.visibility = View.GONE
        }
    }

    /**
     * When permission is missing, a dialog explains why. Its OK button requests CAMERA with code
     * 7, and onRequestPermissionsResult opens the scanner once that permission is granted.
     */
    fun checkCameraPermission() {
        if (hasCameraPermission()) openScanCode()
        else {
            MessageDialog.Builder(requireContext())
                .setMessage(getString(R.string.require_camera_permission_msg))
                .setOnOkClickEvent { requestCameraPermission(this) }
                .build()
                .showIfStarted(this)
        }
    }

    private fun openScanCode() {
        startForResult(Intent().apply {
            setClass(requireContext(), ScanCodeActivity::class.java)
        }, 21)
    }

    fun showToast(stringId: Int) {
        showMessageById(stringId)
    }

    /**
     * Overridden only to make the base method public, so callers outside the class can show the
     * loading state.
     */
    public override fun showLoading() {
        super.showLoading()
    }

    /**
     * Creates a fresh linear layout manager and animator on each call and attaches whatever
     * adapter the caller supplies.
     */
    fun setupRecyclerView(adapter: RecyclerView.Adapter<*>) {
        itemsRecyclerView!!.apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = DefaultItemAnimator()
            this.adapter = adapter
        }
    }

    /**
     * Only the request codes started by this fragment are handled: 1, 18, 42 and 43. Results for
     * any other code fall through the when.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("requestCode=$requestCode")
        when (requestCode) {
            // Code 1 comes from the settings screen and from RegisterNameActivity. On success the
            // view model is bound again and the logged-in user's own page is reloaded as a
            // non-authority page.
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mineViewModel.bind(this, requireContext())
                    mineViewModel.loadUser(loginUser.getObjectId(), this)
                    mineViewModel.loadPosts(loginUser.getObjectId(), false)
                }
            }
            // Codes 42 and 43 come from post detail and personal timeline. A reload runs only when
            // the returned intent carries SHOULD_RELOAD_LIST set to true, and the same intent is
            // then passed up as the host's result so the screen that opened the host can reload as
            // well.
            42, 43 -> if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(
                    "SHOULD_RELOAD_LIST", false
                )
            ) {
                refreshAction.run()
                // requireActivity throws when the fragment is detached, so the fragment must be
                // added and its activity still running before the result is set.
                if (isAdded && activity != null && !requireActivity().isFinishing) {
                    requireActivity().setResult(Activity.RESULT_OK, data)
                }
            }
            // Code 18 comes from UserProfileActivity. Any outcome except a cancel redraws the
            // list, reloads the own posts and refreshes badges when the host is MainActivity.
            18 -> if (resultCode != Activity.RESULT_CANCELED) {
                mineViewModel.adapter.notifyDataSetChanged()
                mineViewModel.loadPosts(loginUser.getObjectId(), false)
                if (activity != null && activity is MainActivity) {
                    (activity as MainActivity).refreshBadges()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GaTrackHelper.logUserAction(context, UserActionLog().setFuncName("my"))
        // On recreation the notification is removed from the arguments so it is not handled twice.
        // The keys "creatorIds" and "isAuthorityPost" stay, so initData reads the same page again.
        if (savedInstanceState != null && arguments != null) requireArguments().remove("NOTIFICATION_DATA")
    }

    /**
     * Example: on the own page with a valid user, notify settings and settings are shown. On
     * another user's resident page only more is shown. When creatorId equals the logged-in id,
     * none of the three items is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_mine, menu)
        menu.findItem(R.id.notify_setting_item).isVisible =
            loginUser.isValidUser && creatorId == null
        menu.findItem(R.id.setting_item).isVisible = creatorId == null
        menu.findItem(R.id.more_item).isVisible =
            creatorId != null && creatorId != loginUser.getObjectId() && !isAuthorityPost
    }

    /**
     * findViews has to run before initData, setupRefresh and the other view setup, because those
     * steps dereference the view fields with !!.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        findViews()
        initData()
        setupToolbar()
        setupRefresh()
        // Registration happens once per view and is undone in onDestroyView, so events are
        // delivered only while a view exists.
        EventBus.getDefault().register(this)
        handleNotificationArguments()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A post change reloads the timeline for whichever creator and authority flag this page is
     * showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostEvent?) {
        mineViewModel.loadPosts(creatorId, isAuthorityPost)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(updateMyInfoEvent: UpdateMyInfoEvent?) {
        mineViewModel.loadUser(creatorId, this)
    }

    /**
     * Scrolls the list to the top. The !! relies on the view still existing, which the EventBus
     * registration period guarantees.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(tabScrollToTopEvent: ListRefreshEvent?) {
        itemsRecyclerView!!.scrollToTop()
    }

    /**
     * The settings screen is started with code 1, so a successful return reloads the page. The
     * more item returns at once and shows the dialog for the user stored by onUserSelected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val context: Context = requireContext()
        var handled = false
        if (item.itemId == R.id.setting_item) {
            GaTrackHelper.logUserAction(context, UserActionLog().setFuncName("my_setting_click"))
            startForResult(
                Intent(
                    context,
                    UserSettingActivity::class.java
                ), 1
            )
            handled = true
        }
        if (item.itemId == R.id.notify_setting_item) {
            startIntent(Intent(context, NotifySettingActivity::class.java))
            handled = true
        }
        if (item.itemId == R.id.more_item) {
            PersonalMoreDialog(context, user, this).show()
            return true
        }
        return handled
    }

    /**
     * Handles the location request (code 14) and the camera request (code 7) made from this
     * fragment.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // An empty result array counts as a denial. The settings dialog appears only when
            // LocationHelper reports that no rationale should be shown.
            14 -> if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!LocationHelper.getInstance().shouldShowLocationRationale(activity)) {
                    ConfirmDialog.Builder(requireContext())
                        .setMessage(getString(R.string.no_gps_local_store_msg))
                        .setOkButtonText(getString(R.string.setting))
                        .setOkClickEvent {
                            openAppSettings(
                                this
                            )
                        }
                        .build()
                        .showIfStarted(this)
                }
            } else {
                // After a grant, location updates start and the store page opens with the best
                // last known fix. If no location is known yet, nothing is opened.
                LocationHelper.getInstance().startLocationUpdates(activity)
                val lastLocation: Location? =
                    LocationHelper.getInstance().getBestLastKnownLocation(context)
                if (lastLocation != null) {
                    openStoreWebView(
                        LatLng(
                            lastLocation.latitude, lastLocation.longitude
                        )
                    )
                }
            }
            7 -> if (hasCameraPermission()) {
                openScanCode()
            }
        }
    }

    /**
     * Runs the same reload as pull-to-refresh, but only after setupRefresh has run.
     */
    fun refreshList() {
        refreshAction.run()
    }

    fun isLocationServiceEnabled(): Boolean {
        return LocationHelper.getInstance().hasLocationPermission(context)
    }

    fun isLocationPermissionGranted(): Boolean {
        return LocationHelper.getInstance().isLocationEnabled(context)
    }

    val currentLocation: Location?
        get() = LocationHelper.getInstance().getBestLastKnownLocation(context)

    /**
     * Asks for coarse and fine location together with code 14, which onRequestPermissionsResult
     * handles.
     */
    fun requestLocationPermission() {
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            14
        )
    }

    /**
     * The OK button opens the system location settings with code 26.
     */
    fun showLocationDisabledDialog() {
        ConfirmDialog.Builder(requireContext())
            .setMessage(getString(R.string.location_disable))
            .setOkButtonText(getString(R.string.setting))
            .setOkClickEvent {
                openLocationSettings(
                    this
                )
            }
            .build()
            .showIfStarted(this)
    }

    fun showLocationUpdating() {
        Toast.makeText(context, R.string.location_updating, Toast.LENGTH_SHORT).show()
        LocationHelper.getInstance().startLocationUpdates(activity)
    }

    /**
     * Shows loading, then fetches the user's stores. On success it opens StoreManagementActivity
     * with the first store (code 29), and on failure it reports through the host. Loading stops in
     * both cases.
     */
    fun loadStoreOfMine() {
        showLoading()
        StoreService.getStoreOfMine { success, stores, errorHandler ->
            if (success) {
                val intent = Intent(context, StoreManagementActivity::class.java)
                intent.putExtra("store", (stores as List<*>)[0] as Parcelable)
                startActivityForResult(intent, 29)
            } else {
                showError(errorHandler)
            }
            stopLoading()
        }
    }

    /**
     * Forwards to the host activity, which must be a BaseActivity2 for the cast to hold.
     */
    override fun showError(errorHandler: ServiceConstants.ErrorHandler) {
        (activity as BaseActivity2).showError(errorHandler)
    }

    fun showError(errorMsg: String) {
        showMessage(errorMsg)
    }

    fun stopLoading() {
        hideLoading()
    }

    /**
     * Code 18 makes onActivityResult reload the posts and badges when the profile screen returns.
     */
    fun openUserProfile() {
        startActivityForResult(Intent(context, UserProfileActivity::class.java), 18)
    }

    fun refreshHostActivity() {
        (activity as BaseActivity2).checkLoginOrPrompt()
    }

    /**
     * Opens an in-app web view at the store URL that LocalStoreConstants builds from the given
     * coordinates.
     */
    fun openStoreWebView(latlng: LatLng) {
        val intent = Intent()
        intent.setClass(requireContext(), WebviewActivity::class.java)
        intent.putExtra(
            "EXTRA_WEBVIEW_URL",
            LocalStoreConstants.getCommunityExclusiveOfferingStoreUrl(latlng)
        )
        startActivity(intent)
    }

    fun openVillageList() {
        val intent = Intent(context, VillageListActivity::class.java)
        startActivity(intent)
    }

    /**
     * Sets the host result with the same SHOULD_RELOAD_LIST key that onActivityResult checks for
     * codes 42 and 43, plus the blocked id, so the opening screen can reload. The result is set
     * and the page reloaded only while the fragment is attached.
     */
    fun sendBlockedUserResult(userId: String?) {
        val intent = Intent()
        intent.putExtra("SHOULD_RELOAD_LIST", true)
        intent.putExtra("BLOCKED_USER_ID", userId)
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            requireActivity().setResult(Activity.RESULT_OK, intent)
            refreshAction.run()
        }
    }

    override fun onUserSelected(user: User) {
        this.user = user
    }

    override fun onBlockRequested(userId: String) {
        mineViewModel.blockUser(userId)
    }

    /**
     * Needs user to be set beforehand. The dialog is shown in the child fragment manager, so its
     * lifetime is tied to this fragment.
     */
    override fun onReportRequested() {
        ReportUserDialog.newInstance(user!!, null)
            .show(childFragmentManager, ReportUserDialog.REPORT_USER_DIALOG)
    }

    override fun onLoginRequired() {
        promptLogin()
    }

    /**
     * On the own page the toolbar becomes the host's action bar, with a white background and an
     * empty title. On another user's page it is hidden. The options menu is enabled in both cases,
     * and onCreateOptionsMenu decides which items show.
     */
    private fun setupToolbar() {
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        if (creatorId == null) {
            (requireActivity() as BaseActivity2).setSupportActionBar(toolbar)
            (requireActivity() as BaseActivity2).getSupportActionBar()!!
                .setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_toolbar))
            (requireActivity() as BaseActivity2).getSupportActionBar()!!.setTitle("")
        } else {
            toolbar.visibility = View.GONE
        }
        setHasOptionsMenu(true)
    }

    /**
     * Needs arguments to be set, as newInstance does. When the authority key is missing, the flag
     * falls back to false and the page loads as a resident page.
     */
    fun initData() {
        val args = arguments!!
        creatorId = args.getString("creatorIds")
        isAuthorityPost = if (arguments != null && args.containsKey("isAuthorityPost")) {
            args.getBoolean("isAuthorityPost")
        } else {
            false
        }
        mineViewModel.bind(this, requireContext())
        Logger.d("isAuthorityPost=$isAuthorityPost")
        mineViewModel.loadUser(creatorId, this)
        mineViewModel.loadPosts(creatorId, isAuthorityPost)
        // Redraw the list whenever the logged-in user's data changes
        subscribeInFragment(this, loginUser.meFlow) {
            mineViewModel.adapter.notifyDataSetChanged()
        }
    }

    fun findViews() {
        swipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        itemsRecyclerView = rootView.findViewById<ScrollToTopRecyclerView>(R.id.itemsRecyclerView)
        noDataContainer = rootView.findViewById<RelativeLayout>(R.id.noDataContainer)
    }

    /**
     * Runs on every onCreateView. onCreate removes the notification key on recreation, so a
     * notification is handled only on the first creation. Exceptions while reading or handling it
     * are caught and ignored.
     */
    private fun handleNotificationArguments() {
        val args = arguments
        if (args != null && args.containsKey("NOTIFICATION_DATA")) {
            try {
                val notificationData = args.getParcelable<NotificationData?>("NOTIFICATION_DATA")!!
                handleNotificationPage(notificationData)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Only the settings, gift box and my-info pages lead anywhere. Other pages are ignored.
     */
    private fun handleNotificationPage(data: NotificationData) {
        when (data.page) {
            NotificationDataEnums.Page.appSetting -> {
                val intentSetting = Intent(context, UserSettingActivity::class.java)
                startActivity(intentSetting)
            }

            NotificationDataEnums.Page.giftBox -> {
                val giftBoxListActivity = Intent(context, GiftBoxListActivity::class.java)
                requireContext().startActivity(giftBoxListActivity)
            }

            NotificationDataEnums.Page.myInfo -> {
                handleNotificationAction(data)
            }

            else -> {}
        }
    }

    /**
     * Registration opens with code 1 only for users who are not valid yet, so finishing it reloads
     * the page. The sign-up compose screen opens only when the contact address is empty.
     */
    private fun handleNotificationAction(notificationData: NotificationData) {
        when (notificationData.action) {
            NotificationDataEnums.Action.register -> {
                if (!loginUser.isValidUser()) {
                    val intent = Intent(context, RegisterNameActivity::class.java)
                    startActivityForResult(intent, 1)
                }
            }

            NotificationDataEnums.Action.openUrl -> {
                // Nothing happens when there is no host activity.
                val mainActivity = activity as MainActivity?
                mainActivity?.navigateWithNotification(notificationData)
            }

            NotificationDataEnums.Action.openSignUpWithAddress -> {
                if (loginUser.getFullContactAddress().isEmpty()) {
                    openMainCompose()
                }
            }

            else -> {}
        }
    }

    private fun openMainCompose() {
        val intent = MainComposeActivity.createEventRegisterIntent(requireContext())
        startActivity(intent)
    }

    fun openAchievement(type: String) {
        startActivity(AchievementActivity.newIntent(requireContext(), type))
    }

    fun openGiftBox() {
        startActivity(Intent(context, GiftBoxListActivity::class.java))
    }

    fun openAccount() {
        startActivity(Intent(context, OpenAccountActivity::class.java))
    }

    /**
     * The authority flag is the inverse of isResidentPost. Code 43 brings reload results back to
     * onActivityResult.
     */
    fun openPersonalTimeline(creatorIds: String?, isResidentPost: Boolean) {
        val intent = Intent(requireContext(), PersonalTimelineActivity::class.java)
        intent.putExtra(
            "PERSONAL_TIMELINE_TYPE",
            "TIMELINE_TYPE_RESIDENT"
        )
        intent.putExtra("isAuthorityPost", !isResidentPost)
        intent.putExtra("creatorIds", creatorIds)
        startActivityForResult(intent, 43)
    }

    fun openAuthorPage(news: News, authorId: String?) {
        GaTrackHelper.logUserAction(requireContext(), UserActionLog().setFuncName("nf_author_click"))
        val intent = Intent(requireContext(), PersonalTimelineActivity::class.java)
        intent.putExtra(
            "PERSONAL_TIMELINE_TYPE",
            "TIMELINE_TYPE_RESIDENT"
        )
        // The authority extra is added only for creators without the "resident" role. Otherwise it
        // is left out, and initData on the opened page then reads it as false.
        if (!news.getCreatorRoles().contains("resident")) {
            intent.putExtra("isAuthorityPost", true)
        }
        intent.putExtra("creatorIds", authorId)
        startActivityForResult(intent, 43)
    }

    /**
     * Code 42 lets the detail screen request a list reload through SHOULD_RELOAD_LIST.
     */
    fun openPostDetail(news: News, newsPosition: Int, isShowKeyBoard: Boolean) {
        GaTrackHelper.logUserAction(requireContext(), UserActionLog().setFuncName("nf_view_post"))
        val intent = Intent(requireContext(), PostDetailActivity::class.java)
        intent.putExtra("FRAGMENT_ARG_NEWS_POSITION", newsPosition)
        intent.putExtra("FRAGMENT_ARG_NEWS_ID", news.getObjectId())
        intent.putExtra("IS_SHOW_KEYBOARD", isShowKeyBoard)
        startActivityForResult(intent, 42)
    }

    /**
     * Same as openPostDetail, but it also passes which image to show first.
     */
    fun openPostDetailWithImage(
        news: News,
        newsPosition: Int,
        imagePosition: Int,
        isShowKeyBoard: Boolean
    ) {
        GaTrackHelper.logUserAction(requireContext(), UserActionLog().setFuncName("nf_view_post"))
        val intent = Intent(requireContext(), PostDetailActivity::class.java)
        intent.putExtra("FRAGMENT_ARG_NEWS_POSITION", newsPosition)
        intent.putExtra("FRAGMENT_ARG_NEWS_ID", news.getObjectId())
        intent.putExtra("image_position", imagePosition)
        intent.putExtra("IS_SHOW_KEYBOARD", isShowKeyBoard)
        startActivityForResult(intent, 42)
    }

    fun hasPendingRequest(): Boolean {
        return isLoggedIn
    }

    fun stopLoadingOrNothing() {
    }

    fun showLoadingOrNothing() {
        showLoading()
    }

    /**
     * Pull-to-refresh and refreshList share this action, and onDataLoaded clears the spinner once
     * the data arrives.
     */
    private fun setupRefresh() {
        refreshAction = RefreshSupport.RefreshAction {
            reloadData(this)
        }
        swipeRefreshLayout!!.setOnRefreshListener { refreshAction.run() }
    }

    companion object {
        /**
         * A null creatorId builds the logged-in user's own page. A non-null id builds that
         * creator's page with the given authority flag.
         */
        @JvmStatic
        fun newInstance(creatorId: String?, isAuthorityPost: Boolean): MainMineFragment {
            val bundle = Bundle().apply {
                putString("creatorIds", creatorId)
                putBoolean("isAuthorityPost", isAuthorityPost)
            }
            return MainMineFragment().apply {
                arguments = bundle
            }
        }

        private fun openLocationSettings(fragment: MainMineFragment) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            fragment.startActivityForResult(intent, 26)
        }

        /**
         * The package URI points the system details screen at this app.
         */
        private fun openAppSettings(fragment: MainMineFragment) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
            intent.setData(uri)
            fragment.startActivity(intent)
        }

        /**
         * Requests permission only while the fragment has an activity. The grant result returns
         * with code 7.
         */
        private fun requestCameraPermission(fragment: MainMineFragment) {
            val activity = fragment.activity
            if (activity != null) {
                fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 7)
            }
        }

        /**
         * Reads creatorId and isAuthorityPost when it runs, not when the action is created, so
         * each refresh uses the page's current values.
         */
        private fun reloadData(fragment: MainMineFragment) {
            fragment.mineViewModel.loadUser(fragment.creatorId, fragment)
            fragment.mineViewModel.loadPosts(fragment.creatorId, fragment.isAuthorityPost)
        }
    }
}
