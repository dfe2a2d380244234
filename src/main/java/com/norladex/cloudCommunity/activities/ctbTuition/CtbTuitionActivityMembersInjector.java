package com.norladex.cloudCommunity.activities.ctbTuition;

import com.norladex.cloudCommunity.utils.LocalCacheHelper;

import de.g_2;

public final class CtbTuitionActivityMembersInjector{

    private final g_2 localCacheHelper2Provider;

    public CtbTuitionActivityMembersInjector(g_2 localCacheHelper2Provider) {
        this.localCacheHelper2Provider = localCacheHelper2Provider;
    }

    /**
     * Writes the field directly, so localCacheHelper2 must stay visible from this package.
     */
    public static void injectLocalCacheHelper(CtbTuitionActivity instance, LocalCacheHelper localCacheHelper) {
        instance.localCacheHelper2 = localCacheHelper;
    }


}
