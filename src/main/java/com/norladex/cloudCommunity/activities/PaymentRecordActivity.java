/*
 * Lists processed payments page by page and opens a payment's detail page on tap. onCreate first
 * raises a cashback dialog if the intent carries a bill, then requests page 0 and sets up the
 * RecyclerView. Each page result arrives in handlePaymentsResult, which fills the shared adapter.
 * Once the first page has arrived, the adapter's load-more listener requests further pages through
 * the same loadPayments path.
 */
package com.norladex.cloudCommunity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.adapter.PaymentAdapter;
import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.bill.Bill;
import com.norladex.cloudCommunity.model.payment.Payment;
import com.norladex.cloudCommunity.model.payment.PaymentConstants;
import com.norladex.cloudCommunity.model.payment.PaymentService;
import com.norladex.cloudCommunity.model.payment.Payments;

import java.util.List;

import functional.UnitResult;

public class PaymentRecordActivity extends BaseActivity {

    PaymentAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Opens the point web page in WebviewActivity, passing its URL and title as extras.
     */
    private void openPointWeb() {
        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        intent.putExtra("EXTRA_WEBVIEW_URL", PaymentConstants.getPointWebUrl());
        intent.putExtra("EXTRA_WEBVIEW_TITLE", getString(R.string.front_desk_point_web));
        startPage(intent);
    }

    /**
     * Creates the adapter that handlePaymentsResult fills, and routes item taps to onPaymentClick.
     */
    private void setupRecyclerView() {
        // setup adapter
        adapter = new PaymentAdapter(false);
        adapter.setOnItemClickListener(this::onPaymentClick);

        // setup RecyclerView
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);
    }

    private void onLoadMore(int page) {
        loadPayments(page);
    }

    /**
     * Page 0 replaces the adapter's data and registers the load-more listener, so paging begins
     * only after the first page has loaded; any later page is appended. An unsuccessful result
     * leaves the list unchanged.
     */
    private void handlePaymentsResult(int page, boolean successful, Payments payments, ServiceConstants.ErrorHandler errorHandler) {
        if (successful) {
            List<Payment> paymentList = payments.getPaymentList();

            if (page == 0) {
                adapter.setData(paymentList);
                adapter.setOnLoadMoreListener(this::onLoadMore);
            } else
                adapter.addData(paymentList);
        }
    }

    private void onPaymentClick(Payment payment) {
        openPaymentDetail(payment);
    }

    /**
     * Adapts openPointWeb to the dialog's positive listener, which expects a UnitResult back.
     */
    private UnitResult confirmOpenPointWeb() {
        openPointWeb();
        return UnitResult.INSTANCE;
    }

    /**
     * The message fills the template with the bill's amount paid and cashback string; the positive
     * button opens the point web page.
     */
    private void showCashbackAlert(Bill bill) {
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(this)
                .setTitle(getString(R.string.landlord_billing_cashback_msg_title))
                .setMessage(String.format(getString(R.string.landlord_billing_cashback_msg_content), bill.getAmountPaid(), bill.getCashbackAlertString()))
                .setPositiveText(getString(R.string.go))
                .setPositiveClickListener(this::confirmOpenPointWeb)
                .build();

        confirmDialog.show(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_record;
    }

    protected void initViews() {
        recyclerView = findViewById(R.id.payment_list);
    }

    protected void setupToolbar() {
        getTitleBar().setTitleText(getString(R.string.activity_processed_payment));
        getTitleBar().getToolbar().setNavigationIcon(R.drawable.ic_back);
    }

    /**
     * Requests one page sorted by the "-paymentDate" key. The page number is captured so the
     * result handler knows whether to replace or append.
     */
    protected void loadPayments(int page) {
        final String orderBy = "-paymentDate";
        PaymentService.getPayments(page, orderBy, true, (successful, payments, errorHandler) -> handlePaymentsResult(page, successful, (Payments) payments, errorHandler));
    }

    /**
     * Passes the payment's object id under EXTRA_PAYMENT_ID, the key that PaymentDetailActivity
     * reads to load it.
     */
    protected void openPaymentDetail(Payment payment) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_PAYMENT_ID", payment.getObjectId());
        intent.setClass(this, PaymentDetailActivity.class);
        startPage(intent);
    }

    /**
     * The dialog appears only when the launching intent carries a serialized bill under the bill
     * key.
     */
    protected void handleIntentBill() {
        Intent intent = getIntent();

        if (intent.hasExtra("bill")) {
            Bill bill = (Bill) getIntent().getSerializableExtra("bill");
            showCashbackAlert(bill);
        }
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    /**
     * The cashback dialog is raised before the views are set up, and the first page is requested
     * before the RecyclerView is configured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntentBill();
        initViews();
        setupToolbar();
        loadFirstPage();
        setupRecyclerView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closePage();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void loadFirstPage() {
        loadPayments(0);
    }
}
