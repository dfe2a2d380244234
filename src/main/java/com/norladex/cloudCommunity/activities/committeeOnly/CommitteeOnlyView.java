/*
 * Callbacks the committee-only presenter drives: one per successful load, for the committee member
 * and for the store service pool list, plus showError for the message of any failed request.
 */
package com.norladex.cloudCommunity.activities.committeeOnly;

import com.norladex.cloudCommunity.model.norvalioResidentCommitteeMember.NorvalioResidentCommitteeMember;
import com.norladex.cloudCommunity.model.norvalioStoreServPool.NorvalioStoreService;

import java.util.List;

public interface CommitteeOnlyView {
    void showError(String message);
    void showCommitteeMember(NorvalioResidentCommitteeMember result);
    void showStoreServPoolList(List<NorvalioStoreService> result);
}
