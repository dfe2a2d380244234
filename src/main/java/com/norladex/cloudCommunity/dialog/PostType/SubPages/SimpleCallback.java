package com.norladex.cloudCommunity.dialog.PostType.SubPages;

// Callback without arguments or result.
public interface SimpleCallback {
    /**
     * Nothing is passed in or returned, so implementations act only through side effects.
     */
    void run();
}
