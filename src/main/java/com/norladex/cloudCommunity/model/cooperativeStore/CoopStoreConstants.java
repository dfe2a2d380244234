/*
 * Collects the string keys used for intent extras and JSON bodies in the cooperative-store code,
 * and builds the store endpoint URLs. Each URL method joins a base URL from ServiceConstants with
 * a path template and swaps the placeholder for the given id with String.replace. Two placeholders
 * are in use: :cooperativeStoreId for the cooperativeStores and resident paths, and :coopStoreId
 * for the coopStores paths. A template must be filled with the constant that matches it, or the
 * placeholder stays in the URL.
 */
package com.norladex.cloudCommunity.model.cooperativeStore;

import com.norladex.cloudCommunity.model.ServiceConstants;

public class CoopStoreConstants {

    public static final String INTENT_KEY_STORE = "store";
    public static final String INTENT_KEY_SERVICE_INFO = "serviceInfo";
    public static final String INTENT_KEY_POST = "post";
    public static final String INTENT_KEY_OBJECT_ID = "objectId";
    public static final String INTENT_KEY_TOOLBAR_TITLE = "toolbarTitle";
    /**
     * The offer intent keys share their values with STORE_OFFER_CATEGORY_PRIVILEGED and
     * STORE_OFFER_CATEGORY_GENERAL.
     */
    public static final String INTENT_KEY_STORE_OFFER_PRIVILEGED = "privileged";
    public static final String INTENT_KEY_STORE_OFFER_GENERAL = "general";

    public static final String JSON_KEY_COOP_STORE_ID = "coopStoreId";
    public static final String JSON_KEY_REMOVE_USER_IDS = "removeUserIds";
    public static final String JSON_KEY_ADD_PHONES = "addPhones";
    public static final String JSON_KEY_STORE_ASSISTANTS = "storeAssistants";
    public static final String JSON_KEY_TITLE = "title";
    public static final String JSON_KEY_NAME = "name";
    public static final String JSON_KEY_IMAGES = "images";
    public static final String JSON_PARAM_DESCRIPTION = "description";
    public static final String JSON_PARAM_LOGO = "logo";
    public static final String JSON_KEY_OFFER = "coopStoreOffer";
    public static final String JSON_KEY_OFFERS = "coopStoreOffers";
    /**
     * Same value as JSON_KEY_TITLE. These keys name the fields of each entry inside the
     * coopStoreOffers array built by StoreService.postStoreOffer.
     */
    public static final String JSON_KEY_OFFER_TITLE = "title";
    public static final String JSON_KEY_OFFER_CATEGORY = "category";
    public static final String JSON_KEY_OFFER_CONTENT = "content";
    public static final String JSON_PARAM_SERVICE_TIME_STR = "serviceTimeStr";
    public static  final  String JSON_KEY_SHARING_URL = "sharingURL";

    private static final String CLOUD_PARAMS_COOPERATIVE_STORE_ID = ":cooperativeStoreId";
    private static final String CLOUD_CODE_COOPERATIVE_STORES_BY_ID = "cooperativeStores/" + CLOUD_PARAMS_COOPERATIVE_STORE_ID;
    /**
     * The image-upload and local-store templates are joined to getBaseWebUrl rather than
     * getBaseUrl.
     */
    private static final String CLOUD_IMAGE_UPLOAD = "resident/store-image-upload/" + CLOUD_PARAMS_COOPERATIVE_STORE_ID;
    private static final String CLOUD_STORE_INFO = "resident/local-store/" + CLOUD_PARAMS_COOPERATIVE_STORE_ID;
    private static final String CLOUD_POST_OF_STORE = "coopStorePosts/readListByStoreId";
    private static final String CLOUD_ASSISTANT_EDIT_URL = "cooperativeStores/" + CLOUD_PARAMS_COOPERATIVE_STORE_ID + "/assistants";
    /**
     * Placeholder for the coopStores paths; getUpdateStoreInfoUrl and getPostStoreOfferUrl replace
     * it.
     */
    private static final String PARAM_UPDATE_STORE_INFO = ":coopStoreId";
    private static final String CLOUD_UPDATE_STORE_INFO = "coopStores/" + PARAM_UPDATE_STORE_INFO + "/updateByManager";
    private static final String CLOUD_READ_LIST_OF_MINE = "coopStores/readListOfMine";

    public static final String STORE_OFFER_CATEGORY_PRIVILEGED = "privileged";
    public static final String STORE_OFFER_CATEGORY_GENERAL = "general";


    public static final String CLOUD_INVITE_INSTALL_QR_CODE_DEV = "https://link.app.example/NdWy2K";
    public static final String CLOUD_INVITE_INSTALL_QR_CODE_PROD = "https://link.app.example/HI3MFD";

    /**
     * Returns the PROD constant in every case.
     */
    public static String getInviteInstallQrCode() {
        return CLOUD_INVITE_INSTALL_QR_CODE_PROD;
    }

    public static String getPostsOfStore() {
        return ServiceConstants.getBaseUrl() + CLOUD_POST_OF_STORE;
    }

    public static String getStoreOfMineUrl() {
        return ServiceConstants.getBaseUrl() + CLOUD_READ_LIST_OF_MINE;
    }

    /**
     * For example, id s1 gives the base URL followed by cooperativeStores/s1/assistants.
     */
    public static String getAssistantsEditUrl(String cooperativeStoreId) {
        return ServiceConstants.getBaseUrl()
                + CLOUD_ASSISTANT_EDIT_URL.replace(CLOUD_PARAMS_COOPERATIVE_STORE_ID, cooperativeStoreId);
    }

    /**
     * The same URL serves StoreService.getStore with GET and updateServiceInfo with PUT.
     */
    public static String getOneStoreByIdUrl(String cooperativeStoreId) {
        return ServiceConstants.getBaseUrl()
                + CLOUD_CODE_COOPERATIVE_STORES_BY_ID.replace(CLOUD_PARAMS_COOPERATIVE_STORE_ID, cooperativeStoreId);
    }

    public static String getUpdateStoreInfoUrl(String coopStoreId) {
        return ServiceConstants.getBaseUrl()
                + CLOUD_UPDATE_STORE_INFO.replace(PARAM_UPDATE_STORE_INFO, coopStoreId);
    }

    public static String getStoreImageUploadUrl(String cooperativeStoreId) {
        return ServiceConstants.getBaseWebUrl()
                + CLOUD_IMAGE_UPLOAD.replace(CLOUD_PARAMS_COOPERATIVE_STORE_ID, cooperativeStoreId);
    }

    public static String getStoreInfoUrl(String cooperativeStoreId) {
        return ServiceConstants.getBaseWebUrl()
                + CLOUD_STORE_INFO.replace(CLOUD_PARAMS_COOPERATIVE_STORE_ID, cooperativeStoreId);
    }

    /**
     * The template is written inline. Its :coopStoreId text equals PARAM_UPDATE_STORE_INFO, so id
     * s1 gives coopStores/s1/upsertOffersByManager after the base URL.
     */
    public static String getPostStoreOfferUrl(String coopStoreId) {
        return ServiceConstants.getBaseUrl()
                + "coopStores/:coopStoreId/upsertOffersByManager".replace(PARAM_UPDATE_STORE_INFO, coopStoreId);
    }
}
