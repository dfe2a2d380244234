/*
 * Loads the data for the committee-only screen and hands it to a CommitteeOnlyView. start fires
 * two independent service requests, one for the committee member and one for the store service
 * pool list. Nothing here orders their callbacks, so the view may receive them in either order.
 * Each failure goes to showError with the handler's message, so two failures produce two error
 * calls.
 */
package com.norladex.cloudCommunity.activities.committeeOnly;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.norvalioResidentCommitteeMember.NorvalioResidentCommitteeMember;
import com.norladex.cloudCommunity.model.norvalioResidentCommitteeMember.NorvalioResidentCommitteeMemberService;
import com.norladex.cloudCommunity.model.norvalioStoreServPool.NorvalioStoreServPoolService;

import callback.ResultCallback;

import java.util.List;

public class CommitteeOnlyPresenter {

    /**
     * Every callback reports to this view; it is set once in the constructor.
     */
    private CommitteeOnlyView view;

    public CommitteeOnlyPresenter(CommitteeOnlyView view) {
        this.view = view;
    }

    public void start() {
        loadCommitteeData();
    }

    private void loadCommitteeData() {
        NorvalioResidentCommitteeMemberService.getNorvalioResidentCommitteeMember(new ResultCallback<NorvalioResidentCommitteeMember>() {
            @Override
            public void onResult(boolean success, NorvalioResidentCommitteeMember result, ServiceConstants.ErrorHandler errorHandler) {
                if (success) {
                    view.showCommitteeMember(result);
                } else {
                    view.showError(errorHandler.errorMessage);
                }
            }
        });

        // The raw List result goes straight to showStoreServPoolList, which declares
        // List<NorvalioStoreService>; element types are not checked here.
        NorvalioStoreServPoolService.getNorvalioStoreServPoolList(new ResultCallback<List>() {
            @Override
            public void onResult(boolean success, List result, ServiceConstants.ErrorHandler errorHandler) {
                if (success) {
                    view.showStoreServPoolList(result);
                } else {
                    view.showError(errorHandler.errorMessage);
                }
            }
        });
    }

}
