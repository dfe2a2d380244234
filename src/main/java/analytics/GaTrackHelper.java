package analytics;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norladex.cloudCommunity.CommunityApplication;
import com.norladex.cloudCommunity.home.domain.HomeGetListCoopStore;
import com.norladex.cloudCommunity.home.domain.LcbFriend;
import com.norladex.cloudCommunity.model.CommunityPlusService;
import com.norladex.cloudCommunity.model.Post.PostViewLogs;
import com.norladex.cloudCommunity.model.analysisExplorations.AnalysisExplorationsService;
import com.norladex.cloudCommunity.model.banner.Banner;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.cloudCommunity.model.groupbuying.Product;
import com.norladex.cloudCommunity.model.household.Service;
import com.norladex.cloudCommunity.model.household.ServiceForDetail;
import com.norladex.cloudCommunity.model.systemNotice.SystemNotice;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeService;
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand;
import com.norladex.cloudCommunity.utils.AnalyticsUtils;
import com.norladex.cloudCommunity.utils.GlobalSets;

import java.util.List;

import java.util.Collections;

import org.json.JSONObject;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import logging.Logger;

// Helper of Google analytics tracking
public class GaTrackHelper {

    private static final String TAG = "GaTrackHelper";
    /**
     * Shared, mutable category. Only events built after a change see the new value, such as those
     * from createMailScaleEvent; the EVENT_* constants below do not.
     */
    public static String CAT = "APP_NOT_LOGIN";

    public static final String TAG_APP_NOT_LOGIN = "APP_NOT_LOGIN";

    private static Tracker mTracker = null;
    private static String NORVALIO_EVENT_NAME = "norvalio_event";

    /**
     * One event hit. trackEvent copies its four fields into HitBuilders.EventBuilder. Each EVENT_* constant
     * below is a single shared instance.
     */
    public static class GaEvent {
        public String cat;
        public String action;
        public String label;
        public Long value;

        public GaEvent(String category, String action, String label, Long value) {
            cat = category;
            this.action = action;
            this.label = label;
            this.value = value;
        }
    }

    public static void resetCategory() {
        CAT = TAG_APP_NOT_LOGIN;
    }

    public static void setCategory(String category) {
        // A null category is ignored, so this setter never sets CAT to null. resetCategory
        // restores the not-logged-in default.
        if (category != null) {
            CAT = category;
        }
    }

