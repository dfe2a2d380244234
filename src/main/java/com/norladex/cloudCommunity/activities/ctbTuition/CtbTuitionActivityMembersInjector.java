/*
 * Sets the localCacheHelper2 field of a CtbTuitionActivity; the static method writes the given
 * helper directly, while instances only keep a provider.
 */
package com.norladex.cloudCommunity.activities.ctbTuition;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.utils.LocalCacheHelper;


public final class CtbTuitionActivityMembersInjector{

    private final Provider localCacheHelper2Provider;

    public CtbTuitionActivityMembersInjector(Provider localCacheHelper2Provider) {
        this.localCacheHelper2Provider = localCacheHelper2Provider;
    }

    /**
     * Plain field assignment, so it replaces any helper already set on that activity.
     */
    public static void injectLocalCacheHelper(CtbTuitionActivity instance, LocalCacheHelper localCacheHelper) {
        instance.localCacheHelper2 = localCacheHelper;
    }


}
