/*
 * Hosts the app's four bottom tabs and routes external entry points (push messages, notification
 * extras, deep links and timeline extras) into a tab, a detail screen or a dialog. onCreate and
 * onNewIntent turn the intent into NotificationData, and handleNotificationPage maps it to a tab
 * index through showTab plus a TabBar selection, sometimes after an asynchronous family check,
 * community join or house switch. showTab swaps the container fragment and records
 * currentChildFragmentPos, which is saved, restored and reselected in onResume. One-shot state
 * such as skipAction and timelineNextArgs is consumed by showTab and takeTimelineArgs. While the
 * activity lives, a repeating runnable uploads cached post view logs every 30 seconds, and badge
 * state from the coordinator drives the tab badges.
 */
package com.norladex.cloudCommunity.activities

import analytics.GaTrackHelper
import android.content.Intent
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.view.Menu
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import badge.BadgeState
import app.portal.badge.PortalBadgeCoordinator
import callback.ResultCallback
import callback.onResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.event.KeyboardEvent
import com.norladex.cloudCommunity.fcm.PushMessage
import com.norladex.cloudCommunity.fragment.PushContentFragment
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.cloudCommunity.model.Post.PostViewLogs
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.analysisExplorations.AnalysisExplorationsService
import com.norladex.cloudCommunity.model.community.CommunityService
import com.norladex.cloudCommunity.model.family.FamiliesService
import com.norladex.cloudCommunity.model.family.Family
import com.norladex.cloudCommunity.model.house.HouseHelper
import com.norladex.cloudCommunity.model.news.NewsService
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.model.permission.Permission
import com.norladex.cloudCommunity.model.systemsetting.OldSystemSettingService
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.post.data.PostViewLogRecorder
import com.norladex.cloudCommunity.norvalioEvent.NorvalioEventActivity
import com.norladex.cloudCommunity.utils.AnalyticsUtils
import com.norladex.cloudCommunity.utils.DeepLinkUtils
import com.norladex.cloudCommunity.utils.LocalCacheHelper
import com.norladex.cloudCommunity.utils.LocationHelper
import com.norladex.cloudCommunity.utils.subscribeInLifecycle
import com.norladex.communityPlus.R
import dagger.hilt.android.AndroidEntryPoint
import events.BadgeUpdateEvent
import events.ListRefreshEvent
import events.SessionEvent
import events.UpdateMyInfoEvent
import app.badge.AppBadgeManager
import javax.inject.Inject
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tab.CommunityTabData
import tab.HomeTabData
import tab.MyInfoTabData
import com.norladex.cloudCommunity.model.tabData.TabData
import tab.TimelineTabData
import usecase.LogoutUseCase

/**
 * Implements TabBar.TabBarListener, so taps on the tab bar arrive at onTabChanged and
 * onTabReselected. The injected fields below are filled by Hilt during super.onCreate, so they can
 * only be used after that call.
 */
@AndroidEntryPoint
class MainActivity : MainActivityBase(), TabBar.TabBarListener {

    @Inject
    lateinit var userService2: UserService2

    @Inject
    lateinit var loginUser: LoginUser

    @Inject
    lateinit var localCacheHelper2: LocalCacheHelper

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    /**
     * Source of tab badge state: its LiveData drives the tab badges, and refreshBadges forwards
     * refresh requests to it.
     */
    @Inject
    lateinit var badgeRepository: PortalBadgeCoordinator

    /**
     * Used after each upload attempt, through resetIfEmpty in onPostViewLogsSent.
     */
    @Inject
    lateinit var postViewLogsRepository: PostViewLogRecorder

