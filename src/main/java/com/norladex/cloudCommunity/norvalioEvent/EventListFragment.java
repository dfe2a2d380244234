/*
 * Shows a scrolling list of banners followed by events, loaded by a NorvalioEventPresenter that
 * this fragment feeds with the device location and a geocoded DeliveryLocation. On create it
 * either asks for location permission or goes straight to refreshLocation. refreshLocation tries
 * the last known fix, then live updates, and otherwise loads without a location. Each branch leads
 * to loadEvents, which hands the location to the presenter and then refreshes. The fragment is
 * passed to the presenter as an EventListView, whose methods display banners, events and the empty
 * view, or open a web page or the register screen. Registration results come back through a
 * fragment result listener or onActivityResult and end in a success dialog that offers a calendar
 * entry.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentKt;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.FragmentEventlistBinding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norladex.cloudCommunity.activities.BannerAdapter;
import com.norladex.cloudCommunity.activities.MainActivity;
import com.norladex.cloudCommunity.activities.WebviewActivity;
import com.norladex.cloudCommunity.adapter.EventAdapter;
import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.dialog.PopupDialog;
import com.norladex.cloudCommunity.fragment.BaseFragment2;
import com.norladex.cloudCommunity.model.PopupSetting;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.banner.Banner;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.cloudCommunity.model.googleplace.GoogleLocationSerivce;
import com.norladex.cloudCommunity.model.notification.NotificationData;
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.mvpPresenter.NorvalioEventPresenter;
import com.norladex.cloudCommunity.utils.AnalyticsUtils;
import com.norladex.cloudCommunity.utils.DictionaryHelper;
import com.norladex.cloudCommunity.utils.GlobalSets;
import com.norladex.cloudCommunity.utils.LocationHelper;
import com.norladex.cloudCommunity.utils.PhoneUtils;
import com.norladex.cloudCommunity.view.viewHolder.BannerEventListener;
import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;

import callback.ResultCallback;

import analytics.GaTrackHelper;

import java.util.ArrayList;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import app.util.DateUtils;

public class EventListFragment extends BaseFragment2 implements EventListView {

    private static final String TAG = "ActivitiesListFragment";
    private final String SCREEN_TITLE = "localbond_view_activity_homepage";
    /**
     * Inflated in onCreate rather than onCreateView, so the RecyclerView can be wired there.
     * onCreateView only returns this binding's root.
     */
    private FragmentEventlistBinding binding;
    /**
     * Created in onCreate around the presenter; showEvents replaces its list.
     */
    private EventAdapter norvalioEventAdapter;
    /**
     * Comes first in the ConcatAdapter, so banners appear above events. A click either shows a
     * popup dialog or opens MainActivity with the banner's notification data, and in both cases an
     * analytics event is logged afterwards.
     */
    private final BannerAdapter bannerAdapter = new BannerAdapter(new BannerEventListener() {
        @Override
        public void onBannerClick(Banner banner) {
            if (banner.shouldShowDirectionDialog()) {
                showBannerPopup(banner);
            } else {
                openMainWithNotification(banner.getNotificationData());
            }

            // 活動列表Banner點擊事件
            Bundle bundle = new Bundle();
            bundle.putString("page_name", "活動列表");
            bundle.putString("func_name", "Banner");
            bundle.putString("banner_title", banner.getTitle());
            FirebaseAnalytics.getInstance(requireContext()).logEvent("norvalio_host_event", bundle);
        }

        @Override
        public void onBannerSelected(Banner banner) {
        }
    });
    /**
     * Built in onCreate. loadEvents and onRegisterResult push the current location into it with
     * updateLocation.
     */
    private EventListPresenter presenter;
    /**
     * Holds the last known or live-updated fix. It is null when neither is available, and events
     * then load without it.
     */
    private Location location;
    /**
     * Assigned only when geocoding returns an address; otherwise it keeps its previous value,
     * which starts out null.
     */
    private DeliveryLocation deliveryLocation;

    /**
     * Logs the close tap on the signup success dialog. Returning Unit lets it serve as a Kotlin
     * function-typed callback.
     */
    private Unit onCloseClicked() {
        GaTrackHelper.logUserAction(getContext(), new UserActionLog().setFuncName("al_success_close_click"));
        return Unit.INSTANCE;
    }

    /**
     * Used for banner clicks, the banner popup confirm and request code 31 results; the data
     * travels under the NOTIFICATION_DATA extra.
     */
    private void openMainWithNotification(NotificationData notificationData) {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("NOTIFICATION_DATA", notificationData);
        startActivity(intent);
    }

    /**
     * Request code 1 matches the case handled in onRequestPermissionsResult.
     */
    private void requestLocationPermissions() {
        requestPermissions(
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    private void setupSwipeRefresh() {
        // Pull-to-refresh reruns the whole location lookup, not just the event load.
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void requestGeoAddress() {
        showProgressDialog(false, R.string.location_updating);
        // Needs location to be non-null; both callers set it first. If no address comes back,
        // deliveryLocation is left unchanged and events still load, so a failed lookup does not
        // block the list.
        GoogleLocationSerivce.getGeoFromGPSByGeocoder(getContext(), location.getLatitude(), location.getLongitude(), new ResultCallback<Address>() {
            @Override
            public void onResult(boolean isSuccess, Address data, ServiceConstants.ErrorHandler errorHandler) {
                dismissLoading();
                if (data != null) {
                    deliveryLocation = new DeliveryLocation(data);
                }

                loadEvents();
            }
        });
    }

    private void refreshLocation() {
        // Three-way fallback. A cached fix goes straight to geocoding. With permission and
        // location services on, live updates start and onLocationReceived continues the chain.
        // Otherwise events load with location now null.
        location = LocationHelper.getInstance().getBestLastKnownLocation(getContext());
        if (location != null) {
            requestGeoAddress();
        } else if (LocationHelper.getInstance().hasLocationPermission(getContext()) && LocationHelper.getInstance().isLocationEnabled(getContext())) {
            showProgressDialog(false, R.string.location_updating);
            // The callback is registered before updates start, so onLocationReceived handles the
            // fix they deliver.
            LocationHelper.getInstance().setLocationUpdatedCallback(this::onLocationReceived);
            LocationHelper.getInstance().startLocationUpdates(getActivity());
        } else {
            loadEvents();
        }
    }

    private String getNoDataDescription() {
        // Prefers the dictionary text and turns literal backslash-n pairs into real newlines, so
        // "a\nb" typed as four characters becomes two lines. With no dictionary entry it falls
        // back to the string resource of the same name, found by identifier.
        String res = DictionaryHelper.getInstance().getValue("no_activity_description");
        if (res == null) {
            int id = getContext().getResources().getIdentifier("no_activity_description", "string", getContext().getPackageName());
            res = getContext().getString(id);
        } else {
            res = res.replace("\\n", "\n");
        }
        return res;
    }

    /**
     * Builds the utm argument for the register screen. It is a JSON string made from the "list"
     * source, a fixed label, the event subtype and the logged-in user's office code.
     */
    private String buildEventTrackingKey(NorvalioEvent event) {
        return AnalyticsUtils.buildUtmJsonFromValues(
                "list",
                "社區幫",
                event.getNorvalioEventSubType(),
                LoginUser.getInstance().getSyRelation().getSyOfficeCode()).toString();
    }

    private void setupToolbar() {
        binding.toolbar.mTitleTextView.setText(getString(R.string.activities_list_fragment_title));
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.icn_subpage_nav_back);
        // Toolbar back finishes the host activity, the same as the back callback added in
        // onCreateView.
        binding.toolbar.toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void setupNoDataView() {
        binding.noDataTextView.setText(getNoDataDescription());
        String servicePhoneNumber = PhoneUtils.getServicePhoneNumber(requireContext());
        binding.phoneTextView.setText(servicePhoneNumber);
        // The tap handler reads the number again via getServicePhoneForDisplay instead of using
        // the shown text.
        binding.phoneTextView.setOnClickListener(this::onPhoneClick);
    }

    /**
     * Stores the live fix and closes the progress dialog opened in refreshLocation. It then hands
     * off to requestGeoAddress, which opens its own dialog.
     */
    private void onLocationReceived(Location currentLocation) {
        location = currentLocation;
        dismissLoading();
        requestGeoAddress();
    }

    private Unit onRegisterResult(String key, Bundle bundle) {
        // Acts only on the "register event" key with registerSuccess true. It then sends the
        // location to the presenter again and shows the success dialog with the event and message
        // from the bundle.
        if (key.equals("register event") && (bundle != null && bundle.getBoolean("registerSuccess"))) {
            presenter.updateLocation(deliveryLocation, location);
            showSignUpSuccessDialog(bundle.getParcelable("event"), bundle.getString("msg"));
        }
        return Unit.INSTANCE;
    }

    private void onNavigationClick(View view) {
        requireActivity().finish();
    }

    private void onPhoneClick(View view) {
        String phone = PhoneUtils.getServicePhoneForDisplay(requireContext());
        PhoneUtils.dialPhone(requireContext(), phone);
    }

    private Unit onEventClicked(NorvalioEvent event) {
        // Item taps are left to presenter.handleEvent; the fragment does not branch on the event
        // itself.
        presenter.handleEvent(event);

        return Unit.INSTANCE;
    }

    private Unit launchWebview(String url) {
        // Launches the web view for adapter links without a request code, so returning from it
        // does not reload events.
        Intent intent = new Intent(requireContext(), WebviewActivity.class);
        intent.putExtra("EXTRA_WEBVIEW_URL", url);
        startActivity(intent);
        return Unit.INSTANCE;
    }

    @Override
    public void openWebview(String url) {
        // Started for result with request code 34, so onActivityResult reloads events whenever
        // this web view returns, whatever its result code. CLEAR_TOP and the slide animation apply
        // only to this path.
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("EXTRA_WEBVIEW_URL", url);
        intent.putExtra("EXTRA_WEBVIEW_WILL_SLIDE_BOTTOM_OUT_FINISH", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 34);
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold_with_duration);
    }

    protected void loadEvents() {
        setLoading(false);
        // The location goes to the presenter before refresh so the reload can use it.
        presenter.updateLocation(deliveryLocation, location);
        presenter.refresh();
    }

    @Override
    public void navigateToRegister(NorvalioEvent event) {
        // The listener is registered before navigating so the register screen's result under
        // "register event" reaches onRegisterResult. Registering again for the same key replaces
        // the earlier listener.
        FragmentKt.setFragmentResultListener(this, "register event", (key, bundle) -> {
            return onRegisterResult(key, bundle);
        });

        // Passes the event's own office code and the tracking key from buildEventTrackingKey.
        NavDirections action = EventRegisterDirections.toEventRegister(event, event.getNorvalioOfficeCode(), buildEventTrackingKey(event));
        androidx.navigation.fragment.FragmentKt.findNavController(this).navigate(action);
    }

    public void showSignUpSuccessDialog(NorvalioEvent event, String message) {
        // The OK button adds the event to the calendar; the cancel button only logs the close.
        new ConfirmDialog.Builder(requireContext())
                .setTitle(getString(R.string.event_signup_success))
                .setMessage(message)
                .setOkButtonText(getString(R.string.event_add_to_calendar))
                .setCancelButtonText(getString(R.string.button_close))
                .setOkClickEvent(() -> {
                    addToCalendar(event);
                    return Unit.INSTANCE;
                })
                .setCancelClickEvent(() -> {
                    onCloseClicked();
                    return Unit.INSTANCE;
                })
                .build().showIfStarted(this);
    }

    @Override
    public void setGuidePosition() {
        // Places the guideline at 70% of its parent.
        binding.guideLine.setGuidelinePercent(0.7f);
    }

    private void onRefresh() {
        refreshLocation();
    }

    @Override
    public void showBanners(ArrayList<Banner> list) {
        bannerAdapter.setBannerList(list);
    }

    /**
     * Logs the tap, opens MainActivity with the popup's notification data, then dismisses the
     * dialog.
     */
    private Unit onBannerConfirm(PopupDialog dialog, NotificationData notificationData) {
        GaTrackHelper.logUserActionByFunc(getContext(), "albjb_ok_click");
        openMainWithNotification(notificationData);
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    private void showBannerPopup(Banner banner) {
        PopupSetting popupSetting = banner.getPopupSetting();
        // The banner's notification data is set as the popup's submit action before the dialog is
        // built from the setting.
        popupSetting.setSubmitAction(banner.getNotificationData());

        PopupDialog dialog = PopupDialog.Companion.newInstance(popupSetting);
        dialog.updateLeftButtonClickEvent((url) -> onBannerInfoClick(url));
        dialog.updateRightButtonClickEvent((notificationData) -> onBannerConfirm(dialog, notificationData));
        dialog.setCloseTrackEvent(() -> onBannerCloseClick());
        dialog.show(getChildFragmentManager(), "");
    }

    private Unit onBannerCloseClick() {
        GaTrackHelper.logUserActionByFunc(getContext(), "albjb_close_click");
        return Unit.INSTANCE;
    }

    private Unit onBannerInfoClick(String url) {
        GaTrackHelper.logUserActionByFunc(getContext(), "albjb_info_click");
        Intent intent = new Intent(requireContext(), WebviewActivity.class);
        intent.putExtra("EXTRA_WEBVIEW_URL", url);
        startIntent(intent);
        return Unit.INSTANCE;
    }

    private Unit addToCalendar(NorvalioEvent event) {
        GaTrackHelper.logUserAction(getContext(), new UserActionLog().setFuncName("al_success_calendar_click"));
        // Uses ACTION_EDIT with the calendar event MIME type, so a calendar app opens a prefilled
        // entry.
        Intent intent = new Intent(Intent.ACTION_EDIT)
                .setType("vnd.android.cursor.item/event");

        try {
            // Start and end are parsed with secondsDateTimeFormat into epoch milliseconds. A
            // failed parse is swallowed and the entry opens without those times. If only the end
            // fails, the start time has already been put.
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, DateUtils.secondsDateTimeFormat.parse(event.getStartDate()).getTime())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, DateUtils.secondsDateTimeFormat.parse(event.getEndDate()).getTime());
        } catch (Exception ignore) {
        }

        intent.putExtra(CalendarContract.Events.TITLE, event.getName())
                .putExtra(CalendarContract.Events.DESCRIPTION, event.getDescription())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, event.getVenue());

        startActivity(intent);

        return Unit.INSTANCE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles three request codes. 31 opens MainActivity with the returned notification data
        // on RESULT_OK. 34, from openWebview, reloads events. 35 reloads and shows the signup
        // success dialog; any failure reading data, such as a null intent, is recorded to
        // Crashlytics instead of crashing.
        if (requestCode == 31) {
            if (resultCode == Activity.RESULT_OK) {
                NotificationData notificationData = data.getParcelableExtra("NOTIFICATION_DATA");
                openMainWithNotification(notificationData);
            }
        } else if (requestCode == 34) {
            loadEvents();
        } else if (requestCode == 35) {
            loadEvents();
            try {
                showSignUpSuccessDialog(data.getParcelableExtra("event"), data.getStringExtra("msg"));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflated before super.onCreate and kept for the fragment's lifetime; onCreateView
        // returns this same root.
        binding = FragmentEventlistBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);

        GaTrackHelper.logUserAction(getContext(), new UserActionLog().setFuncName("activity_list"));
        // The presenter, the adapters and the RecyclerView are set up before any load, because the
        // location chain below can reach loadEvents and showEvents.
        this.presenter = new NorvalioEventPresenter(this);
        norvalioEventAdapter = new EventAdapter(presenter);
        norvalioEventAdapter.setOnEventClickEvent(this::onEventClicked);
        norvalioEventAdapter.setGotoWebViewEvent(this::launchWebview);
        ConcatAdapter concatAdapter = new ConcatAdapter(bannerAdapter, norvalioEventAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(concatAdapter);

        // Asks only when permission is missing and has not been refused before. A refusal stores
        // SHOULD_SHOW_LOCATION_PERMISSION in GlobalSets, so later visits skip the prompt and go to
        // refreshLocation.
        if (!LocationHelper.getInstance().hasLocationPermission(getContext()) && !GlobalSets.getInstance().getSet("GLOBAL_SETS_KEY_ACTIVITIES_LOCATION_PERMISSION").contains(
                "SHOULD_SHOW_LOCATION_PERMISSION")) {
            requestLocationPermissions();
        } else {
            refreshLocation();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The value super returns is not used; this method returns the binding root instead.
        super.onCreateView(inflater, container, savedInstanceState);

        setupSwipeRefresh();
        setupToolbar();
        setupNoDataView();
        // Back finishes the whole activity instead of popping navigation. The callback is tied to
        // the view lifecycle, so it goes away with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        requireActivity().finish();
                    }
                }
        );

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still open from a pending location or geocoding step.
        dismissLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Checks the permission again rather than reading grantResults. On refusal it
                // records that fact so onCreate will not ask again, then loads events without a
                // location.
                if (LocationHelper.getInstance().hasLocationPermission(getContext())) {
                    refreshLocation();
                } else {
                    GlobalSets.getInstance().addItem("GLOBAL_SETS_KEY_ACTIVITIES_LOCATION_PERMISSION", "SHOULD_SHOW_LOCATION_PERMISSION");
                    loadEvents();
                }
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // MARK: EventListView

    @Override
    public void showEvents(ArrayList<NorvalioEvent> list) {
        // Ends both loading indicators, the progress dialog and the pull-to-refresh spinner.
        norvalioEventAdapter.setList(list);
        dismissLoading();
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setNoDataVisibility(int visibility) {
        // Expects a View visibility constant such as View.GONE.
        binding.noDataContainer.setVisibility(visibility);
    }


    @Override
    public ViewBinding getBinding() {
        return binding;
    }
}
