/*
 * Pairs a class-name string for EventRegisterViewModel with a static field of that type.
 */
package com.norladex.cloudCommunity.signUpEvent.ui;

public final class EventRegisterViewModelKeyHolder {
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.signUpEvent.ui.EventRegisterViewModel";

    static EventRegisterViewModel keepFieldType;
}
