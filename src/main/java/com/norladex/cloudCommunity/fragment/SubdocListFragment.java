/*
 * Lists sub-documents in a RecyclerView with pull-to-refresh and an empty-state view. subdocName
 * chooses both the source and the tap behaviour: "privateMessages" loads from the user and every
 * other name from the current community. "serviceContacts" and "localStores" rows offer a
 * confirmed phone call, "resourceReservations" rows open their calendar link in WebviewActivity,
 * and "paymentNotices" rows open a fixed page. Loaded lists pass through getUiCallback into
 * dataList and then to the adapter. Calling needs CALL_PHONE; without it, the number is kept and
 * dialled again from onRequestPermissionsResult.
 */
package com.norladex.cloudCommunity.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.GaTrackHelper;
import callback.ResultCallback;
import com.norladex.cloudCommunity.activities.WebviewActivity;
import com.norladex.cloudCommunity.adapter.SubdocAdapter;
import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.subdoc.Subdoc;
import com.norladex.cloudCommunity.model.subdoc.SubdocService;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.view.NoDataView;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

import kotlin.Unit;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Logger;

public class SubdocListFragment extends BaseFeatureFragment {

    RecyclerView mRecyclerView;

    SwipeRefreshLayout swipeRefreshLayout;

    NoDataView remindContainer;


    /**
     * The host activity, captured in onCreate; used for the CALL_PHONE checks.
     */
    Context mContext;

    /**
     * Handed to the adapter when it is built. A successful load replaces this reference, so
     * showData passes the new list to the adapter to keep tap positions and rows aligned.
     */
    private ArrayList<Subdoc> dataList = new ArrayList<>();

    private SubdocAdapter adapter;

    protected LocalBroadcastManager broadcastManager = null;

    /**
     * loadData, initViews and the row click listener all branch on this value.
     */
    String subdocName = "serviceContacts";
    String argFeatureName = "contactWindow";

    @Override
    public String getFeatureName() {
        return argFeatureName;
    }

    /**
     * The number waiting for the permission result; callPhone sets it only when the permission is
     * missing.
     */
    String calledPhoneNumber = "";

