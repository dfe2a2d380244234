/*
 * JSON keys that the Images constructor reads for the logo and the publicity list.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.image;

public class Constants {

    public static final String JSON_KEY_PUBLICITIES = "publicities";
    public static final String JSON_KEY_LOGO = "logo";
}
