/*
 * Shows one facility's details and reservation rules, taking the Facility from the launching
 * intent's "facility" extra or, when that holds null, fetching it through FacilityService.
 * onCreate runs in a fixed order: read extras, bind views, make the status bar transparent, fill
 * the views, then attach listeners, because showFacility writes into views that bindViews must
 * have found first. An app-bar offset listener switches between an expanded header, where the
 * details card overlaps the header and the toolbar is hidden, and a collapsed state with a visible
 * toolbar title and close icon. The reserve button passes the same Facility to
 * FacilityBookingDetailActivity and logs an analytics event.
 */
package com.norladex.cloudCommunity.activities.facilityReservation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.facility.Facility;
import com.norladex.cloudCommunity.model.facility.FacilityService;
import com.norladex.cloudCommunity.utils.ImageLoaderHelper;
import com.norladex.communityPlus.R;

import norvalio.norladex.lib.view.ViewPagerWithIndicator.ViewPagerWithIndicator;

import app.util.DeviceInfo;

public class FacilityInformationActivity extends BaseActivity2 {

    AppBarLayout appBarLayout;
    CardView cardContainer;
    NestedScrollView nestedScrollView;
    ViewPagerWithIndicator imageViewPager;
    TextView titleTextView;
    TextView descTextView;
    TextView openTimeTextView;
    Button reservationButton;
    ImageView closeWhiteImageView;
    ImageView facilityImageView;
    TextView openTimeInfoTextView;
    RelativeLayout container;
    TextView canReverseMultiContentTextView;
    TextView reverseCancelContentTextView;
    TextView costPointTypeContentTextView;
    TextView costPointRateContentTextView;
    TextView sessionPeriodHourContentTextView;
    TextView limitContentTextView;
    TextView capacityContentTextView;
    /**
     * Id handed to FacilityService.getOneFacility when no Facility object is available.
     */
    String facilityObjectId = "";
    /**
     * Starts as an empty Facility, so loadFacility takes the remote path only when the "facility"
     * extra itself maps to null.
     */
    Facility facility = new Facility();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_facility_information;
    }

    protected void bindViews() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        cardContainer = (CardView)findViewById(R.id.cardContainer);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        imageViewPager = (ViewPagerWithIndicator) findViewById(R.id.imageViewPager);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        descTextView = (TextView) findViewById(R.id.descTextView);
        openTimeTextView = (TextView) findViewById(R.id.openTimeTextView);
        reservationButton = (Button) findViewById(R.id.reservationButton);
        closeWhiteImageView = (ImageView) findViewById(R.id.closeWhiteImageView);
        facilityImageView = (ImageView) findViewById(R.id.facilityImageView);
        openTimeInfoTextView = (TextView) findViewById(R.id.openTimeInfoTextView);
        container = (RelativeLayout) findViewById(R.id.container);
        canReverseMultiContentTextView = (TextView) findViewById(R.id.canReverseMultiContentTextView);
        reverseCancelContentTextView = (TextView) findViewById(R.id.reverseCancelContentTextView);
        costPointTypeContentTextView = (TextView) findViewById(R.id.costPointTypeContentTextView);
        costPointRateContentTextView = (TextView) findViewById(R.id.costPointRateContentTextView);
        sessionPeriodHourContentTextView = (TextView) findViewById(R.id.sessionPeriodHourContentTextView);
        limitContentTextView = (TextView) findViewById(R.id.limitContentTextView);
        capacityContentTextView = (TextView) findViewById(R.id.capacityContentTextView);
        // Set during binding, so the pager is configured before showFacility gives it image URLs.
        imageViewPager.setIndicatorResources(R.layout.view_holder_facility_detail, R.drawable.ic_post_detail_point_pressed, R.drawable.ic_post_detail_point_normal);
    }

    protected void initToolbar() {
        setTransparentStatusBar();
    }

    /**
     * Expects the launching intent to carry an extras bundle; when the "facility" key is absent
     * the empty default Facility is kept and displayed.
     */
    protected void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("facility")) {
            facility = (Facility) extras.getSerializable("facility");
        }
    }

    /**
     * Shows the held Facility straight away, or shows the loading indicator and fetches it; the
     * fetch result comes back through handleFacilityResult, which also hides the indicator.
     */
    protected void loadFacility() {
        if (facility != null) {
            showFacility(facility);
        } else {
            showLoading();
            FacilityService.getOneFacility(facilityObjectId, (success, result, errorHandler) ->
                    handleFacilityResult(success, (Facility) result, errorHandler));
        }
    }

    public void showFacility(Facility facility) {
        // set title
        getToolBarHelper().setTitle(facility.getName());
        // set info
        titleTextView.setText(facility.getName());
        // An empty description is replaced by a placeholder string drawn in gray, while real text
        // is drawn in black; getDescription must not return null here.
        descTextView.setText(facility.getDescription().isEmpty() ? getString(R.string.no_facility_description) : facility.getDescription());
        descTextView.setTextColor(facility.getDescription().isEmpty() ? getResources().getColor(R.color.bg_gray_color_pressed) : getResources().getColor(R.color.black_text_color));
        // With at least one image URL the swipeable pager replaces the static image; with none,
        // only the static facilityImageView shows.
        if (facility.getImagesUrl().size() > 0) {
            facilityImageView.setVisibility(View.GONE);
            imageViewPager.setVisibility(View.VISIBLE);
            imageViewPager.setImageUrls(facility.getImagesUrl(), ImageLoaderHelper.storePhotoImageOptions);
        } else {
            facilityImageView.setVisibility(View.VISIBLE);
            imageViewPager.setVisibility(View.GONE);
        }
        String openingTimesString = facility.getDisplayOpeningTimes();
        String openingInfoString = facility.getOpeningInfo();

        // The text is the opening label followed by the display times, but the whole view is
        // hidden when the times string is empty, label included.
        openTimeTextView.setText(facility.getOpeningString(this));
        openTimeTextView.append(openingTimesString);
        openTimeTextView.setVisibility(openingTimesString.isEmpty() ? View.GONE : View.VISIBLE);
        openTimeInfoTextView.setVisibility(openingInfoString.isEmpty() ? View.GONE : View.VISIBLE);
        openTimeInfoTextView.setText(openingInfoString);

        // Background, label, text color and enabled state all come from the facility's booking
        // status, so a disabled button cannot open the booking page.
        reservationButton.setBackgroundResource(facility.getBookingButtonDrawableId());
        reservationButton.setText(getString(facility.getBookingStatusStringId()));
        reservationButton.setTextColor(getResources().getColor(facility.getBookingTextColor()));
        reservationButton.setEnabled(facility.isButtonEnable());
        canReverseMultiContentTextView.setText(facility.getCanMultiReservationStringRes());
        reverseCancelContentTextView.setText(facility.getCancelLimitText(this));
        costPointTypeContentTextView.setText(facility.getChargeType(this));
        costPointRateContentTextView.setText(String.format(getString(R.string.facility_use_cost_point), facility.getCreditCost()));
        // The hour count is turned into a String before formatting, so the format resource takes
        // it as text.
        sessionPeriodHourContentTextView.setText(String.format(getString(R.string.facility_use_hours), String.valueOf(facility.getSessionPeriodHour())));
        limitContentTextView.setText(facility.getUsageRuleText());
        // A capacity of zero or below reads as unlimited; for example 12 is formatted into the
        // person-count string as 12, while 0 shows the unlimited string.
        capacityContentTextView.setText(facility.getUserCapacity() <= 0 ? getString(R.string.unlimited) : String.format(getString(R.string.user_capacity_person_count), facility.getUserCapacity()));
    }

    /**
     * On success the fetched Facility replaces the field so later clicks and the collapsed title
     * use it; on failure the error message is shown and the old value stays. The loading indicator
     * is hidden in both cases.
     */
    private void handleFacilityResult(boolean isSuccess, Facility facility, ServiceConstants.ErrorHandler errorHandler) {
        if (isSuccess) {
            this.facility = facility;
            showFacility(this.facility);
        } else {
            showMessage(errorHandler.errorMessage);
        }
        hideLoading();
    }

    @Override
    public void onBackPressed() {
        hideKeyboardAndFinish();
    }

    /**
     * Sends the currently held Facility to the booking screen, then logs an analytics event with a
     * fixed action name plus the facility's name and object id.
     */
    private void openReservationPage(View view) {
        Intent intent = new Intent(this, FacilityBookingDetailActivity.class);
        intent.putExtra("facility", facility);
        startActivity(intent);
        Bundle bundle = new Bundle();
        bundle.putString("actionName", "馬上預約_詳細頁");
        bundle.putString("facilityName", facility.getName());
        bundle.putString("facilityId", facility.getObjectId());
        FirebaseAnalytics.getInstance(this).logEvent("公設預約", bundle);
    }

    private void onCloseClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before anything else so loadFacility sees the passed Facility; listeners
        // come last, once the views are bound and filled.
        readIntentExtras();
        bindViews();
        initToolbar();
        loadFacility();
        setupListeners();
    }

    private void setupListeners() {
        // Only the EXPANDED and COLLAPSED states change the layout; IDLE, reported while the
        // header is partly scrolled, leaves whatever the last full state set.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state.equals(State.COLLAPSED)) {
                    //show title
                    getToolBarHelper().getToolbar().setVisibility(View.VISIBLE);
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) nestedScrollView.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    nestedScrollView.setLayoutParams(params);
                    // The card is hidden on collapse only for descriptions under 10 lines, so
                    // longer descriptions keep it visible while the user scrolls.
                    if (descTextView.getLineCount() < 10) {
                        cardContainer.setVisibility(View.GONE);
                    }
                    getToolBarHelper().setTitle(facility.getName());
                    getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.ic_close_4);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else if (state.equals(State.EXPANDED)) {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) nestedScrollView.getLayoutParams();
                    // -28dp is converted to pixels for this device; the negative top margin pulls
                    // the scroll view up so it overlaps the bottom 28dp of the expanded header.
                    int margin = DeviceInfo.getInstance(FacilityInformationActivity.this).intDpToPx(-28);
                    params.setMargins(0, margin, 0, 0);
                    nestedScrollView.setLayoutParams(params);
                    cardContainer.setVisibility(View.VISIBLE);
                    getToolBarHelper().getToolbar().setVisibility(View.GONE);
                    Window w = getWindow();
                    // FLAG_LAYOUT_NO_LIMITS lets the window draw beneath the status bar, so the
                    // expanded header can sit under it.
                    w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        });
        reservationButton.setOnClickListener(this::openReservationPage);
        closeWhiteImageView.setOnClickListener(this::onCloseClick);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            // The home arrow finishes the same way as back, and the item is still passed on to the
            // superclass.
            case android.R.id.home:
                hideKeyboardAndFinish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns raw app-bar offsets into three states and calls onStateChanged only when the state
     * changes, not on every scroll pixel.
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        public enum State {
            EXPANDED, COLLAPSED, IDLE
        }

        /**
         * Starts as IDLE, so the first offset of 0 still reports EXPANDED.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // Example with a scroll range of 300: offset 0 gives EXPANDED, -150 gives IDLE, -300
            // gives COLLAPSED, and a second -300 calls nothing. The offset reaching or passing the
            // range counts as collapsed.
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }
}
