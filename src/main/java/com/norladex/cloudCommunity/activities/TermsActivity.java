/*
 * Shows a set of service terms received in the launching intent and asks the user to agree.
 * Tapping the terms row toggles the check mark together with the agree button. Agreeing records
 * the terms' name and version through TermsService and returns RESULT_OK with the original extras;
 * the toolbar's navigation icon returns RESULT_CANCELED. onCreate loads the terms before any view
 * uses them.
 */
package com.norladex.cloudCommunity.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.ServiceTerms.ServiceTerms;
import com.norladex.cloudCommunity.model.ServiceTerms.TermsService;

import cache.ServiceTermsCache;

public class TermsActivity extends BaseActivity {
    RelativeLayout lawContainer;
    ImageView lawCheckBox;
    TextView lawTextView;
    Button gotoNextPageButton;
    /**
     * loadServiceTerms replaces this with the intent's terms before any other step reads it.
     */
    ServiceTerms serviceTerms = new ServiceTerms();

    /**
     * Each tap on the row flips the check mark and the agree button's enabled state together.
     */
    View.OnClickListener checkLawListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            lawCheckBox.setSelected(!lawCheckBox.isSelected());
            gotoNextPageButton.setEnabled(!gotoNextPageButton.isEnabled());
        }
    };

    private void onCancelClick(View v) {
        setResult(Activity.RESULT_CANCELED);
        closePage();
    }

    private void onAgreeClick(View v) {
        // Disabled before recording so a second tap cannot send another record. If the call
        // throws, the button becomes clickable again and the page stays open.
        gotoNextPageButton.setClickable(false);
        try {
            TermsService.createServiceTermRecord(serviceTerms.getName(), serviceTerms.getVersion(), null);
            Intent returnIntent = new Intent();
            // Copies the launching intent's extras into the result, so the caller gets back what
            // it sent.
            returnIntent.putExtras(getIntent().getExtras());
            setResult(Activity.RESULT_OK, returnIntent);
            closePage();
        } catch (Exception e) {
            gotoNextPageButton.setClickable(true);
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void bindListeners() {
        lawContainer.setOnClickListener(checkLawListener);
        gotoNextPageButton.setOnClickListener(this::onAgreeClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terms;
    }

    protected void initViews() {
        gotoNextPageButton = findViewById(R.id.gotoNextPageButton);
        lawContainer = findViewById(R.id.lawContainer);
        lawCheckBox = findViewById(R.id.lawCheckBox);
        lawTextView = findViewById(R.id.lawTextView);
    }

    /**
     * Also stores the terms in ServiceTermsCache before titling the toolbar with them. The
     * navigation icon acts as cancel.
     */
    protected void setupToolbar() {
        ServiceTermsCache.put(serviceTerms);
        getTitleBar().setTitleText(serviceTerms.getTitle());
        getTitleBar().getTitleView().setTextColor(ContextCompat.getColor(mContext, R.color.black_87));
        getTitleBar().getToolbar().setNavigationIcon(R.drawable.ic_back);
        getTitleBar().getToolbar().setNavigationOnClickListener(this::onCancelClick);
    }

    /**
     * Reads the terms from the serviceTerms extra, so the launching intent must carry one.
     */
    protected void loadServiceTerms() {
        serviceTerms = (ServiceTerms) getIntent().getSerializableExtra("serviceTerms");
    }

    protected void showTermsContent() {
        ServiceTermsCache.put(serviceTerms);
        lawTextView.setText(serviceTerms.getContent());
    }

    /**
     * loadServiceTerms runs first because setupToolbar and showTermsContent read the field it
     * sets, and bindListeners runs last, once the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadServiceTerms();
        initViews();
        setupToolbar();
        showTermsContent();
        bindListeners();
    }
}
