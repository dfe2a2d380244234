/*
 * Supplies the vote endpoint URLs and the JSON field names of a vote. For the set-vote URL, the
 * :voteId placeholder is replaced with the given id, so id abc gives votes/abc/setVoted appended
 * to the base URL.
 */
package com.norladex.cloudCommunity.model.vote;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class VoteConstants  extends ModelConstants {

    private static final String CLOUD_CODE_VOTE_SET_VOTE = "votes/:voteId/setVoted";
    private static final String CLOUD_CODE_VOTE_GET_LIST = "votes";

    public static final String PRARM_ID = ":voteId";
    public static final String NAME = "vote";
    /**
     * Sent as limit by VoteService.getList, so each page holds at most 50 votes.
     */
    public static final int FETCH_VOTE_LIMIT = 50;

    public static final String JSON_KEY_TITLE = "title";
    public static final String JSON_KEY_CONTENT = "content";
    public static final String JSON_KEY_DUEDATE = "dueDate";
    public static final String JSON_KEY_IS_APPROVED = "isApproved";
    public static final String JSON_KEY_APPROVED_COUNT = "approvedCount";
    public static final String JSON_KEY_DISAPPROVED_COUNT = "disapprovedCount";
    public static final String JSON_KEY_IS_VOTED = "isVoted";

    public static String getVoteListUrl(){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_VOTE_GET_LIST ;
    }

    public static String getSetVoteUrl(String id){
        // String.replace swaps every occurrence of the placeholder and throws NullPointerException
        // when id is null.
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_VOTE_SET_VOTE.replace(PRARM_ID, id) ;
    }
}
