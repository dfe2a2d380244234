/*
 * Shows and edits the assistants of a Store passed in the "store" intent extra. Adding works
 * through a phone input dialog and removing through a confirm dialog; both call StoreService, and
 * a success replaces the held store, updates the adapter and records the new store as the activity
 * result for the caller. Every user action is logged through GaTrackHelper before it is handled.
 */
package com.norladex.cloudCommunity.activities.storeManagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.activities.BaseActivity;
import com.norladex.cloudCommunity.activities.InstallAppActivity;
import com.norladex.cloudCommunity.adapter.AssistantAdapter;
import com.norladex.cloudCommunity.dialog.InputDialog;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.cooperativeStore.Store;
import com.norladex.cloudCommunity.model.cooperativeStore.StoreService;
import com.norladex.cloudCommunity.model.cooperativeStore.storeAssistant.Assistant;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.utils.StringValidator;

import analytics.GaTrackHelper;

public class StoreAssistantListActivity extends BaseActivity {
    private AssistantAdapter adapter;
    private RecyclerView recyclerView;

    private Button addAssistantButton;

    private Store store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData must run before setupViews, which needs the adapter and the store, and
        // findViews must run before it as well.
        initData();
        findViews();
        setupToolbar();
        setupViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_assistant_list;
    }

    protected void findViews() {
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        addAssistantButton = (Button) this.findViewById(R.id.add_assistant_button);
    }

    protected void setupToolbar() {
        getToolbarHelper().getToolbar().setNavigationIcon(R.drawable.icon_back_arrow);
        getToolbarHelper().getToolbar().setNavigationOnClickListener(this::onBackClicked);
        getToolbarHelper().setTitle(getString(R.string.assistant_activity_title));
    }

    protected void initData() {
        adapter = new AssistantAdapter();

        Intent intent = getIntent();
        // The caller supplies the store as a Serializable under "store", the same key used in
        // returnResult.
        store = (Store) intent.getSerializableExtra("store");
    }

    protected void setupViews() {
        adapter.setAssistants(store.getAssistant());

        addAssistantButton.setOnClickListener(this::onAddAssistantClicked);
        adapter.setOnDeleteClickListener(this::onDeleteAssistantClicked);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Sets RESULT_OK but does not close the screen, so a later success overwrites the data and the
     * latest store reaches the caller.
     */
    private void returnResult(Store store) {

        final Intent data = new Intent();
        data.putExtra("store", store);
        setResult(RESULT_OK, data);
    }

    private void onAddAssistantClicked(View view) {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("sam_add_assistant_click"));
        showAddAssistantDialog();
    }

    private void onBackClicked(View view) {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("sam_back_click"));
        goBack();
    }

    private void onDeleteAssistantClicked(Assistant storeAssistant) {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("sam_del_assistant_click"));
        showConfirmDialog("", getString(R.string.assistant_activity_remove_assistant_message, storeAssistant.getTarget().getFullName()),
                getString(R.string.ok), getString(R.string.cancel), true, new AssistantDeleteCallback(this, storeAssistant));
    }

    /**
     * Package-visible so AssistantDeleteCallback can call it after the user confirms.
     */
    final void removeAssistant(final String targetId) {
        showProgressDialog(false);

        // The callback's store parameter shadows the field; onAssistantRemoved assigns it to the
        // field.
        StoreService.removeAssistant(store.getObjectId(), targetId, (result, store, error) -> {
            onAssistantRemoved(targetId, result, store, error);
        });
    }

    /**
     * On success it drops only the matching row by targetId rather than reloading the list, and it
     * hides loading in both branches.
     */
    private void onAssistantRemoved(String targetId, boolean result, Store store, ServiceConstants.ErrorHandler error) {
        if (result) {
            Toast.makeText(this, getString(R.string.activity_delete_success), Toast.LENGTH_SHORT).show();
            this.store = store;
            adapter.removeByTargetId(targetId);
            returnResult(store);
        } else {
            showError(error);
        }

        hideLoading();
    }

    private void showAddAssistantDialog() {
        InputDialog dialog = new InputDialog(this);
        dialog.setOnSubmitListener(this::onPhoneSubmitted);
        dialog.setOnNotMemberListener(this::onPhoneNotMember);
        dialog.show();
    }

    private void onPhoneSubmitted(View editText, String phone) {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("sam_phone_submit"));
        // An invalid number only shows a toast, so no request is sent and no progress is shown.
        if (StringValidator.isMobilePhone(phone)) {
            addAssistant(phone);
        } else {
            Toast.makeText(this, getString(R.string.im_dialog_add_friend_error_message_incorrect_format), Toast.LENGTH_SHORT).show();
        }
    }

    private void onAssistantAdded(boolean result, Store store, ServiceConstants.ErrorHandler error) {
        if (result) {
            Toast.makeText(this, getString(R.string.sn_assistant_add_success), Toast.LENGTH_SHORT).show();
            this.store = store;
            // Rebuilds the whole list from the returned store, unlike removal, which edits the
            // adapter in place.
            adapter.setAssistants(store.getAssistant());
            returnResult(store);
        } else {
            showError(error);
        }
        hideLoading();
    }

    /**
     * Used when the entered phone does not belong to a member, so the user is sent to the
     * app-install screen.
     */
    private void onPhoneNotMember() {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("sam_phone_not_member"));
        gotoInstallApp();
    }

    private void gotoInstallApp() {
        final Intent intent = new Intent(this, InstallAppActivity.class);
        startActivityFromRight(intent);
    }

    private void addAssistant(String phone) {
        showProgressDialog(false);

        StoreService.addAssistant(store.getObjectId(), phone, (result, store, error) -> {
            onAssistantAdded(result, store, error);
        });
    }

    @Override
    public void onBackPressed() {
        // Logs the same event as the toolbar back arrow, so both ways out are counted together.
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("sam_back_click"));
        goBack();
    }
}
