/*
 * Lists facilities in a paged RecyclerView and links to a barcode dialog, reservation records and
 * point records. onCreate first routes a notification extra to the matching records page, then
 * binds views, sets up the toolbar, creates the adapter and requests the first page, and finally
 * attaches listeners, which needs the adapter to exist already. Pages are requested from
 * FacilityService with an offset equal to the number of facilities held, and the callback either
 * appends to or replaces both this activity's list and the adapter's. Each tap on a header entry
 * or a list item also logs an analytics event.
 */
package com.norladex.cloudCommunity.activities.facilityReservation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.adapter.FacilityAdapter;
import com.norladex.cloudCommunity.dialog.BarcodeDialog;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.facility.Facility;
import com.norladex.cloudCommunity.model.facility.FacilityService;
import com.norladex.cloudCommunity.model.house.House;
import com.norladex.cloudCommunity.model.notification.NotificationData;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public class FacilityListActivity extends BaseActivity2 {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    LinearLayout barcodeContainer;
    LinearLayout reservationRecordContainer;
    LinearLayout pointRecordContainer;

    private NotificationData notificationData;
    /**
     * True only while onCreate runs for a recreated activity, so a notification is not routed
     * again.
     */
    private boolean skipAction = false;

    FacilityAdapter adapter;
    /**
     * Kept in step with the adapter's data: it is the source of the load-more offset and is
     * indexed by the positions from adapter clicks.
     */
    ArrayList<Facility> facilityArrayList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_facility_reservation;
    }

    protected void bindViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        barcodeContainer = (LinearLayout)findViewById(R.id.barcodeContainer);
        reservationRecordContainer = (LinearLayout)findViewById(R.id.reservationRecordContainer);
        pointRecordContainer = (LinearLayout)findViewById(R.id.pointRecordContainer);
    }

    protected void setupToolbar33() {
        getToolBarHelper().setTitle(getString(R.string.facility_reservation_title));
        getToolBarHelper().getToolbar().setTitleTextColor(getResources().getColor(R.color.black_text_color));
        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.ic_arrow_back);
    }

    /**
     * Expects the intent to carry an extras bundle. A facilityBookingStatus page opens reservation
     * records and a credit page opens point records; any other page only stays on this list.
     */
    protected void handleNotificationIntent() {
        Bundle extras = getIntent().getExtras();

        if (! skipAction && extras.containsKey("NOTIFICATION_DATA")) {
            notificationData = extras.getParcelable("NOTIFICATION_DATA");
            if (notificationData != null) {
                switch (notificationData.getPage()) {
                    case facilityBookingStatus:
                        openReservationRecords();
                        break;
                    case credit:
                        openPointRecords();
                        break;
                }
            }
        }
    }

    /**
     * The adapter must exist before setupListeners registers its click and load-more listeners;
     * the first page is requested here with offset 0.
     */
    protected void setupRecyclerView() {
        adapter = new FacilityAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(FacilityListActivity.this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        requestFacilities(false);
    }

    @Override
    public void onBackPressed() {
        hideKeyboardAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is non-null when the system recreates the activity, for example after
        // a rotation, and the flag then stops the notification from reopening a records page.
        skipAction = savedInstanceState != null;
        handleNotificationIntent();
        bindViews();
        setupToolbar33();
        setupRecyclerView();
        setupListeners();
        skipAction = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                hideKeyboardAndFinish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void openPointRecords() {
        Intent intent = new Intent(this, PointRecordActivity.class);
        startActivityFromRight(intent);
    }

    private void openReservationRecords() {
        Intent intent = new Intent(this, ReservationRecordActivity.class);
        startActivityFromRight(intent);
    }

    /**
     * A successful non-empty page is either appended (load more) or replaces the list (refresh or
     * first load), and the adapter is told more data may follow. A failure or an empty page shows
     * the error handler's message and marks the adapter as having no more data, which ends further
     * load-more calls.
     */
    private void handleFacilityList(boolean isLoadMore, boolean isSuccess, ArrayList facilityArrayList, ServiceConstants.ErrorHandler errorHandler) {
        if (isSuccess && facilityArrayList.size() > 0) {
            if (isLoadMore) {
                this.facilityArrayList.addAll(facilityArrayList);
                adapter.addFacilities(facilityArrayList);
                adapter.setNoMoreData(false);
            } else {
                // Copied into a new list so that later appends to this field do not alter the
                // result list passed to the adapter.
                this.facilityArrayList = new ArrayList<Facility>(facilityArrayList);
                adapter.setFacilities(facilityArrayList);
                adapter.setNoMoreData(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            showMessage(errorHandler.errorMessage);
            adapter.setNoMoreData(true);
        }
        hideLoading();
    }

    private void onBarcodeClick(View view) {
        House currentHouse = LoginUser.getInstance().getCurrentHouse();
        // The dialog shows the logged-in user's current house unit code under the facility barcode
        // title.
        BarcodeDialog barcodeDialog = new BarcodeDialog(this, getString(R.string.facility_bar_code_title), currentHouse.getHouseUnitCode());
        barcodeDialog.show();
        Bundle bundle = new Bundle();
        bundle.putString("actionName", "我的條碼");
        FirebaseAnalytics.getInstance(this).logEvent("公設預約", bundle);
    }

    private void onReservationRecordClick(View view) {
        openReservationRecords();
        Bundle bundle = new Bundle();
        bundle.putString("actionName", "預約記錄");
        FirebaseAnalytics.getInstance(this).logEvent("公設預約", bundle);
    }

    private void onPointRecordClick(View view) {
        openPointRecords();
        Bundle bundle = new Bundle();
        bundle.putString("actionName", "點數紀錄");
        FirebaseAnalytics.getInstance(this).logEvent("公設預約", bundle);
    }

    /**
     * The swipe spinner stops as soon as the request is issued; the loading indicator from
     * requestFacilities covers the wait instead.
     */
    private void onRefresh() {
        requestFacilities(false);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void onLoadMore() {
        requestFacilities(true);
    }

    private void requestFacilities(boolean isLoadMore) {
        showLoading();
        // The offset is the number of facilities already held, so with 20 loaded, load more asks
        // for items from 20 on, while a refresh always asks from 0.
        FacilityService.getFacilityList(isLoadMore ? facilityArrayList.size() : 0,
                ((success, result, errorHandler) ->
                        handleFacilityList(isLoadMore, success, (ArrayList) result, errorHandler)));
    }

    private void setupListeners() {
        barcodeContainer.setOnClickListener(this::onBarcodeClick);
        reservationRecordContainer.setOnClickListener(this::onReservationRecordClick);
        pointRecordContainer.setOnClickListener(this::onPointRecordClick);
        // Positions index facilityArrayList, which only matches the adapter because
        // handleFacilityList updates both with the same items.
        adapter.setOnItemClickListener(new FacilityAdapter.OnItemClickListener() {
            @Override
            public void onReservationClick(int pos) {
                // The reserve button in a row goes straight to booking, while a tap on the row
                // body opens the information page.
                Intent intent = new Intent(FacilityListActivity.this, FacilityBookingDetailActivity.class);
                intent.putExtra("facility", facilityArrayList.get(pos));
                startActivity(intent);
                Bundle bundle = new Bundle();
                bundle.putString("actionName", "我要預約_列表頁");
                bundle.putString("facilityName", facilityArrayList.get(pos).getName());
                bundle.putString("facilityId", facilityArrayList.get(pos).getObjectId());
                FirebaseAnalytics.getInstance(FacilityListActivity.this).logEvent("公設預約", bundle);
            }

            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(FacilityListActivity.this, FacilityInformationActivity.class);
                intent.putExtra("facility", facilityArrayList.get(pos));
                startActivityFromRight(intent);
                Bundle bundle = new Bundle();
                bundle.putString("actionName", "公設詳細資料");
                bundle.putString("facilityName", facilityArrayList.get(pos).getName());
                bundle.putString("facilityId", facilityArrayList.get(pos).getObjectId());
                FirebaseAnalytics.getInstance(FacilityListActivity.this).logEvent("公設預約", bundle);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        adapter.setLoadMoreListener(this::onLoadMore);
    }
}
