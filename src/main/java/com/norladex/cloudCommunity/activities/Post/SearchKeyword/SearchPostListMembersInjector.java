package com.norladex.cloudCommunity.activities.Post.SearchKeyword;

import com.norladex.cloudCommunity.account.data.UserService2;

import de.g_2;

/**
 * Writes injected values straight into the activity's field.
 */
public final class SearchPostListMembersInjector {


    private final g_2 userService2Provider;

    public SearchPostListMembersInjector(g_2 userService2Provider) {
        this.userService2Provider = userService2Provider;
    }

    public static void injectUserService2(SearchPostListActivity instance,
                                          UserService2 userService2) {
        // userService2 must stay non-private in SearchPostListActivity for this assignment.
        instance.userService2 = userService2;
    }
}
