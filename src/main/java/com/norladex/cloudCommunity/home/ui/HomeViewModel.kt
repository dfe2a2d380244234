/*
 * Builds the home screen's whole display state as a single StateFlow, viewState, from many
 * repositories, callback services and local flows. Private MutableStateFlows hold banners,
 * notices, events, coop stores, friends, video ads, the check dialog and a switching flag. Fetch
 * methods fill them; init calls some of these fetches, login-user flows trigger others, and UI
 * calls trigger the rest. Nested combine calls merge the flows into HomeTopTuple and HomePageData,
 * then into a ViewState whose section list is filtered and ordered by the portal items. Callback
 * APIs are bridged into coroutines with CompletableDeferred and timeouts, and acknowledged
 * emergency notice ids persist in PrefsStore. EventBus is registered in init and unregistered in
 * onCleared.
 */
package com.norladex.cloudCommunity.home.ui

import android.app.Activity
import android.content.Context
import android.location.Location
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.portal.badge.PortalBadgeCoordinator
import app.util.PrefsStore
import banner.BannerClickHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.activities.showError
import com.norladex.cloudCommunity.home.data.HomeApiService
import com.norladex.cloudCommunity.home.data.HomeRepository
import com.norladex.cloudCommunity.home.domain.HomeGetListCoopStore
import com.norladex.cloudCommunity.home.domain.LcbFriend
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.banner.BannerService
import com.norladex.cloudCommunity.model.community.Community
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper
import com.norladex.cloudCommunity.model.googleplace.GoogleLocationSerivce
import com.norladex.cloudCommunity.model.groupbuying.GroupBuyingRepository
import com.norladex.cloudCommunity.model.groupbuying.Product
import com.norladex.cloudCommunity.model.house.HouseHelper
import com.norladex.cloudCommunity.model.household.HouseholdRepository
import com.norladex.cloudCommunity.model.household.Service
import com.norladex.cloudCommunity.model.permission.PermissionChecker
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEventService
import com.norladex.cloudCommunity.model.systemNotice.SystemNotice
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.user.User
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.domain.PortalItemsRepo
import com.norladex.cloudCommunity.post.data.PostRepository
import com.norladex.cloudCommunity.residentCommittee.data.ResidentCommitteeRepository
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeService
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrandRepository
import com.norladex.cloudCommunity.signUpEvent.data.EventRegisterRepository
import com.norladex.cloudCommunity.utils.LocationHelper
import com.norladex.cloudCommunity.videoBanner.data.VideoBannerRepository
import com.norladex.cloudCommunity.videoBanner.domain.VideoBannerAd
import com.norladex.communityPlus.R
import events.BadgeUpdateEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import result.IntentLauncher
import java.util.concurrent.TimeUnit

/**
 * Properties and the init block run in textual order, so viewState starts collecting eagerly
 * before init issues its first fetches; results from those fetches flow straight into the
 * already-running combine.
 */
