/*
 * Keeps a userService2 provider and offers a static setter that writes the activity's
 * package-private userService2 field.
 */
package com.norladex.cloudCommunity.activities.Post.SearchKeyword;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;


public final class SearchPostListMembersInjector {


    private final Provider userService2Provider;

    public SearchPostListMembersInjector(Provider userService2Provider) {
        this.userService2Provider = userService2Provider;
    }

    /**
     * Static and in the activity's package, so it can assign the field with no setter on the
     * activity.
     */
    public static void injectUserService2(SearchPostListActivity instance,
                                          UserService2 userService2) {
        instance.userService2 = userService2;
    }
}
