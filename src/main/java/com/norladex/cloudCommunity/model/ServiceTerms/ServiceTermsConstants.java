/*
 * Gathers the JSON keys and names used for service terms, and builds the two endpoint URLs by
 * appending fixed paths to the shared base URL.
 */
package com.norladex.cloudCommunity.model.ServiceTerms;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class ServiceTermsConstants extends ModelConstants {
    /**
     * These path pieces are private and reach callers only through the URL builders below.
     */
    private static final String CLOUD_CODE_SERVICE_TERMS = "serviceTerms";
    private static final String CLOUD_CODE_CONFIRMATION = "/confirmation";
    private static final String CLOUD_CODE_SERVICE_TERM_RECORDS = "serviceTermRecords";

    public static final String JSON_KEY_IS_CONFIRMED = "isConfirmed";
    public static final String JSON_KEY_IS_SERVICE_TERMS = "serviceTerms";
    public static final String JSON_KEY_TITLE = "title";
    public static final String JSON_KEY_CONTENT = "content";
    public static final String JSON_KEY_NAME = "name";
    public static final String JSON_KEY_VERSION = "version";
    public static final String JSON_KEY_SYSTEM_NOTE = "sysNote";

    /**
     * 服務條款拿取
     */
    public static final String SERVICE_TERMS = "serviceTerms";

    /**
     * 活動服務條款
     */
    public static final String SERVICE_TERM_SINYIOBON = "sinyiObonEvent2019";
    /**
     * 服務條款 意願確認 Unique key
     */
    public static final String INTENT_KEY_SERVICE_TERM_NAME = "eventTermName";

    /**
     * Gives the base URL followed by "serviceTerms/confirmation"; the pieces bring no leading
     * separator of their own, so one between base and path has to come from the base URL.
     */
    public static String getServiceTermsConfirmationUrl() {
        return new StringBuffer(ServiceConstants.getBaseUrl())
                .append(CLOUD_CODE_SERVICE_TERMS)
                .append(CLOUD_CODE_CONFIRMATION)
                .toString();
    }

    /**
     * Gives the base URL directly followed by "serviceTermRecords".
     */
    public static String getServiceTermRecords() {
        return new StringBuffer(ServiceConstants.getBaseUrl())
                .append(CLOUD_CODE_SERVICE_TERM_RECORDS)
                .toString();
    }
}
