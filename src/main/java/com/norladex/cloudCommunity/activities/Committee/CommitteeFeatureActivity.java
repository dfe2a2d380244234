/*
 * Screen for the committee feature. It has a toolbar whose close icon finishes the screen, a
 * tappable container that opens an order web page in WebviewActivity, and an options-menu edit
 * item that opens CommitteeFillDataActivity. onCreate runs its steps in a fixed order:
 * onBeforeInit, initViews, setupToolbar, onAfterInit, then bindClickListeners. Listeners are bound
 * last because bindClickListeners dereferences ghostFestivalContainer, which only initViews
 * assigns.
 */
package com.norladex.cloudCommunity.activities.Committee;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.activities.Committee.CommitteeFillData.CommitteeFillDataActivity;
import com.norladex.cloudCommunity.activities.WebviewActivity;
import com.norladex.cloudCommunity.activities.BaseActivity;
import com.norladex.cloudCommunity.model.committee.CommitteeConstants;

public class CommitteeFeatureActivity extends BaseActivity {
    RelativeLayout ghostFestivalContainer;

    private void startFillDataActivity() {
        openScreen(new Intent(this, CommitteeFillDataActivity.class));
    }

    private void onNavigationClicked(View v) {
        closeScreen();
    }

    private void onOrderClicked(View v) {
        openWebview(CommitteeConstants.getResidentPxMartOrderWebUrl());
    }

    private void bindClickListeners() {
        // Calling this before initViews would throw a NullPointerException, since the container
        // field is still null.
        ghostFestivalContainer.setOnClickListener(v->{
            onOrderClicked(v);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_committee_feature;
    }

    public void openWebview(String url) {
        // The extras tell WebviewActivity to hide its back icon and to disable swipe-to-refresh.
        // The key strings must match the ones that activity reads.
        Intent intent = new Intent(CommitteeFeatureActivity.this, WebviewActivity.class);
        intent.putExtra("EXTRA_WEBVIEW_URL", url);
        intent.putExtra("EXTRA_WEBVIEW_HIDE_NAV_BACK_ICON", true);
        intent.putExtra("EXTRA_WEBVIEW_SWIPE_REFRESH_ENABLE", false);
        openScreen(intent);
    }

    protected void initViews() {
        ghostFestivalContainer = findViewById(R.id.rl_ghostFestival_container);
    }

    protected void setupToolbar() {
        // Empties the toolbar's built-in title; the visible title text is set through the helper
        // on the next line.
        getToolbarHelper().getToolbar().setTitle("");
        getToolbarHelper().setTitleText(getString(R.string.text_area_committee));
        getToolbarHelper().getTitleView().setTextColor(getResources().getColor(R.color.text_gray_500));
        getToolbarHelper().getToolbar().setNavigationIcon(R.drawable.ic_nav_close_cccccc_40_40);
        getToolbarHelper().getToolbar().setNavigationOnClickListener(v->{
            onNavigationClicked(v);
        });
    }

    protected void onBeforeInit() {

    }

    protected void onAfterInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeInit();
        initViews();
        setupToolbar();
        onAfterInit();
        bindClickListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.committee_feature_menu, menu);
        // Overwrites the title of the first inflated item, so the menu resource must define at
        // least one item.
        menu.getItem(0).setTitle(R.string.text_edit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_edit is handled here. Every selection, handled or not, still returns the
        // result of the superclass call.
        switch (item.getItemId()) {
            case R.id.action_edit:
                startFillDataActivity();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