    ResultCallback<ArrayList<Subdoc>> getUiCallback = new ResultCallback<ArrayList<Subdoc>>() {
        @Override
        public void onResult(boolean success, ArrayList<Subdoc> resultList, ServiceConstants.ErrorHandler error) {
            // On failure the previous dataList is kept, the empty state is recomputed and the
            // spinner stopped.
            if (success) {
                // The new list replaces the old one outright, and showData then updates the empty
                // state, the adapter and the spinner.
                dataList = resultList;
                showData();
            } else {
                Logger.d(error.errorData);
                refreshEmptyState();
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_subdoc_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs after attach, so getActivity is non-null here.
        mContext = getActivity();
        setHasOptionsMenu(true);
        broadcastManager = LocalBroadcastManager.getInstance(this.getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // initViews must run before setupListeners, which uses the views and adapter it creates.
        // loadData runs last, so its callback finds the views ready, and each new view refetches.
        this.setupHeader();
        initViews(rootView);
        this.setupListeners();


        this.loadData();
        return rootView;
    }

    private void setupHeader() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {


        // Only logs each result, stopping at the first denial; the decision below checks the
        // permission again instead of reading grantResults.
        for (int ii = 0; ii < permissions.length; ii++) {
            Logger.d("[Permission] " + permissions[ii] + " is " + (grantResults[ii] == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));

            if (grantResults[ii] != PackageManager.PERMISSION_GRANTED) {
                break;
            }
        }

        // Code 2 matches the request in callPhone. If the permission is still missing, the stored
        // number is not dialled and nothing is shown.
        switch (requestCode) {
            case 2: {
                if (hasCallPermission(mContext)) {
                    callPhone(calledPhoneNumber);
                }
                break;
            }
        }
    }


    private void loadData() {
        // Both branches deliver to getUiCallback; only the owner id differs.
        if (subdocName.equals("privateMessages")) {
            SubdocService.getListFromUser(LoginUser.getInstance().getObjectId(), subdocName, getUiCallback);
        } else {
            SubdocService.getListFromCommunity(LoginUser.getInstance().getCurrentCommunityId(), subdocName, getUiCallback);
        }
    }

    protected void callPhone(String phoneNumber) {
        if (hasCallPermission(mContext)) {
            // ACTION_CALL starts the call directly rather than opening the dialer, which is why
            // the CALL_PHONE check comes first.
            startActivity(new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
        } else {
            requestPermissions(
                    new String[]{Manifest.permission.CALL_PHONE},
                    2);
            // The request completes asynchronously, so the number is stored for
            // onRequestPermissionsResult to use.
            calledPhoneNumber = phoneNumber;
        }
    }


    public boolean hasCallPermission(Context context) {
        int resPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE");
        return resPermission == PackageManager.PERMISSION_GRANTED;
    }

    private void showCallConfirmDialog(final String phone) {
        new ConfirmDialog
                .Builder(requireContext())
                .setTitle(getString(R.string.remind))
                .setMessage(getString(R.string.remind_callout))
                .setOkButtonText(getString(R.string.phone_call))
                .setCancelable(true)
                .setOkClickEvent(() -> onCallConfirmed(phone))
                .build()
                .showIfStarted(this);
    }

    private void initViews(View rootView) {
        // The adapter is built before any data arrives, using the current (initially empty)
        // dataList and subdocName.
        adapter = new SubdocAdapter(getActivity(), subdocName, dataList);

        mRecyclerView = rootView.findViewById(R.id.itemsRecyclerView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        remindContainer = rootView.findViewById(R.id.remindContainer);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void setupListeners() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // The adapter is attached here, after initViews has already set the layout manager.
        mRecyclerView.setAdapter(adapter);
        adapter.setOnSubdocClickListener(new SubdocAdapter.OnSubdocClickListener() {
            @Override
            public void onSubdocClick(int position, String s) {
                if (subdocName.equals("serviceContacts")) {
                    // position indexes dataList, which lines up with the adapter because showData
                    // gives it the same list.
                    final String phone = dataList.get(position).getPhone();
                    showCallConfirmDialog(phone);

                    GaTrackHelper.trackEvent(SubdocListFragment.this.getActivity(), GaTrackHelper.EVENT_CALL_CONTACT);

                } else if (subdocName.equals("localStores")) {
                    String phone = dataList.get(position).getPhone();
                    showCallConfirmDialog(phone);

                    GaTrackHelper.trackEvent(SubdocListFragment.this.getActivity(), GaTrackHelper.EVENT_CALL_CONTRIBUTING_STORE);

                } else if (subdocName.equals("resourceReservations")) {
                    String url = dataList.get(position).getCalenderLink();
                    String title = dataList.get(position).getTitle();

                    // A row with an empty calendar link does nothing when tapped.
                    if (!url.equals("")) {
                        Logger.d("calenderLink: " + url);
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("EXTRA_WEBVIEW_URL", url);
                        intent.putExtra("EXTRA_WEBVIEW_TITLE", title);
                        startActivity(intent);
                    }

                } else if (subdocName.equals("paymentNotices")) {
                    // Ignores which row was tapped and opens the same fixed page with an empty
                    // title.
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    intent.putExtra("EXTRA_WEBVIEW_URL", "https://community-portal.example/static/management_fee.html");
                    intent.putExtra("EXTRA_WEBVIEW_TITLE", "");
                    startActivity(intent);
                }
            }
        });
    }

    protected void showData() {
        // The empty state is updated before the adapter refresh, and the spinner is stopped last.
        refreshEmptyState();

        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();

        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Returns Unit because it serves as the Kotlin lambda for ConfirmDialog's OK event.
     */
    private Unit onCallConfirmed(String phone) {
        this.callPhone(phone);
        return Unit.INSTANCE;
    }


    private void refreshEmptyState() {
        // The empty view shows only for a non-null empty list: size 0 shows it, size 3 hides it,
        // and a null list also hides it.
        if (dataList != null && dataList.size() <= 0) {
            remindContainer.setVisibility(View.VISIBLE);
        } else {
            remindContainer.setVisibility(View.GONE);
        }
    }

}
