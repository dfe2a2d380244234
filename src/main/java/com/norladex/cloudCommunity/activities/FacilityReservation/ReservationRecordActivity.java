/*
 * Shows facility reservation records in a paged list that supports pull-to-refresh, load-more and
 * cancelling a reservation. onCreate finds the views, builds the adapter and requests the first
 * page, then wires the adapter and refresh callbacks and subscribes to EventBus. Every page
 * request goes through loadRecords, whose callback onRecordsLoaded either replaces or appends
 * records in the adapter. A cancel click opens a confirm dialog, calls the service, and
 * onCancelResult writes the returned record back into the row that was clicked. Each step of the
 * cancel dialog also logs an analytics event.
 */
package com.norladex.cloudCommunity.activities.FacilityReservation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norladex.cloudCommunity.activities.BaseActivity;
import com.norladex.cloudCommunity.adapter.ReservationRecordAdapter;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.facility.FacilityReservation;
import com.norladex.cloudCommunity.model.facility.FacilityReservationService;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.ReservationChangedEvent;

public class ReservationRecordActivity extends BaseActivity {

    /**
     * Holds the loaded records, and its record count serves as the offset for the next page.
     */
    ReservationRecordAdapter adapter;

    RecyclerView recyclerView;
    RelativeLayout noRecordContainer;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * A failed or empty page shows the error message and marks load-more finished, so the adapter
     * stops asking for more. A page with records is appended or replaces the list, and load-more
     * is reopened.
     */
    private void onRecordsLoaded(boolean isLoadMore, boolean isSuccess, ArrayList<FacilityReservation> reservationRecords, ServiceConstants.ErrorHandler errorHandler) {
        if (!isSuccess || reservationRecords.size() <= 0) {
            showErrorMessage(errorHandler.errorMessage);
            adapter.setLoadMoreFinished(true);
        } else {
            if (isLoadMore) {
                adapter.addRecords(reservationRecords);
                adapter.setLoadMoreFinished(false);
            } else {
                adapter.setRecords(reservationRecords);
                adapter.setLoadMoreFinished(false);
            }
            adapter.notifyDataSetChanged();
        }

        // An empty first page hides the swipe list and shows the no-record placeholder.
        if (!isLoadMore && reservationRecords.size() == 0) {
            noRecordContainer.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }

        // Pairs with the showLoading in loadRecords and runs on every path through this method.
        hideLoading();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reservation_record;
    }

    private void refreshRecords() {
        loadRecords(false);
        // The swipe spinner is stopped at once rather than in the callback, because the loading
        // indicator from loadRecords covers the wait.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * index is the adapter position from the click, and it is passed through to onCancelResult.
     * Analytics logs the attempt here, and one more event depending on whether the dialog is
     * confirmed or dismissed.
     */
    private void confirmCancelReservation(FacilityReservation record, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("actionName", "嘗試取消預約");
        bundle.putString("facilityName", record.getFacility().getName());
        bundle.putString("facilityId", record.getFacility().getObjectId());
        FirebaseAnalytics.getInstance(this).logEvent("公設預約", bundle);

        showConfirmDialog("", getString(R.string.cancel_reservation_note), getString(R.string.button_ok), new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                showLoading();
                // The service marks the reservation with the status "cancelled" by its object id.
                // The callback carries the record the server returned, which replaces the row at
                // the captured index.
                FacilityReservationService.cancelReservationRecordById(record.getObjectId(), "cancelled", (isSuccess, record1, errorHandler) -> onCancelResult(index, isSuccess, record1, errorHandler));

                Bundle bundle = new Bundle();
                bundle.putString("actionName", "確定取消預約");
                bundle.putString("facilityName", record.getFacility().getName());
                bundle.putString("facilityId", record.getFacility().getObjectId());
                FirebaseAnalytics.getInstance(ReservationRecordActivity.this).logEvent("公設預約", bundle);
            }

            @Override
            public void onCancel() {
                Bundle bundle = new Bundle();
                bundle.putString("actionName", "沒有取消預約");
                bundle.putString("facilityName", record.getFacility().getName());
                bundle.putString("facilityId", record.getFacility().getObjectId());
                FirebaseAnalytics.getInstance(ReservationRecordActivity.this).logEvent("公設預約", bundle);
            }
        });
    }

    private void onCancelResult(int position, boolean isSuccess, FacilityReservation record, ServiceConstants.ErrorHandler errorHandler) {
        if (isSuccess) {
            adapter.updateRecord(position, record);
            adapter.notifyDataSetChanged();
        } else {
            showErrorMessage(errorHandler.errorMessage);
        }
        hideLoading();
    }

    private void loadMoreRecords() {
        loadRecords(true);
    }

    private void setupListeners() {
        // This runs after setupRecyclerView because the adapter is created there, and the
        // listeners must be attached to that instance.
        swipeRefreshLayout.setOnRefreshListener(() -> refreshRecords());
        adapter.setOnCancelClickListener((record, position) -> confirmCancelReservation(record, position));
        adapter.setOnLoadMoreListener(() -> loadMoreRecords());
    }

    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        noRecordContainer = (RelativeLayout) findViewById(R.id.noRecordContainer);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    protected void setupToolbar() {
        getToolbarHelper().setTitleText(getString(R.string.facility_reservation_record_title));
        getToolbarHelper().getToolbar().setTitleTextColor(getResources().getColor(R.color.black_text_color));
        getToolbarHelper().getToolbar().setNavigationIcon(R.drawable.btn_nav_back);
    }

    protected void setupRecyclerView() {
        adapter = new ReservationRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The first page is requested as soon as the adapter is attached, so the list fills
        // without any user action.
        loadRecords(false);
    }

    public void loadRecords(boolean isLoadMore) {
        showLoading();

        // With 20 records already shown, load-more asks for records from skip 20. A refresh uses
        // 0, so onRecordsLoaded replaces the whole list.
        int skip = isLoadMore ? adapter.getRecordCount(): 0;
        FacilityReservationService.getReservationRecordList(skip, (isSuccess, reservationRecords, errorHandler) -> onRecordsLoaded(isLoadMore, isSuccess, reservationRecords, errorHandler));
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initExtras();
        initViews();
        setupToolbar();
        setupRecyclerView();
        // This must follow setupRecyclerView, because setupListeners uses the adapter it creates.
        setupListeners();

        // Registration comes after setup so that an event cannot reach a null adapter. It is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initExtras() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's back arrow set in setupToolbar leaves the screen just as the system back
        // key does. super is still called afterwards.
        if (id == android.R.id.home) {
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The MAIN thread mode is needed because the handler changes the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReservationChangedEvent event) {
        // Any change to a reservation reloads the list from the first page, dropping any pages
        // loaded earlier.
        loadRecords(false);
    }
}
