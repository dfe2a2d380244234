/*
 * Shows one payment's bill details, fetched by the id passed in the launching intent. onCreate
 * binds the views, sets the toolbar, then loadPaymentFromIntent asks PaymentService for the
 * payment. The callback goes through handlePaymentResult, which on success fills the views in
 * showPayment and only then wires the call and report buttons. The scroll view is hidden in
 * initViews and revealed at the end of showPayment, so the page stays blank until a payment has
 * been rendered. Paid and unpaid payments differ in which dates, payer and method fields are
 * shown, and in what the report page receives.
 */
package com.norladex.cloudCommunity.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.bill.Bill;
import com.norladex.cloudCommunity.model.payment.Payment;
import com.norladex.cloudCommunity.model.payment.PaymentDetail;
import com.norladex.cloudCommunity.model.payment.PaymentService;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.utils.MaskUtils;
import com.norladex.cloudCommunity.utils.PhoneUtils;
import com.norladex.cloudCommunity.utils.ResourceUtils;

import datetime.DateFormatter;
import analytics.GaTrackHelper;

public class PaymentDetailActivity extends BaseActivity {

    private TextView billTitleTextView;
    private TextView communityTextView;
    private TextView nameTextView;
    private TextView houseTextView;
    private TextView paymentNumberTextView;
    private TextView releaseDateTextView;
    private TextView paymentDateTextView;
    private TextView dueDateTextView;
    private TextView paymentMethodTextView;
    private TextView noteTextView;
    private TextView payNoteTextView;

    private ViewGroup paymentDetailContainer;
    private TextView administractionFeeNoteTextView;
    private TextView serviceNoteTextView;

    private LinearLayout paidMemoContainer;
    private TextView paidMemoTitleTextView;
    private TextView paidMemoDateTextView;
    private TextView paidMemoUserTextView;
    private TextView paidMemoContentTextView;

    private ScrollView scrollView;
    private Button callPhoneBtn;
    private Button issueReportBtn;