    /**
     * True only when the activity is recreated from saved state. The next showTab then reuses the
     * fragment already in the container instead of building one, and clears the flag. Deep links,
     * notification data and push messages also clear it, so the tab they open is always freshly
     * built.
     */
    private var skipAction = false
    /**
     * Index into tabDatas of the tab last shown. It is saved under CURRENT_INDEX and reselected in
     * onResume, so it must stay within the four positions initTabDatas creates.
     */
    private var currentChildFragmentPos = 0
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private var lastClickTime: Long = 0
    private var tabBar: TabBar? = null
    private var currentFragment: Fragment? = null
    /**
     * Arguments waiting for the next showing of the timeline tab. handleTimelineIntent sets them
     * and takeTimelineArgs hands them out once.
     */
    private var timelineNextArgs: Bundle? = null
    /**
     * Tab definitions in display order. A tab's position in this list is the index used by
     * showTab, the badge mapping and handleNotificationPage: 0 home, 1 community, 2 timeline, 3 my
     * info.
     */
    private val tabDatas = ArrayList<TabData>()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity starts. Its result goes to the same handler that request code 16 uses in
     * onActivityResult.
     */
    private val registerCommunityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onRegisterCommunityResult(result.resultCode, result.data)
    }

    /**
     * Uploads the cached view logs, then reschedules itself 30000 ms later on handler. This forms
     * a loop that only onDestroy's removeCallbacks stops.
     */
    private val uploadPostRecordRunnable: Runnable = object : Runnable {
        override fun run() {
            uploadPostViewLogs()
            handler.postDelayed(this, 30000)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_main

    /**
     * Must run before initViews, because setupTabs sizes its title and icon arrays from tabDatas.
     * The index-based routing elsewhere expects these four tabs in exactly this order.
     */
    protected open fun initTabDatas() {
        tabDatas.add(HomeTabData())
        tabDatas.add(CommunityTabData())
        tabDatas.add(TimelineTabData())
        tabDatas.add(MyInfoTabData())
    }

    protected open fun onPreInit() {}

    /**
     * Assigns tabBar before anything else touches it. Later code dereferences it with !!, so
     * overrides must keep that assignment.
     */
    protected open fun initViews() {
        tabBar = findViewById(R.id.tabBar)
        setupTabs()
        observeBadgeState()
        refreshBadges()
    }

    protected open fun onPostInit() {}

    /**
     * Builds parallel title and icon arrays from tabDatas, so tab i shows tabDatas[i]'s resources;
     * with four tabs both arrays have length 4. It also registers this activity as the tab bar
     * listener.
     */
    private fun setupTabs() {
        tabBar = findViewById(R.id.tabBar)
        val tabItemTitles = Array(tabDatas.size) { "" }
        val tabItemDrawablesId = IntArray(tabDatas.size)
        for (i in tabDatas.indices) {
            tabItemTitles[i] = getString(tabDatas[i].titleRes)
            tabItemDrawablesId[i] = tabDatas[i].imageRes
        }
        tabBar!!.setTabs(tabItemTitles, tabItemDrawablesId)
        tabBar!!.tabBarListener = this
        tabBar!!.setCurrentTab(-1)
    }

    /**
     * Observed with this activity as the lifecycle owner, so badge updates arrive only while it is
     * at least started and stop on destroy.
     */
    private fun observeBadgeState() {
        badgeRepository.getTabBadgeLiveData().observe(this, Observer { state -> applyBadgeState(state) })
    }

    private fun applyBadgeState(state: BadgeState) {
        updateTabBadges(state)
    }

    /**
     * Maps the badge flags to tab positions: home 0, community 1, my info 3. The timeline tab at 2
     * never gets a badge from here.
     */
    private fun updateTabBadges(state: BadgeState) {
        setTabBadgeVisible(0, state.homeBadge)
        setTabBadgeVisible(1, state.communityBadge)
        setTabBadgeVisible(3, state.myInfoBadge)
    }

    /**
     * Does nothing when the tab bar has no tab at that index.
     */
    private fun setTabBadgeVisible(tabIndex: Int, visible: Boolean) {
        val tab = tabBar!!.getTabAt(tabIndex) ?: return
        if (visible) tab.showRedBadge() else tab.hideRedBadge()
    }

    /**
     * Shows the tapped tab with empty arguments, except that the timeline tab (2) takes any
     * pending timelineNextArgs. Both analytics calls index by the same position, so
     * EVENT_TAB_MAIN_CLICK needs an entry for each tab.
     */
    override fun onTabChanged(clickedTabIndex: Int) {
        showTab(clickedTabIndex, takeTimelineArgs(clickedTabIndex, Bundle()))
        GaTrackHelper.logHomePageFunctionsClick(this, getString(tabDatas[clickedTabIndex].titleRes))
        GaTrackHelper.trackEvent(this, GaTrackHelper.EVENT_TAB_MAIN_CLICK[clickedTabIndex])
    }

    /**
     * True only when the current community is valid and its permissions contain a paymentNotice
     * entry that is not hidden. A missing entry counts as not allowed.
     */
    private fun canShowPaymentNotice(): Boolean {
        if (!loginUser.isCurrentCommunityValid()) return false
        val permission = Permission.getPermission(loginUser.permissions, "paymentNotice")
        return permission != null && !permission.hidden
    }

    private fun showCommunityDisabledDialog() {
        val message = getString(R.string.community_feature_disabled_message)
        MessageDialog.Builder(this)
            .setMessage(message)
            .setOnOkClickEvent { doNothing() }
            .build()
            .show()
    }

    private fun doNothing() {
    }

    /**
     * Finds a readable label for the target before asking the user to switch. Type 0 matches a
     * house by its family's objectId, and type 1 by the house's own objectId. If nothing matches,
     * the label stays empty and the message is formatted with it. OK calls switchHouse with the
     * same arguments; cancel falls back to the home tab with the bundle.
     */
    private fun switchHouseThenOpen(objectId: String, type: Int, targetTabIndex: Int, bundle: Bundle) {
        var houseMsg = ""
        for (item in loginUser.houseList) {
            if (type == 0) {
                if (item.family.objectId == objectId) {
                    houseMsg = HouseHelper.getCommunityNameBuildingFloorRoom(item)
                    Logger.d("houseMsg=$houseMsg")
                    break
                }
            } else if (type == 1) {
                if (item.objectId == objectId) {
                    houseMsg = HouseHelper.getCommunityNameBuildingFloorRoom(item)
                    Logger.d("houseMsg=$houseMsg")
                    break
                }
            }
        }
        Logger.d("houseMsg1=$houseMsg")
        val messageTemplate = getString(R.string.switch_current_house_msg)
        val message = String.format(messageTemplate, houseMsg)
        ConfirmDialog.Builder(this)
            .setMessage(message)
            .setOkClickEvent { switchHouse(objectId, type, targetTabIndex, bundle) }
            .setCancelClickEvent { showHomeTabAfterCancel(bundle) }
            .build()
            .showIfStarted(this)
    }

    private fun showHomeTabAfterCancel(bundle: Bundle) {
        showTab(0, bundle)
        tabBar!!.setCurrentTab(0)
    }

    /**
     * Asks the server whether the user already belongs to the family behind a verified community
     * code. The answer is handled in the callback by handleFamilyCheck.
     */
    private fun checkFamilyByCode(communityCode: String) {
        FamiliesService.getIsInFamilyFromVerifiedCode(communityCode) { success, data, errorHandler ->
            handleFamilyCheck(communityCode, success, data as Family?, errorHandler)
        }
    }

    /**
     * Three outcomes. Already in the family opens the community tab. Known but not joined offers a
     * join dialog whose text is the community title followed by a building, floor and room line. A
     * failed check shows the error handler's message, which must be non-null in that case.
     */
    private fun handleFamilyCheck(
        communityCode: String,
        success: Boolean,
        data: Family?,
        errorHandler: ServiceConstants.ErrorHandler?
    ) {
        if (success && data != null) {
            if (data.isInFamily) {
                showTab(1, Bundle())
                tabBar!!.setCurrentTab(1)
                return
            }
            val communityTitle = data.community.title
            val address = String.format(
                getString(R.string.house_display_string),
                data.building.toString(),
                HouseHelper.getFloorString(data.floor),
                data.room.toString()
            )
            val message = String.format(getString(R.string.add_community_address_msg), address)
            showJoinCommunityDialog(
                "$communityTitle\n$message",
                communityCode,
                ResultCallback<Any?> { result, obj, errHandler ->
                    handleJoinResult(
                        success,
                        errorHandler,
                        result,
                        obj as JSONObject?,
                        errHandler
                    )
                }
            )
            return
        }
        showMessage(errorHandler!!.errorMessage)
    }

    /**
     * result is the join call's outcome; success is the earlier family-check flag captured by the
     * lambda. When result is true and success holds, the returned user JSON is stored and the home
     * tab is shown. A failed join (result false) does nothing here.
     */
    private fun handleJoinResult(
        success: Boolean,
        errorHandler: ServiceConstants.ErrorHandler?,
        result: Boolean,
        obj: JSONObject?,
        errHandler: ServiceConstants.ErrorHandler?
    ) {
        if (result) {
            if (success) {
                loginUser.setUserData(obj)
                showTab(0, Bundle())
                tabBar!!.setCurrentTab(0)
            } else {
                showMessage(errorHandler!!.errorMessage)
            }
        }
    }

    /**
     * The join runs only on OK, and no cancel action is set on this dialog. handler receives the
     * outcome of CommunityService.joinByCode.
     */
    fun showJoinCommunityDialog(message: String, communityCode: String, handler: ResultCallback<*>) {
        val title = getString(R.string.yes_or_no_join)
        ConfirmDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setOkClickEvent {
                joinCommunityByCode(communityCode, handler)
            }
            .build()
            .showIfStarted(this)
    }

    private fun joinCommunityByCode(communityCode: String, handler: ResultCallback<*>) {
        CommunityService.joinByCode(communityCode, handler)
    }

    /**
     * Tapping the tab that is already selected posts a ListRefreshEvent on EventBus instead of
     * rebuilding the fragment. Subscribers decide what to refresh.
     */
    override fun onTabReselected() {
        Logger.d("didClickOnSelectedTab")
        EventBus.getDefault().post(ListRefreshEvent())
    }

    /**
     * Opens the community tab (1) with the notification under NOTIFICATION_DATA, leaving the
     * fragment to act on it.
     */
    fun openTabWithData(notificationData: NotificationData) {
        val bundle = Bundle()
        bundle.putParcelable("NOTIFICATION_DATA", notificationData)
        showTab(1, bundle)
        tabBar!!.setCurrentTab(1)
    }

    /**
     * The checks run in order. A required but missing contact address wins over login, and
     * openPushUrl runs only after both checks pass. The address screen uses request code 36, and
     * its RESULT_OK makes onActivityResult rerun handleIntentData on the current intent.
     */
    fun navigateWithNotification(navData: NotificationData) {
        val validUser = loginUser.isValidUser
        val isAddressEmpty = loginUser.fullContactAddress.isEmpty()
        val shouldLogin = navData.shouldLogin()
        if (navData.addressRequired() && isAddressEmpty) {
            startActivityForResult(MainComposeActivity.createContactAddressIntent(this), 36)
            return
        }
        if (shouldLogin && !validUser) {
            checkLoginOrPrompt()
            return
        }
        openPushUrl(navData)
    }

    /**
     * Forwards every result to the tab fragment currently shown before routing by request code.
     * Codes 1 and 36 replay the intent data only on RESULT_OK; other codes need nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        FirebaseCrashlytics.getInstance().log("onActivityResult, requestCode:$requestCode, resultCode:$resultCode")
        super.onActivityResult(requestCode, resultCode, intent)
        currentFragment?.onActivityResult(requestCode, resultCode, intent)

        when (requestCode) {
            16 -> {
                onRegisterCommunityResult(resultCode, intent)
            }

            1, 36 -> {
                if (resultCode == RESULT_OK) {
                    handleIntentData()
                }
            }

            else -> {

            }
        }
    }

    /**
     * On RESULT_OK, passes through any NOTIFICATION_DATA from the returned intent. It opens home
     * (0) when EXTRA_REGISTER_COMMUNITY_GO_HOME is true and community (1) otherwise, including
     * when the intent is null. Other result codes change nothing.
     */
    private fun onRegisterCommunityResult(resultCode: Int, intent: Intent?) {
        if (resultCode == RESULT_OK) {
            val registerCommunityResultBundle = Bundle()
            if (intent != null && (intent.hasExtra("NOTIFICATION_DATA"))) {
                registerCommunityResultBundle.putParcelable("NOTIFICATION_DATA", intent.getParcelableExtra("NOTIFICATION_DATA"))
            }

            val isGoHome = intent != null && intent.getBooleanExtra("EXTRA_REGISTER_COMMUNITY_GO_HOME", false)
            val targetTabIndex = if (isGoHome) 0 else 1

            showTab(targetTabIndex, registerCommunityResultBundle)
            tabBar!!.setCurrentTab(targetTabIndex)
        }
    }

    /**
     * Enabled back callbacks on the dispatcher take precedence. Otherwise, exiting needs two
     * presses within 2000 ms. Example: a press at 10000 shows the toast and stores 10000; a press
     * at 11500 is 1500 ms later, so it finishes. A press at 12500 instead would show the toast
     * again.
     */
    override fun onBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
            return
        }

        if (System.currentTimeMillis() - lastClickTime > 2000) {
            Toast.makeText(this, getString(R.string.back_again_to_exit), Toast.LENGTH_SHORT).show()
            lastClickTime = System.currentTimeMillis()
        } else {
            hideKeyboardAndFinish()
            super.onBackPressed()
        }
    }

    /**
     * Order matters here. Tab data is built before views, and the push extra is handled before
     * handleIntentData. skipAction comes from savedInstanceState, so a recreated activity keeps
     * its restored fragment on the first showTab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initTabDatas()
        initViews()
        onPreInit()
        onPostInit()

        EventBus.getDefault().register(this)

        // The analytics category follows the current community's title when a community id is set,
        // and is reset otherwise.
        if (loginUser.currentCommunityId != "") {
            GaTrackHelper.setCategory(loginUser.currentCommunityTitle)
        } else {
            GaTrackHelper.resetCategory()
        }

        GaTrackHelper.trackPage(this, GaTrackHelper.PAGE_HOME)

        skipAction = savedInstanceState != null // 不是初始化活動則 skip 第一次 show 的 actions
        if (skipAction) {
            FirebaseCrashlytics.getInstance().log("Activity Recreate !!")
        }

        // Starts at the home tab. On recreation, onRestoreInstanceState runs later (after onStart)
        // and puts the saved index back.
        resetChildFragmentPos()

        loadServicePhoneNumber()

        // Push messages are read before notification extras and deep links. Each handler clears
        // skipAction when it finds data, so a recreated activity opened from a notification still
        // builds a new fragment.
        handlePushMessageExtra()

        handleIntentData()
        Logger.d("MainActivity: onCreate")

        // The upload loop runs only for a signed-in user. Removing pending callbacks first keeps a
        // single loop, and run() uploads at once before scheduling the next pass.
        if (loginUser.isValidUser) {
            handler.removeCallbacks(uploadPostRecordRunnable)
            uploadPostRecordRunnable.run()
        }

        // Request permission and start listening
        if (LocationHelper.getInstance().isLocationEnabled(this)) {
            // Location updates start only if location is enabled and permission is already
            // granted; otherwise this step is skipped.
            if (LocationHelper.getInstance().hasLocationPermission(this)) {
                LocationHelper.getInstance().startLocationUpdates(this)
            }
        }

        // Refresh the badges whenever the current user changes
        subscribeInLifecycle(
            this,
            loginUser.meFlow
        ) {
            badgeRepository.refreshBadges()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Undoes onCreate's EventBus registration and stops the upload loop, so neither keeps calling
     * into a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        Logger.d("MainADtest onDestroy")

        handler.removeCallbacks(uploadPostRecordRunnable)

        super.onDestroy()
    }

    /**
     * Sticky subscription: EventBus also delivers the last posted UpdateMyInfoEvent at
     * registration, so a message posted before this activity registered is still shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateMyInfoEvent) {
        showMessage(event.message)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: KeyboardEvent) {
        if (event.keyboardEnum == KeyboardEvent.KeyboardEnum.HIDE) {
            hideKeyboard()
            Logger.d("MainActivity: onEvent: KeyboardEvent: " + event.message)
        }
    }

    /**
     * Logs out only while the current user is valid. A TOKEN_INVALID event delivered again after
     * logout (the event is sticky) therefore does not repeat the logout.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SessionEvent) {
        if (event.message == "TOKEN_INVALID") {
            if (loginUser.meFlow.value.isValidUser) {
                logoutUseCase.logout()
            }
        }
    }

    /**
     * Not sticky, unlike the other subscribers: only badge updates posted while this activity is
     * registered trigger a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(updateBadgeEvent: BadgeUpdateEvent) {
        refreshBadges()
    }

    fun refreshBadges() {
        badgeRepository.refreshBadges()
    }

    /**
     * Replaces the activity's intent first, so the three handlers below read the new extras and
     * data. Timeline extras are handled before push and notification data.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.d("onNewIntent: get new intent")
        setIntent(intent)
        handleTimelineIntent()
        handlePushMessageExtra()
        handleIntentData()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        Logger.d("MainActivity: onRestart!")
    }

    /**
     * Reads the saved tab index before the superclass restores views. The value takes effect in
     * onResume through restoreCurrentTab.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        currentChildFragmentPos = savedInstanceState.getInt(CURRENT_INDEX, 0)
        super.onRestoreInstanceState(savedInstanceState)
        Logger.d("onRestoreInstanceState")
    }

    /**
     * Each resume clears the launcher badge and reselects the remembered tab unless the intent
     * carries external data. It then handles any timeline extras, which can move the selection to
     * tab 2.
     */
    override fun onResume() {
        super.onResume()

        clearAppIconBadge()
        restoreCurrentTab()
        handleTimelineIntent()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(CURRENT_INDEX, currentChildFragmentPos)
        super.onSaveInstanceState(outState)
        Logger.d("onSaveInstanceState")
    }

    override fun onStart() {
        super.onStart()
        Logger.d("MainActivity: onStart!")
    }

    override fun onStop() {
        Logger.d("MainActivity: onStop!")
        super.onStop()
    }

    /**
     * Clears the launcher icon count and the cached count together, so both start from zero.
     */
    private fun clearAppIconBadge() {
        val applicationContext = applicationContext
        AppBadgeManager.setCount(applicationContext, 0)
        localCacheHelper2.putInt("PREFERENCE_APP_ICON_BADGE", 0) // 清除 Badge
    }

    /**
     * Reads the cached JSON under postViewLogs and sends it only when its dataList array is
     * non-empty. Any JSONException ends the attempt silently, for example a cached value that is
     * not an object with a dataList array. The repeating runnable tries again 30 s later.
     */
    fun uploadPostViewLogs() {
        try {
            val postRecordString: String = localCacheHelper2.getString("postViewLogs")
            val postRecorder = JSONObject(postRecordString)
            val dataList = postRecorder.getJSONArray("dataList")

            if (postRecordString.isEmpty()) {
                return
            }

            if (dataList.length() > 0) {
                NewsService.sendPostViewLogs(postRecorder) { success, data, errorHandler ->
                    onPostViewLogsSent(dataList, this, postRecorder, success, data as JSONObject?, errorHandler)
                }
            }
        } catch (e: JSONException) {

        }
    }

    /**
     * One-shot handoff. For position 2 with pending args, it returns them and clears the field, so
     * the next showing of the timeline gets defaultArgs. Other positions never touch the pending
     * args.
     */
    private fun takeTimelineArgs(position: Int, defaultArgs: Bundle): Bundle {
        if (position == 2) {
            val args = timelineNextArgs
            if (args != null) {
                timelineNextArgs = null
                return args
            }
        }
        return defaultArgs
    }

    /**
     * A deep link counts only when scheme, host and path are all non-null, and it takes precedence
     * over a NOTIFICATION_DATA extra. Both paths clear skipAction so the resulting tab is freshly
     * built. A badly formed parcel is reported to Crashlytics and otherwise ignored.
     */
    private fun handleIntentData() {
        val intent = intent
        val deepLink = intent.data

        if (deepLink != null && deepLink.scheme != null && deepLink.host != null && deepLink.path != null) {
            // 有 deep link 就不要再執行上一頁
            skipAction = false
            handleDeepLink(deepLink, com.norladex.cloudCommunity.model.notification.NotificationData())
            return
        }

        try {
            if (intent.hasExtra("NOTIFICATION_DATA")) {
                skipAction = false

                val notificationData: com.norladex.cloudCommunity.model.notification.NotificationData =
                    intent.getParcelableExtra("NOTIFICATION_DATA")!!
                handleNotificationData(notificationData)

            }
        } catch (p: BadParcelableException) {
            FirebaseCrashlytics.getInstance().recordException(p)
        }
    }

    /**
     * Dispatches by type. landing goes to page routing. deepLink parses url and sends it through
     * handleDeepLink with the same data object. openUrl opens the URL, and toast shows the
     * message. Other types are ignored.
     */
    fun handleNotificationData(notificationData: com.norladex.cloudCommunity.model.notification.NotificationData) {
        when (notificationData.type) {
            com.norladex.cloudCommunity.model.notification.NotificationDataEnums.Type.landing -> handleNotificationPage(notificationData)
            com.norladex.cloudCommunity.model.notification.NotificationDataEnums.Type.deepLink -> {
                val deepLink = Uri.parse(notificationData.url)

                handleDeepLink(deepLink, notificationData)
            }
            com.norladex.cloudCommunity.model.notification.NotificationDataEnums.Type.openUrl -> openPushUrl(
                notificationData
            )
            com.norladex.cloudCommunity.model.notification.NotificationDataEnums.Type.toast -> showMessage(
                notificationData.message
            )
            else -> {}
        }
    }

    /**
     * useWebview selects the in-app WebviewActivity, told to slide out at the bottom when it
     * finishes. Otherwise the URL goes out in an ACTION_VIEW intent.
     */
    private fun openPushUrl(notificationData: com.norladex.cloudCommunity.model.notification.NotificationData) {
        if (notificationData.useWebview()) {
            // PUSH 內建 WEBVIEW
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra(
                "EXTRA_WEBVIEW_URL",
                notificationData.url
            )
            intent.putExtra("EXTRA_WEBVIEW_WILL_SLIDE_BOTTOM_OUT_FINISH", true)
            startActivityFromRight(intent)
        } else {
            val browser = Intent(Intent.ACTION_VIEW, Uri.parse(notificationData.url))
            startActivityFromRight(browser)
        }
    }

    /**
     * Maps each page to a screen plus a tab. Most branches call both showTab and setCurrentTab
     * with the same index, so the fragment and the tab bar agree.
     */
    fun handleNotificationPage(notificationData: com.norladex.cloudCommunity.model.notification.NotificationData) {
        FirebaseCrashlytics.getInstance().log("Notification Data:$notificationData")

        when (notificationData.page) {
            NotificationDataEnums.Page.home -> {
                val bundle = Bundle()
                bundle.putParcelable(
                    "NOTIFICATION_DATA",
                    notificationData
                )
                showTab(0, bundle)
                tabBar!!.setCurrentTab(0)
            }

            // A signed-in user with FillCommunityCode gets the family check and the home tab.
            // Everyone else goes to the verify screen through registerCommunityLauncher, whose
            // result picks the tab in onRegisterCommunityResult.
            NotificationDataEnums.Page.NewUserRegister -> {
                if (loginUser.isValidUser && notificationData.action == NotificationDataEnums.Action.FillCommunityCode) {
                    checkFamilyByCode(notificationData.communityCode)
                    showTab(0, Bundle())
                    tabBar!!.setCurrentTab(0)
                } else {
                    val registerCommunityIntent = MainComposeActivity.createNotificationVerifyIntent(this@MainActivity, notificationData)
                    registerCommunityLauncher.launch(registerCommunityIntent)
                    tabBar!!.setCurrentTab(1)
                }
            }

            // Opens the post detail for the comment's post and parent comment, then moves the main
            // screen to the timeline tab underneath it.
            NotificationDataEnums.Page.postComment -> {
                val postDetailActivityIntent = Intent().setClass(
                    this@MainActivity,
                    com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity::class.java
                )
                postDetailActivityIntent.putExtra(
                    "FRAGMENT_ARG_NEWS_ID",
                    notificationData.postId
                )
                postDetailActivityIntent.putExtra("parentCommentId", notificationData.parentCommentId)
                startActivity(postDetailActivityIntent)
                showTab(2, Bundle())
                tabBar!!.setCurrentTab(2)
            }

            // Signed-in share actions add OPEN_SHARE; otherwise the same detail screen opens
            // without it. Both branches end on the timeline tab.
            NotificationDataEnums.Page.post -> {
                if (loginUser.isValidUser && notificationData.action == NotificationDataEnums.Action.share) {
                    val postDetailActivityIntent = Intent().setClass(
                        this@MainActivity,
                        com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity::class.java
                    )
                    postDetailActivityIntent.putExtra(
                        "FRAGMENT_ARG_NEWS_ID",
                        notificationData.postId
                    )
                    postDetailActivityIntent.putExtra("OPEN_SHARE", true)

                    startActivity(postDetailActivityIntent)
                } else {
                    val postDetailActivityIntent = Intent().setClass(
                        this@MainActivity,
                        com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity::class.java
                    )
                    postDetailActivityIntent.putExtra(
                        "FRAGMENT_ARG_NEWS_ID",
                        notificationData.postId
                    )
                    startActivity(postDetailActivityIntent)
                }

                showTab(2, Bundle())
                tabBar!!.setCurrentTab(2)
            }

            // Shows the push content as a dialog fragment over the current tab without changing
            // tabs.
            com.norladex.cloudCommunity.model.notification.NotificationDataEnums.Page.none, NotificationDataEnums.Page.pushContent -> {
                // PUSH CONTENT
                val pushContentFragment = PushContentFragment()
                pushContentFragment.show(
                    supportFragmentManager,
                    PushContentFragment::class.java.name
                )
            }

            // The community tab fragment handles all of these pages, through openTabWithData.
            NotificationDataEnums.Page.communityAnnouncement,
            NotificationDataEnums.Page.payment,
            NotificationDataEnums.Page.mail,
            NotificationDataEnums.Page.vote,
            NotificationDataEnums.Page.privateMsg,
            NotificationDataEnums.Page.gasMeter,
            NotificationDataEnums.Page.facilityBookingStatus,
            NotificationDataEnums.Page.credit,
            NotificationDataEnums.Page.faultRepair,
            NotificationDataEnums.Page.groupBuying,
            NotificationDataEnums.Page.household -> openTabWithData(notificationData)

            NotificationDataEnums.Page.residentCommittee -> {
                val bundle = Bundle()
                startActivity(MainComposeActivity.createResidentCommitteeIntent(this@MainActivity, notificationData.residentCommitteeServiceId))
                showTab(1, bundle)
                tabBar!!.setCurrentTab(1)
            }

            // Without a visible paymentNotice permission, falls back to the community tab and
            // shows an explanation dialog instead of opening the reward page.
            NotificationDataEnums.Page.paymentReward -> {
                if (!canShowPaymentNotice()) {
                    showTab(1, Bundle())
                    tabBar!!.setCurrentTab(1)
                    showCommunityDisabledDialog()
                    return
                }

                val bundle = Bundle()
                startActivity(MainComposeActivity.createRewardBrandIntent(this@MainActivity, notificationData.paymentRewardServiceId))
                showTab(1, bundle)
                tabBar!!.setCurrentTab(1)
            }

            // Signed-in users go through the family check, which may switch house before opening
            // the community tab. Other users verify first through the launcher.
            NotificationDataEnums.Page.paymentList, NotificationDataEnums.Page.paymentRewardList -> {
                if (loginUser.isValidUser) {
                    checkFamilyForPush(notificationData.communityCode, notificationData)
                } else {
                    val registerCommunityIntent = MainComposeActivity.createNotificationVerifyIntent(this@MainActivity, notificationData)
                    registerCommunityLauncher.launch(registerCommunityIntent)
                }
            }

            // For signed-out users, the login prompt is posted to handler so it runs after the tab
            // switch. For signed-in users, the notification data is put into the bundle after
            // showTab has already been called with it.
            NotificationDataEnums.Page.giftBox -> {
                val bundle = Bundle()
                showTab(3, bundle)
                tabBar!!.setCurrentTab(3)
                if (!loginUser.isValidUser) {
                    handler.post { openLoginPage(this@MainActivity) }
                } else {
                    bundle.putParcelable(
                        "NOTIFICATION_DATA",
                        notificationData
                    )
                }
            }

            NotificationDataEnums.Page.myInfo -> {
                val bundle = Bundle()
                bundle.putParcelable(
                    "NOTIFICATION_DATA",
                    notificationData
                )
                showTab(3, bundle)
                tabBar!!.setCurrentTab(3)
            }

            NotificationDataEnums.Page.servicePortal, NotificationDataEnums.Page.villagePost -> {
                val bundle = Bundle()
                bundle.putParcelable("NOTIFICATION_DATA", notificationData)
                bundle.putBoolean("OPEN_SERVICE", true)
                showTab(1, bundle)
                tabBar!!.setCurrentTab(1)
            }

            NotificationDataEnums.Page.activity -> {
                val bundle = Bundle()
                startActivity(NorvalioEventActivity.createIntent(this@MainActivity, notificationData))
                showTab(1, bundle)
                tabBar!!.setCurrentTab(1)
            }

            NotificationDataEnums.Page.notDeepLink -> {
                // Reselects the remembered tab rather than opening anything.
                tabBar!!.selectTab(currentChildFragmentPos)
            }

            else -> {}
        }
    }

    /**
     * Same server check as checkFamilyByCode, but the result goes to openFamilyPage along with the
     * notification.
     */
    private fun checkFamilyForPush(communityCode: String, notificationData: com.norladex.cloudCommunity.model.notification.NotificationData) {
        FamiliesService.getIsInFamilyFromVerifiedCode(communityCode) { success, data, errorHandler ->
            openFamilyPage(notificationData, this, success, data as Family?, errorHandler)
        }
    }

    /**
     * Already in the family: the current house's family objectId is compared with the target. A
     * mismatch asks to switch house (type 0, then tab 1); a match opens tab 1 directly. Both carry
     * the notification under TRACK_PAYMENT_DATA. Not in the family offers a join, and a failed
     * check shows the error message.
     */
    private fun openFamilyPage(
        notificationData: com.norladex.cloudCommunity.model.notification.NotificationData,
        activity: MainActivity,
        result: Boolean,
        data1: Family?,
        errorHandler: ServiceConstants.ErrorHandler?
    ) {
        if (result && data1 != null) {
            val familyId = data1.objectId

            if (data1.isInFamily) {
                val bundle = Bundle()
                bundle.putParcelable(
                    "TRACK_PAYMENT_DATA",
                    notificationData
                )

                Logger.d("getIsInFamilyOpenPageData=${activity.loginUser.currentHouse.family.objectId}//$familyId")

                // 檢查當前住所是不是包含該 familyId, 不是的話就切換
                if (activity.loginUser.currentHouse.family.objectId != familyId) {
                    activity.switchHouseThenOpen(familyId, 0, 1, bundle)
                } else {
                    activity.showTab(1, bundle)
                    activity.tabBar!!.setCurrentTab(1)
                }
            } else {
                val communityTitle = data1.community.title
                val address = String.format(
                    activity.getString(R.string.house_display_string),
                    data1.building.toString(),
                    HouseHelper.getFloorString(data1.floor),
                    data1.room.toString()
                )
                val message: String =
                    String.format(activity.getString(R.string.add_community_address_msg), address)
                activity.showJoinCommunityDialog("$communityTitle\n$message", notificationData.communityCode,
                    ResultCallback<Any?> { success, jsonData, joinErrorHandler ->
                        joinFamilyWithData(activity, notificationData, familyId, success, jsonData as JSONObject?, joinErrorHandler)
                    })
            }

        } else {
            activity.showMessage(errorHandler!!.errorMessage)
        }
    }

    /**
     * After a successful join, the user profile is reloaded with getMe, and UserDataUpdateCallback
     * then switches to the joined family. A failed join does nothing.
     */
    private fun joinFamilyWithData(
        activity: MainActivity,
        notificationData: com.norladex.cloudCommunity.model.notification.NotificationData,
        familyId: String,
        success: Boolean,
        jsonData: JSONObject?,
        errorHandler: ServiceConstants.ErrorHandler?
    ) {
        if (success) {
            activity.userService2.getMe(UserDataUpdateCallback(activity, notificationData, familyId))
        }
    }

    /**
     * Shows the loading indicator; handleHouseSwitchResult hides it after both success and
     * failure. type is passed through unchanged from the caller.
     */
    private fun switchHouse(
        objectId: String,
        type: Int,
        targetTabIndex: Int,
        bundle: Bundle
    ) {
        showLoading()
        userService2.switchHouse(this, objectId, type) { success, data, errorHandler ->
            handleHouseSwitchResult(this, targetTabIndex, bundle, success, data as JSONObject?, errorHandler)
        }
    }

    /**
     * On success, the returned JSON becomes the user data before the tab is shown, so the success
     * message names the new current house.
     */
    private fun handleHouseSwitchResult(
        activity: MainActivity,
        targetTabIndex: Int,
        bundle: Bundle,
        success: Boolean,
        data: JSONObject?,
        errorHandler: ServiceConstants.ErrorHandler?
    ) {
        if (success) {
            activity.loginUser.setUserData(data)
            activity.showTab(targetTabIndex, bundle)
            activity.tabBar!!.setCurrentTab(targetTabIndex)

            val message = String.format(
                activity.getString(R.string.switch_current_house_success_msg),
                HouseHelper.getCommunityNameBuildingFloorRoom(
                    activity.loginUser.currentHouse
                )
            )
            activity.showMessage(message)
        } else {
            activity.showMessage(errorHandler!!.errorMessage)
        }
        activity.hideLoading()
    }

    /**
     * Handles three kinds of link. Firebase Dynamic Links page links are resolved asynchronously
     * and finished in handleDynamicLink. Branch links have their embedded path extracted when one
     * is present. Anything else, including custom schemes, is parsed as is. Each path records UTM
     * parameters, then fills notificationData and routes it through handleNotificationPage.
     */
    fun handleDeepLink(deepLink: Uri, notificationData: com.norladex.cloudCommunity.model.notification.NotificationData) {
        var deepLink = deepLink // 為了能在 closure 被使用

        if (DeepLinkUtils.isPageLink(deepLink)) {
            // Firebase Dynamic Link
            val pendingDynamicLinkData = FirebaseDynamicLinks.getInstance().getDynamicLink(deepLink)
            val activity = this
            val originalLink = deepLink
            pendingDynamicLinkData.addOnCompleteListener(OnCompleteListener { done ->
                    handleDynamicLink(originalLink, activity, "runDeepLink", notificationData, done) }
            )
        } else if (DeepLinkUtils.isBranchLink(deepLink)) {
            // Branch Link
            val branchUriData = DeepLinkUtils.getBranchDeepLinkPath(deepLink)
            if (branchUriData != null) {
                deepLink = branchUriData
            }

            AnalyticsUtils.parseUtmParams(deepLink, this)
            FirebaseCrashlytics.getInstance().log("Branch deepLink:$deepLink")
            notificationData.setDataFromDeepLink(deepLink)
            handleNotificationPage(notificationData)
        } else {
            // 用 AppLinks 開的自定義 scheme 也在這裡
            AnalyticsUtils.parseUtmParams(deepLink, this)
            FirebaseCrashlytics.getInstance().log("deepLink:$deepLink")
            notificationData.setDataFromDeepLink(deepLink)
            handleNotificationPage(notificationData)
        }
    }

    /**
     * Acts only on a successful lookup, using the resolved link when there is a result and the
     * original link otherwise. A failed task does nothing, so the user stays where they are.
     */
    private fun handleDynamicLink(
        deepLink: Uri,
        activity: MainActivity,
        runDeepLink: String,
        notificationData: com.norladex.cloudCommunity.model.notification.NotificationData,
        done: Task<PendingDynamicLinkData>
    ) {
        if (done.isSuccessful) {
            val data: Uri? = if (done.result != null) {
                done.result!!.link
            } else {
                deepLink
            }

            AnalyticsUtils.parseUtmParams(data, activity)
            FirebaseCrashlytics.getInstance().log("dynamicLink:$data")

            notificationData.setDataFromDeepLink(data)
            activity.handleNotificationPage(notificationData)
        }
    }

    private fun restoreCurrentTab() {
        // PUSH 或 APPLINK 等外部的 INTENT 資料, 因為會自動執行對應動作所以不用再 SELECT TAB 或重建 FRAGMENT

        val intent = intent

        // A valid deep link in the current intent suppresses the reselection for as long as that
        // intent stays current. A PUSH_MESSAGE extra suppresses it only if reading it threw before
        // handlePushMessageExtra could remove it.
        if (intent != null) { // 加上 check NULL
            if (!hasValidDeepLink(intent) && !hasPushMessage(intent)) {
                tabBar!!.selectTab(currentChildFragmentPos)
            }
        } else {
            tabBar!!.selectTab(currentChildFragmentPos)
        }
    }

    private fun hasValidDeepLink(intent: Intent): Boolean {
        val uri = intent.data
        return uri != null && uri.scheme != null && uri.host != null && uri.path != null
    }

    private fun hasPushMessage(intent: Intent): Boolean {
        return intent.extras != null && intent.extras!!.containsKey("PUSH_MESSAGE")
    }

    private fun resetChildFragmentPos() {
        currentChildFragmentPos = 0
    }

    /**
     * With skipAction false, creates the tab's fragment through the FragmentManager's factory,
     * sets args and replaces the container, tagging it with the class name. With skipAction true,
     * it takes whatever fragment the container already holds and ignores args. Either way
     * skipAction is cleared, and the position and fragment are recorded for saving and
     * onActivityResult.
     */
    private fun showTab(position: Int, args: Bundle) {
        var fragment: Fragment?
        val fm = supportFragmentManager
        // 每次 replace 都強制先移除舊的 fragment
        if (!skipAction) {
            val factory = fm.fragmentFactory
            val cl = classLoader
            fragment = factory.instantiate(cl, tabDatas[position].className)
            fragment.arguments = args
            val transaction = fm.beginTransaction()
            transaction.replace(R.id.container, fragment, tabDatas[position].className)
            transaction.commit()
        } else {
            // 當 skipAction 時優先讓出直接 getFragment and set
            fragment = fm.findFragmentById(R.id.container)
        }

        skipAction = false
        currentChildFragmentPos = position
        currentFragment = fragment
    }

    /**
     * The class loader is set on the extras so PushMessage can be unparcelled. The extra is
     * removed after reading so later calls do not handle it twice. Only messages with navData are
     * routed and logged for analytics.
     */
    private fun handlePushMessageExtra() {
        if (intent != null && intent.extras != null) {
            try {
                val bundle = intent.extras
                bundle!!.classLoader = MainActivity::class.java.classLoader
                if (!bundle.containsKey("PUSH_MESSAGE")) {
                    return
                }
                val pushMessage = bundle.getParcelable<PushMessage>("PUSH_MESSAGE")

                intent.removeExtra("PUSH_MESSAGE")

                if (pushMessage != null && pushMessage.navData != null) {
                    val notificationData = pushMessage.navData
                    handleNotificationData(notificationData)

                    AnalysisExplorationsService.postPushNotificationLog(pushMessage.analysisData, "push")
                }
            } catch (p: BadParcelableException) {
                FirebaseCrashlytics.getInstance().recordException(p)
            }

            // Reached only when the extras held PUSH_MESSAGE or reading them threw, since the
            // early return skips it.
            skipAction = false
        }
    }

    private fun openLoginPage(activity: MainActivity) {
        activity.checkLoginOrPrompt()
    }

    private fun savePhoneNumber(result: Boolean, data: String?, errorHandler: ServiceConstants.ErrorHandler?) {
        if (result) {
            localCacheHelper2.putString("PREF_SERVICE_PHONENUMBER", data)
        }
    }

    /**
     * Fetches the service phone number setting and caches it. A failed request leaves any earlier
     * cached value untouched.
     */
    fun loadServicePhoneNumber() {
        OldSystemSettingService.getSystemSettingsByKey("SERVICE_PHONENUMBER") { success, data, errorHandler ->
            savePhoneNumber(success, data as String?, errorHandler)
        }
    }

    /**
     * On success, each sent entry is logged to analytics (malformed entries are skipped) and the
     * cache is emptied. On failure, the payload is written back so the next run sends it again.
     */
    private fun onPostViewLogsSent(
        dataList: JSONArray,
        activity: MainActivity,
        postRecorder: JSONObject,
        result: Boolean,
        data: JSONObject?,
        errorHandler: ServiceConstants.ErrorHandler?
    ) {
        if (result) {
            for (i in 0 until dataList.length()) {
                try {
                    val postViewLog = dataList.getJSONObject(i)
                    GaTrackHelper.logPostViewRecord(activity, PostViewLogs(postViewLog))
                } catch (e: JSONException) {
                }
            }

            activity.localCacheHelper2
                .putString("postViewLogs", "")
        } else {
            activity.localCacheHelper2
                .putString("postViewLogs", postRecorder.toString())
        }

        // An emptied cache gets an empty log again; a failed payload stays for the next run.
        activity.postViewLogsRepository.resetIfEmpty()
    }

    /**
     * Callback for getMe after a join. It stores the refreshed user data and token, then switches
     * straight to the joined family (type 0) and tab 1 with the notification under
     * TRACK_PAYMENT_DATA, without the confirmation that switchHouseThenOpen shows.
     */
    class UserDataUpdateCallback(
        private val activity: MainActivity,
        private val data: com.norladex.cloudCommunity.model.notification.NotificationData,
        private val familyId: String
    ) : ResultCallback<Any?> {
        override fun onResult(result: Boolean, obj: Any?, errorHandler: ServiceConstants.ErrorHandler) {
            onUserDataUpdated(result, obj as JSONObject?, errorHandler)
        }

        fun onUserDataUpdated(result: Boolean, data1: JSONObject?, errorHandler: ServiceConstants.ErrorHandler) {
            if (result) {
                activity.loginUser.updateUserDataAndToken(data1)
                val bundle = Bundle()
                bundle.putParcelable("TRACK_PAYMENT_DATA", data)
                activity.switchHouse(familyId, 0, 1, bundle)
            } else {
                activity.showMessage(errorHandler.errorMessage)
            }
        }
    }

    /**
     * CURRENT_INDEX keys the saved tab index. The two public extras let other screens request a
     * timeline category and, optionally, a post.
     */
    companion object {
        private const val TAG = "MainActivity"
        private const val CURRENT_INDEX = "CURRENT_INDEX"

        const val EXTRA_TIMELINE_POST_ID = "EXTRA_TIMELINE_POST_ID"
        const val EXTRA_TIMELINE_SELECT_CATEGORY = "EXTRA_TIMELINE_SELECT_CATEGORY"
    }

    /**
     * Acts only when the category extra is present. Both extras are removed first, so the request
     * runs once even though onResume calls this again. With a category, the timeline becomes the
     * remembered tab and its args wait in timelineNextArgs. A non-empty post id opens the post
     * detail on top; otherwise the timeline tab is selected.
     */
    private fun handleTimelineIntent() {
        val intent = intent
        if (intent == null || !intent.hasExtra(EXTRA_TIMELINE_SELECT_CATEGORY)) {
            return
        }

        val postId = intent.getStringExtra(EXTRA_TIMELINE_POST_ID)
        val category = intent.getStringExtra(EXTRA_TIMELINE_SELECT_CATEGORY)

        intent.removeExtra(EXTRA_TIMELINE_POST_ID)
        intent.removeExtra(EXTRA_TIMELINE_SELECT_CATEGORY)

        if (category != null) {
            currentChildFragmentPos = 2 // Index of Timeline tab

            val args = Bundle()
            args.putString("ARG_SELECT_CATEGORY", category)

            timelineNextArgs = args

            if (!postId.isNullOrEmpty()) {
                // Open PostDetailActivity directly (general page)
                val postDetailIntent = Intent(this, PostDetailActivity::class.java)
                postDetailIntent.putExtra("FRAGMENT_ARG_NEWS_ID", postId)
                startActivity(postDetailIntent)
            } else {
                // Selected the timeline tab and classification
                tabBar?.selectTab(currentChildFragmentPos)
            }
        }
    }
}
