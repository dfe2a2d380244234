/*
 * Shows the user's facility credit balance above a list of point log entries. onCreate binds
 * views, sets up the toolbar, builds the RecyclerView and starts loadRecords. loadRecords shows a
 * loading indicator and asks FacilityCreditsService for the record. Its callback, handleCredits,
 * fills the header through showCredits, gives the log list to the adapter and hides the indicator.
 * The activity also registers on the default EventBus, so each ReservationChangedEvent reloads the
 * records; it unregisters in onDestroy.
 */
package com.norladex.cloudCommunity.activities.facilityReservation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.adapter.PointLogAdapter;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.facility.FacilityCredits;
import com.norladex.cloudCommunity.model.facility.FacilityCreditsService;
import com.norladex.communityPlus.R;

import app.util.DateUtils;

import events.ReservationChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointRecordActivity extends BaseActivity2 {

    RecyclerView recyclerView;
    PointLogAdapter adapter;
    /**
     * Wraps the log list; hidden when there is nothing to list or the load fails.
     */
    LinearLayout recordContainer;
    TextView pointCountTextView;
    TextView pointDescTextView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_point_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be bound before setupRecyclerView, which starts loadRecords,
        // and its callback writes to these views.
        setupExtras();
        bindViews();
        setupToolbar20();
        setupRecyclerView();

        // Registered last, so an event cannot call loadRecords before the adapter exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main thread mode, because loadRecords shows the loading indicator and its callback updates
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReservationChangedEvent event) {
        loadRecords();
    }

    @Override
    public void onBackPressed() {
        hideKeyboardAndFinish();
    }

    protected void bindViews() {
        recyclerView = findViewById(R.id.recyclerView);
        recordContainer = findViewById(R.id.recordContainer);
        pointCountTextView = findViewById(R.id.pointCountTextView);
        pointDescTextView = findViewById(R.id.pointDescTextView);
    }

    /**
     * Reads no extras; as a protected method it stays open for subclasses to override.
     */
    protected void setupExtras() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The Up button finishes the activity; the item is still passed to super, whose result is
        // returned.
        if (id == android.R.id.home) {
            hideKeyboardAndFinish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    protected void setupToolbar20() {
        getToolBarHelper().setTitle(getString(R.string.facility_point_record_title));
        getToolBarHelper().getToolbar().setTitleTextColor(getResources().getColor(R.color.black_text_color));
        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.btn_nav_back);
    }

    /****************RecyclerView*************\
     ****************************/
    protected void setupRecyclerView() {
        adapter = new PointLogAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The adapter must exist before this call, since the success callback hands it the log
        // list.
        loadRecords();
    }

    /***************Api**********************\
     ***************************************/
    public void showCredits(FacilityCredits facilityCredits) {
        pointCountTextView.setText(facilityCredits.getBalance());
        boolean hasAvailableCredits = facilityCredits.hasAvailableCredits();
        // With available credits the list is shown, and the description shows the available amount
        // and expiry only when an expiry string is present. Without available credits, an empty
        // log hides the list and shows the no-points text; a non-empty log shows the list with no
        // description.
        if (hasAvailableCredits) {
            if (!facilityCredits.getExpiredAt().isEmpty()) {
                pointDescTextView.setVisibility(View.VISIBLE);
                // The expiry string is parsed and reformatted in the slash date format, then fills
                // the resource's second placeholder after the available amount.
                String date = DateUtils.formatParsedIso(facilityCredits.getExpiredAt(), DateUtils.slashDateFormat);
                pointDescTextView.setText(String.format(getString(R.string.availale_credits),
                        facilityCredits.getAvailableAmount(), date));
            } else {
                pointDescTextView.setVisibility(View.GONE);
            }
            recordContainer.setVisibility(View.VISIBLE);
        } else {
            if (facilityCredits.getTxtLogArray().size() == 0) {
                recordContainer.setVisibility(View.GONE);

                pointDescTextView.setVisibility(View.VISIBLE);
                pointDescTextView.setText(getString(R.string.reservation_record_no_point));
            } else {
                pointDescTextView.setVisibility(View.GONE);
                recordContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public void loadRecords() {
        showLoading();
        FacilityCreditsService.getFacilityCreditsRecord(this::handleCredits);
    }

    /**
     * Failure shows the error message, hides the list and sets the no-points text, but leaves the
     * description's visibility unchanged. The loading indicator is hidden on both paths.
     */
    private void handleCredits(boolean success, FacilityCredits facilityCredits, ServiceConstants.ErrorHandler errorHandler) {
        if (success) {
            showCredits(facilityCredits);
            adapter.setLogs(facilityCredits.getTxtLogArray());
            // Redraws the whole list for the new logs.
            adapter.notifyDataSetChanged();
        } else {
            showMessage(errorHandler.errorMessage);
            recordContainer.setVisibility(View.GONE);
            pointDescTextView.setText(getString(R.string.reservation_record_no_point));
        }
        hideLoading();
    }
}