    /**
     * Builds the service note from a string resource that embeds the phone keywords and the
     * service phone, then styles three ranges: the keywords in the theme's primary color, and the
     * fixed literal and the phone number in bold. Each range starts at the first indexOf match in
     * the finished text and ends at start plus length, end exclusive; a phone found at index 20
     * with 10 characters is bolded over 20 to 30.
     */
    private void setServiceNoteText() {
        final String keywords = getString(R.string.service_note_phone_keywords);
        final String phone = PhoneUtils.getServicePhone(this);
        final String text = getString(R.string.service_note_description, keywords, phone);

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        int keywordStartIndex = text.indexOf(keywords);
        int keywordEndIndex = keywords.length() + keywordStartIndex;
        int color = ResourceUtils.getColor(this, R.attr.colorPrimary);
        ssb.setSpan(new ForegroundColorSpan(color), keywordStartIndex, keywordEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        keywordStartIndex = text.indexOf("問題回饋");
        keywordEndIndex = keywordStartIndex + "問題回饋".length();
        ssb.setSpan(new StyleSpan(Typeface.BOLD), keywordStartIndex, keywordEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        keywordStartIndex = text.indexOf(phone);
        keywordEndIndex = keywordStartIndex + phone.length();
        ssb.setSpan(new StyleSpan(Typeface.BOLD), keywordStartIndex, keywordEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        serviceNoteTextView.setText(ssb);
    }

    /**
     * Success with a non-null payment renders it and binds the buttons. Success with a null
     * payment does nothing, leaving the scroll view hidden and the buttons without listeners. A
     * failure reaches handleError only when the service supplied an error handler.
     */
    private void handlePaymentResult(boolean successful, Payment payment, ServiceConstants.ErrorHandler errorHandler) {
        if (successful && payment != null) {
            showPayment(payment);
            bindClickListeners(payment);
        }

        if (!successful) {
            if (errorHandler != null)
                handleError(errorHandler);
        }
    }

    /**
     * Logs the tap, then dials the service phone from PhoneUtils after converting it to a tel URI.
     */
    private void onCallClick(View v) {
        GaTrackHelper.logUserAction(v.getContext(), new UserActionLog().setFuncName("bd_call_click"));
        String servicePhone = PhoneUtils.getServicePhone(this);
        PhoneUtils.dial(this, PhoneUtils.toTelUri(servicePhone));
    }

    /**
     * The report page gets different values depending on payment state. A paid payment sends the
     * bill's target ids string as orderNo and the bill number as billNo. An unpaid one sends the
     * payment's own order number and an empty billNo, so its bill is not read.
     */
    private void onReportClick(Payment payment, View v) {
        GaTrackHelper.logUserAction(v.getContext(), new UserActionLog().setFuncName("bd_question_report_click"));
        Bill bill = payment.getBill();
        String orderNo = payment.isPaid() ? bill.getTargetIdsString() : payment.getOrderNo();
        String billNo = payment.isPaid() ? bill.getBillNo() : "";
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("billNo", billNo);
        startPage(intent);
    }

    /**
     * Called only from the success path of handlePaymentResult, so the buttons have no listeners
     * before a payment loads; the report listener captures this payment.
     */
    private void bindClickListeners(Payment payment) {
        callPhoneBtn.setOnClickListener(this::onCallClick);
        issueReportBtn.setOnClickListener(v -> onReportClick(payment, v));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_detail;
    }

    /**
     * showPayment and setServiceNoteText use the views looked up here, so this must run before any
     * payment result arrives.
     */
    protected void initViews() {
        scrollView = findViewById(R.id.scrollView);
        billTitleTextView = findViewById(R.id.bill_title);
        communityTextView = findViewById(R.id.community);
        houseTextView = findViewById(R.id.house);
        nameTextView = findViewById(R.id.name);
        paymentNumberTextView = findViewById(R.id.payment_number);
        releaseDateTextView = findViewById(R.id.release_date);
        paymentDateTextView = findViewById(R.id.payment_date);
        paymentMethodTextView = findViewById(R.id.payment_method);
        administractionFeeNoteTextView = findViewById(R.id.administration_fee_note);
        noteTextView = findViewById(R.id.note);
        payNoteTextView = findViewById(R.id.payNote);
        paymentDetailContainer = findViewById(R.id.payment_detail_container);
        scrollView.setVisibility(View.GONE);
        serviceNoteTextView = findViewById(R.id.note_title);
        dueDateTextView = findViewById(R.id.due_date);
        callPhoneBtn = findViewById(R.id.callPhoneBtn);
        issueReportBtn = findViewById(R.id.issueReportBtn);
        paidMemoDateTextView = findViewById(R.id.paid_memo_date_text);
        paidMemoUserTextView = findViewById(R.id.paid_memo_user_text);
        paidMemoContentTextView = findViewById(R.id.paid_memo_content_text);
        paidMemoTitleTextView = findViewById(R.id.paid_memo_title_text);
        paidMemoContainer = findViewById(R.id.paid_memo_container);
    }

    protected void setupToolbar() {
        getTitleBar().setTitleText("帳單明細");
        getTitleBar().getToolbar().setNavigationIcon(R.drawable.ic_back);
    }

    /**
     * The service callback hands back an untyped result, which is cast to Payment before being
     * handled.
     */
    protected void loadPayment(String paymentId) {
        PaymentService.getPayment(paymentId, (successful, payment, errorHandler) -> handlePaymentResult(successful, (Payment) payment, errorHandler));
    }

    /**
     * Empty hook that runs first in onCreate, before any view lookup.
     */
    protected void beforeInit() {

    }

    /**
     * Without the EXTRA_PAYMENT_ID extra nothing is loaded, and the page stays blank.
     */
    protected void loadPaymentFromIntent() {
        Intent intent = getIntent();

        if (intent.hasExtra("EXTRA_PAYMENT_ID")) {
            String paymentId = intent.getStringExtra("EXTRA_PAYMENT_ID");
            loadPayment(paymentId);
        }

    }

    @SuppressLint("DefaultLocale")
    protected void showPayment(Payment payment) {
        // A paid payment shows the masked payer name (hidden when the name is empty), the payment
        // date and the method (hidden when it is none), and it hides the due date.
        if (payment.isPaid()) {
            nameTextView.setVisibility(payment.getPayer().getName().isEmpty() ? View.GONE : View.VISIBLE);
            nameTextView.setText(String.format(getString(R.string.pay_info_name_text), MaskUtils.mask(payment.getPayer().getName())));
            paymentNumberTextView.setText(String.format(getString(R.string.payment_detail_payment_number_text), payment.getOrderNo()));
            releaseDateTextView.setText(String.format(getString(R.string.release_date_text), DateFormatter.DATE_FORMAT.format(payment.getReleaseDate())));
            paymentDateTextView.setText(String.format(getString(R.string.payment_date_text), DateFormatter.DATE_FORMAT.format(payment.getPaymentDate())));
            paymentMethodTextView.setVisibility(payment.getPaymentMethod() == Payment.PaymentMethodType.none ? View.GONE : View.VISIBLE);
            paymentMethodTextView.setText(String.format(getString(R.string.payment_menthod_text), payment.getPaymentMethod().getText()));
            dueDateTextView.setVisibility(View.GONE);

        } else {
            // An unpaid payment hides the payer, the payment date and the method. It shows the due
            // date unless Payment.IsDueDateYearMoreTenYears returns true for it.
            nameTextView.setVisibility(View.GONE);
            paymentNumberTextView.setText(String.format(getString(R.string.payment_detail_payment_number_text), payment.getOrderNo()));
            releaseDateTextView.setText(String.format(getString(R.string.release_date_text), DateFormatter.DATE_FORMAT.format(payment.getReleaseDate())));
            paymentDateTextView.setVisibility(View.GONE);
            paymentMethodTextView.setVisibility(View.GONE);
            dueDateTextView.setVisibility(Payment.IsDueDateYearMoreTenYears(payment.getDueDate()) ? View.GONE : View.VISIBLE);
            dueDateTextView.setText(String.format(getString(R.string.payment_duedate_text), DateFormatter.DATE_FORMAT.format(payment.getDueDate())));
        }

        // The bill title is the first detail's fee type, so details must hold at least one entry.
        billTitleTextView.setText(payment.getDetails().get(0).getFeeType());
        communityTextView.setText(String.format(getString(R.string.tab_home_community_name), LoginUser.getInstance().getCurrentCommunity().getTitle()));
        String houseText = String.format(getString(R.string.address_text), payment.getFamily().getBuilding(), payment.getFamily().getFloor(), payment.getFamily().getRoom());

        // When the room is zero or negative, the formatted address is cut just before its last
        // occurrence of the literal character, dropping everything from that character on.
        if (payment.getFamily().getRoom() <= 0)
            houseText = houseText.substring(0, houseText.lastIndexOf("之"));

        houseTextView.setText(houseText);
        // Empty notes show the shared none string instead of a blank value; the paid note below
        // follows the same rule.
        String note = payment.getNote().isEmpty() ? getString(R.string.none) : payment.getNote();
        noteTextView.setText(String.format(getString(R.string.bill_note_text), note));
        String payNote = payment.getPaidNote().isEmpty() ? getString(R.string.none) : payment.getPaidNote();
        payNoteTextView.setText(String.format(getString(R.string.pay_note_text), payNote));

        // Each detail inflates a fresh row, and the row is appended to the container in list
        // order.
        for (PaymentDetail paymentDetail : payment.getDetails()) {
            final PaymentDetailRow paymentDetailRow = PaymentDetailRow.create(paymentDetailContainer);
            final View paymentDetailRowView = paymentDetailRow.bind(paymentDetail).getRootView();
            paymentDetailContainer.addView(paymentDetailRowView);
        }

        Bill bill = payment.getBill();

        // The administration fee note appears only when the bill has a payable service fee and at
        // least one resident pays it. The payer count and the target ids fill the template, which
        // gets a trailing newline. Otherwise the note keeps the layout's visibility.
        if (bill.isServiceFeeInPayable() && bill.getServiceFeePayersForResident() > 0) {
            administractionFeeNoteTextView.setText(
                    String.format(
                            getString(R.string.administration_fee_note_text),
                            bill.getServiceFeePayersForResident(),
                            bill.getTargetIdsString()
                    ) + "\n");
            administractionFeeNoteTextView.setVisibility(View.VISIBLE);
        }

        setServiceNoteText();

        // Only the latest paid memo is shown, with its time, the user's nickname and its content;
        // without a memo, the memo title and container are hidden.
        if (payment.hasPaidMemo()) {
            Payment.PaidMemo paidMemo = payment.getLatestPaidMemo();

            // show paid memo
            paidMemoTitleTextView.setVisibility(View.VISIBLE);
            paidMemoContainer.setVisibility(View.VISIBLE);
            paidMemoDateTextView.setText(getString(R.string.payment_detail_paid_memo_date, paidMemo.getTime()));
            paidMemoUserTextView.setText(getString(R.string.payment_detail_paid_memo_user, paidMemo.getUser().getNickname()));
            paidMemoContentTextView.setText(getString(R.string.payment_detail_paid_memo_content, paidMemo.getContent()));
        } else {
            paidMemoTitleTextView.setVisibility(View.GONE);
            paidMemoContainer.setVisibility(View.GONE);
        }

        // The total row wraps a row already in the layout instead of inflating one, and reuses
        // PaymentDetailRow to reach its title and value views. Its value is the payment sum with a
        // dollar prefix, in the accent color.
        final PaymentDetailRow paymentDetailRow = new PaymentDetailRow(findViewById(R.id.payment_total_row));

        paymentDetailRow.titleTextView.setText("共");
        paymentDetailRow.valueTextView.setTextColor(getResources().getColor(R.color.colorAccent));
        paymentDetailRow.valueTextView.setText("$" + payment.getSum());

        // Revealed only after every field above has been filled.
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Logs the back action, then closes through closePage.
     */
    @Override
    public void onBackPressed() {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("bd_back_click"));
        closePage();
    }

    /**
     * Views are found before the toolbar is set up and before the load starts, because the result
     * callback writes into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeInit();
        initViews();
        setupToolbar();
        loadPaymentFromIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar home button logs the same back action as the system back key and closes the
     * page; super is still called afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("bd_back_click"));
            closePage();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the title and value views of one detail row, either inflated by create or wrapped
     * around an existing view.
     */
    private static class PaymentDetailRow {

        private View rootView;
        private TextView titleTextView;
        private TextView valueTextView;

        PaymentDetailRow(View rootView) {
            this.rootView = rootView;
            titleTextView = rootView.findViewById(R.id.title);
            valueTextView = rootView.findViewById(R.id.value);
        }

        /**
         * Inflates with attachToRoot false, so the parent supplies layout params but the caller
         * must add the returned root view itself.
         */
        static PaymentDetailRow create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View paymentDetailRowView = inflater.inflate(R.layout.payment_detail_row, parent, false);
            return new PaymentDetailRow(paymentDetailRowView);
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Writes the sub fee type and the amount with a dollar prefix, and returns this so bind
         * can be chained to getRootView.
         */
        public PaymentDetailRow bind(PaymentDetail paymentDetail) {
            titleTextView.setText(paymentDetail.getFeeSubType());
            valueTextView.setText("$" + paymentDetail.getAmount());
            return this;
        }
    }
}
