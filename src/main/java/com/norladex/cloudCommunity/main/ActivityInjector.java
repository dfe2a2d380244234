/*
 * Lets a generated component fill in the dependencies of a MainComposeActivity.
 */
package com.norladex.cloudCommunity.main;

public interface ActivityInjector {
    void inject(MainComposeActivity activity);
}
