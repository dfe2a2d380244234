/*
 * Runs the main news-feed screen: a horizontal category strip, a pull-to-refresh post list and a
 * toolbar label showing the current delivery location. The fragment is the view for a
 * TimelineListPresenterImpl, which loads categories and posts and calls back here to show them.
 * Picking a category in updateCategoryState stores the matching presenter call in refreshAction,
 * runs it at once and reruns it on every swipe, reload or returning activity result. Location
 * comes from the DeliveryLocationCacheHelper cache or, failing that, from the permission and
 * last-known-location flow, whose geocoded result is cached and then triggers the popular feed. A
 * scroll listener pairs recordViewStart and recordViewEnd calls so PostViewLogRecorder receives
 * how long each post stayed on screen.
 */
package com.norladex.cloudCommunity.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.activities.Achievement.AchievementActivity;
import com.norladex.cloudCommunity.activities.MainActivity;
import com.norladex.cloudCommunity.activities.PersonalTimelineActivity;
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity;
import com.norladex.cloudCommunity.activities.Post.SearchKeyword.SearchKeywordPostActivity;
import com.norladex.cloudCommunity.activities.Post.TimelineList.TimelineListPresenter;
import com.norladex.cloudCommunity.activities.Post.TimelineList.TimelineListPresenterImpl;
import com.norladex.cloudCommunity.activities.Post.TimelineList.TimelineListView;
import com.norladex.cloudCommunity.activities.SearchAddress.SelectAddressActivity;
import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.main.MainComposeActivity;
import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.Post.PostCategory;
import com.norladex.cloudCommunity.model.Post.PostViewLogs;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper;
import com.norladex.cloudCommunity.model.googleplace.GoogleLocationSerivce;
import com.norladex.cloudCommunity.model.house.HouseHelper;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.model.notification.NotificationData;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.post.data.PostViewLogRecorder;
import com.norladex.cloudCommunity.view.PostCategoryView;
import com.norladex.cloudCommunity.view.ScrollToTopRecyclerView;
import com.norladex.cloudCommunity.view.TitleSelectView;
import com.norladex.communityPlus.R;

