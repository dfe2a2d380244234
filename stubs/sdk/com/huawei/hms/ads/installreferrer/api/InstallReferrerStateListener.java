/*
 * Stand-in for the listener type of Huawei's install-referrer library (not served by the registry). Branch's
 * Huawei referrer code names it, and the JVM's verifier must load it when Branch starts a session. Huawei's
 * InstallReferrerClient stays absent, so Branch finds no Huawei store and never calls this.
 */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
