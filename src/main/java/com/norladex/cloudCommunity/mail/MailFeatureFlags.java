package com.norladex.cloudCommunity.mail;

/**
 * Mail feature switch: isMailEnabled always returns true.
 */
public final class MailFeatureFlags {
    private MailFeatureFlags() {

    }

    public static boolean isMailEnabled() {
        return true;
    }
}