import analytics.GaTrackHelper;
import events.ListRefreshEvent;
import events.PostEvent;
import logging.Logger;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainTimelineFragment extends HiltFragmentBase implements TimelineListView, LocationListener {

    /**
     * Argument key read in onCreateView; any non-null value under it sets shouldSelectCategory,
     * after which the fragment tries to click the "system_post" category once the strip is filled.
     * The string value itself is never compared.
     */
    public static final String ARG_SELECT_CATEGORY = "ARG_SELECT_CATEGORY";

    /**
     * One-shot action run and then cleared after the address picker returns RESULT_OK; nothing in
     * this class assigns it, so it stays null unless set from outside.
     */
    Runnable addressCallback;
    private TimelineListPresenter timelinePresenter;
    private static final int REQUEST_LOCATION_PERMISSIONS = 1;

    LoginUser loginUser;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ScrollToTopRecyclerView itemsRecyclerView;
    private LinearLayout categoryLayout;
    private HorizontalScrollView scrollView;
    private RelativeLayout remindContainer;
    private LottieAnimationView lottie_loading;
    interface RefreshAction{void run();}
    /**
     * Starts as a no-op so that a swipe or reload before any category is chosen does nothing
     * instead of failing on a null action.
     */
    private RefreshAction refreshAction=()->{};
    private TextView toolbarLocationText;
    private ImageView toolbarLocationIcon;

    PostViewLogRecorder postViewLogsRepository;
    /**
     * Set in onResume and again in recordViewStart; the duration math in recordViewEnd uses each
     * entry's own start time rather than this field.
     */
    private Long startTime;
    private String selectCategoryType;
    /**
     * While true, updateCategoryState returns without loading anything, which keeps the feed from
     * loading some other category before the pending system category is clicked.
     */
    private boolean shouldSelectCategory = false;
    /**
     * Category view most recently reported as selected by the presenter; the scroll listener
     * scrolls the category strip back to it.
     */
    private PostCategoryView postCategoryRow;
    private LocationManager locationManager;
    private DeliveryLocation deliveryLocation;

    UserService2 userService2;

    /**
     * Display count sent for a post that stayed visible for more than 1000 ms; shorter views send
     * 0.
     */
    int displayCount = 1;
    /**
     * Adjusted first and last visible rows from the previous onScrolled call, compared with the
     * new values to find rows that scrolled in or out.
     */
    int firstScrollPosition =0;
    int lastScrollPosition=0;
    /**
     * Visible bounds after adjustment in onScrolled: the first is one less than the layout
     * manager's first row when that row is above 0, and the last is always one less than its last
     * row.
     */
    private int currentFirstVisible;
    private int currentLastVisible;
    /**
     * Open view-log entries. recordViewStart appends to it and recordViewEnd looks entries up by
     * post id without removing them; the list is replaced only on the first scroll callback after
     * setAdapter.
     */
    private ArrayList<PostViewLogs> postViewLogsArrayList = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main_timeline;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * 处理通过 NotificationData 传递的数据
     */
    private void handleNotificationData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Only the openSignUpWithAddress action is handled. For it, the compose screen opens only
        // when the logged-in user has an empty full contact address, so loginUser must already be
        // set when onCreateView calls this.
        if (bundle.containsKey("NOTIFICATION_DATA")) {
            NotificationData notificationData = bundle.getParcelable("NOTIFICATION_DATA");
            switch (notificationData.getAction()) {
                case openSignUpWithAddress:
                    if (loginUser.getFullContactAddress().isEmpty()) {
                        openCompose();
                    }
                    break;
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    private void initSwipeRefresh() {
        // Until a category is chosen, a swipe only closes the view logs of visible posts and logs
        // the pull-down event; updateCategoryState later replaces both this action and the
        // listener.
        refreshAction = () -> onPullRefresh();
        swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);
    }

    private void setupToolbar() {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        // The cast ties this fragment to MainActivity as its host; any other activity throws
        // ClassCastException here.
        MainActivity activity = (MainActivity) requireActivity();
        activity.setSupportActionBar(toolbar);

        TitleSelectView customView = rootView.findViewById(R.id.mTitleSelectView);

        // A tap on the location area opens the address picker (onSearchClick) and a tap on the
        // search container opens keyword search (onAddClick).
        customView.locationRelativeLayout.setOnClickListener(this::onSearchClick);
        customView.searchContainer.setOnClickListener(this::onAddClick);
        toolbarLocationText = customView.locationTextView;
        toolbarLocationIcon = customView.locationImageView;
    }

    private void updateLocationFromProvider(String provider) {
        final Context context = getContext();
        // The geocoder result arrives later, so a detached fragment stops here instead of starting
        // a lookup it could not show.
        if ((context == null) || !isAdded()) {
            return;
        }

        // getLastKnownLocation can return null when the provider has no fix; the catch below turns
        // that into a log line and no lookup is made.
        Location l = locationManager.getLastKnownLocation(provider);
        try {
            double latitude = l.getLatitude();
            double longitude = l.getLongitude();
            // The application context is used for the geocoder call, while the fragment's context
            // is captured for onLocationResult, which rechecks isAdded before using it.
            GoogleLocationSerivce.getGeoFromGPSByGeocoder(context.getApplicationContext(), latitude, longitude, (isSuccess, address, error) -> onLocationResult(context, isSuccess, address, error));
        } catch (NullPointerException e) {
            Logger.d("getLocation===" + e.getMessage());
        }
    }

    protected void requestLocationPermission() {
        if (!BaseFragment.hasLocationPermission(getContext())) {
            //没有获取地址权限
            String locationPermission = Manifest.permission.ACCESS_COARSE_LOCATION;
            String locationPermission2 = Manifest.permission.ACCESS_FINE_LOCATION;
            // Coarse and fine location are requested together; the answer arrives in
            // onRequestPermissionsResult under REQUEST_LOCATION_PERMISSIONS.
            requestPermissions(new String[]{locationPermission, locationPermission2}, REQUEST_LOCATION_PERMISSIONS);
        } else {
            startLocationUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any single denied permission hides the loading indicator; the loop stops at the first
        // denial because one hide is enough.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                //未获得权限
                hideLoading();
                break;
            }
        }
        try {
            // Whether location starts depends on the permission check at this moment, not on
            // grantResults, so getting either coarse or fine location is enough if
            // hasLocationPermission accepts it. Exceptions from starting updates are swallowed.
            if ((requestCode == REQUEST_LOCATION_PERMISSIONS) && BaseFragment.hasLocationPermission(getContext())) {
                startLocationUpdates();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    private void openSearch() {
        final Intent intent = new Intent().setClass(getContext(), SearchKeywordPostActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startIntent(intent);

    }

    private void openCompose() {
        Intent intent = MainComposeActivity.createEventRegisterIntent(requireContext());
        startActivity(intent);
    }

    private void runRefreshAction() {
        refreshAction.run();
    }

    private void loadSystemPosts() {
        timelinePresenter.loadSystemPosts();
    }

    private void loadOfficialEvents() {
        timelinePresenter.loadOfficialEvents();

    }

    private void loadPopular() {
        timelinePresenter.loadAllPosts();
    }


    private void loadLatest() {
        timelinePresenter.loadLatestPosts();
    }

    private void loadCommunity() {
        // Loads posts for the logged-in user's current community id, so the feed follows the house
        // chosen through switchHouse.
        timelinePresenter.searchPosts(loginUser.getCurrentCommunityId());
    }

    private void loadCategory(PostCategory category) {
        // Needs a non-null category; in updateCategoryState only the "categoryId" case passes one.
        timelinePresenter.loadPostsByCategory(category.getCategoryObjectId());
    }

    private void onPullRefresh() {
        // Closes the view logs of posts still on screen before the list is refreshed, so their
        // display times are not lost.
        recordVisiblePosts();
        GaTrackHelper.trackEvent(getActivity(), GaTrackHelper.EVENT_NEWS_UPDATE_PULLDOWN);
    }

    private void onSwipeRefresh() {
        runRefreshAction();
    }

    private void onSearchClick(View view) {
        GaTrackHelper.logUserAction(getContext(), new UserActionLog().setFuncName("nf_feed_search_click"));
        openAddressSelect();
    }

    private void onAddClick(View view) {
        GaTrackHelper.logUserAction(getContext(), new UserActionLog().setFuncName("nf_switch_add_click"));
        openSearch();
    }

    /**
     * Only address decides the outcome; isSuccess and error are not read. With an address, it
     * becomes the cached current location, is added to the history with the flag true, both caches
     * are saved and location updates stop.
     */
    private void onLocationResult(Context context, boolean isSuccess, Address address, ServiceConstants.ErrorHandler error) {
        if (!isAdded()) {
            return;
        }
        Logger.d("updateLocation=" + deliveryLocation + "/" + BaseFragment.hasLocationPermission(context));
        if (address != null) {
            deliveryLocation = new DeliveryLocation(address);
            DeliveryLocationCacheHelper.getInstance().setCurrentLocation(deliveryLocation).saveCurrentToCache(context);
            DeliveryLocationCacheHelper.getInstance().addHistoryLocation(deliveryLocation, true);
            DeliveryLocationCacheHelper.getInstance().saveHistoryToCache(context);
            locationManager.removeUpdates(this);
        }
        // Runs whether or not an address came back, so the feed always loads the popular category
        // without logging a filter click, and the toolbar text is refreshed.
        updateCategoryState("popular", null, true);
        updateLocationText();
    }

    public void startLocationUpdates() {
        // The choice depends on whether the GPS provider is enabled, even if the network provider
        // is used below.
        boolean isOpenLocation = isGpsEnabled();
        if (isOpenLocation) {
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            // getAllProviders lists providers whether enabled or not; the network provider is
            // preferred, then GPS, else null.
            List<String> providers = locationManager.getAllProviders();
            String provider;
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                //使用网络定位
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else {
                //没有可用的位置提供器
                provider = null;
            }

            updateLocationFromProvider(provider);

        } else {
            // With GPS off, a dialog offers the system location settings (OK) or, on cancel, the
            // manual address picker.
            new ConfirmDialog.Builder(requireContext())
                    .setTitle(getContext().getResources().getString(R.string.open_gsp_title))
                    .setMessage(getContext().getResources().getString(R.string.no_gps_location_msg))
                    .setOkClickEvent(this::openLocationSettings)
                    .setCancelClickEvent(this::onLocationSettingsDeclined)
                    .build()
                    .showIfStarted(this);

        }

    }

    /**
     * Returns Unit because ConfirmDialog takes Kotlin function callbacks. The intent is started
     * from the activity, so its result goes to the activity's onActivityResult, not to this
     * fragment's.
     */
    private Unit openLocationSettings() {
        Intent gpsIntent = new Intent();
        gpsIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        if (isAdded()) {
            requireActivity().startActivityForResult(gpsIntent, 12);
        }
        return Unit.INSTANCE;
    }

    private Unit onLocationSettingsDeclined() {
        if (isAdded()) {
            openAddressSelect();
        }
        return Unit.INSTANCE;
    }

    /**
     * Number of delayed retries while the category strip is still empty. Trace:
     * selectSystemCategory(3) finds no children and posts a retry, which calls
     * selectSystemCategory(2), then 1, then 0, which posts nothing; that is three retries 150 ms
     * apart, about 450 ms in total.
     */
    private static final int SELECT_CATEGORY_RETRY = 3;

    private void retrySelectCategory(int current) {
        int next = current - 1;
        selectSystemCategory(next);
    }

    @Override
    public void showCount(int count) {
        // A count of zero hides the list and shows the reminder view instead; in either case the
        // swipe spinner stops.
        showReminder(count == 0);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void onSwitchHouseResult(boolean success, JSONObject response, ServiceConstants.ErrorHandler errorHandler) {
        // On failure only the error message is shown and loginUser is left unchanged.
        if (!success) {
            showMessage(errorHandler.errorMessage);
            return;
        }

        // The response replaces the user data first, so the success message names the community,
        // building, floor and room of the new current house.
        loginUser.setUserData(response);
        showMessage(String.format(getString(R.string.switch_current_house_success_msg), HouseHelper.getCommunityNameBuildingFloorRoom(loginUser.getCurrentHouse())));
    }

    @Override
    public void onLikeUpdated() {

    }

    @Override
    public void refreshList() {
        runRefreshAction();
    }

    @Override
    public void hideProgress() {
        // These view fields are assigned only here in this class, so every method that uses them
        // depends on this having been called on a laid-out rootView.
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        itemsRecyclerView = rootView.findViewById(R.id.itemsRecyclerView);
        categoryLayout = rootView.findViewById(R.id.categoryLayout);
        scrollView = rootView.findViewById(R.id.scrollView);
        remindContainer = rootView.findViewById(R.id.remindContainer);
        lottie_loading = rootView.findViewById(R.id.lottie_loading);
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void openCreatorTimeline(News item, String residentId) {
        GaTrackHelper.logUserAction(requireContext(), new UserActionLog().setFuncName("nf_author_click"));

        Intent intent = new Intent(requireContext(), PersonalTimelineActivity.class);
        intent.putExtra("PERSONAL_TIMELINE_TYPE", "TIMELINE_TYPE_RESIDENT");
        // Creators without the "resident" role are opened as authority posts. The result comes
        // back under MY_TIMELINE_ACTIVITY_RESULT and can trigger a list reload.
        if (!item.getCreatorRoles().contains("resident")) {
            intent.putExtra("isAuthorityPost", true);
        }
        intent.putExtra("creatorIds", residentId);
        startActivityForResult(intent, MY_TIMELINE_ACTIVITY_RESULT);
    }

    @Override
    public void openAuthorTimeline(String residentId, boolean isLike) {
        Intent intent = new Intent(requireContext(), PersonalTimelineActivity.class);
        intent.putExtra("PERSONAL_TIMELINE_TYPE", "TIMELINE_TYPE_RESIDENT");
        // The authority flag is the inverse of isLike, so a like-related author opens as a
        // resident timeline.
        intent.putExtra("isAuthorityPost", !isLike);
        intent.putExtra("creatorIds", residentId);
        startActivityForResult(intent, MY_TIMELINE_ACTIVITY_RESULT);
    }

    @Override
    public LinearLayout getCategoryContainer() {
        return categoryLayout;
    }

    public void loadTimeline() {
        // Loads the "timeline" category set; the presenter builds the category views into the
        // container returned by getCategoryContainer.
        timelinePresenter.loadCategories(getContext(), "timeline");
    }

    public void recordVisiblePosts(){
        // The upper bound is exclusive. Example: currentFirstVisible 2 and currentLastVisible 5
        // close the logs of rows 2, 3 and 4; with an adapter of one item or less nothing is
        // recorded.
        for( int i = currentFirstVisible; i < currentLastVisible; i++){
            if (timelinePresenter.getAdapter().getItemCount() > 1) {
                BaseModel baseModel = (BaseModel)timelinePresenter.getAdapter().getItem(i);
                String postId = baseModel.getObjectId();
                recordViewEnd(postId);
            }
        }
    }

    @Override
    public void refreshPostDetail() {
        reload();
    }

    public void reload() {
        runRefreshAction();
    }

    @Override
    public void updateCategoryState(String categoryTypeName, PostCategory category, boolean skipLog) {
        if (shouldSelectCategory) {
            return;
        }
        // Every category switch starts the list from the top, so the old scroll position cannot
        // carry over to a different feed.
        itemsRecyclerView.scrollToPosition(0);
        // Keys must match exactly, including "officail_event". An unknown key keeps the previous
        // refreshAction, which still runs below. Example: "popular" stores loadPopular, which
        // calls the presenter's loadAllPosts.
        switch (categoryTypeName) {
            case "system_post":
                refreshAction = () -> loadSystemPosts();

                break;
            case "community":
                refreshAction = () -> loadCommunity();

                break;
            case "latest":
                refreshAction = () -> loadLatest();

                break;
            case "popular":
                refreshAction = () -> loadPopular();

                break;
            case "categoryId":
                refreshAction = () -> loadCategory(category);

                break;
            case "officail_event":
                refreshAction = () -> loadOfficialEvents();

                break;
        }
        refreshAction.run();
        // Replaces the listener set in initSwipeRefresh so a swipe reruns the selected category's
        // loader.
        swipeRefreshLayout.setOnRefreshListener(() -> runRefreshAction());
        if (!skipLog) {
            // Logging needs a non-null category, since its name is sent; every caller in this
            // class that passes null also passes skipLog true.
            GaTrackHelper.logNewsFeedFilterClick(getContext(), category.getCategoryName());
        }
    }

    public void initLocation() {
        DeliveryLocation deliveryLocation = DeliveryLocationCacheHelper.getInstance().getCurrentLocationOrHistory(true);
        Logger.d("startLocation" + deliveryLocation + "/" + BaseFragment.hasLocationPermission(getContext()));
        // A cached location, current or from history, is shown without asking for permission; the
        // permission and provider flow runs only when the cache is empty.
        if (deliveryLocation != null) {
            this.deliveryLocation = DeliveryLocationCacheHelper.getInstance().getCurrentLocationOrHistory(true);
            showCurrentLocation();
        } else {
            requestLocationPermission();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d("MainTimelineFragment: onActivityCreated");
        // Location starts first, then the category load. The pending system category is usually
        // not in the strip yet, which is why selectSystemCategory retries.
        initLocation();
        loadTimeline();
        if (shouldSelectCategory) {
            selectSystemCategory(SELECT_CATEGORY_RETRY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("Dtest onDestroyView!");
        // Pairs with the register in onCreateView; EventBus rejects a second register of the same
        // subscriber, so a recreated view needs this unregister first.
        EventBus.getDefault().unregister(this);
        hideLoading();
    }

    private void selectSystemCategory(int retryCount) {
        if (shouldSelectCategory && categoryLayout != null) {
            //如果需要选择指定的分类
            if (categoryLayout.getChildCount() == 0) {
                //如果分类view列表没有加载，延迟再尝试
                if (retryCount > 0) {
                    categoryLayout.postDelayed(() -> retrySelectCategory(retryCount), 150);
                }
            } else {

                int count = categoryLayout.getChildCount();
                //分类view列表已经加载，检查系统分类
                for (int i = 0; i < count; i++) {
                    View categoryView = categoryLayout.getChildAt(i);
                    Object tag = categoryView.getTag();
                    // Category views are matched by their PostCategory tag; other children are
                    // skipped.
                    if (tag instanceof PostCategory) {
                        if ("system_post".equals(((PostCategory) tag).getCategoryType())) {
                            // Both flags are cleared before performClick because
                            // updateCategoryState returns early while shouldSelectCategory is set.
                            shouldSelectCategory = false;
                            selectCategoryType = null;
                            categoryView.performClick();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void selectCategoryView(PostCategoryView categoryView) {
        postCategoryRow = categoryView;
    }

    private static final int REQUEST_SELECT_ADDRESS = 10;
    private static final int REQUEST_POST_DETAIL = 42;
    private static final int MY_TIMELINE_ACTIVITY_RESULT = 43;

    private void openAddressSelect() {
        final Intent intent = new Intent().setClass(getContext(), SelectAddressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
    }

    private void switchHouse(String newHouseId) {
        // The result goes to onSwitchHouseResult, which updates loginUser and shows a message.
        userService2.switchHouse(getContext(), newHouseId, 1, this::onSwitchHouseResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 15 reload the popular feed only on RESULT_OK; either way the method returns
        // here.
        if (requestCode == 1 || requestCode == 15) {
            if (resultCode == Activity.RESULT_OK) {
                updateCategoryState("popular", null, true);
            }
            return;
        }

        if (requestCode == REQUEST_SELECT_ADDRESS) {
            if (resultCode == Activity.RESULT_OK) {
                // Any failure while reading the extras, including missing data, is ignored, so the
                // location refresh below still runs.
                try {
                    if (data.getExtras().containsKey("objectId")) {
                        switchHouse(data.getStringExtra("objectId"));
                    }
                } catch (Throwable e) {
                    // ignore
                }
                // After the picker returns, the location is reread from the cache, shown, the
                // popular feed reloaded and the one-shot addressCallback run and cleared.
                deliveryLocation = DeliveryLocationCacheHelper.getInstance().getCurrentLocationOrHistory(true);
                showCurrentLocation();
                updateCategoryState("popular", null, true);
                if (addressCallback != null) {
                    addressCallback.run();
                    addressCallback = null;
                }
            }
        } else if (requestCode == REQUEST_POST_DETAIL || requestCode == MY_TIMELINE_ACTIVITY_RESULT ){
            if(resultCode == Activity.RESULT_OK) {
                // Post detail and personal timeline screens ask for a reload through
                // SHOULD_RELOAD_LIST; without it nothing is refreshed.
                if (data != null && data.getBooleanExtra("SHOULD_RELOAD_LIST", false)) {
                    runRefreshAction();
                    //这里要再努力一下，刷新上个界面的数据
                    if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                        // The same result data is passed up as the host activity's result, so the
                        // screen that opened this one can refresh too.
                        getActivity().setResult(Activity.RESULT_OK, data);
                        runRefreshAction();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GaTrackHelper.logUserAction(getContext(), new UserActionLog().setFuncName("news_feed"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectCategoryType = bundle.getString(ARG_SELECT_CATEGORY);
            if (selectCategoryType != null) {
                shouldSelectCategory = true;
            }
        }

        // Must run before isGpsEnabled, which uses this field.
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // The presenter needs userService2 and this view, and is created before anything calls
        // timelinePresenter.
        timelinePresenter = new TimelineListPresenterImpl(this, getContext(), userService2);
        timelinePresenter.onContextAvailable(getContext());
        initSwipeRefresh();

        // Registering here delivers the sticky ListRefreshEvent as well as PostEvent;
        // onDestroyView unregisters.
        EventBus.getDefault().register(this);

        setupToolbar();
        handleNotificationData();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("onPause!");
        // Pausing closes the view logs of visible posts so their time on screen is recorded.
        recordVisiblePosts();
    }

    @Override
    public void onStop() {
        Logger.d("onStop!");
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostEvent clickEvent) {
        int changedPosition = clickEvent.position;
        // Update and edit events replace the item at the given position; a create event inserts it
        // there and notifies the adapter. Other messages are ignored.
        switch (clickEvent.message) {
            case "UPDATE_POST_ONE":
            case "EDIT_UPDATE_POST":
                timelinePresenter.getAdapter().updateItem(clickEvent.news, changedPosition);
                break;
            case "CREATE_POST":
                timelinePresenter.getAdapter().addItem(clickEvent.news, changedPosition);
                timelinePresenter.notifyAdapterChanged();
        }
    }


    /**
     * Sticky, so the last ListRefreshEvent posted is also delivered right after registration in
     * onCreateView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ListRefreshEvent clickEvent) {
        itemsRecyclerView.scrollToTop();
    }

    @Override
    public void onPostDeleted(String postId) {
        // A deleted post is closed in the view log so the time it was shown still counts.
        recordViewEnd(postId);
    }

    @Override
    public void openComments(News item, int position, boolean shouldKeyboardMoveMotion) {
        GaTrackHelper.logUserAction(requireContext(), new UserActionLog().setFuncName("nf_view_post"));
        Intent intent = new Intent(requireContext(), PostDetailActivity.class);
        intent.putExtra("FRAGMENT_ARG_NEWS_POSITION", position);
        intent.putExtra("FRAGMENT_ARG_NEWS_ID", item.getObjectId());
        intent.putExtra("IS_SHOW_KEYBOARD", shouldKeyboardMoveMotion);
        startActivityForResult(intent, REQUEST_POST_DETAIL);
    }

    @Override
    public void openPostDetailAtImage(News item, int position, int screenStartY, boolean shouldKeyboardMoveMotion) {
        GaTrackHelper.logUserAction(requireContext(), new UserActionLog().setFuncName("nf_view_post"));
        Intent intent = new Intent(requireContext(), PostDetailActivity.class);
        intent.putExtra("FRAGMENT_ARG_NEWS_POSITION", position);
        intent.putExtra("FRAGMENT_ARG_NEWS_ID", item.getObjectId());
        // Only this entry point passes the image's screen start position, under "image_position".
        intent.putExtra("image_position", screenStartY);
        intent.putExtra("IS_SHOW_KEYBOARD", shouldKeyboardMoveMotion);
        startActivityForResult(intent, REQUEST_POST_DETAIL);
    }

    public boolean isGpsEnabled() {
        // Checks only the GPS provider, using the locationManager set in onCreateView.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public boolean isViewActive() {
        return isLoggedIn();
    }

    @Override
    public void openTab(String achievementCaptainTitle) {
        startActivity(AchievementActivity.newIntent(requireContext(), achievementCaptainTitle));
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showLoadingAnimation() {
        // Old listeners are removed before the animation loops again. The list stays frozen until
        // hideLoadingAnimation.
        lottie_loading.removeAllAnimatorListeners();
        lottie_loading.setVisibility(View.VISIBLE);
        lottie_loading.loop(true);
        lottie_loading.playAnimation();
        // The list is frozen while the animation plays and unfrozen in hideLoadingAnimation.
        itemsRecyclerView.setLayoutFrozen(true);
    }

    @Override
    public void hideLoadingAnimation() {
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                lottie_loading.setVisibility(View.GONE);
            }
        });
        // The animation is reset and stopped, then faded from opaque to transparent over 200 ms
        // and hidden when the fade ends; the spinner stops and the list unfreezes right away, not
        // after the fade.
        lottie_loading.setProgress(0f);
        lottie_loading.cancelAnimation();
        lottie_loading.startAnimation(anim);
        swipeRefreshLayout.setRefreshing(false);
        itemsRecyclerView.setLayoutFrozen(false);
    }

    private void showReminder(boolean shouldShow) {
        itemsRecyclerView.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
        remindContainer.setVisibility(!shouldShow ? View.GONE : View.VISIBLE);
    }

    private void updateLocationText() {

        Logger.d("updateLocation=" + deliveryLocation + "/" + BaseFragment.hasLocationPermission(getContext()));
        // Without a location or permission the toolbar shows the no-location text. Otherwise the
        // location is reread from the cache with the flag false, unlike the true used elsewhere,
        // and the icon is left unchanged.
        if ((deliveryLocation == null) || !BaseFragment.hasLocationPermission(getContext())) {
            String currentAddress = getString(R.string.no_location);
            toolbarLocationText.setText(currentAddress);
        } else {
            deliveryLocation = DeliveryLocationCacheHelper.getInstance().getCurrentLocationOrHistory(false);
            String currentAddress = deliveryLocation.getAddressArea();
            toolbarLocationText.setText(currentAddress);
        }

    }

    private void showCurrentLocation() {
        // Requires deliveryLocation to be non-null. The icon marks whether the address belongs to
        // a community.
        String currentAddress = deliveryLocation.getAddressArea();
        toolbarLocationText.setText(currentAddress);
        int resId = deliveryLocation.isCommunityAddress() ? R.drawable.ic_delivery_community : R.drawable.ic_delivery_other;
        toolbarLocationIcon.setImageResource(resId);
    }

    public void recordViewEnd(String postId){
        // Every entry for the post is closed, and none is removed. Example: start 10,000 and end
        // 12,500 give 2,500 ms and count displayCount; 800 ms gives count 0. A later call for the
        // same id measures again from the same start.
        for ( int i=0; i<postViewLogsArrayList.size(); i++) {
            String needFindPostId = postViewLogsArrayList.get(i).getPostIdByCurrentPosition();
            if(postId.equals(needFindPostId)) {
                PostViewLogs postViewLogs = postViewLogsArrayList.get(i);
                postViewLogs.setDisplayEndTime(System.currentTimeMillis());
                Long currentTimeRanged = postViewLogs.getDisplayEndTime() - postViewLogs.getDisplayStartTime();
                PostViewLogs postViewLogsNew = new PostViewLogs();
                postViewLogsNew.setPostId(postViewLogs.getPostIdByCurrentPosition());
                // The duration in milliseconds is narrowed to int for the record.
                postViewLogsNew.setDisplayTime(currentTimeRanged.intValue());
                if (currentTimeRanged > 1000) {
                    postViewLogsNew.setDisplayCount(displayCount);
                }else{
                    postViewLogsNew.setDisplayCount(0);
                }
                 postViewLogsRepository.recordDisplay(postViewLogsNew);

            }

        }
    }

    public void recordViewStart(String postId){
        // Adds a new open entry with no end time and count 0; the same post id can have several
        // entries, and recordViewEnd closes all of them.
        startTime = System.currentTimeMillis();
        PostViewLogs postViewLogs = new PostViewLogs();
        postViewLogs.setPostIdByCurrentPosition(postId);
        postViewLogs.setDisplayStartTime(startTime);
        postViewLogs.setDisplayCount(0);
        postViewLogs.setDisplayEndTime(0L);
        postViewLogsArrayList.add(postViewLogs);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        itemsRecyclerView.setVisibility(View.VISIBLE);
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemsRecyclerView.setItemAnimator(itemAnimator);
        itemsRecyclerView.setAdapter(adapter);
        // This listener keeps its own firstIn flag, so the first-callback setup below runs once
        // per setAdapter call.
        itemsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
            boolean firstIn = true;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) itemsRecyclerView.getLayoutManager();
                currentFirstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                // Example: the layout manager reports rows 4 to 8, which gives currentFirstVisible
                // 3 and currentLastVisible 7.
                currentLastVisible = linearLayoutManager.findLastVisibleItemPosition()-1;
                if( currentFirstVisible > 0)
                    currentFirstVisible = currentFirstVisible -1;
                // Once the list has scrolled past its top rows, the category strip is scrolled to
                // keep the selected category view in sight.
                if ((postCategoryRow != null) && (currentFirstVisible > 0)) {
                    scrollView.scrollTo(postCategoryRow.getLeft(), postCategoryRow.getTop());
                }
                try {
                    if (timelinePresenter.getAdapter().getItemCount() > 1) {
                        // On the first callback after setAdapter, the open-entry list is replaced
                        // with a new empty one.
                        if( firstIn ) {
                            postViewLogsArrayList = new ArrayList<>();
                            for (int i = currentLastVisible; i < currentFirstVisible; i++) {
                                BaseModel baseModel = (BaseModel) timelinePresenter.getAdapter().getItem(i);
                                String postId = baseModel.getObjectId();
                                recordViewStart(postId);
                            }
                            firstIn = false;
                        }
                        // Rows that came in at the bottom start a view log. Example: last 5
                        // growing to 7 starts rows 5 and 6.
                        if (currentLastVisible > lastScrollPosition) {
                            for (int i = lastScrollPosition; i < currentLastVisible;i++) {
                                BaseModel baseModel = (BaseModel) timelinePresenter.getAdapter().getItem(i);
                                String postId = baseModel.getObjectId();
                                recordViewStart(postId);
                            }
                        }
                        // Rows that left at the top close their view log. Scrolling back up
                        // matches neither branch.
                        if (currentFirstVisible > firstScrollPosition) {
                            for (int i = firstScrollPosition; i < currentFirstVisible; i++) {
                                BaseModel baseModel = (BaseModel) timelinePresenter.getAdapter().getItem(i);
                                String postId = baseModel.getObjectId();
                                recordViewEnd(postId);
                            }
                        }
                        // The new bounds are stored for the next callback. Errors from item
                        // lookups are swallowed below, so view tracking can fail without affecting
                        // scrolling.
                        firstScrollPosition = currentFirstVisible;
                        lastScrollPosition = currentLastVisible;
                    }
                } catch (Throwable e) {
                    // ignore
                }
            }

        });
    }
}
