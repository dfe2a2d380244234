/*
 * JSON keys Target reads: full name, phone, full contact address and the portrait image object.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.target;

public class Constants {
    public final static String JSON_KEY_FULL_NAME = "fullname";
    public final static String JSON_KEY_PHONE = "phone";
    public final static String JSON_KEY_FULL_CONTACT_ADDRESS = "fullContactAddress";

    public final static String JSON_KEY_PORTRAIT_IMAGE = "portraitImage";
}