    public static void trackEvent(Context context, GaEvent ga) {
        try {
            // The cast requires the application context to be a CommunityApplication. If it is
            // not, the ClassCastException is swallowed below and nothing is tracked. Every failure
            // in this method is silent to the caller.
            if (mTracker == null) { mTracker = getTracker((CommunityApplication) context.getApplicationContext()); }
            if ( mTracker != null ) {
                Logger.debug("GaTrack: " + ga.cat + " " + ga.action + " " + ga.label + " " + ga.value);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(ga.cat)
                        .setAction(ga.action)
                        .setLabel(ga.label)
                        .setValue(ga.value)
                        .build());
            }
        } catch (Exception e) {}

    }


    private static void logUserActionWithIp(final Context context, UserActionLog userActionLog) {
        // The callback ignores both success and ip, so the event is logged even when fetching the
        // IP fails. addBasicInfo runs inside the callback, after getIp has answered, not at the
        // moment logUserAction was called.
        CommunityPlusService.getIp((success, ip, extras) -> {
            try {
                Bundle bundle = userActionLog.addBasicInfo(context).toBundle();
                //抓到ip
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                // Every user action goes out under the single Firebase event name
                // NORVALIO_EVENT_NAME. Actions are told apart only by the bundle built from
                // UserActionLog.
                firebaseAnalytics.logEvent(NORVALIO_EVENT_NAME, bundle);
            } catch (Exception e) {
            }
        });
    }

    public static void logUserAction(Context context, UserActionLog userActionLog) {
        // When no IP is cached yet, logging is handed to the getIp callback and this call returns
        // at once. Each call therefore sends the event once, either later from the callback or
        // right here.
        if (AnalyticsUtils.ip.isEmpty()) {
            logUserActionWithIp(context, userActionLog);
            return;
        }

        try {
            Bundle bundle = userActionLog.addBasicInfo(context).toBundle();
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(NORVALIO_EVENT_NAME, bundle);
        } catch (Exception e) {}
    }

    public static void logUserActionWithId(Context context, String funcName, String id) {
        UserActionLog userActionLog = new UserActionLog().setFuncName(funcName).setId(id);
        logUserAction(context, userActionLog);
    }

    public static void logUserActionByFunc(Context context, String funcName) {
        UserActionLog userActionLog = new UserActionLog().setFuncName(funcName);
        logUserAction(context, userActionLog);
    }

    public static void sendBundleEvent(Context context, String path, String action, Bundle bundle) {
        try {
            // All bundle events go through AnalyticsBridge. Any exception it throws is dropped, so
            // callers cannot tell whether the event was logged.
            AnalyticsBridge.logEvent(context, path, action, bundle);
        } catch (Exception e) {}
    }

    public static void trackPage(Context context, String page) {
        try {
            if ( mTracker == null ) {mTracker = getTracker((CommunityApplication) context.getApplicationContext());}
            if ( mTracker != null ) {
                Logger.debug("GaTrack: page: " + page);
                // Screen names get an "android:" prefix. For example, PAGE_HOME "app-home" is sent
                // as "android:app-home".
                mTracker.setScreenName("android:" + page);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        } catch (Exception e) {}
    }

    /**
     * Synchronised so that concurrent first calls create a single tracker. Later calls return the
     * cached one.
     */
    public static synchronized Tracker getTracker(Application application) {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(application).newTracker("UA-00000000-0");
        }
        return mTracker;
    }

    /**
     * Unlike the static EVENT_* constants, this reads CAT at call time. Example: label "inbox"
     * gives label "inbox_scale", action "mail_scale" and value 0.
     */
    public static GaEvent createMailScaleEvent(String label) {
        return new GaEvent(CAT, ACTION_MAIL_SCALE, label + "_scale", 0L);
    }

    public static void logUserProperties(Context context, String userId, String hous_id) {
        AnalyticsBridge.setUserIdentity(context, userId, hous_id);
    }

    /**
     * The same bundle is sent as the device_active event with an empty path, then applied as user
     * properties. sendBundleEvent swallows its own errors, so the property update still runs if
     * the event fails.
     */
    public static void logDeviceActive(Context context, Bundle bundle) {
        sendBundleEvent(context, "", ACTION_DEVICE_ACTIVE, bundle);
        AnalyticsBridge.setUserProperties(context, bundle);
    }

    public static void logCommunitySwitch(Context context, Bundle bundle) {
        // Same pattern as logDeviceActive, but the event is logged under the services_list path.
        sendBundleEvent(context, PAGE_SERVICES_LIST, ACTION_SL_COMMUNITY_SWITCH, bundle);
        AnalyticsBridge.setUserProperties(context, bundle);
    }

    public static void logNewsFeedFilterClick(Context context, String filterTagName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("filter_tag_name", filterTagName);
            sendBundleEvent(context, PAGE_NEWS_FEED, ACTION_NF_FILTER_CLICK, bundle);
        } catch (Exception e) {}
    }

    public static void logNewsFeedSearchFilterClick(Context context, String keyword, String filterTagName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("filter_tag_name", filterTagName);
            bundle.putString("keyword_search", keyword);
            sendBundleEvent(context, PAGE_NEWS_FEED_SEARCH, ACTION_NFS_FILTER_CLICK, bundle);
        } catch (Exception e) {}
    }

    public static void logNewsDetailView(Context context, String postId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("post_id", postId);
            sendBundleEvent(context, PAGE_NEWS_DETAIL, "nd_detail_view", bundle);
        } catch (Exception e) {}
    }

    public static void logServiceButtonClick(Context context, String communityName, String serviceName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("community_name", communityName);
            bundle.putString("service_name", serviceName);
            sendBundleEvent(context, PAGE_SERVICES_LIST, ACTION_SERVICE_BTN_CLICK, bundle);
        } catch (Exception e) {}
    }

    public static void logShareButtonClick(Context context, String postId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("post_id", postId);
            sendBundleEvent(context, PAGE_NEWS_FEED, ACTION_SHARE_BTN_CLICK, bundle);
        } catch (Exception e) {}
    }

    public static void logPostViewRecord(Context context, PostViewLogs postViewLogs) {
        try {
            Bundle bundle = new Bundle();
            // A null postViewLogs or a failing getter is caught here, and no event is sent.
            bundle.putString("post_id", postViewLogs.getPostId());
            bundle.putInt("display_count", postViewLogs.getDisplayCount());
            bundle.putInt("display_time", postViewLogs.getDisplayTime());
            bundle.putInt("view_count", postViewLogs.getViewCount());
            bundle.putInt("view_time", postViewLogs.getViewTime());
            sendBundleEvent(context, PAGE_NEWS_FEED, ACTION_NF_VIEW_RECORD, bundle);
        } catch (Exception e) {}
    }

    /**
     * isLogin is stored exactly as given under "app_identifier". currentLocation fills the
     * *_switch keys and cellLocation fills the *_device keys. A null location leaves its four keys
     * out rather than sending empty values. Nothing in this method is caught, so a failure reading
     * LoginUser reaches the caller.
     */
    public static Bundle buildUserPropertiesBundle(String isLogin, boolean isRegister, DeliveryLocation currentLocation, DeliveryLocation cellLocation) {
        Bundle bundle = new Bundle();
        bundle.putString("app_identifier", isLogin);
        bundle.putString("is_registered", isRegister ? "Yes" : "No");
        if (currentLocation != null) {
            bundle.putString("region_city_switch", currentLocation.getAddressCity());
            bundle.putString("region_district_switch", currentLocation.getAddressArea());
            bundle.putDouble("gps_longitude_switch", currentLocation.getLng());
            bundle.putDouble("gps_latitude_switch", currentLocation.getLat());
        }
        if(cellLocation != null) {
            bundle.putString("region_city_device", cellLocation.getAddressCity());
            bundle.putString("region_district_device", cellLocation.getAddressArea());
            bundle.putDouble("gps_longitude_device", cellLocation.getLng());
            bundle.putDouble("gps_latitude_device", cellLocation.getLat());
        }

        bundle.putInt("user_community_count", LoginUser.getInstance().getHouseList().size());
        bundle.putString("user_current_community", LoginUser.getInstance().getCurrentCommunityTitle());
        return bundle;
    }

    public static void initTracker(Application application) {
        getTracker(application);
    }

    /**
     * There are three outcomes. A first launch posts "firstLaunch", the only case that also sends
     * UTM values to AnalyticsBridge. Otherwise, if "IS_LAUNCH" is missing from the launch set,
     * "launch" is posted whether or not there is a deep link. Once "IS_LAUNCH" is present, only a
     * deep link posts "QrCodeActive", and a plain launch posts nothing. This method only reads the
     * set and never writes it.
     */
    public static void logAppLaunch(Context context, boolean isFirstLaunch, Uri deepLink) {
        // The message records only whether a deep link was present, never the link itself.
        String logMessage = "postUserAccessLogs, deepLink:" + (deepLink != null) + ", ";
        if (isFirstLaunch) {
            postUserAccessLogs(context, deepLink, true, "firstLaunch");
            Logger.log("GaTrackHelper", logMessage + "FIRST_LAUNCH");
            return;
        }
        boolean isLaunch = GlobalSets.getInstance().getSet("GLOBAL_SETS_KEY_APP_LAUNCH").contains("IS_LAUNCH");
        if (!isLaunch) {
            postUserAccessLogs(context, deepLink, false, "launch");
            Logger.log("GaTrackHelper", logMessage + "LAUNCH");
            return;
        }
        if (deepLink != null) {
            postUserAccessLogs(context, deepLink, false, "QrCodeActive");
            Logger.log("GaTrackHelper", "postUserAccessLogs, deepLink: true, QRCODE_ACTIVE");
        }
    }

    public static void postUserAccessLogs(Context context, Uri deepLink, boolean isFirstLaunch, String activation) {
        // parseUtmParams is the only step that receives the deep link. The getUtm* getters below
        // take no arguments, so they are read after it.
        JSONObject jsonObject = AnalyticsUtils.parseUtmParams(deepLink, context);
        sendDeepLinkUtm(context, AnalyticsUtils.getUtmSource(), AnalyticsUtils.getUtmMedium(), AnalyticsUtils.getUtmCampaign(), AnalyticsUtils.getUtmContent(), isFirstLaunch);
        // A user who is not valid is logged with an empty object id rather than null.
        String objectId = LoginUser.getInstance().isValidUser() ? LoginUser.getInstance().getObjectId() : "";
        AnalysisExplorationsService.postDeepLinkUtmToUserAccessLogs(AnalyticsUtils.getUuid(context), objectId, jsonObject, activation);
    }

    public static void sendDeepLinkUtm(Context context, String utm_source, String utm_medium, String utm_campaign, String utm_content, boolean isFirst) {
        // UTM values reach AnalyticsBridge only on a first launch. Other activations are recorded
        // solely through the user access log.
        if (isFirst) {
            AnalyticsBridge.logDeepLinkUtm(context, utm_source, utm_medium, utm_campaign, utm_content);
        }
    }

    private static Bundle buildProductBundle(Product product) {
        Bundle bundle = new Bundle();
        bundle.putString("product_id", product.getObjectId());
        bundle.putString("product_name", product.getName());
        bundle.putString("vender_name", product.getVenderName());
        // The price is sent as a string, not as a number.
        bundle.putString("product_price", String.valueOf(product.getActualPrice()));
        return bundle;
    }

    private static Bundle buildServiceBundle(Service service, String categoryName) {
        // Only one category name is passed in, so the bundle gets just "vender_category" and no
        // numbered keys.
        return buildVenderBundle(service.getVenderName(), service.getName(), Collections.singletonList(categoryName));
    }

    private static Bundle buildServiceDetailBundle(ServiceForDetail serviceForDetail) {
        return buildVenderBundle(serviceForDetail.getVenderName(), serviceForDetail.getName(), serviceForDetail.getClassificationNames());
    }

    private static Bundle buildVenderBundle(String venderName, String serviceName, List<String> classificationNames) {
        Bundle bundle = new Bundle();
        bundle.putString("vender_name", venderName);
        bundle.putString("service_name", serviceName);
        // Example: ["Cleaning", "Repair", "Moving"] gives vender_category=Cleaning,
        // vender_category_2=Repair and vender_category_3=Moving. An empty list adds no category
        // key. A null list throws, and nothing here catches it.
        if (!classificationNames.isEmpty()) {
            bundle.putString("vender_category", classificationNames.get(0));
            // further categories are numbered from 2
            for (int i = 1; i < classificationNames.size(); i++) {
                bundle.putString("vender_category_" + (i + 1), classificationNames.get(i));
            }
        }
        return bundle;
    }

    /**
     * Unlike the news-feed helpers above, these Firebase helpers have no try/catch. A null banner,
     * product or service throws to the caller.
     */
    public static void logGroupBuyingBannerClick(Context context, Banner banner, String bannerLocation) {
        Bundle bundle = new Bundle();
        bundle.putString("banner_id", banner.getObjectId());
        bundle.putString("banner_name", banner.getTitle());
        bundle.putString("banner_location", bannerLocation);
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_GROUPBUYING_BANNER_CLICK, bundle);
    }

    public static void logGroupBuyingViewVenderList(Context context) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_GROUPBUYING_VIEW_VENDERLIST, bundle);
    }

    public static void logGroupBuyingSelectProduct(Context context, Product product) {
        Bundle bundle = buildProductBundle(product);
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_GROUPBUYING_SELECT_PRODUCT, bundle);
    }

    public static void logGroupBuyingViewProduct(Context context, Product product) {
        Bundle bundle = buildProductBundle(product);
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_GROUPBUYING_VIEW_PRODUCT, bundle);
    }

    public static void logGroupBuyingProductCta(Context context, Product product, String actionName) {
        Bundle bundle = buildProductBundle(product);
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_GROUPBUYING_PRODUCT_CTA, bundle);
    }


    public static void logHouseholdBannerClick(Context context, Banner banner) {
        Bundle bundle = new Bundle();
        bundle.putString("banner_id", banner.getObjectId());
        bundle.putString("banner_name", banner.getTitle());
        bundle.putString("banner_location", BANNER_LOCATION_HOUSEHOLD_SERVICE_LIST);
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_HOUSEHOLD_BANNER_CLICK, bundle);
    }

    public static void logHouseholdSelectVender(Context context, Service service, String categoryName) {
        Bundle bundle = buildServiceBundle(service, categoryName);
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_HOUSEHOLD_SELECT_VENDER, bundle);
    }

    public static void logHouseholdViewVenderList(Context context, String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putString("vender_category", categoryName);
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_HOUSEHOLD_VIEW_VENDERLIST, bundle);
    }

    public static void logHouseholdViewVender(Context context, ServiceForDetail serviceForDetail) {
        Bundle bundle = buildServiceDetailBundle(serviceForDetail);
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_HOUSEHOLD_VIEW_VENDER, bundle);
    }

    public static void logHouseholdVenderCta(Context context, ServiceForDetail serviceForDetail) {
        Bundle bundle = buildServiceDetailBundle(serviceForDetail);
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_HOUSEHOLD_VENDER_CTA, bundle);
    }


    public static void logHomePageView(Context context) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(context).logEvent("HomePage_view", bundle);
    }

    public static void logHomePageBannerClick(Context context, Banner banner) {
        Bundle bundle = new Bundle();
        bundle.putString("banner_name", banner.getTitle());
        bundle.putString("banner_id", banner.getObjectId());
        bundle.putString("banner_location", BANNER_LOCATION_SERVICE_PAGE);
        FirebaseAnalytics.getInstance(context).logEvent("HomePage_banner_click", bundle);
    }

    public static void logHomePageBannerImp(Context context, Banner banner) {
        Bundle bundle = new Bundle();
        bundle.putString("banner_name", banner.getTitle());
        bundle.putString("banner_id", banner.getObjectId());
        bundle.putString("banner_location", BANNER_LOCATION_SERVICE_PAGE);
        FirebaseAnalytics.getInstance(context).logEvent("HomePage_banner_imp", bundle);
    }

    public static void logHomePageMenuClick(Context context, String clickName) {
        Bundle bundle = new Bundle();
        bundle.putString("click_name", clickName);
        FirebaseAnalytics.getInstance(context).logEvent("HomePage_menu_click", bundle);
    }

    public static void logHomePageFunctionsClick(Context context, String functionsLabel) {
        Bundle bundle = new Bundle();
        bundle.putString("click_name", functionsLabel);
        FirebaseAnalytics.getInstance(context).logEvent("HomePage_functions_click", bundle);
    }

    public static void logHomePagePostClick(Context context, SystemNotice systemNotice) {
        Bundle bundle = new Bundle();
        bundle.putString("click_name", systemNotice.getTitle());
        bundle.putString("click_id", systemNotice.getObjectId());
        bundle.putString("click_location", BANNER_LOCATION_SERVICE_PAGE);
        FirebaseAnalytics.getInstance(context).logEvent("HomePage_post_click", bundle);
    }

    public static void logHomePageHouseholdSelectVender(Context context, Service service) {
        Bundle bundle = new Bundle();
        bundle.putString("vender_name", service.getVenderName());
        bundle.putString("service_name", service.getName());
        bundle.putString("click_location", BANNER_LOCATION_SERVICE_PAGE);
        FirebaseAnalytics.getInstance(context).logEvent("HomePage_Household_select_vender", bundle);
    }

    public static void logHomePageLocalStoreSelectVender(Context context, HomeGetListCoopStore homeGetListCoopStore) {
        Bundle bundle = new Bundle();
        bundle.putString("vender_name", homeGetListCoopStore.getName());
        bundle.putString("click_location", BANNER_LOCATION_SERVICE_PAGE);
        FirebaseAnalytics.getInstance(context).logEvent("HomePage_Localstore_select_vender", bundle);
    }
    public static void logHomePageLcbFriendSelectVender(Context context, LcbFriend friend) {
        Bundle bundle = new Bundle();
        bundle.putString("vender_name", friend.getName());
        bundle.putString("click_location", BANNER_LOCATION_SERVICE_PAGE);
        FirebaseAnalytics.getInstance(context).logEvent("HomePage_Lcbfriend_select_vender", bundle);
    }

    public static void logHomePageCheckMoreClick(Context context, String clickName) {
        Bundle bundle = new Bundle();
        // The suffix is appended to the given name. For example, "Deals" is sent as "Deals-查看更多".
        bundle.putString("click_name", clickName + "-查看更多");
        FirebaseAnalytics.getInstance(context).logEvent("HomePage_checkmore_click", bundle);
    }

    public static void logHomePageCommonServicesClick(Context context, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("click_name", label);
        FirebaseAnalytics.getInstance(context).logEvent("HomePage_commonservices_click", bundle);
    }

    public static void logHomePagePaymentRewardSelectVender(Context context, PaymentRewardBrand paymentRewardBrand) {
        Bundle bundle = new Bundle();
        bundle.putString("vender_name", paymentRewardBrand.getName());
        bundle.putString("reward_name", paymentRewardBrand.getDiscountDescription());
        bundle.putString("click_location", BANNER_LOCATION_SERVICE_PAGE);
        FirebaseAnalytics.getInstance(context).logEvent("HomePage_PaymentReward_select_vender", bundle);
    }

    public static void logHomePageResidentCommitteeSelectVender(Context context, ResidentCommitteeService residentCommitteeService) {
        Bundle bundle = new Bundle();
        bundle.putString("vender_name", residentCommitteeService.getVenderName());
        bundle.putString("service_name", residentCommitteeService.getName());
        bundle.putString("click_location", BANNER_LOCATION_SERVICE_PAGE);
        FirebaseAnalytics.getInstance(context).logEvent("HomePage_Residentcommittee_select_vender", bundle);
    }

    public static void logResidentCommitteeBannerClick(Context context, Banner banner) {
        Bundle bundle = new Bundle();
        bundle.putString("banner_id", banner.getObjectId());
        bundle.putString("banner_name", banner.getTitle());
        bundle.putString("banner_location", BANNER_LOCATION_HOUSEHOLD_SERVICE_LIST);
        FirebaseAnalytics.getInstance(context).logEvent("ResidentCommittee_banner_click", bundle);
    }

    /**
     * The EVENT_* GaEvents further down read these action strings while the class initialises.
     * Static fields initialise in textual order, so keep these declarations above those events.
     */
    public static String ACTION_LOGIN = "login";
    public static String ACTION_JOIN_COMMUNITY = "join_community";
    public static String ACTION_APPLICATION = "application";
    public static String ACTION_FORM = "form";
    public static String ACTION_SIDEBAR = "sidebar";
    public static String ACTION_MAIN = "main";
    public static String ACTION_NEWS_CREATE = "news_create";
    public static String ACTION_NEWS_UPDATE = "news_update";
    public static String ACTION_TAB_MAIN = "tab_main";
    public static String ACTION_CALL = "call";
    public static String ACTION_GAS = "gas";
    public static String ACTION_SIDEBAR_PROFILE = "sidebar_profile";
    public static  String ACTION_MAIL_SCALE = "mail_scale";
    public static  String ACTION_MAIL_UPDATE = "mail_update";

    public static final String MAIL_CAT_RECEIVE ="receive";
    public static final String MAIL_CAT_SEND ="send";

    private static String EVENT_GROUPBUYING_VIEW_VENDERLIST = "GroupBuying_view_productlist";
    private static String EVENT_GROUPBUYING_SELECT_PRODUCT = "GroupBuying_select_product";
    private static String EVENT_GROUPBUYING_VIEW_PRODUCT = "GroupBuying_view_product";
    private static String EVENT_GROUPBUYING_PRODUCT_CTA = "GroupBuying_product_CTA";
    private static String EVENT_GROUPBUYING_BANNER_CLICK = "GroupBuying_banner_click";
    private static String EVENT_HOUSEHOLD_VIEW_VENDERLIST = "Household_view_venderlist";
    private static String EVENT_HOUSEHOLD_SELECT_VENDER = "Household_select_vender";
    private static String EVENT_HOUSEHOLD_VIEW_VENDER = "Household_view_vender";
    private static String EVENT_HOUSEHOLD_VENDER_CTA = "Household_vender_CTA";
    private static String EVENT_HOUSEHOLD_BANNER_CLICK = "Household_banner_click";
    public static final String BANNER_LOCATION_HOUSEHOLD_SERVICE_LIST = "服務列表頁";
    public static final String BANNER_LOCATION_GROUP_BUYING_PRODUCT_LIST = "商品列表頁";
    public static final String BANNER_LOCATION_SERVICE_PAGE = "首頁";

    /**
     * These events copy CAT once, during class initialisation. CAT is declared higher up, so at
     * that point it still holds "APP_NOT_LOGIN". Later setCategory calls never change the category
     * of these shared instances. To pick up the current category, build the event at call time, as
     * createMailScaleEvent does.
     */
    public static GaEvent EVENT_LOGIN_SUCCESS = new GaEvent(CAT, ACTION_LOGIN, "login_success", 0L);
    public static GaEvent EVENT_LOGIN_FAILED = new GaEvent(CAT , ACTION_LOGIN, "login_fail", 1L);
    public static GaEvent EVENT_LOGIN_REGISTER = new GaEvent(CAT, ACTION_LOGIN , "login_register", 2L);
    public static GaEvent EVENT_LOGIN_NEW_ACCOUNT = new GaEvent(CAT, ACTION_LOGIN , "login_new_account", 0L);
    public static GaEvent EVENT_JC_CREATE_COM = new GaEvent(CAT, ACTION_JOIN_COMMUNITY, "create_community", 0L);
    public static GaEvent EVENT_JC_SEARCH_TEXT = new GaEvent(CAT, ACTION_JOIN_COMMUNITY, "search_community_texture", 0L);
    public static GaEvent EVENT_JC_SEARCH_TEXT_EMPTY = new GaEvent(CAT, ACTION_JOIN_COMMUNITY, "search_community_empty_texture", 0L);
    public static GaEvent EVENT_JC_SEARCH_GPS = new GaEvent(CAT, ACTION_JOIN_COMMUNITY, "search_community_gps", 0L);
    public static GaEvent EVENT_JC_APPLY_MANUALLY = new GaEvent(CAT, ACTION_JOIN_COMMUNITY, "apply-community-manually", 0L);
    public static GaEvent EVENT_JC_APPLY_AUTO = new GaEvent(CAT, ACTION_JOIN_COMMUNITY, "apply-community-auto", 0L);
    public static GaEvent EVENT_JC_NO_COM = new GaEvent(CAT, ACTION_JOIN_COMMUNITY, "join_community_noCommunity", 0L);
    public static GaEvent EVENT_JC_CONTAIN_COM = new GaEvent(CAT, ACTION_JOIN_COMMUNITY, "join_community_containCommunity", 0L);
    public static GaEvent EVENT_JC_WAITING_COM = new GaEvent(CAT, ACTION_JOIN_COMMUNITY, "join_community_applicationIsWaiting", 0L);
    public static GaEvent EVENT_APPLY_SERVICE = new GaEvent(CAT, ACTION_APPLICATION, "commercial_service", 0L);
    public static GaEvent EVENT_FORM_SERVICE_ACTIVE = new GaEvent(CAT, ACTION_FORM, "active_commercial_service", 0L);
    public static GaEvent EVENT_SIDEBAR_CLICK = new GaEvent(CAT, ACTION_MAIN, "main_sidebar_click", 0L);
    public static GaEvent EVENT_SIDEBAR_LOGOUT = new GaEvent(CAT, ACTION_SIDEBAR, "logout", 5L);
    public static GaEvent EVENT_SIDEBAR_PROFILE_EDIT = new GaEvent(CAT, ACTION_SIDEBAR_PROFILE, "profile_edit", 0L);
    public static GaEvent EVENT_SIDEBAR_PROFILE_EDIT_PHOTO = new GaEvent(CAT, ACTION_SIDEBAR_PROFILE, "profile_edit_photo", 0L);
    public static GaEvent EVENT_SIDEBAR_PROFILE_EDIT_NAME = new GaEvent(CAT, ACTION_SIDEBAR_PROFILE, "profile_edit_name", 0L);
    public static GaEvent EVENT_NEWS_CREATE_SEND = new GaEvent(CAT, ACTION_NEWS_CREATE, "news_send_btn", 0L);
    public static GaEvent EVENT_NEWS_CREATE_NO_PHOTO = new GaEvent(CAT, ACTION_NEWS_CREATE, "news_no_photo", 0L);
    public static GaEvent EVENT_NEWS_CREATE_NO_TEXT = new GaEvent(CAT, ACTION_NEWS_CREATE, "news_no_texture", 0L);
    public static GaEvent EVENT_NEWS_CREATE_FULL = new GaEvent(CAT, ACTION_NEWS_CREATE , "news_full_content", 0L);
    public static GaEvent EVENT_NEWS_UPDATE_PULLDOWN = new GaEvent(CAT, ACTION_NEWS_UPDATE , "post_pulldown", 0L);
    public static GaEvent EVENT_CALL_CONTACT= new GaEvent(CAT, ACTION_CALL , "call_contact", 0L);
    public static GaEvent EVENT_CALL_CONTRIBUTING_STORE= new GaEvent(CAT, ACTION_CALL , "call_contributing_store", 0L);
    public static GaEvent EVENT_GAS_RECORD = new GaEvent(CAT, ACTION_GAS, "gas_record", 0L);

    /**
     * Array position is the only link between an index and its tab label, so inserting or
     * reordering entries shifts every later label. Like the events above, these copy CAT at
     * initialisation.
     */
    public static GaEvent[] EVENT_TAB_MAIN_CLICK = {
            new GaEvent(CAT, ACTION_TAB_MAIN, "tab_home", 0L),
            new GaEvent(CAT, ACTION_TAB_MAIN, "tab_service", 0L),
            new GaEvent(CAT, ACTION_TAB_MAIN, "tab_community", 0L),
            new GaEvent(CAT, ACTION_TAB_MAIN, "tab_delivery", 0L),
            new GaEvent(CAT, ACTION_TAB_MAIN, "tab_product", 0L),
            new GaEvent(CAT, ACTION_TAB_MAIN, "tab_live", 0L),
    };

    public static String PAGE_SPLASH = "app-splash";
    public static String PAGE_GUIDE = "app-guide-";
    public static String PAGE_LOGIN = "app-login";
    public static String PAGE_HOME = "app-home";
    public static String PAGE_PORTAL = "app-portal";
    public static String PAGE_SERVICE_POST_CREATE = "app-service-createPost";
    public static String PAGE_PROFILE_MODIFY_PW = "app-profile-modifyPassword";
    public static String PAGE_PROFILE_BIND_ACCOUT = "app-profile-bindAccount";
    public static String PAGE_JOIN_COM = "app-join-community";
    public static String PAGE_JOIN_NEW_ACCOUNT = "app-join-newAccount";
    public static String PAGE_JOIN_COM_APPLICATION = "app-join-community-application";
    public static String PAGE_COM_NEIGHBOR = "app-join-approve";
    public static String PAGE_ACTIVE_SERVICE = "app-active-commercial_service";
    public static String PAGE_NEWS_FEED = "news_feed";
    public static String PAGE_SERVICES_LIST = "services_list";
    public static String PAGE_NEWS_FEED_SEARCH = "news_feed_search";
    public static String PAGE_NEWS_DETAIL = "news_detail";

    public static String ACTION_SHARE_BTN_CLICK = "nf_share_btn_click";
    public static String ACTION_BANNER_CLICK = "sl_banner_click";
    public static String ACTION_SERVICE_BTN_CLICK = "sl_service_btn_click";
    public static String ACTION_NF_VIEW_RECORD = "nf_view_record";
    public static String ACTION_DEVICE_ACTIVE = "device_active";
    public static String ACTION_SL_COMMUNITY_SWITCH = "sl_community_switch";
    public static String ACTION_NF_FILTER_CLICK = "nf_filter_click";
    public static String ACTION_NFS_FILTER_CLICK = "nfs_filter_click";

    public static String SCREEN_NAME_HOME_PAGE = "home_page";
    public static String ACTION_HOMESCREEN_MAIL = "郵務條碼";
    public static String ACTION_HOMESCREEN_NOTIFICATION = "通知";

}