class HomeViewModel(
    private val context: Context,
    private val firebaseAnalytics: FirebaseAnalytics,

    private val eventRegisterRepository: EventRegisterRepository,

    //unread badge
    private val badgeRepository: PortalBadgeCoordinator,

    private val bannerClickUseCase: BannerClickHandler,
    private val stateHandle: SavedStateHandle,
    private val paymentRewardBrandRepository: PaymentRewardBrandRepository,
    private val portalItemsRepo: PortalItemsRepo,
    private val householdRepository: HouseholdRepository,
    private val residentCommitteeRepository: ResidentCommitteeRepository,
    private val locationHelper: LocationHelper,
    private val groupBuyingRepository: GroupBuyingRepository,
    private val homeRepository: HomeRepository,
    private val homeApiService: HomeApiService,
    private val loginUser: LoginUser,

    private val userService2: UserService2,
    private val videoBannerRepository: VideoBannerRepository,
    private val videoBannerApiRepository: VideoBannerRepository,
) : ViewModel() {

    /**
     * Compose snapshot state for the video banner player, kept in the ViewModel so position,
     * duration and mute survive recomposition; the UI writes these values directly.
     */
    var currentVideoId by mutableStateOf<String?>(null)
    var currentVideoPosition by mutableFloatStateOf(0f)
    var currentVideoTimestamp by mutableLongStateOf(0L)
    var currentVideoDuration by mutableStateOf<Float?>(null)
    var currentVideoMuted by mutableStateOf(true)
    /**
     * Goes from false to true only through markEnteredBackground; no method in this class sets it
     * back to false.
     */
    var hasEnteredBackground by mutableStateOf(false)

    /**
     * Filled by fetchVideoBannerAd; viewState turns only the first ad into a section.
     */
    private val videoBannerAdFlow = MutableStateFlow<List<VideoBannerAd>>(emptyList())
    private val postRepository = PostRepository()
    /**
     * A non-null value means a check dialog is requested. showCheckDialog sets it,
     * dismissCheckDialog clears it, and it reaches the UI through _uiState.
     */
    private val _checkDialogViewState = MutableStateFlow<CheckDialogViewState?>(null)
    /**
     * True while switchCommunityHouse waits for its callback; it feeds both the top bar and
     * ViewState.isLoading.
     */
    private val _isSwitchingCommunity = MutableStateFlow(false)

    /**
     * Incremented by onUpdateBadgeEvent. _uiState ignores its value, but listing it in combine
     * makes hasBadgeInAnyHouse, which is not itself a flow, be evaluated again. viewState passes
     * the count on as badgeRefreshKey.
     */
    private val badgeRefreshTrigger = MutableStateFlow(0)

    //topbar
    private val _uiState =
        combine(
            loginUser.meFlow,
            _isSwitchingCommunity,
            badgeRepository.getTopBarNotificationBadgeFlow(),
            _checkDialogViewState,
            badgeRefreshTrigger
        ) { user, isSwitching, notificationBadge, checkDialogViewState, _ ->
            MainTopScreenUiState(
                me = user,
                isSwitchingCommunity = isSwitching,
                showCommunityBadge = badgeRepository.hasBadgeInAnyHouse(user),
                showNotificationBadge = notificationBadge,
                isQrServiceEnabled = true,
                checkDialogViewState = checkDialogViewState,
            )
        }

    // ================================= topTuple =================================

    private val isBannerRefreshing = MutableStateFlow(false)

    /**
     * Replaced wholesale by loadBanners on success; a failed load leaves the previous banners in
     * place.
     */
    private val _banners = MutableStateFlow<List<Banner>>(emptyList())
    /**
     * Receives the error from a failed banner load; a later successful load does not reset it.
     */
    private val errorStateFlow = MutableStateFlow<ServiceConstants.ErrorHandler?>(null)

    /**
     * updateNoticeState rebuilds this state; fetch failures and acknowledgeNotices patch only the
     * dialog fields.
     */
    private val noticeUiStateFlow = MutableStateFlow(NoticeUiState())
    private val norvalioEventFlow = MutableStateFlow<List<NorvalioEvent>>(emptyList())
    private val coopStoreFlow = MutableStateFlow<List<HomeGetListCoopStore>>(emptyList())

    /**
     * fetchLcbFriends writes here only when the response is non-empty, so an empty reply keeps the
     * earlier list.
     */
    private val lcbFriendFlow = MutableStateFlow<List<LcbFriend>>(emptyList())

    /**
     * combine emits only after every source has produced a first value, so viewState keeps its
     * initial value until the reward, portal and top-bar flows have all emitted.
     */
    private val homeTopTupleStateFlow: Flow<HomeTopTuple> =
        combine(_banners, _uiState, isBannerRefreshing, paymentRewardBrandRepository.rewardListFlow.asStateFlow(), portalItemsRepo.portalItemsFlow) { banners, uiState, isBannerRefreshing, rewardBrands, portalItems ->
            HomeTopTuple(banners,uiState,isBannerRefreshing,rewardBrands,portalItems)
        }

    /**
     * Seven flows are more than the typed combine overloads accept, so the array form is used and
     * each entry is cast back by position; the order of the flows listed here must match the
     * indices read below.
     */
    private val homePageDataFlow: Flow<HomePageData> =
        combine(
            householdRepository.serviceListFlowForHome,
            residentCommitteeRepository.serviceListFlowForHome,
            noticeUiStateFlow,
            norvalioEventFlow,
            groupBuyingRepository.productListFlowForHome,
            lcbFriendFlow,
            videoBannerAdFlow
        ) { args ->
            HomePageData(
                houseService = args[0] as List<Service>,
                residentCommitteeServices = args[1] as List<ResidentCommitteeService>,
                noticeState = args[2] as NoticeUiState,
                norvalioEvents = args[3] as List<NorvalioEvent>,
                groupBuyingProducts = args[4] as List<Product>,
                lcbFriends = args[5] as List<LcbFriend>,
                videoBannerAd = args[6] as List<VideoBannerAd>,
            )
        }

    /**
     * Turns the portal items into a key-to-setting map, builds each optional section, and orders
     * the sections by portal item position. It then appends the friends section and inserts the
     * video banner. stateIn with Eagerly starts collection in viewModelScope at construction; the
     * initial value shows the current user with empty content and the QR service disabled.
     */
    val viewState: StateFlow<ViewState> =
        combine(
            homeTopTupleStateFlow,
            homePageDataFlow,
            coopStoreFlow,
            badgeRefreshTrigger
        ) { topTuple, pageData, coopStores, badgeRefreshKey ->

            val allPortalItems = topTuple.portalItems.associate { item -> item.featureName2 to item.appIconSetting }

            // Only homepage-visible portal items count for sections; a section whose feature key
            // is missing from availableAppIconSettings is dropped. With duplicate featureName2
            // values, associate keeps the last item.
            val portalItems = topTuple.portalItems.filter { item -> item.appIconSetting.isHomepageVisible }
            val availableAppIconSettings = portalItems.associate { item -> item.featureName2 to item.appIconSetting }
            // Reward brands check allPortalItems rather than the visible ones, so they can show
            // while the paymentNotice item itself is hidden from the homepage. The list must also
            // be non-empty, the current community valid, and paymentNotice not hidden by
            // PermissionChecker.
            val shouldShowRewardBrands = topTuple.rewardBrandList
                .ifEmpty { null }
                ?.takeIf { allPortalItems.containsKey("paymentNotice")  && topTuple.uiState.me.isCurrentCommunityValid() && !PermissionChecker.isFeatureHidden("paymentNotice") }

            val rewardBrandsItem = shouldShowRewardBrands?.let {
                HomeViewItem.RewardBrands(it, availableAppIconSettings)
            }

            // The same pattern as the sections below: an empty list becomes null, a missing
            // visible setting becomes null, and listOfNotNull drops any null section.
            val houseServiceItem = pageData.houseService
                .ifEmpty { null }
                ?.takeIf { availableAppIconSettings["household"] != null }
                ?.let { HomeViewItem.HouseService(it, availableAppIconSettings) }

            // Unlike the other sections there is no ifEmpty here, so an empty store list still
            // produces a section whenever "localStore" is visible.
            val coopStoresItem = coopStores.takeIf {
                availableAppIconSettings["localStore"] != null
            }?.let { HomeViewItem.CoopStores(it, availableAppIconSettings) }

            val groupBuyingItem = pageData.groupBuyingProducts
                .ifEmpty { null }
                ?.takeIf { availableAppIconSettings["groupBuying"] != null }
                ?.let { HomeViewItem.GroupBuyingProducts(it, availableAppIconSettings) }

            val residentCommitteeItem = pageData.residentCommitteeServices
                .ifEmpty { null }
                ?.takeIf { availableAppIconSettings["residentCommittee"] != null }
                ?.let { HomeViewItem.ResidentCommitteeServices(it, availableAppIconSettings) }

            val norvalioEventsItem = pageData.norvalioEvents
                .ifEmpty { null }
                ?.takeIf { availableAppIconSettings["event"] != null }
                ?.let { HomeViewItem.NorvalioEvents(it, availableAppIconSettings) }

            // The order of this list does not matter; the sort by portal position below decides
            // the final order.
            val defaultHomeViewItems = listOfNotNull(
                rewardBrandsItem,
                houseServiceItem,
                coopStoresItem,
                groupBuyingItem,
                residentCommitteeItem,
                norvalioEventsItem
            )

            // Holds either nothing or one LcbFriends section wrapping the whole list. Unlike the
            // sections above, it needs no visible portal item.
            val LcbFriends = pageData.lcbFriends
                .takeIf { it.isNotEmpty() }
                ?.let { lcbFriends ->
                    listOf(
                        HomeViewItem.LcbFriends(
                            lcbFriends,
                            availableAppIconSettings
                        )
                    )
                } ?: emptyList()
            val firstLcbFriend = LcbFriends.firstOrNull()
            val otherLcbFriends = LcbFriends.drop(1)

            // Orders sections by portal position. Example: portal items [household visible,
            // paymentNotice hidden, event visible, localStore hidden] give household→0,
            // paymentNotice→1, event→2, plus paymentReward→1. The result is household, rewards,
            // event, with any coop stores already gone. Duplicate names keep the last index
            // because of toMap.
            val homeViewItemList = defaultHomeViewItems
                .let { items ->

                    //注入payment相关item
                    val indexMap = topTuple.portalItems
                        .mapIndexedNotNull { index, item ->
                            if (item.appIconSetting.isHomepageVisible || item.featureName2 == "paymentNotice") {
                                item.featureName2 to index
                            } else {
                                null
                            }
                        }
                        .toMap()

                    // The reward brands section takes the position of the payment notice portal item
                    val paymentIndex = indexMap["paymentNotice"]
                    // Reward brands take over the paymentNotice slot under their own key
                    // "paymentReward", which is the featureName of HomeViewItem.RewardBrands.
                    val paymentOrderIndexMap = paymentIndex?.let { index ->
                        mapOf("paymentReward" to index)
                    }.orEmpty()

                    // Map plus lets the right side win, so a portal item literally named
                    // "paymentReward" would get the payment position.
                    val updatedPortalOrderIndexMap =  indexMap + paymentOrderIndexMap

                    // The filter removes sections without a position before sorting, so sortedBy
                    // never sees a null key.
                    items
                        .filter { updatedPortalOrderIndexMap.containsKey(it.featureName) }
                        .sortedBy { updatedPortalOrderIndexMap[it.featureName] }
                }
                .let { items ->
                    (items + listOfNotNull(firstLcbFriend) + otherLcbFriends).toMutableList()
                }

            // Only the first ad is used; its section title comes from a string resource rather
            // than from the ad.
            val firstVideoBannerItem = pageData.videoBannerAd
                .firstOrNull()
                ?.let { videoBannerAd ->
                    HomeViewItem.VideoBanner(
                        context.getString(R.string.video_banner_title),
                        availableAppIconSettings,
                        videoBannerAd
                    )
                }
            // Example: with three sections the video banner lands at index 1, after the first
            // section; with zero or one section it goes first.
            val videoBannerInsertIndex = if (homeViewItemList.size >= 2) 1 else 0
            if (firstVideoBannerItem != null) homeViewItemList.add(videoBannerInsertIndex, firstVideoBannerItem)

            // The top state is copied field by field. isLoading is true during a banner refresh or
            // a house switch. portalItems is capped at the first 8 items, the same cap
            // onUpdateBadgeEvent uses, while allPortalItems keeps the full list. toList copies the
            // mutable section list.
            ViewState(
                topScreenUiState = MainTopScreenUiState(
                    me = topTuple.uiState.me,
                    isSwitchingCommunity = topTuple.uiState.isSwitchingCommunity,
                    showCommunityBadge = topTuple.uiState.showCommunityBadge,
                    showNotificationBadge = topTuple.uiState.showNotificationBadge,
                    isQrServiceEnabled = topTuple.uiState.isQrServiceEnabled,
                    checkDialogViewState = topTuple.uiState.checkDialogViewState,
                ),
                isLoading = topTuple.isBannerRefreshing || topTuple.uiState.isSwitchingCommunity,
                banners = topTuple.banners,
                portalItems = badgeRepository.buildServiceList(context, topTuple.portalItems.take(8)),
                allPortalItems = topTuple.portalItems,
                noticeState = pageData.noticeState,
                viewItems = homeViewItemList.toList(),
                badgeRefreshKey = badgeRefreshKey,
            )

        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ViewState(
                topScreenUiState = MainTopScreenUiState(
                    me = loginUser.meFlow.value,
                    isSwitchingCommunity = false,
                    showCommunityBadge = false,
                    showNotificationBadge = false,
                    isQrServiceEnabled = false,
                    checkDialogViewState = null,
                ),
                isLoading = false,
                banners = emptyList(),
                portalItems = emptyList(),
                allPortalItems = emptyList(),
                noticeState = NoticeUiState(),
                viewItems = emptyList(),
                badgeRefreshKey = 0,
            )
        )

    /**
     * Delegates to the badge coordinator, passing houseId unchanged, including null.
     */
    fun isHouseBadgeShown(houseId: String?) = badgeRepository.hasBadgeInOtherHouse(houseId)

    /**
     * The switching flag is raised before the request, and the finally block lowers it even if a
     * Toast or setUserData throws. The third argument, 1, is passed through as-is. Toasts use the
     * context parameter, not the injected one.
     */
    fun switchCommunityHouse(context: Context, houseId: String) {
        isSwitchingCommunity(true)
        userService2.switchHouse(context, houseId, 1) { success, meJson, error ->
            try {
                if (success) {
                    // setUserData must run first, because saveCurrentHouseDeliveryLocation and the
                    // success toast both read the newly set current house.
                    loginUser.setUserData(meJson)
                    saveCurrentHouseDeliveryLocation(context)
                    val currentHouse = loginUser.meFlow.value.curreuntHouse
                    // With no current house the toast is shown with an empty name.
                    val nameAddress = currentHouse?.let { HouseHelper.getCommunityNameBuildingFloorRoom(it) } ?: ""
                    Toast.makeText(
                        context,
                        context.getString(R.string.switch_current_house_success_msg, nameAddress),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(context, error.errorMessage, Toast.LENGTH_SHORT).show()
                }
            } finally {
                isSwitchingCommunity(false)
            }
        }
    }

    /**
     * Possible outcomes of a feature gate: usable, blocked with a login or address prompt title,
     * or blocked with a disabled-feature title. It has the same shape as LocalStoreState.
     */
    sealed interface FeatureAccessState {
        object Available : FeatureAccessState
        data class NeedLoginOrAddress(val title: String) : FeatureAccessState
        data class NoPermission(val title: String) : FeatureAccessState
    }

    /**
     * Positional bundle produced by the seven-way combine; field order mirrors the flow order
     * there.
     */
    internal data class HomePageData(
        val houseService: List<Service>,
        val residentCommitteeServices: List<ResidentCommitteeService>,
        val noticeState: NoticeUiState,
        val norvalioEvents: List<NorvalioEvent>,
        val groupBuyingProducts: List<Product>,
        val lcbFriends: List<LcbFriend>,
        val videoBannerAd: List<VideoBannerAd>,
    )

    /**
     * Bundles the banner and top-bar inputs so the outer combine stays within four typed sources.
     */
    internal data class HomeTopTuple(
        val banners: List<Banner>,
        val uiState: MainTopScreenUiState,
        val isBannerRefreshing: Boolean,
        val rewardBrandList: List<PaymentRewardBrand>,
        val portalItems: List<PortalItem>,
    )

    /**
     * String resource ids for the gate dialog raised by onQrScanRequested; target records which
     * CheckDialogTarget the right button belongs to.
     */
    data class CheckDialogViewState(
        val checkDialogTitleRes: Int? = null,
        val checkDialogMessageRes: Int? = null,
        val leftButtonRes: Int? = null,
        val rightButtonRes: Int,
        val target: CheckDialogTarget,
    )


    /**
     * Checks run in a fixed order: valid user, then at least one house, then whether the "mail"
     * feature is hidden. The first failing check shows its dialog and stops. Example: a valid user
     * with no houses gets the OPEN_COMMUNITY dialog even if mail is hidden. onQrAllowed runs
     * synchronously only when every check passes.
     */
    fun onQrScanRequested(
        user: User,
        onQrAllowed: () -> Unit,
    ) {
        /**
         * Used only in the register branch; the other branches pass their own right-button
         * resource.
         */
        val rightButtonRes = R.string.go_to_register
        val validUser = user.isValidUser()
        val hasHouses = !user.houses.isNullOrEmpty()
        val isServiceDisabled = PermissionChecker.isFeatureHidden("mail")

        when {
            !validUser -> {
                showCheckDialog(
                    titleResId = R.string.msg_register_required,
                    messageResId = null,
                    leftButtonRes = R.string.button_cancel,
                    rightButtonRes = rightButtonRes,
                    target = CheckDialogTarget.REGISTER
                )
            }

            !hasHouses -> {
                showCheckDialog(
                    titleResId = R.string.msg_community_activation_required,
                    messageResId = null,
                    leftButtonRes = R.string.button_cancel,
                    rightButtonRes = R.string.go_to_open_community,
                    target = CheckDialogTarget.OPEN_COMMUNITY
                )
            }

            isServiceDisabled -> {
                showCheckDialog(
                    titleResId = R.string.community_feature_disabled_message,
                    messageResId = null,
                    leftButtonRes = null,
                    rightButtonRes = R.string.btn_got_it,
                    target = CheckDialogTarget.SERVICE_DISABLED
                )
            }

            else -> onQrAllowed.invoke()
        }
    }

    /**
     * Writing the state flows through _uiState into viewState's topScreenUiState; any earlier
     * dialog is replaced.
     */
    private fun showCheckDialog(
        titleResId: Int? = null,
        messageResId: Int? = null,
        leftButtonRes: Int? = null,
        rightButtonRes: Int,
        target: CheckDialogTarget,
    ) {
        _checkDialogViewState.value = CheckDialogViewState(titleResId, messageResId, leftButtonRes, rightButtonRes, target)
    }

    fun dismissCheckDialog() {
        _checkDialogViewState.value = null
    }

    /**
     * Ids are saved before the dialog is hidden. The signature is not touched here, but the next
     * fetch filters acknowledged ids, which changes or empties the signature.
     */
    fun acknowledgeNotices(posts: List<SystemNotice>) {
        acknowledgeEmergencyPosts(posts)
        noticeUiStateFlow.value = noticeUiStateFlow.value.copy(dialogVisible = false)
    }

    /**
     * County and district are read from the contact address at call time. The refreshing flag
     * keeps isLoading true until the callback clears it, whether the load succeeds or fails.
     */
    fun loadBanners(currentCommunity: Community) {
        val communityId = currentCommunity.objectId
        val contactAddress = loginUser.meFlow.value.contactAddress
        val county = contactAddress.county
        val district = contactAddress.district

        isBannerRefreshing.value = true

        BannerService.getBannerList("home", communityId, county, district) { success, bannerList, error ->
            if (success) {
                _banners.value = bannerList
            } else {
                errorStateFlow.value = error
            }
            isBannerRefreshing.value = false
        }
    }

    /**
     * Makes two sequential requests, regular notices and then emergency posts. A failure in either
     * clears the title and hides the dialog at once, and that failed part becomes an empty list.
     * updateNoticeState still runs with whatever succeeded. Each item is converted to SystemNotice
     * through a JSON object with objectId, title and type keys.
     */
    fun fetchHomeNotices() {
        viewModelScope.launch {
            val noticesResult = postRepository.getSystemAnnouncementHomePage()
            if (noticesResult.isFailure) {
                noticeUiStateFlow.value = noticeUiStateFlow.value.copy(dialogTitle = null, dialogVisible = false)
            }
            val notices = noticesResult.getOrDefault(emptyList()).mapNotNull { news ->
                try {
                    val json = JSONObject()
                    json.put("objectId", news.objectId)
                    json.put("title", news.title)
                    json.put("type", news.categoryName)
                    SystemNotice(json)
                } catch (e: Exception) {
                    // An item that cannot be turned into a SystemNotice is dropped instead of
                    // failing the whole list.
                    null
                }
            }
            val emergencyResult = postRepository.getEmergencyPost()
            // Loaded after the requests finish, so acknowledgements made while the requests were
            // running are included.
            val acknowledged = loadAcknowledgedIds()
            if (emergencyResult.isFailure) {
                noticeUiStateFlow.value = noticeUiStateFlow.value.copy(dialogTitle = null, dialogVisible = false)
            }
            val emergency = emergencyResult.getOrDefault(emptyList()).mapNotNull { news ->
                try {
                    val json = JSONObject()
                    json.put("objectId", news.objectId)
                    json.put("title", news.title)
                    json.put("type", news.categoryName)
                    SystemNotice(json)
                } catch (e: Exception) {
                    null
                }
            }
            // Emergency posts with a null or blank id, or with an id already acknowledged, are
            // never shown.
            val visibleEmergency = emergency.filter { notice ->
                val id = notice.objectId
                !id.isNullOrBlank() && id !in acknowledged
            }
            updateNoticeState(notices, visibleEmergency)
        }
    }

    fun fetchLcbFriends() {
        // The empty handler swallows any exception from the request, so a failure leaves
        // lcbFriendFlow unchanged.
        val handler = CoroutineExceptionHandler { _, _ -> }
        viewModelScope.launch(handler) {
            // A null body and an empty list are treated the same way: the previous friends stay.
            val friends = homeApiService.getLcbFriends().body()
            if (!friends.isNullOrEmpty()) lcbFriendFlow.value = friends
        }
    }

    /**
     * Merges the new ids into the stored set, which drops duplicates, skips null and blank ids,
     * and writes the whole set back.
     */
    private fun acknowledgeEmergencyPosts(posts: List<SystemNotice>) {
        val acknowledged = loadAcknowledgedIds()
        acknowledged += posts.mapNotNull { it.objectId }.filter { it.isNotBlank() }
        saveAcknowledgedIds(acknowledged)
    }

    /**
     * Any read or parse failure returns an empty set, after which every emergency post counts as
     * unacknowledged again. The set is mutable so acknowledgeEmergencyPosts can add to it.
     */
    private fun loadAcknowledgedIds(): MutableSet<String> = try {
        val jsonArray = PrefsStore.getJsonArray(context, PREF_EMERGENCY_POST_ACK_IDS)
        val set = mutableSetOf<String>()
        if (jsonArray != null) {
            for (i in 0 until jsonArray.length()) {
                val id = jsonArray.optString(i)
                if (!id.isNullOrBlank()) set.add(id)
            }
        }
        set
    } catch (e: Exception) { mutableSetOf() }

    /**
     * Removes the key and then writes a fresh array, so the stored value always equals ids
     * exactly.
     */
    private fun saveAcknowledgedIds(ids: Set<String>) {
        val jsonArray = JSONArray()
        ids.forEach { jsonArray.put(it) }
        PrefsStore.remove(context, PREF_EMERGENCY_POST_ACK_IDS)
        PrefsStore.putJsonArray(context, PREF_EMERGENCY_POST_ACK_IDS, jsonArray)
    }

    /**
     * One notice uses its own title, or an empty string if the title is null. Any other count,
     * including zero, uses the plural string formatted with the count; with zero the dialog is
     * hidden anyway.
     */
    private fun getNoticeDialogTitle(notices: List<SystemNotice>): String {
        return if (notices.size == 1) {
            notices.firstOrNull()?.title ?: ""
        } else {
            context.getString(R.string.notice_dialog_title_multiple, notices.size)
        }
    }

    companion object {
        private const val PREF_EMERGENCY_POST_ACK_IDS = "PREF_EMERGENCY_POST_ACK_IDS"
        private const val PREF_EMERGENCY_POST_TEST = "PREF_EMERGENCY_POST_TEST"
    }

    /**
     * The signature joins emergency ids, or the title when an id is null, with "|". State is
     * rebuilt only when the signature is empty or differs from the previous one. Example: previous
     * "a|b" and new [a, b] changes nothing, not even the regular notices; new [a] rebuilds the
     * state with a's title. An empty emergency list always rebuilds with the dialog hidden.
     */
    private fun updateNoticeState(notices: List<SystemNotice>, emergencyPost: List<SystemNotice>,) {
        val signature = emergencyPost.joinToString("|") { it.objectId ?: it.title.orEmpty() }
        val prev = noticeUiStateFlow.value
        if (signature.isEmpty() || signature != prev.signature) {
            noticeUiStateFlow.value = NoticeUiState(
                notices = notices,
                emergencyPost = emergencyPost,
                dialogTitle = getNoticeDialogTitle(emergencyPost),
                dialogVisible = emergencyPost.isNotEmpty(),
                signature = signature,
            )
        }
    }

    /**
     * Uses the LocationHelper singleton. Missing permission or no last known location returns
     * early and keeps the old list, while any request error clears it. Init calls this directly
     * and again on each currentCommunityFlow emission.
     */
    fun fetchLocalStore() {
        viewModelScope.launch {
            if (!LocationHelper.getInstance().hasLocationPermission(context)) return@launch
            val location = LocationHelper.getInstance().getBestLastKnownLocation(context) ?: return@launch
            try {
                val coopStores = homeRepository.getListCoopStoreByGPS(location.latitude, location.longitude)
                coopStoreFlow.value = coopStores
            } catch (e: Throwable) {
                coopStoreFlow.value = emptyList()
            }
        }
    }

    /**
     * Bridges the callback API into a suspend call and waits at most one second, returning null on
     * failure, a blank barcode or a timeout. On failure the callback also shows the service error
     * as a toast.
     */
    suspend fun getPersonalMailBarcode(): String? {
        val deferred = CompletableDeferred<String?>()
        userService2.getPersonalMailBarcode { success, barcode, error ->
            if (success && !barcode.isNullOrBlank()) {
                deferred.complete(barcode)
            } else {
                deferred.complete(null)
                Toast.makeText(context, error.errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
        return withTimeoutOrNull(TimeUnit.SECONDS.toMillis(1)) { deferred.await() }
    }

    /**
     * Each step gets up to three seconds, so the event request starts within about six seconds.
     * Location and address may both be null and are passed as they are. Only a successful reply
     * updates the events; a failure keeps the old list.
     */
    fun loadEvents(activity: Activity) {
        viewModelScope.launch {
            val location = withTimeoutOrNull(TimeUnit.SECONDS.toMillis(3)) {
                getCurrentLocationAsync(activity).await()
            }
            val deliveryLocation = withTimeoutOrNull(TimeUnit.SECONDS.toMillis(3)) {
                fetchAddressFromLocation(activity, location).await()
            }
            NorvalioEventService.getEventList(deliveryLocation, location) { success, events, _ ->
                if (success) {
                    norvalioEventFlow.value = events
                }
            }
        }
    }

    /**
     * Exposes the location lookup to other code in this module; the deferred is returned without a
     * timeout.
     */
    internal fun getLocationAsyncForModel(activity: Activity) = getCurrentLocationAsync(activity)

    internal fun fetchAddressForModel(activity: Activity, location: Location?) = fetchAddressFromLocation(activity, location)

    /**
     * A null location completes with null at once. Otherwise only a non-null geocoder address
     * completes the deferred; when no address is found it stays pending, and callers that wrap it
     * in withTimeoutOrNull then get null.
     */
    private fun fetchAddressFromLocation(activity: Activity, location: Location?): CompletableDeferred<DeliveryLocation?> {
        val deferred = CompletableDeferred<DeliveryLocation?>()
        if (location == null) {
            deferred.complete(null)
            return deferred
        }
        GoogleLocationSerivce.getGeoFromGPSByGeocoder(
            activity,
            location.latitude,
            location.longitude
        ) { success, address, err ->
            if (address != null) {
                deferred.complete(
                    DeliveryLocation(address)
                )
            }
        }
        return deferred
    }

    /**
     * A cached location completes the deferred immediately. The update callback may call complete
     * again later, but CompletableDeferred accepts only its first value, so those later calls have
     * no effect. Updates start whenever permission is granted and location is enabled, even if a
     * cached location already answered.
     */
    private fun getCurrentLocationAsync(activity: Activity): CompletableDeferred<Location?> {
        val deferred = CompletableDeferred<Location?>()
        locationHelper.getBestLastKnownLocation(activity)?.let { cached ->
            deferred.complete(cached)
        }

        val helper = LocationHelper.getInstance()
        if (helper.hasLocationPermission(context) && helper.isLocationEnabled(context)) {
            locationHelper.setLocationUpdatedCallback { latestLocation ->
                deferred.complete(latestLocation)
            }
            locationHelper.startLocationUpdates(activity)
        }
        return deferred
    }

    /**
     * Results arrive through rewardListFlow rather than as a return value. "paymentList" and 6 are
     * passed unchanged. The empty handler swallows any failure, including one thrown while reading
     * the current family's id.
     */
    fun fetchPaymentRewardBrands() {
        val handler = CoroutineExceptionHandler { _, _ -> }
        viewModelScope.launch(handler) {
            val familyId = loginUser.currentHouse.family.objectId
            paymentRewardBrandRepository.loadRewardBrandList("paymentList", familyId, 6)
        }
    }

    /**
     * A failed load clears the ads, which removes the video banner section.
     */
    fun fetchVideoBannerAd() {
        viewModelScope.launch {
            try {
                videoBannerAdFlow.value = videoBannerRepository.getCurrentVideoBannerAd()
            } catch (e: Throwable) {
                videoBannerAdFlow.value = emptyList()
            }
        }
    }

    /**
     * Runs only when the user is using a community, and stops if the current house or its
     * community is missing. It builds a location from the community's city, area, detail and
     * coordinates, caches it as the current location and records it in history.
     */
    private fun saveCurrentHouseDeliveryLocation(context: Context) {
        if (!loginUser.isUseCommunity()) return
        LoginUser.getInstance().currentHouse?.let { house ->
            val community = house.community ?: return
            val deliveryLocation = DeliveryLocation().apply {
                setCity(community.addressCity)
                setArea(community.addressArea)
                addressDetail = community.addressDetail
                lat = community.lat.toDouble()
                lng = community.lng.toDouble()
            }
            DeliveryLocationCacheHelper.getInstance()
                .setCurrentLocation(deliveryLocation)
                .saveCurrentToCache(context)

            // 加入 history 記錄
            DeliveryLocationCacheHelper.getInstance().saveHistoryToCache(context)
            DeliveryLocationCacheHelper.getInstance().addHistoryLocation(deliveryLocation, true)

        }
    }

    /**
     * Restores the banner id that onBannerClick stored in saved state, so the click handler keeps
     * it after the ViewModel is recreated; an empty string stands for none. The EventBus
     * registration pairs with the unregister in onCleared.
     */
    init {
        val lastClickedBannerId = stateHandle.get<String>("extra_banner_id")
        bannerClickUseCase.lastClickedBannerId = lastClickedBannerId ?: ""

        EventBus.getDefault().register(this)
        badgeRepository.updateTopBarBadge()

        viewModelScope.launch {
            // Each community emission starts fetchLocalStore, which launches its own coroutine, so
            // the store list follows community changes.
            loginUser.currentCommunityFlow.collect {
                fetchLocalStore()
            }
        }

        viewModelScope.launch {
            // Each emission from a valid user, or while a community is in use, launches a separate
            // fetchHomeNotices. Overlapping fetches can finish in any order, and the last one to
            // finish sets the notices.
            loginUser.meFlow.collect { user ->
                if (user.isValidUser() || loginUser.isUseCommunity()) {
                    fetchHomeNotices()
                }
            }
        }

        // One-shot loads; each repository exposes its results through the flows that viewState
        // combines.
        fetchPaymentRewardBrands()
        householdRepository.fetchHouseServiceForHome()
        residentCommitteeRepository.fetchResidentCommitteeList()
        groupBuyingRepository.fetchGroupBuyingProductList()

        fetchLocalStore()

        fetchLcbFriends()
        fetchVideoBannerAd()

    }

    private fun isSwitchingCommunity(isSwitching: Boolean) {
        _isSwitchingCommunity.value = isSwitching
    }

    /**
     * Unregistering here stops EventBus from holding this ViewModel and delivering events after it
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    fun markEnteredBackground() { hasEnteredBackground = true }

    /**
     * The caller's action runs before the home badge is cleared.
     */
    fun onBellClick(onBellClick: () -> Unit) {
        onBellClick.invoke()
        badgeRepository.clearHomeBadge()
    }

    /**
     * The banner id goes into SavedStateHandle before handling, so init can restore it after the
     * ViewModel is recreated.
     */
    fun onBannerClick(
        context: Context,
        banner: Banner,
        launcher: IntentLauncher,
        bannerClickInterceptor: BannerClickHandler.BannerInterceptor,
    ) {
        stateHandle["extra_banner_id"] = banner.objectId
        bannerClickUseCase.handleBanner(context, banner, bannerClickInterceptor, launcher)
    }

    fun onBannerResult(
        context: Context,
        resultCode: Int,
        launcher: IntentLauncher,
        bannerClickInterceptor: BannerClickHandler.BannerInterceptor,
    ) {
        // Forwards the activity result under the "home" placement, the same placement loadBanners
        // and openBannerById use.
        bannerClickUseCase.onActivityResult(
            context,
            "home",
            resultCode,
            bannerClickInterceptor,
            launcher
        )
    }

    /**
     * Looks up one banner using the current community and contact address, then reuses
     * onBannerClick so the id is saved the same way. An error is shown only when it is non-null.
     */
    fun openBannerById(
        bannerId: String,
        context: Context,
        launcher: IntentLauncher,
        bannerClickInterceptor: BannerClickHandler.BannerInterceptor,
    ) {
        val county = loginUser.contactAddress.county
        val district = loginUser.contactAddress.district
        BannerService.getBannerById("home", loginUser.currentCommunityId, county, district, bannerId){ success, banner, error ->
            if (success) {
                onBannerClick(context, banner, launcher, bannerClickInterceptor)
            } else {
                error?.let { context.showError(it) }
            }
        }
    }

    /**
     * Result of getLocalStoreState; the two blocked cases carry the dialog title to show.
     */
    sealed class LocalStoreState {
        object Allowed : LocalStoreState()
        data class NeedLoginOrAddress(val title: String) : LocalStoreState()
        data class NoPermission(val title: String) : LocalStoreState()
    }

    /**
     * Uses the last portal item named "localStore"; with none, the store counts as disabled.
     * Checks then run in order. Example: login and address both required, user logged in but with
     * no address: the first branch needs both missing, the second passes, so the address prompt is
     * returned. PermissionChecker is consulted only after login and address pass.
     */
    fun getLocalStoreState(): LocalStoreState {
        //區分需求
        val localStoreServiceSetting = portalItemsRepo.portalItemsFlow.value.lastOrNull { it.featureName2 == "localStore"}
        if (localStoreServiceSetting == null) {
            //判斷是否顯示&顯示的話，判斷是否需要登入&地址 顯示不同alert dialog
            return LocalStoreState.NoPermission(
                title = context.getString(R.string.community_feature_disabled_message)
            )
        }
        val isLogin  = loginUser.isValidUser()
        val address = loginUser.fullContactAddress
        val hasAddress = address.isNotEmpty()
        val isAuthLoginNecessary = localStoreServiceSetting.appIconSetting.isAuthLogin()
        val isAddressNecessary = localStoreServiceSetting.appIconSetting.isAddressNecessary()
        return when {
            (isAuthLoginNecessary && isAddressNecessary) && (!isLogin && !hasAddress)-> LocalStoreState.NeedLoginOrAddress(
                title = context.getString(R.string.loginWithAddress_msg)
            )
            isAuthLoginNecessary && !isLogin -> LocalStoreState.NeedLoginOrAddress(
                title = context.getString(R.string.login_msg)
            )
            isAddressNecessary && !hasAddress -> LocalStoreState.NeedLoginOrAddress(
                title = context.getString(R.string.need_address_msg)
            )

            PermissionChecker.isFeatureHidden("localStore") -> LocalStoreState.NoPermission(
                title = context.getString(R.string.community_feature_disabled_message)
            )

            else -> LocalStoreState.Allowed
        }
    }

    /**
     * Text and optional click actions for a two-button dialog; every text defaults to an empty
     * string.
     */
    data class PortalDialogConfig(
        val title: String? = "",
        val message: String? = "",
        val leftText: String? = "",
        val rightText: String? = "",
        val onLeftClick: (() -> Unit)? = null,
        val onRightClick: (() -> Unit)? = null,
    )

    /**
     * Like PortalDialogConfig, but the right-button action is required and there is no left
     * action.
     */
    data class LocalStoreDialogConfig(
        val title: String? = "",
        val message: String? = "",
        val leftText: String? = "",
        val rightText: String? = "",
        val onRightClick: () -> Unit,
    )

    /**
     * Runs on the main thread. It refreshes badges for the first 8 portal items, the same cap
     * viewState applies, then the other badges, and finally bumps the trigger so both combines
     * recompute.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBadgeEvent(event: BadgeUpdateEvent) {
        badgeRepository.refreshPortalBadges(context = context, portalItems = portalItemsRepo.portalItemsFlow.value.take(8))
        badgeRepository.refreshBadges()
        badgeRefreshTrigger.value++
    }

    /**
     * Top bar state; isQrServiceEnabled is true in every emission from _uiState and false only in
     * viewState's initial value.
     */
    data class MainTopScreenUiState(
        val me: User,
        val isSwitchingCommunity: Boolean,
        val showCommunityBadge: Boolean,
        val showNotificationBadge: Boolean,
        val isQrServiceEnabled: Boolean,
        val checkDialogViewState: CheckDialogViewState?,
    )

    /**
     * signature starts as null, so the first non-empty emergency signature always differs and
     * rebuilds the state.
     */
    data class NoticeUiState(
        val notices: List<SystemNotice> = emptyList(),
        val emergencyPost: List<SystemNotice> = emptyList(),
        val dialogTitle: String? = null,
        val dialogVisible: Boolean = false,
        val signature: String? = null,
    )

    /**
     * featureName is both the lookup key into the settings and the key used to order sections.
     * Titles and subtitles prefer the settings' name and homepage subtitle, falling back to the
     * string resources.
     */
    sealed class HomeViewItem(
        val featureName: String,
        open val availableAppIconSettings: Map<String, AppIconSetting>,
        val defaultTitleRes: Int,
        val defaultSubtitleRes: Int,
    ) {
        open fun getTitle(context: Context): String = availableAppIconSettings[featureName]?.name ?: context.getString(defaultTitleRes)

        open fun getSubtitle(context: Context): String = availableAppIconSettings[featureName]?.homepageSubtitle ?: context.getString(defaultSubtitleRes)

        /**
         * "paymentReward" matches the key viewState adds at the paymentNotice position, which is
         * how this section gets ordered.
         */
        data class RewardBrands(
                val rewardBrands: List<PaymentRewardBrand>,
                override val availableAppIconSettings: Map<String, AppIconSetting>,
            ) : HomeViewItem(
                featureName = "paymentReward",
            availableAppIconSettings,
            defaultTitleRes = R.string.bonus_rewards_section,
            defaultSubtitleRes = R.string.bonus_rewards_slogan,
        )

        data class HouseService(
            val houseService: List<Service>,
            override val availableAppIconSettings: Map<String, AppIconSetting>,
        ) : HomeViewItem(
                featureName = "household",
            availableAppIconSettings,
            defaultTitleRes = R.string.household,
            defaultSubtitleRes = R.string.household_slogan,
        )

        data class CoopStores(
            val coopStores: List<HomeGetListCoopStore>,
            override val availableAppIconSettings: Map<String, AppIconSetting>,
        ) : HomeViewItem(
            featureName = "localStore",
            availableAppIconSettings,
            defaultTitleRes = R.string.life_tab_titles_store,
            defaultSubtitleRes = R.string.home_scree_appointed_store_slogan,
        )

        data class GroupBuyingProducts(
            val groupBuyingProducts: List<Product>,
            override val availableAppIconSettings: Map<String, AppIconSetting>,
        ) : HomeViewItem(
            featureName = "groupBuying",
            availableAppIconSettings,
            defaultTitleRes = R.string.service_tab_titles_group_buying,
            defaultSubtitleRes = R.string.group_buying_slogan,
        )

        data class ResidentCommitteeServices(
            val residentCommitteeServices: List<ResidentCommitteeService>,
            override val availableAppIconSettings: Map<String, AppIconSetting>
        ) : HomeViewItem(
            featureName = "residentCommittee",
            availableAppIconSettings,
            defaultTitleRes = R.string.resident_committee,
            defaultSubtitleRes = R.string.resident_committee_slogan,
        )

        data class NorvalioEvents(
            val norvalioEvents: List<NorvalioEvent>,
            override val availableAppIconSettings: Map<String, AppIconSetting>
        ) : HomeViewItem(
            featureName = "event",
            availableAppIconSettings,
            defaultTitleRes = R.string.main_tab_titles_activities,
            defaultSubtitleRes = R.string.home_scree_norvalio_event_slogan,
        )

        /**
         * "lcbFriends" has no portal position, so this section is appended after the sorted
         * sections instead of being filtered out.
         */
        data class LcbFriends(
            val lcbFriends: List<LcbFriend>,
            override val availableAppIconSettings: Map<String, AppIconSetting>,
        ) : HomeViewItem(
            featureName = "lcbFriends",
            availableAppIconSettings,
            defaultTitleRes = R.string.lcb_friend,
            defaultSubtitleRes = R.string.lcb_friend_slogan,
        ) {
            // Title and subtitle come from the first friend when present, otherwise from the
            // shared settings-or-resource lookup.
            override fun getTitle(context: Context): String {
                return lcbFriends.firstOrNull()?.title ?: super.getTitle(context)
            }

            override fun getSubtitle(context: Context): String {
                return lcbFriends.firstOrNull()?.subtitle ?: super.getSubtitle(context)
            }
        }

        /**
         * Its title is fixed at construction, so settings never rename it; viewState places it by
         * index rather than by portal order.
         */
        data class VideoBanner(
            val title: String,
            override val availableAppIconSettings: Map<String, AppIconSetting>,
            val videoBannerAd: VideoBannerAd? = null,
        ) : HomeViewItem(
            featureName = "videoBanner",
            availableAppIconSettings,
            defaultTitleRes = R.string.video_banner_title,
            defaultSubtitleRes = R.string.video_banner_slogan
        ) {
            override fun getTitle(context: Context): String {
                return title
            }

            override fun getSubtitle(context: Context): String {
                return availableAppIconSettings[featureName]?.homepageSubtitle ?: context.getString(defaultSubtitleRes)
            }
        }
    }

    /**
     * The single snapshot the screen renders; badgeRefreshKey changes on every badge event, even
     * when no other field changes.
     */
    data class ViewState(
        val topScreenUiState: MainTopScreenUiState,
        val isLoading: Boolean,
        val banners: List<Banner>,
        val portalItems: List<PortalItem>,
        val allPortalItems: List<PortalItem>,
        val noticeState: NoticeUiState,
        val viewItems: List<HomeViewItem>,
        val badgeRefreshKey: Int,
    )

}
