/*
 * Callback through which a chosen User is handed to whoever registered for the selection.
 */
package com.norladex.cloudCommunity.activities.Post.MineTimelineList;

import com.norladex.cloudCommunity.model.user.User;

public interface OnUserSelectedListener {
    void onUserSelected(User user);
}
