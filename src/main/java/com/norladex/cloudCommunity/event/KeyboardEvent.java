/*
 * Pairs a text message with a SHOW or HIDE keyboard value. Both fields are final and are set once
 * in the constructor.
 */
package com.norladex.cloudCommunity.event;

public class KeyboardEvent {

    public final String message;
    public final KeyboardEnum keyboardEnum;

    public KeyboardEvent(String msg, KeyboardEnum keyboardEnumKey) {
        message = msg;
        keyboardEnum = keyboardEnumKey;
    }
    public enum KeyboardEnum {
        SHOW,HIDE
    }
}
