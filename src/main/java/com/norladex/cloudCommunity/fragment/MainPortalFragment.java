/*
 * Runs the home portal screen: one RecyclerView shows a banner carousel above a list of portal
 * items that are built from server app-icon settings, filtered by the user's house, committee
 * standing and contact address. onCreateView creates the views and the presenter, then calls
 * refreshContent, which reuses the static portalItems list or reloads it, and always reloads
 * banners. Taps on items and banners go to the presenter, and the MainPortalView callbacks
 * (onPortalItemSelected, onBannerClicked, the prompt and popup methods) open the matching screen.
 * The notificationData field, the REF_REFRESH_DATA preference flag and the request codes 14, 16,
 * 23, 26, 37, 38 and 40 carry state between notification arguments, activity results and
 * permission results.
 */
package com.norladex.cloudCommunity.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.activities.BannerListAdapter;
import com.norladex.cloudCommunity.activities.BaseActivity;
import com.norladex.cloudCommunity.activities.CameraStickerActivity;
import com.norladex.cloudCommunity.activities.Committee.CommitteeFeatureActivity;
import com.norladex.cloudCommunity.activities.Committee.CommitteeFillData.CommitteeFillDataActivity;
import com.norladex.cloudCommunity.activities.CommunityRepairActivity;
import com.norladex.cloudCommunity.activities.ContactWindowActivity;
import com.norladex.cloudCommunity.activities.CoopStorePostListActivity;
import com.norladex.cloudCommunity.activities.CooperateStorePostDetailActivity;
import com.norladex.cloudCommunity.activities.GasMeterActivity;
import com.norladex.cloudCommunity.activities.ItemBorrowingListActivity;
import com.norladex.cloudCommunity.activities.JoinCommunityAndRegisterActivity;
import com.norladex.cloudCommunity.activities.MainActivity;
import com.norladex.cloudCommunity.activities.MainPortalAdapter;
import com.norladex.cloudCommunity.activities.PaymentListActivity;
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivity;
import com.norladex.cloudCommunity.activities.PrivateMessageActivity;
import com.norladex.cloudCommunity.activities.RegisterCommunityActivity;
import com.norladex.cloudCommunity.activities.RegisterNameActivity;
import com.norladex.cloudCommunity.activities.TermsActivity;
import com.norladex.cloudCommunity.activities.UserSettingActivity;
import com.norladex.cloudCommunity.activities.VillagePostActivity;
import com.norladex.cloudCommunity.activities.VoteActivity;
import com.norladex.cloudCommunity.activities.WebviewActivity;
import com.norladex.cloudCommunity.activities.WidgetsActivity;
import com.norladex.cloudCommunity.activities.committeeOnly.CommitteeOnlyActivity;
import com.norladex.cloudCommunity.activities.ctbTuition.CtbTuitionActivity;
import com.norladex.cloudCommunity.activities.facilityReservation.FacilityListActivity;
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingListActivity;
import com.norladex.cloudCommunity.activities.household.HouseholdListActivity;
import com.norladex.cloudCommunity.activities.villagePost.VillagePostDetailActivity;
import com.norladex.cloudCommunity.communityPost.CommunityPostActivity;
import com.norladex.cloudCommunity.dialog.AppIconConfirmDialog;
import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.dialog.ConfirmDialogK;
import com.norladex.cloudCommunity.dialog.FeedbackDialog;
import com.norladex.cloudCommunity.dialog.HouseSwitchDialog;
import com.norladex.cloudCommunity.dialog.PopupDialog;
import com.norladex.cloudCommunity.event.KeyboardEvent;
import com.norladex.cloudCommunity.fcm.CommunityBadgeHelper;
import com.norladex.cloudCommunity.mail.MailActivity;
import com.norladex.cloudCommunity.model.BaseResponseV3;
import com.norladex.cloudCommunity.model.LocalStoreConstants;
import com.norladex.cloudCommunity.model.PopupSetting;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.ServiceTerms.ServiceTerms;
import com.norladex.cloudCommunity.model.ServiceTerms.TermsService;
import com.norladex.cloudCommunity.model.analysisExplorations.AnalysisExplorationsService;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSettingService;
import com.norladex.cloudCommunity.model.banner.Banner;
import com.norladex.cloudCommunity.model.banner.BannerService;
import com.norladex.cloudCommunity.model.community.Community;
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost;
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePostService;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper;
import com.norladex.cloudCommunity.model.house.House;
import com.norladex.cloudCommunity.model.house.HouseHelper;
import com.norladex.cloudCommunity.model.notification.NotificationData;
import com.norladex.cloudCommunity.model.portalItem.PortalItem;
import com.norladex.cloudCommunity.model.portalItem.PortalItemFactory;
import com.norladex.cloudCommunity.model.portalItem.ThirdPartyPortalItem;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.user.UserService;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.model.villagePost.GetOneVillagePostResponse;
import com.norladex.cloudCommunity.model.villagePost.VillagePostServiceKt;
import com.norladex.cloudCommunity.mvpPresenter.MainPortalPresenter;
import com.norladex.cloudCommunity.signUpEvent.UserSignUpOfEventActivity;
import com.norladex.cloudCommunity.utils.LocationHelper;
import com.norladex.cloudCommunity.view.viewHolder.BannerImpressionListener;

import mvp.MainPortalView;
import mvp.PortalPresenter;

import analytics.GaTrackHelper;

import logging.AppLogger;

import app.util.PrefsStore;

import config.AppConfig;

import common.UnitResult;

import events.RefreshEvent;
import events.UserChangedEvent;

