/*
 * Defines the intent extra keys for an address index, a delivery location and an icon type.
 */
package com.norladex.cloudCommunity.model.lifeCircle;

public class LifeCircleConstants {
    public static final String INTENT_KEY_ADDRESS_INDEX = "addressIndex";
    public static final String INTENT_KEY_DELIVERY_LOCATION = "deliveryLocation";
    public static final String INTENT_KEY_ICON_TYPE = "iconType";
}
