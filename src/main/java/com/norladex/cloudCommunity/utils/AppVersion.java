/*
 * Holds fixed build constants and a singleton whose getVersionName returns the version string,
 * trimmed only when the debug flag is set.
 */
package com.norladex.cloudCommunity.utils;

public final class AppVersion {

    public static final int $stable=0;
    public static final AppVersion INSTANCE=new AppVersion();
    public static final boolean isDebugVersion=false;
    public static final String appVersionName="3.03.0";

    private AppVersion() {
    }

    // debug builds keep only the part before the first "-"
    public final String getVersionName() {
        // Because isDebugVersion is false, this returns "3.03.0" unchanged.
        return isDebugVersion ? appVersionName.split("-")[0] : appVersionName;
    }
}
