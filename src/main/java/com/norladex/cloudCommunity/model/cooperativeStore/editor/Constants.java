/*
 * JSON keys that the Editor JSON constructor reads for the nickname and the contact address.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.editor;

public class Constants {
    public static final String JSON_KEY_NICK_NAME = "nickname";//暱稱
    public static final String JSON_KEY_FULL_CONTACT_ADDRESS = "fullContactAddress";//地址
}
