/*
 * Handles the answer to the assistant-removal confirm dialog by logging a separate user action for
 * confirm and for cancel; on confirm it asks the list activity to remove the assistant.
 */
package com.norladex.cloudCommunity.activities.storeManagement;

import com.norladex.cloudCommunity.activities.BaseActivity;
import com.norladex.cloudCommunity.model.cooperativeStore.storeAssistant.Assistant;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;

import analytics.GaTrackHelper;

class AssistantDeleteCallback implements BaseActivity.ConfirmCallback {
    final StoreAssistantListActivity activity;
    final Assistant storeAssistant;

    AssistantDeleteCallback(StoreAssistantListActivity activity, Assistant assistant) {
        this.activity = activity;
        this.storeAssistant = assistant;
    }

    @Override
    public void onConfirm() {
        GaTrackHelper.logUserAction(activity, new UserActionLog().setFuncName("sam_del_assistant_ok"));
        // Removes by the object id of the assistant's target user, the same key the adapter uses
        // to drop the row.
        activity.removeAssistant(storeAssistant.getTarget().getObjectId());
    }

    @Override
    public void onCancel() {
        GaTrackHelper.logUserAction(activity, new UserActionLog().setFuncName("sam_del_assistant_cancel"));
    }
}
