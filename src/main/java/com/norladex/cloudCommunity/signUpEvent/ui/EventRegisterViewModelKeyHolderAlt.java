/*
 * Same shape as EventRegisterViewModelKeyHolder: the EventRegisterViewModel name string plus a
 * typed static field.
 */
package com.norladex.cloudCommunity.signUpEvent.ui;

public final class EventRegisterViewModelKeyHolderAlt {
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.signUpEvent.ui.EventRegisterViewModel";

    static EventRegisterViewModel keepFieldType;
}