import portalAction.PortalItemActionFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPortalFragment extends BaseFragment2 implements MainPortalView{

    /**
     * Preference key read in onCreate with a default of true; when true, location permissions are
     * requested with code 40, and the code-40 branch of onRequestPermissionsResult writes and then
     * removes this key.
     */
    private static final String SHOULD_REQUEST_PERMISSION_FOR_ADDRESS = "contact_address_gps_permission";

    private TextView communityNameTextView;
    private ImageView communityImageView;

    private View communityInfoView;
    private View communitySwitchView;
    private View communityBadgeView;

    private double lat = 0;
    private double lng = 0;

    /**
     * Notification payload taken from the fragment arguments or from payment tracking data. The
     * feature openers read it to pick a page or an id, and the faultRepair, facilityReservation,
     * groupBuying and household branches set it to null after use, so a later manual tap opens the
     * default page.
     */
    private NotificationData notificationData;

    /**
     * Created in onCreateView and detached in onDestroy; banner clicks, item selection and
     * notification handling all call it, so they only work once the view has been created.
     */
    private PortalPresenter presenter;
    private RecyclerView recyclerView;

    /**
     * Holds the portal items. initViews places it after bannerAdapter in a ConcatAdapter, so the
     * items appear below the banners.
     */
    private MainPortalAdapter mainPortalAdapter = new MainPortalAdapter();
    /**
     * Banner impressions are only logged. A click logs to analytics and leaves a crash-report
     * breadcrumb before the presenter decides what the banner opens.
     */
    private final BannerListAdapter bannerAdapter = new BannerListAdapter(new BannerImpressionListener() {
        @Override
        public void onBannerImpression(Banner banner) {
            AppLogger.debug("onBannerImpression: " + banner.getObjectId() + ", fragment state: " + isResumed() + ", fragment: " + MainPortalFragment.this);
        }

        @Override
        public void onBannerClick(Banner banner) {
            GaTrackHelper.logHomePageBannerClick(getContext(), banner);
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("click banner, id:" + banner.getObjectId() + ",title:" + banner.getTitle());
            presenter.handleBannerClick(banner);
        }
    });

    /**
     * Set whenever a feature or notification URL is opened. onResume then shows the feedback
     * dialog, and showFeedbackDialog clears the flag, so the dialog appears once when the user
     * comes back.
     */
    private boolean isShowFeedbackDialog = false;

    /**
     * Static, so the list outlives this fragment instance; refreshContent reuses it without a
     * network call unless REF_REFRESH_DATA is set. handleAppIconSettingsResult replaces it with a
     * new list on every result, including failures.
     */
    private static ArrayList<PortalItem> portalItems = new ArrayList<PortalItem>();

    /**
     * Records which feature the user was heading to when a login prompt interrupted them;
     * onCommitteeClicked sets committeeProcess only when the prompt was actually shown.
     */
    private enum GoingToFeatureAfterVerified {
        none,
        committeeProcess,
    }

    private GoingToFeatureAfterVerified nextProcessAfterVerified = GoingToFeatureAfterVerified.none;

    /**
     * Posts a HIDE keyboard event and clears the toolbar navigation icon. Any exception, such as a
     * host that is not a BaseActivity or a detached activity, is swallowed, because this runs
     * during onDestroy.
     */
    private void resetToolbar() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyboardEvent("", KeyboardEvent.KeyboardEnum.HIDE));
        try {
            ((BaseActivity) getActivity()).getToolbarController().getToolbar().setNavigationIcon(null);
        } catch (Exception e) {}
    }

    /**
     * Click callback given to mainPortalAdapter. The presenter selection runs first, then
     * analytics and the item's action; it returns the UnitResult singleton that the adapter
     * callback type requires.
     */
    private UnitResult onPortalItemClicked(PortalItem item) {
        presenter.selectPortalItem(item);
        trackPortalItemClick(item);

        return UnitResult.INSTANCE;
    }

    /**
     * Result of the server confirm-action call for an app icon. On success, an openUrl result
     * opens the URL with the service's name as title, a toast result shows its message, and any
     * other type does nothing. On failure the error message is shown.
     */
    private void handleServiceConfirmResult(AppIconSetting service, boolean success, NotificationData result, ServiceConstants.ErrorHandler e) {
        if (success) {
            switch (result.getType()) {
                case openUrl:
                    openNotificationUrl(service, result);
                    break;
                case toast:
                    showMessage(result.getMessage());
                    break;
            }

        } else {
            showMessage(e.errorMessage);
        }
    }

    /**
     * A fetched cooperative-store post is passed as the "post" extra to its detail screen;
     * failures go through the shared handleError.
     */
    private void handleCoopStorePostResult(boolean success, CoopStorePost post, ServiceConstants.ErrorHandler e) {
        if (success) {
            Intent i = new Intent(
                    getContext(), CooperateStorePostDetailActivity.class);
            i.putExtra("post", post);
            startActivity(i);

        } else {
            handleError(e);
        }
    }

    /**
     * Request code 26: onActivityResult restarts location updates for this code whatever the
     * result code, since the user may have switched location on in settings.
     */
    private UnitResult openLocationSettings() {
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 26);
        return UnitResult.INSTANCE;
    }

    /**
     * Used by the sign-up prompt. The result comes back with the caller's request code, and
     * onActivityResult only acts on codes 16, 23, 26, 37 and 38.
     */
    private UnitResult openSignUpEventForResult(int requestCode) {
        startActivityForResult(new Intent(getContext(), UserSignUpOfEventActivity.class), requestCode);
        return UnitResult.INSTANCE;
    }

    /**
     * Opens the system details page for this app's own package, so the user can grant location
     * permission after denying it with no rationale left to show.
     */
    private UnitResult openAppSettings() {
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        startActivity(i);
        return UnitResult.INSTANCE;
    }

    /**
     * A successful, non-empty list scrolls to the top first; banners sit at adapter position 0, so
     * the new carousel is visible. A successful but empty list falls to the message branch.
     */
    private void handleBannerListResult(boolean success, ArrayList result, ServiceConstants.ErrorHandler error) {
        if (success && !result.isEmpty()) {
            recyclerView.scrollToPosition(0);
            bannerAdapter.setBannerList(result);

        } else {
            showMessage(error.errorMessage);
        }
    }

    private void onCommunityInfoClicked(View v) {
        showHouseSwitchDialog();
    }

    /**
     * Builds the portal list from the settings. Feature icons marked community-exclusive are kept
     * only when the current house is valid. "communityService" is kept only when it is not. Other
     * features and all non-feature (third-party) icons are always kept. Example: settings
     * [communityService, vote, exclusive committeeOnly, third-party X] give [vote, committeeOnly,
     * X] for a valid house and [communityService, vote, X] otherwise. Notification arguments are
     * handled last, because they look items up in the adapter by feature name.
     */
    private void handleAppIconSettingsResult(boolean success, List result, ServiceConstants.ErrorHandler error) {
        portalItems = new ArrayList<PortalItem>();

        if (success) {
            // Clears the reload flag so the next refreshContent reuses this list instead of
            // fetching again.
            PrefsStore.putBoolean(getContext(), "REF_REFRESH_DATA", false);

            // Computed once before the loop so every icon is filtered against the same house
            // state.
            final boolean committeeMember = LoginUser.getInstance().isCurrentHouseValid();

            for (AppIconSetting service : (List<AppIconSetting>)result) {
                if (service.getType() == AppIconSetting.Type.feature) {
                    if (service.isCommunityExclusive()) {
                        if (committeeMember) {
                            portalItems.add(PortalItemFactory.createPortalItem(service));
                        }
                    } else {
                        switch (service.getFeatureName()) {
                            case "communityService": // filter "加入社區" for committee member
                                if (!committeeMember) {
                                    portalItems.add(PortalItemFactory.createPortalItem(service));
                                }
                                break;
                            default:
                                portalItems.add(PortalItemFactory.createPortalItem(service));
                                break;
                        }
                    }
                } else {
                    portalItems.add(new ThirdPartyPortalItem(service));
                }
            }
            // Must run before setServiceList so the adapter never receives the village-post item
            // for users without a village.
            removeVillagePostIfNoVillage();
            mainPortalAdapter.setServiceList(portalItems);
            refreshPortalAdapter();
            handleNotificationArguments();
        }
    }

    /**
     * Info link from the popup: logs the click and opens the URL in the in-app webview.
     */
    private UnitResult openInfoWebview(String url) {
        GaTrackHelper.logUserActionByFunc(getContext(), "slbjb_info_click");
        Intent intent = new Intent(requireContext(), WebviewActivity.class);
        intent.putExtra("EXTRA_WEBVIEW_URL", url);
        launchActivity(intent);
        return UnitResult.INSTANCE;
    }

    /**
     * Popup confirm: relaunches MainActivity with CLEAR_TOP and the popup's NotificationData, so
     * the data goes through the same path as a tapped notification.
     */
    private UnitResult openMainWithNotification(final PopupDialog popupDialog, final NotificationData data) {
        GaTrackHelper.logUserActionByFunc(getContext(), "slbjb_ok_click");
        final Intent mainIntent = new Intent(getContext(), MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("NOTIFICATION_DATA", data);
        startActivity(mainIntent);
        popupDialog.O0();
        return UnitResult.INSTANCE;
    }

    private UnitResult onPopupCloseClicked() {
        GaTrackHelper.logUserActionByFunc(getContext(), "slbjb_close_click");
        return UnitResult.INSTANCE;
    }

    private UnitResult openPhoneLogin(int requestCode) {
        GaTrackHelper.logUserActionByFunc(getContext(), "sol_login_click");
        startActivityForResult(new Intent(getContext(), PhoneLoginActivity.class), requestCode);
        return UnitResult.INSTANCE;
    }

    private UnitResult openRegisterName(int requestCode) {
        GaTrackHelper.logUserActionByFunc(getContext(), "sol_signup_click");
        startActivityForResult(new Intent(getContext(), RegisterNameActivity.class), requestCode);
        return UnitResult.INSTANCE;
    }

    /**
     * Adapter for the confirm dialog's positive action, which expects a UnitResult-returning
     * function.
     */
    private UnitResult switchHouseById(final String houseId) {
        switchCurrentHouse(houseId);
        return UnitResult.INSTANCE;
    }

    /**
     * Terms already confirmed go straight to the committee fill-data screen. Otherwise the terms
     * screen opens with code 23, and an OK result there opens the same screen from
     * onActivityResult. A successful call with a null result is treated as a failure. Loading is
     * hidden on every path, matching showLoading in onCommitteeClicked.
     */
    private void handleServiceTermsResult(boolean success, ServiceTerms result, ServiceConstants.ErrorHandler error) {
        if (success && result != null) {
            if (result.isConfirmed()) {
                openCommitteeFillData();

            } else {
                openTermsActivity(result);
            }
        } else {
            showMessage(error.errorMessage);
        }
        hideLoading();
    }

    /**
     * Used for icons whose confirm mode is "always"; the user's answer is sent to the server as
     * the confirmed flag each time.
     */
    private void confirmAndOpenService(AppIconSetting service, boolean confirmed) {
        performAppIconAction(service, confirmed);
    }

    /**
     * Used for icons confirmed "once": after requesting the action it stores true under the icon's
     * preference key, whatever the answer, so openAppIconWithConfirm skips the dialog from then
     * on.
     */
    private void confirmOnceAndOpenService(AppIconSetting service, boolean confirmed) {
        performAppIconAction(service, confirmed);
        PrefsStore.putBoolean(getContext(), AppConfig.getPrefKey(service.getName()), true);
    }

    /**
     * On success LoginUser is updated first, because everything after it reads the new current
     * house. The sticky UserChangedEvent reaches subscribers that register later. Then the header,
     * the portal content and the delivery location are refreshed, and a message names the new
     * community, building, floor and room. Loading is hidden in both branches.
     */
    private void handleHouseSwitchResult(boolean success, JSONObject result, ServiceConstants.ErrorHandler error) {
        if (success) {
            LoginUser.getInstance().setUserData(result);
            LoginUser.getInstance().updateUserProperties(requireContext());
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new UserChangedEvent(""));
            refreshCommunityInfo();
            refreshContent();
            saveDeliveryLocationFromCommunity();
            showMessage(String.format(getString(2131821942), HouseHelper.getCommunityNameBuildingFloorRoom(LoginUser.getInstance().getCurrentHouse())));
        } else {
            showMessage(error.errorMessage);
        }
        hideLoading();
    }

    /**
     * If the notification asks for the webview, the URL opens in-app titled with the service name;
     * otherwise it goes to an ACTION_VIEW intent for any app that handles the URI. Either way the
     * feedback dialog is queued for the next resume.
     */
    private void openNotificationUrl(final AppIconSetting service, final NotificationData result) {
        if (result.useWebview()) {
            final Intent intent = new Intent(getContext(), WebviewActivity.class);
            intent.putExtra("EXTRA_WEBVIEW_URL", result.getUrl());
            intent.putExtra("EXTRA_WEBVIEW_TITLE", service.getName());
            launchActivity(intent);
        } else {
            final Uri uri = Uri.parse(result.getUrl());
            launchActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        isShowFeedbackDialog = true;
    }

    /**
     * Banners are requested for the "service" placement, scoped by current community and by the
     * contact address county and district.
     */
    private void loadServiceBanners() {
        final String county = LoginUser.getInstance().getContactAddress().getCounty();
        final String district = LoginUser.getInstance().getContactAddress().getDistrict();
        BannerService.getBannerList("service",
                LoginUser.getInstance().getCurrentCommunityId(), county, district, this::handleBannerListResult);
    }

    /**
     * The header shows the current house's label when the community is valid and a fallback string
     * otherwise. With one house or none, the switch arrow is gone and the badge is invisible; with
     * more, the badge shows when another house has unread items. The click listener is set on
     * every call, and because the dialog itself returns for one house or fewer, a tap does nothing
     * in that case.
     */
    private void refreshCommunityInfo() {
        communityInfoView.setOnClickListener(this::onCommunityInfoClicked);
        communityNameTextView.setText(LoginUser.getInstance().isCurrentCommunityValid()
                ? HouseHelper.getCommunityNameBuildingFloorRoom(LoginUser.getInstance().getCurrentHouse())
                : getString(2131821408));

        if (LoginUser.getInstance().getHouseList().size() <= 1) {
            communitySwitchView.setVisibility(View.GONE);
            communityBadgeView.setVisibility(View.INVISIBLE);

        } else {
            communitySwitchView.setVisibility(View.VISIBLE);

            final boolean showRedPoint = CommunityBadgeHelper.hasOtherHouseBadge(requireContext(),
                    LoginUser.getInstance().getCurrentHouse().getObjectId(),
                    LoginUser.getInstance().getHouseList());

            communityBadgeView.setVisibility(showRedPoint ? View.VISIBLE : View.INVISIBLE);
        }

        // community image
        Picasso.get().cancelRequest(communityImageView);

        // An empty thumbnail URL or a failed load both fall back to the same default drawable.
        if (LoginUser.getInstance().getCurrentHouse().getCommunity().getLogoImage().thumbFile.isEmpty()) {
            communityImageView.setImageResource(2131165738);
        } else {
            Picasso.get()
                    .load(LoginUser.getInstance().getCurrentHouse().getCommunity().getLogoImage().thumbFile)
                    .into(communityImageView, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            communityImageView.setImageResource(2131165738);
                        }
                    });
        }
    }

    /**
     * Only the badges are refreshed here; the item list itself is set by the callers.
     */
    private void refreshPortalAdapter() {
        mainPortalAdapter.updateBadges(requireContext());
    }

    /**
     * Hides the header when the user has no valid current community; the login and registration
     * results in onActivityResult make it visible again.
     */
    private void updateCommunityInfoVisibility() {
        if (!LoginUser.getInstance().isCurrentCommunityValid()) {
            communityInfoView.setVisibility(View.GONE);
        } else {
            communityInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the first item whose feature name is "village-post"; the break stops the loop right
     * after the removal, so the shifted indexes are never visited.
     */
    private void removeVillagePostIfNoVillage() {
        if (LoginUser.getInstance().getContactAddress().getVillage().isEmpty()) {
            // 居住地址沒有里別資料，不顯示村裡貼文這個首頁功能
            for (int i = 0; i < portalItems.size(); i++) {
                if (portalItems.get(i).getFeatureName().equals("village-post")) {
                    portalItems.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Settings are scoped by the contact address county and district; the result replaces the
     * static list in handleAppIconSettingsResult.
     */
    private void loadAppIconSettings() {
        AppIconSettingService.getAppIconSetting(
                LoginUser.getInstance().getContactAddress().getCounty(),
                LoginUser.getInstance().getContactAddress().getDistrict(),
                this::handleAppIconSettingsResult);
    }

    /**
     * With one house or none there is nothing to switch to, so no dialog is built. Picking the
     * house that is already current does nothing; any other house starts a server switch. The
     * window can be null, so the animation is applied only when it exists.
     */
    private void showHouseSwitchDialog() {
        if (LoginUser.getInstance().getHouseList().size() <= 1) return;

        final Dialog houseSwitchDialog = new HouseSwitchDialog(requireContext(),
                new HouseSwitchDialog.HouseSwitchListener() {
                    @Override
                    public void onHouseSelected(final House house) {
                        if (LoginUser.getInstance().getCurrentHouse().getObjectId().equals(house.getObjectId())) {
                            return;
                        }

                        switchCurrentHouse(house.getObjectId());
                    }

                    @Override
                    public List getHouseList() {
                        return LoginUser.getInstance().getHouseList();
                    }

                    @Override
                    public House getCurrentHouse() {
                        return LoginUser.getInstance().getCurrentHouse();
                    }
                });

        houseSwitchDialog.show();

        final Window window = houseSwitchDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(2131886835);
        }
    }

    /**
     * source 0 matches id against each house's family object id, and source 1 against the house
     * object id. Other sources, or no match, leave the message empty; if several houses match, the
     * last one is used. The confirm button always switches using id as given.
     */
    private void showHouseConfirmDialog(final String id, final int source) {
        String houseMsg = "";
        List<House> houseArrayList = LoginUser.getInstance().getHouseList();
        for (final House house : houseArrayList) {
            switch (source) {
                case 0:
                    if (house.getFamily().getObjectId().equals(id)) {
                        houseMsg = HouseHelper.getCommunityNameBuildingFloorRoom(house);
                        AppLogger.debug("houseMsg=" + houseMsg);
                    }
                    break;
                case 1:
                    if (house.getObjectId().equals(id)) {
                        houseMsg = HouseHelper.getCommunityNameBuildingFloorRoom(house);
                        AppLogger.debug("houseMsg=" + houseMsg);
                    }
                    break;
            }
        }

        new ConfirmDialog.Builder(requireContext())
                .setMessage(String.format(getString(2131821941), houseMsg))
                .setOnPositiveClick(() -> switchHouseById(id))
                .build()
                .show(this);
    }

    /**
     * A user who is not logged in gets the login prompt, and the pending committee step is
     * recorded only if the prompt was shown. A manager in a valid community goes straight to the
     * committee features. Everyone else first fetches the service terms, shown with a loading
     * indicator that handleServiceTermsResult hides.
     */
    private void onCommitteeClicked() {
        if (!LoginUser.getInstance().isValidUser()) {
            if (showLoginPrompt()) {
                nextProcessAfterVerified = GoingToFeatureAfterVerified.committeeProcess;
            }
            return;
        }

        // 如果使用者已經加入社區，且也是委員身份，直接到委員功能頁
        if (LoginUser.getInstance().isCurrentCommunityValid() && LoginUser.getInstance().getCurrentHouse().isManager()) {
            openCommitteeFeature();

        } else {
            showLoading();
            TermsService.getServiceTerms("sinyiObonEvent2019", this::handleServiceTermsResult);
        }
    }

    /**
     * Uses only the last known location; if there is none, nothing is resolved. The Geocoder is
     * built for the Traditional Chinese locale, and the presenter resolves the address with it.
     */
    private void requestLocationUpdate() {
        Location location = LocationHelper.getInstance().getLastLocation(getContext());

        if (location != null) {
            presenter.resolveAddress(location, new Geocoder(getContext(), Locale.TRADITIONAL_CHINESE));
        }
    }

    private void openContactWindow() {
        launchActivity(new Intent(getContext(), ContactWindowActivity.class));
    }

    /**
     * Clears the flag right after showing the dialog, so it is not shown again on the next resume.
     */
    private void showFeedbackDialog() {
        new FeedbackDialog(getContext()).showDialog();
        isShowFeedbackDialog = false;
    }

    private void openGasMeter() {
        launchActivity(new Intent(getContext(), GasMeterActivity.class));
    }

    // 處理Notification還有帳單事件
    private void handleNotificationArguments(){
        final Bundle args = getArguments();
        if (args == null) {
            return;
        }

        if (args.containsKey("NOTIFICATION_DATA")) {
            notificationData = args.getParcelable("NOTIFICATION_DATA");

            if (notificationData != null) {
                String houseId = notificationData.getHouseId();
                if (houseId != null) {
                    if (houseId.equals(LoginUser.getInstance().getCurrentHouse().getObjectId())) {
                        String name = pageToFeatureName(notificationData);
                        // The feature name comes from pageToFeatureName; the view callback
                        // onPortalItemSelected returns early when it is given a null item.
                        PortalItem item = mainPortalAdapter.findServiceByFeatureName(name);
                        presenter.selectPortalItem(item);
                    } else {
                        showHouseConfirmDialog(houseId, 1);
                    }
                } else {
                    String name = pageToFeatureName(notificationData);
                    PortalItem item = mainPortalAdapter.findServiceByFeatureName(name);
                    presenter.selectPortalItem(item);
                }
            }
        }

        // Re-reads the same parcel so the action step works on the argument's data even if a
        // branch above has already set the field.
        if (args.containsKey("NOTIFICATION_DATA") && args.getBoolean("OPEN_SERVICE", false)) {
            notificationData = args.getParcelable("NOTIFICATION_DATA");

            if (notificationData != null) {
                handleNotificationAction();
            }
        }

        // Replaces any notification data read above; openPaymentList later forwards whichever
        // value is left in the field.
        if (args.containsKey("TRACK_PAYMENT_DATA")) {
            NotificationData paymentNotice = args.getParcelable("TRACK_PAYMENT_DATA");
            this.notificationData = paymentNotice;
            if (notificationData != null) {
                String name = pageToFeatureName(notificationData);
                PortalItem item = mainPortalAdapter.findServiceByFeatureName(name);
                presenter.selectPortalItem(item);
            }
        }
    }

    private void openGroupBuying(final String productId) {
        launchActivity(GroupBuyingListActivity.Companion.createIntent(requireContext(), productId));
    }

    private void openHousehold(final String eventId) {
        launchActivity(HouseholdListActivity.Companion.createIntent(requireContext(), eventId));
    }

    /**
     * Only when the user uses a community: the community's city, area, detail address and
     * coordinates become the current delivery location and are cached. The history cache is saved,
     * and then the location is added to the history list.
     */
    private void saveDeliveryLocationFromCommunity() {
        if (LoginUser.getInstance().isUseCommunity()) {
            Community community = LoginUser.getInstance().getCurrentHouse().getCommunity();
            DeliveryLocation deliveryLocation = new DeliveryLocation();
            deliveryLocation.setCity(community.getAddressCity());
            deliveryLocation.setArea(community.getAddressArea());
            deliveryLocation.setAddressDetail(community.getAddressDetail());
            deliveryLocation.setLat(community.getLat());
            deliveryLocation.setLng(community.getLng());

            DeliveryLocationCacheHelper.getInstance()
                    .setCurrentLocation(deliveryLocation)
                    .saveCurrentToCache(requireContext());

            DeliveryLocationCacheHelper.getInstance().saveHistoryToCache(requireContext());
            DeliveryLocationCacheHelper.getInstance().addHistoryLocation(deliveryLocation, true);
        }
    }

    private void openItemBorrowing() {
        final Intent intent = new Intent(getContext(), ItemBorrowingListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchActivity(intent);
    }

    /**
     * The server decides what the icon does, given whether the user confirmed. The service is
     * captured so handleServiceConfirmResult can use its name as the webview title.
     */
    private void performAppIconAction(final AppIconSetting service, final boolean confirmed) {
        AppIconSettingService.getAppIconSettingConfirmAction(service.getObjectId(), confirmed,
                (success, result, error) -> handleServiceConfirmResult(service, success, result, error));
    }

    private void openWidgets() {
        launchActivity(new Intent(getContext(), WidgetsActivity.class));
    }

    private void openCoopStorePost(final String postId) {
        CoopStorePostService.getOnePost(postId, this::handleCoopStorePostResult);
    }

    /**
     * When login is required and the user is not logged in, only the login prompt shows. A missing
     * permission is requested with code 14, and onRequestPermissionsResult opens the store once it
     * is granted. Disabled location offers the settings screen. With no last known location a
     * message is shown and updates start, so the user has to tap again once a fix exists.
     */
    private void openLifeStore(final boolean auth) {
        if (!LoginUser.getInstance().isValidUser() && auth) {
            showLoginPrompt();

        } else {
            if (!LocationHelper.getInstance().hasLocationPermission(getContext())) {
                requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION }, 14);

            } else {
                if (!LocationHelper.getInstance().isLocationEnabled(getContext())) {
                    promptLocationSettings();
                    return;
                }

                Location location = LocationHelper.getInstance().getLastLocation(getContext());

                if (location != null) {
                    openLifeStoreWebview(location.getLatitude(), location.getLongitude());
                } else {
                    Toast.makeText(getContext(), 2131821190, Toast.LENGTH_SHORT).show();
                    LocationHelper.getInstance().startLocationUpdates(getActivity());
                }
            }
        }
    }

    /**
     * Loading is shown before the request and hidden in every callback branch. The post is fetched
     * with the user's token. A missing body and a network failure show the same message, a body
     * with ok opens the detail screen, and any other body is turned into an ErrorHandler for
     * handleError. The village list update is only started here; its result is not waited for.
     */
    private void openVillagePostDetail(String postId) {
        showLoadingDialog(false);
        UserService.updateUserVillageList();

        Call<BaseResponseV3<GetOneVillagePostResponse>> response =
                VillagePostServiceKt.getVillagePostService().getOneVillagePost(postId, LoginUser.getInstance().getToken());
        response.enqueue(new Callback<BaseResponseV3<GetOneVillagePostResponse>>() {
            @Override
            public void onResponse(Call<BaseResponseV3<GetOneVillagePostResponse>> call, Response<BaseResponseV3<GetOneVillagePostResponse>> response) {
                if (response.body() == null) {
                    Toast.makeText(getContext(), 2131820956, Toast.LENGTH_SHORT).show();
                } else if (response.body().getOk()) {
                    Intent i = new Intent(getContext(), VillagePostDetailActivity.class);
                    i.putExtra("village_post", response.body().getResult().getPost());
                    startActivity(i);
                } else {
                    handleError(ServiceConstants.v3ErrorToErrorHandler(response.body()));
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<BaseResponseV3<GetOneVillagePostResponse>> call, Throwable throwable) {
                Toast.makeText(getContext(), 2131820956, Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }

    /**
     * The notification's "tab" value is passed as the "tag" extra; without notification data the
     * mail screen opens with no extra.
     */
    private void openMail() {
        Intent intent = new Intent(getContext(), MailActivity.class);

        if (notificationData != null) {
            intent.putExtra("tag", notificationData.getString("tab"));
        }
        launchActivity(intent);
    }

    private void openCtbTuition() {
        Intent intent = new Intent();
        intent.setClass(requireContext(), CtbTuitionActivity.class);
        launchActivity(intent);
    }

    /**
     * Dispatches on the notification's action; actions not listed do nothing. openUrl is handed to
     * the host MainActivity only while one is attached. openSignUpWithAddress opens sign-up only
     * when the user has no full contact address.
     */
    private void handleNotificationAction() {
        switch (notificationData.getAction()) {
            case openBanner:
                presenter.openBanner(notificationData.getBannerId());
                break;
            case openService:
                presenter.openService(notificationData);
                break;
            case openUrl:
                final MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.handleNotificationUrl(notificationData);
                }
                break;
            case openCoopStorePost:
                openCoopStorePost(notificationData.getPostId());
                break;
            case openCoopStore:
                openLifeStore(true);
                break;
            case openVillagePost:
                openVillagePostDetail(notificationData.getPostId());
                break;
            case openProduct:
                openGroupBuying(notificationData.getProductId());
                break;
            case openHouseholdService:
                openHousehold(notificationData.getHouseholdServiceId());
                break;
            case openSignUpWithAddress:
                if (LoginUser.getInstance().getFullContactAddress().isEmpty()) {
                    openSignUpEvent();
                }
                break;
        }
    }

    private void openCommitteeFeature() {
        launchActivity(new Intent(getContext(), CommitteeFeatureActivity.class));
    }

    private void openCommitteeFillData() {
        launchActivity(new Intent(getContext(), CommitteeFillDataActivity.class));
    }

    private void openCommunityPost() {
        launchActivity(new Intent(getContext(), CommunityPostActivity.class));
    }

    private void openCommitteeOnly(final String title) {
        GaTrackHelper.logUserAction(getContext(), new UserActionLog().setFuncName("sl_committeeOnly"));

        Intent intent = new Intent(getContext(), CommitteeOnlyActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        launchActivity(intent);
    }

    private void openPrivateMessage() {
        launchActivity(new Intent(getContext(), PrivateMessageActivity.class));
    }

    /**
     * default_page picks which page of the repair screen opens first; see the faultRepair branch
     * of onPortalItemSelected.
     */
    private void openCommunityRepair(String defaultMenuTag) {
        Intent intent  = new Intent();
        intent.setClass(requireContext(), CommunityRepairActivity.class);
        intent.putExtra("default_page", defaultMenuTag);
        launchActivity(intent);
    }

    //開啟攝影機貼圖實驗所
    private void openCameraSticker() {
        Intent intent = new Intent(requireContext(), CameraStickerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    // 開啟加入社區功能
    private void openRegisterCommunity() {
        // Request code 16, shared with openJoinCommunity. An OK result sets REF_REFRESH_DATA and
        // reloads, so a newly joined community changes the portal items.
        launchActivityForResult(new Intent(getContext(), RegisterCommunityActivity.class), 16);
    }

    /**
     * Shows loading; handleHouseSwitchResult hides it on both success and failure.
     */
    private void switchCurrentHouse(String houseId) {
        showLoading();
        UserService.switchCurrentHouse(requireContext(), houseId, 1, this::handleHouseSwitchResult);
    }

    private void openJoinCommunity() {
        launchActivityForResult(new Intent(getContext(), JoinCommunityAndRegisterActivity.class), 16);
    }

    private void openUserSetting() {
        final Intent intent = new Intent(getContext(), UserSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchActivity(intent);
    }

    /**
     * The store URL embeds the given coordinates, so the page opens centred on where the user is.
     */
    private void openLifeStoreWebview(final double lat, final double lng) {
        final Intent intent = new Intent();
        intent.setClass(getContext(), WebviewActivity.class);
        intent.putExtra("EXTRA_WEBVIEW_URL", LocalStoreConstants.getLifeStoreUrl(lat, lng));
        launchActivity(intent);
    }

    private void openVillagePost() {
        launchActivity(new Intent(getContext(), VillagePostActivity.class));
    }

    /**
     * Positive answer opens the system location settings with request code 26.
     */
    private void promptLocationSettings() {
        new ConfirmDialog.Builder(requireContext())
                .setMessage(getString(2131821189))
                .setPositiveText(getString(2131821834))
                .setOnPositiveClick(this::openLocationSettings)
                .build()
                .show(this);
    }

    @Override
    public int getLayoutResId() {
        return 2131427514;
    }

    private void openVote() {
        launchActivity(new Intent(getContext(), VoteActivity.class));
    }

    /**
     * Forwards the current notification data, which may be null, so the payment list can open on
     * the item the notification referred to.
     */
    private void openPaymentList() {
        Intent intent = new Intent(getContext(), PaymentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("NOTIFICATION_DATA", notificationData);
        intent.putExtras(bundle);

        launchActivity(intent);
    }

    /**
     * Casts the host to MainActivity without checking, so this branch assumes it is attached to
     * that activity.
     */
    private void openMainTab() {
        MainActivity activity = (MainActivity)getActivity();
        activity.switchToTab(1);
    }

    /**
     * Logs a facility-reservation analytics event before opening; the bundle carries notification
     * data only for booking-status and credit pages.
     */
    private void openFacilityList(Bundle bundle) {
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("actionName", "服務->公社列表");
        FirebaseAnalytics.getInstance(requireContext()).logEvent("公設預約", firebaseBundle);

        Intent intent = new Intent(getContext(), FacilityListActivity.class);
        intent.putExtras(bundle);

        launchActivity(intent);
    }

    /**
     * Leaves a crash-report breadcrumb, then logs the click under the icon setting's name or, when
     * that is empty, the feature name; for example an empty name and featureName "vote" log
     * "vote". The community name is "" when there is no current community. If the factory produces
     * an action for the item, a fresh action is created and performed. Third-party items are
     * logged as "sl_" plus the setting name, others as "sl_" plus the feature name, and the click
     * is also posted to the explorations service and the home-page analytics.
     */
    private void trackPortalItemClick(PortalItem item) {
        // crashlytics breadcrumb
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("click portal, title=" + item.getTitle());

        String featureName = item.getAppIconSetting().getName().isEmpty()
                ? item.getFeatureName()
                : item.getAppIconSetting().getName();

        // track community and feature name
        final String communityName = (LoginUser.getInstance().getCurrentCommunity() == null) ? "" :
                LoginUser.getInstance().getCurrentCommunity().getTitle();
        GaTrackHelper.logServiceButtonClick(getContext(), communityName, featureName);

        //點擊事件
        if (new PortalItemActionFactory().create(item) != null) {
            new PortalItemActionFactory().create(item).perform(requireContext());
        }

        // log user action
        if (item.getAppIconSetting().getType().equals(AppIconSetting.Type.thirdParty)) {
            // 第三方的服務另外定義事件
            GaTrackHelper.logUserAction(getContext(), new UserActionLog().setFuncName("sl_" + item.getAppIconSetting().getName()));
        } else {
            GaTrackHelper.logUserAction(getContext(), new UserActionLog().setFuncName("sl_" + item.getFeatureName()));
        }

        // post app icon click event
        AnalysisExplorationsService.postAppIconClickEvent(item.getAppIconSetting().getObjectId());

        GaTrackHelper.logHomePageFunctionsClick(requireContext(), item.getTitleWithAppIconSetting(requireContext()));
    }

    private void openSignUpEvent() {
        startActivity(new Intent(getContext(), UserSignUpOfEventActivity.class));
    }

    /**
     *  for notification
     */
    private String pageToFeatureName(final NotificationData data) {
        String featureName = "";

        switch (data.getPage()) {
            case servicePortal:
                featureName = "servicePortal";
                break;
            case appSetting:
                featureName = "appSetting";
                break;
            case household:
                featureName = "household";
                break;

            case privateMsg:
                featureName = "privateMessage";
                break;

            case groupBuying:
                featureName = "groupBuying";
                break;

            case facilityBookingStatus:
            case credit:
                featureName = "facilityReservation";
                break;

            case faultRepair:
                featureName = "faultRepair";
                break;

            case communityAnnouncement:
                featureName = "post";
                break;

            case vote:
                featureName = "vote";
                break;

            case gasMeter:
                featureName = "gasMeter";
                break;

            case mail:
                featureName = "mail";
                break;

            case trackPayment:
            case payment:
            case rewardPoints:
                featureName = "paymentNotice";
                break;
        }

        return featureName;
    }

    /**
     * Request code 23: an OK result continues to the committee fill-data screen.
     */
    private void openTermsActivity(final ServiceTerms terms) {
        final Intent intent = new Intent(getContext(), TermsActivity.class);
        intent.putExtra("serviceTerms", terms);
        startActivityForResult(intent, 23);
    }

    // MainPortalView
    @Override
    public void showFeatureDisabledDialog() {
        new ConfirmDialogK.Builder(requireContext())
                .setMessage(getConfigText("community_feature_disabled_message"))
                .build()
                .showIfCreated(this);
    }

    @Override
    public void showPopup(PopupSetting popupSetting) {
        final PopupDialog popupDialog = PopupDialog.Companion.newInstance(popupSetting);
        popupDialog.setOnInfoClickListener(s -> openInfoWebview((String) s));
        popupDialog.setOnConfirmClickListener(data -> openMainWithNotification(popupDialog, (NotificationData) data));
        popupDialog.setOnCloseClickListener(this::onPopupCloseClicked);
        popupDialog.F1(getChildFragmentManager(), "");
    }

    /**
     * When a cached list exists and REF_REFRESH_DATA is false, the list is reused, and
     * notification arguments are handled right away. Otherwise the settings are reloaded, and the
     * arguments are handled after they arrive in handleAppIconSettingsResult. Banners are reloaded
     * in both cases.
     */
    protected void refreshContent() {
        final boolean refresh = (portalItems == null) || PrefsStore.getBoolean(getContext(), "REF_REFRESH_DATA", false);
        if (!refresh) {
            mainPortalAdapter.setServiceList(portalItems);
            handleNotificationArguments();
            refreshPortalAdapter();
        } else {
            loadAppIconSettings();
            refreshCommunityInfo();
        }
        loadServiceBanners();
    }

    @Override
    public void onRefreshRequested() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).refresh();
        }
    }

    /**
     * Reads the views from rootView, so it must run after the base onCreateView. The ConcatAdapter
     * puts the banner adapter first, so position 0 is the carousel, which handleBannerListResult
     * relies on when it scrolls to the top.
     */
    public void initViews() {
        communityInfoView = rootView.findViewById(R.id.community_info_view);
        communityNameTextView = rootView.findViewById(R.id.community_name_text_view);
        communitySwitchView = rootView.findViewById(R.id.community_switch_view);
        communityBadgeView = rootView.findViewById(R.id.badge_community_view);
        communityImageView = rootView.findViewById(R.id.community_image_view);

        recyclerView = rootView.findViewById(R.id.main_portal_list);
        mainPortalAdapter.setServiceClickEvent(item -> onPortalItemClicked((PortalItem) item));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 把banner和service接在一起
        final RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[] {
                bannerAdapter,
                mainPortalAdapter
        };
        ConcatAdapter aa = new ConcatAdapter(adapters);
        recyclerView.setAdapter(aa);
    }

    @Override
    public void showEventSignUpPrompt(int requestCode) {
        new ConfirmDialog.Builder(requireContext())
                .setTitle(getString(2131821684))
                .setMessage(getString(2131821192))
                .setOnPositiveClick(() -> openSignUpEventForResult(requestCode))
                .build()
                .show(this);
    }

    @Override
    public void showLoginOrSignUpPrompt(int requestCode) {
        new ConfirmDialog.Builder(requireContext())
                .setTitle(getString(2131821684))
                .setMessage(getString(2131821193))
                .setPositiveText(getString(2131821054))
                .setNegativeText(getString(2131821668))
                .setOnPositiveClick(() -> openPhoneLogin(requestCode))
                .setOnNegativeClick(() -> openRegisterName(requestCode))
                .build()
                .show(this);
    }

    /**
     * confirmOpen "no" performs the action at once as confirmed. "always" asks every time and
     * sends the answer. "once" asks until the icon's preference key is true; for example, the
     * first tap on an icon shows the dialog, confirmOnceAndOpenService stores true, and every
     * later tap performs the action as confirmed without asking. Other modes do nothing.
     */
    public void openAppIconWithConfirm(final AppIconSetting appIcon) {
        switch (appIcon.getConfirmOpen()) {
            case no:
                performAppIconAction(appIcon, true);
                break;

            case always:
                AppIconConfirmDialog.show(
                        getContext(),
                        appIcon,
                        this,
                        (confirmed) -> confirmAndOpenService(appIcon, confirmed));
                break;

            case once:

                // 一次詢問
                if (PrefsStore.getBoolean(getActivity(), AppConfig.getPrefKey(appIcon.getName()), false)) {
                    performAppIconAction(appIcon, true);

                } else {
                    AppIconConfirmDialog.show(
                            getContext(),
                            appIcon,
                            this,
                            (confirmed) -> confirmOnceAndOpenService(appIcon, confirmed));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 16:
                if (resultCode == Activity.RESULT_OK) {
                    // Setting REF_REFRESH_DATA makes refreshContent reload the portal items rather
                    // than reuse the cached ones.
                    PrefsStore.putBoolean(getContext(), "REF_REFRESH_DATA", true);
                    refreshContent();
                }
                break;
            case 23:
                if (resultCode == Activity.RESULT_OK) {
                    openCommitteeFillData();
                }
                break;
            case 26:
                LocationHelper.getInstance().startLocationUpdates(getActivity());
                break;
            case 37:
                if (resultCode == Activity.RESULT_OK && LoginUser.getInstance().isValidUser()) {
                    presenter.onUserLoggedIn();
                    refreshContent();
                    communityInfoView.setVisibility(View.VISIBLE);
                }
                break;
            case 38:
                if (resultCode == Activity.RESULT_OK && LoginUser.getInstance().isValidUser()) {
                    presenter.onUserRegistered();
                    refreshContent();
                    communityInfoView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GaTrackHelper.logUserAction(getContext(), new UserActionLog().setFuncName("service_list"));

        // clear the arguments when restoring from saved state
        if (savedInstanceState != null && getArguments() != null) {
            getArguments().clear();
        }

        final boolean shouldRequestPermission = PrefsStore.getBoolean(
                getContext(),
                SHOULD_REQUEST_PERMISSION_FOR_ADDRESS,
                true);

        if (shouldRequestPermission) {
            requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION }, 40);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        initViews();

        setHasOptionsMenu(true);

        // presenter
        presenter = new MainPortalPresenter(this);

        refreshContent();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        updateCommunityInfoVisibility();

        requestLocationUpdate();
        refreshCommunityInfo();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetToolbar();

        // presenter
        presenter.detach();
    }

    @Override
    public void onDestroyView() {
        // Unregisters in onDestroyView to match the registration in onCreateView; unregistering in
        // onDestroy instead would let a recreated view register twice.
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        refreshPortalAdapter();
        refreshCommunityInfo();
    }

    @Override
    public void onPause() {
        bannerAdapter.setAutoScroll(false);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for(int i = 0; i < permissions.length; i++){
            AppLogger.debug("[Permission] " + permissions[i] + " is " + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

            } else {
                break;
            }
        }

        switch (requestCode) {
            case 14:
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LocationHelper.getInstance().startLocationUpdates(getActivity());

                    final Location location = LocationHelper.getInstance().getLastLocation(getContext());

                    if (location != null) {
                        openLifeStoreWebview(location.getLatitude(), location.getLongitude());
                    }

                } else {
                    if (!LocationHelper.getInstance().shouldShowPermissionRationale(getActivity())) {
                        new ConfirmDialog.Builder(requireContext())
                                .setMessage(getString(2131821405))
                                .setPositiveText(getString(2131821834))
                                .setOnPositiveClick(this::openAppSettings)
                                .build()
                                .show(this);
                    }
                }
                break;
            case 40:
                PrefsStore.putBoolean(getContext(), SHOULD_REQUEST_PERMISSION_FOR_ADDRESS, false);
                PrefsStore.remove(getContext(), SHOULD_REQUEST_PERMISSION_FOR_ADDRESS);
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLocationUpdate();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerAdapter.setAutoScroll(true);
        GaTrackHelper.logHomePageView(getContext());

        if (isShowFeedbackDialog) {
            showFeedbackDialog();
        }
    }

    @Override
    public void onBannerClicked(Banner banner) {
        try {
            NotificationData notificationData = banner.getNotificationData();

            if (notificationData != null) {
                final Intent intent = new Intent(getContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("NOTIFICATION_DATA", notificationData);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPortalItemSelected(PortalItem item) {
        if (item == null) return;

        String featureName = item.getFeatureName();
        // clear unread badge
        CommunityBadgeHelper.clearFeatureBadge(getContext(), LoginUser.getInstance().getCurrentHouse().getObjectId(), item.getFeatureName());

        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent().setSource(this.getClass().getName()));
        //remove show badge condition.
        item.setShowBadge(false);

        isShowFeedbackDialog = true;
        String customizedTitle = item.getTitleWithAppIconSetting(requireContext());

        switch (featureName) {
            case "communityService":
                // 加入或建立社區
                if (LoginUser.getInstance().isValidUser()) {
                    openRegisterCommunity();
                } else {
                    openJoinCommunity();
                }
                break;
            case "mail":
                openMail();
                break;
            case "appSetting":
                openUserSetting();
                break;
            case "localStore":
                openLifeStore(item.getAppIconSetting().isAuthLogin());
                break;
            case "life-circles": //生活圈
                startActivity(new Intent(getContext(), CoopStorePostListActivity.class));
                break;
            case "village-post":
                openVillagePost();
                break;
            case "gasMeter":
                openGasMeter();
                break;
            case "paymentNotice":
                openPaymentList();
                break;
            case "vote":
                openVote();
                break;
            case "post":
                openCommunityPost();
                break;
            case "lcb-camera":
                openCameraSticker();
                break;
            case "faultRepair":
                // Opens the record page only when the pending notification came from a faultRepair
                // page, and the application page otherwise. The notification is then dropped, so a
                // later tap starts on application.
                String defaultMenuTag = "application";
                if (notificationData != null) {
                    switch (notificationData.getPage()) {
                        case faultRepair:
                            defaultMenuTag = "record";
                            break;
                    }
                }
                notificationData = null;
                openCommunityRepair(defaultMenuTag);
                break;
            case "facilityReservation":
                // Only booking-status and credit notifications are forwarded; the field is cleared
                // either way.
                Bundle bundle = new Bundle();
                if (notificationData != null) {
                    switch (notificationData.getPage()) {
                        case facilityBookingStatus:
                        case credit:
                            bundle.putParcelable("NOTIFICATION_DATA", notificationData);
                            break;
                    }
                }
                notificationData = null;
                openFacilityList(bundle);
                break;
            case "privateMessage":
                openPrivateMessage();
                break;
            case "committee":
                onCommitteeClicked();
                break;
            case "committeeOnly":
                openCommitteeOnly(customizedTitle);
                break;
            case "contactWindow":
                openContactWindow();
                break;
            case "openWebView":
                openAppIconWithConfirm(item.getAppIconSetting());
                break;
            case "lendItem":
                openItemBorrowing();
                break;
            case "ctbc-tuitionFee-payment":
                openCtbTuition();
                break;
            case "groupBuying":
                // productId stays null without a notification, and the list then opens with no
                // product preselected.
                String productId = null;
                if (notificationData != null) {
                    productId = notificationData.getProductId();
                }
                notificationData = null;
                openGroupBuying(productId);
                break;
            case "event":
                // The "event" feature is a tab of MainActivity, not a separate screen.
                openMainTab();
                break;
            case "household":
                String householdServiceId = null;
                if (notificationData != null) {
                    householdServiceId = notificationData.getHouseholdServiceId();
                }
                notificationData = null;
                openHousehold(householdServiceId);
                break;
            case "lifeTool":
                openWidgets();
                break;
            default:
                showMessageRes(2131820812);
                break;
        }
    }
}
