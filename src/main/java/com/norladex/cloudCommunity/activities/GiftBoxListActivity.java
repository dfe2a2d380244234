/*
 * Lists the user's gift boxes and, when one is tapped, opens whatever the box's notification data
 * points to and copies its gift code to the clipboard. The activity is the view half of a
 * presenter pair: it asks GiftBoxPresenter to load, check or delete boxes, and the presenter calls
 * back through showGiftBoxes, showExpiredBoxes and hideLoading. Pull-to-refresh and the first load
 * both go through loadGiftBoxes, and deleting expired boxes is a two-step flow where the presenter
 * checks first and the confirm dialog's OK then asks it to delete.
 */
package com.norladex.cloudCommunity.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.GaTrackHelper;

import contract.GiftBoxPresenterContract;
import contract.GiftBoxView;

import com.norladex.cloudCommunity.adapter.GiftBoxAdapter;
import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.main.MainComposeActivity;
import com.norladex.cloudCommunity.model.giftbox.GiftBox;
import com.norladex.cloudCommunity.model.notification.NotificationData;
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.mvpPresenter.GiftBoxPresenter;
import com.norladex.cloudCommunity.view.NoDataView;
import com.norladex.communityPlus.R;

import java.util.List;

import kotlin.Unit;

public class GiftBoxListActivity extends BaseActivity2 implements GiftBoxView {
    private static final String SCREEN_TITLE = "localbond_view_mine_gift";
    private RecyclerView recyclerView;
    private GiftBoxAdapter adapter;
    private NoDataView noDataView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GiftBoxPresenterContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When the login check fails, onCreate stops before the presenter and views are set, so no
        // load or listener is set up.
        if (!checkLoginOrPrompt()) {
            return;
        }
        presenter = new GiftBoxPresenter(this);
        initData();
        findViews();
        setupRefresh();
        setupToolbarStyle();
        loadGiftBoxes();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_giftbox_notification;
    }

    protected void initData() {
    }

    protected void findViews() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        noDataView = findViewById(R.id.noDataContainer);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_gift_box, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("gb_back_click"));
            hideKeyboardAndFinish();
        }
        if (item.getItemId() == R.id.action_delete_expired) {
            GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("gb_delete_click"));
            presenter.checkExpiredGiftBoxes();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setupToolbarStyle() {

        getToolBarHelper().setTitle(getString(R.string.gift_box_title));
        getToolBarHelper().getToolbar().setTitleTextColor(getResources().getColor(R.color.black_text_color));

        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.ico_toolbar_back);
    }

    //region presenter
    @Override
    public void showGiftBoxes(List<GiftBox> list) {
        // The adapter and its click handler are created only on the first result; later refreshes
        // just replace its list, so the click binding is never repeated.
        if (adapter == null) {
            adapter = new GiftBoxAdapter(list);
            recyclerView.setAdapter(adapter);
            bindAdapterClickEvent();
        } else {
            adapter.setList(list);
        }
        // The list must be non-null; an empty list shows the no-data view and any other list hides
        // it.
        if(list.isEmpty())
            noDataView.setVisibility(View.VISIBLE);
        else
            noDataView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Whatever triggered the load, the pull-to-refresh spinner is stopped here along with the
        // base loading indicator.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showExpiredBoxes() {
        // Called by the presenter after checkExpiredGiftBoxes; the dialog is shown only if the
        // activity is started, and only OK leads to deletion.
        new ConfirmDialog.Builder(this)
                .setTitle(getString(R.string.dialog_delete_gift_title))
                .setMessage(getString(R.string.delete_gift_box_msg))
                .setOkClickEvent(this::onDeleteOkClick)
                .setCancelClickEvent(this::onDeleteCancelClick)
                .build()
                .showIfStarted(this);
    }
    //endregion

    protected void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this::loadGiftBoxes);
    }

    private void loadGiftBoxes() {
        presenter.loadGiftBoxList();
    }

    /**
     * The tap first navigates according to the box's notification type and then copies the code,
     * so the copy still happens even when the deep-link branch has already called finish.
     */
    private void copyGiftCode(GiftBox box) {
        handleGiftBoxClick(box);
        // The emptiness check is done on the raw copy text, while the clipboard gets the trimmed
        // text.
        if (!box.getCopyText().isEmpty()) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("giftcode", box.getCopyText().trim());
            clipboardManager.setPrimaryClip(data);
            Toast.makeText(this, "折扣碼已複製", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dialog callbacks are Kotlin function types, so these handlers return Unit.INSTANCE rather
     * than void.
     */
    private Unit onDeleteOkClick() {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("gb_delete_ok_click"));
        presenter.deleteExpiredGiftBoxes();
        return Unit.INSTANCE;
    }

    private Unit onDeleteCancelClick() {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("gb_delete_cancel_click"));

        return Unit.INSTANCE;
    }

    private void bindAdapterClickEvent() {
        adapter.iGiftBoxClickEvent = this::copyGiftCode;
    }

    private void handleGiftBoxClick(GiftBox giftBox) {
        NotificationData notificationData = giftBox.getNotificationData();
        // Each notification type maps to one action: landing opens a page screen, deepLink
        // forwards the URL to MainActivity, openUrl opens a browser or in-app web view, toast
        // shows the message, none does nothing, and any other type shows the update-version
        // notice.
        switch (notificationData.getType()) {
            case landing: {
                // Two landing pages get their own screens; every other landing page is handed to
                // MainActivity together with the notification data, and CLEAR_TOP brings back an
                // existing MainActivity instead of stacking a new one.
                if (notificationData.getPage() == NotificationDataEnums.Page.paymentRewardBenefit) {
                    Intent intent = MainComposeActivity.createRewardBrandBenefitIntent(this);
                    intent.putExtra("NOTIFICATION_DATA", notificationData);
                    startActivityFromRight(intent);
                } else if (notificationData.getPage().equals(NotificationDataEnums.Page.famiCodeRedemption)) {
                    Intent intent = new Intent(this, FamiExchangeActivity.class);
                    // The gift box itself is passed here, not just the notification data.
                    intent.putExtra(FamiExchangeActivity.Companion.getGiftBoxIntentKey(), giftBox);
                    startActivityFromRight(intent);
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("NOTIFICATION_DATA", notificationData);
                    startActivity(intent);
                }
                break;
            }
            case deepLink: {
                // The URL becomes the intent's data so MainActivity can route it, and this list
                // closes afterwards.
                Uri uri = Uri.parse(notificationData.getUrl());
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(uri);
                startActivity(intent);
                finish();
                break;
            }
            case openUrl: {
                openUrl(notificationData);
                break;
            }
            case toast: {
                showMessage(notificationData.getMessage());
                break;
            }
            case none:
                break;
            default:
                showMessage(getString(R.string.notice_update_version));
                break;
        }
    }

    private void openUrl(NotificationData notify) {
        // useWebview chooses between the in-app WebviewActivity, titled with the gift box title,
        // and an ACTION_VIEW intent that lets the system pick an app for the URL.
        if (notify.useWebview()) {
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("EXTRA_WEBVIEW_URL", notify.getUrl());
            intent.putExtra("EXTRA_WEBVIEW_TITLE", getString(R.string.gift_box_title));
            startActivityFromRight(intent);
        } else {
            Uri uri = Uri.parse(notify.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivityFromRight(intent);
        }
    }
}
