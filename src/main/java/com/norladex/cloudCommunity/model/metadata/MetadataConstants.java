/*
 * Collects JSON key names and type values for metadata, and builds the openGraphs endpoint URL by
 * appending that route to ServiceConstants.getBaseUrl().
 */
package com.norladex.cloudCommunity.model.metadata;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class MetadataConstants extends ModelConstants {
	public static final String NAME = "metadata";
	public static final String TABLE_NAME = "metadata";
	public static final String ID = "metadataId";

    /**
     * Each type value has the same text as its constant's name.
     */
    public static final String TYPE_MAIL_OBJTYPE_PACKAGE = "TYPE_MAIL_OBJTYPE_PACKAGE";
    public static final String TYPE_MAIL_OBJTYPE_OTHER = "TYPE_MAIL_OBJTYPE_OTHER";

    /**
     * MetaData reads title, hostname, siteName, description and requestUrl through these keys, and
     * reads image and url as literal strings equal to JSON_KEY_IMAGE and JSON_KEY_URL.
     */
    public static final String JSON_KEY_TITLE= "title";
    public static final String JSON_KEY_COMMUNITY= "community";
    public static final String JSON_KEY_CREATOR= "creator";
    public static final String JSON_KEY_ENABLED= "enabled";
    public static final String JSON_KEY_HOST_NAME= "hostname";
    public static final String JSON_KEY_SITE_NAME= "siteName";
    public static final String JSON_KEY_REQUEST_URL= "requestUrl";
    public static final String JSON_KEY_DESCRIPTION = "description";
    public static final String JSON_KEY_IMAGE= "image";
    public static final String JSON_KEY_IMAGES =  "images";
    public static final String JSON_KEY_CONTENT = "content";
    public static final String JSON_KEY_TYPE = "type";
    public static final String JSON_KEY_TEXT = "text";
    public static final String JSON_KEY_URL = "url";


    private static final String CLOUD_CODE_GET_POST_META_DATE = "openGraphs";

    /**
     * Returns the base URL followed by openGraphs, with no query or path parameter added.
     */
    public static String getOpenGraph() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_GET_POST_META_DATE;
    }
}
