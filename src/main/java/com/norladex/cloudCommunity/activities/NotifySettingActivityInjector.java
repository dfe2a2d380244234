/*
 * Declares the injector that fills in a NotifySettingActivity's members.
 */
package com.norladex.cloudCommunity.activities;

public interface NotifySettingActivityInjector {
    void inject(NotifySettingActivity activity);
}
