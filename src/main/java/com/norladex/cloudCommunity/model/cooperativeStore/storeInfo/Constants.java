/*
 * JSON keys StoreInfo reads for its object id and role.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.storeInfo;

public class Constants {

    public static final String JSON_KEY_OBJECT_ID = "objectId";
    public static final String JSON_KEY_ROLE = "role";

}
