/*
 * Holds the JSON keys for a user report body and builds the reports endpoint URL; ReportService
 * uses both when posting a report.
 */
package com.norladex.cloudCommunity.model.userReport;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class ReportConstants extends ModelConstants {

    // attr key for URL Json
    public static final String JSON_KEY_REASON = "reason";
    public static final String JSON_KEY_TARGET_USER = "targetUser";
    public static final String JSON_KEY_NOTE = "note";

    private static final String CLOUD_CODE_REPORTS = "reports";


    public static String sentReportUrl() {
        // Appends the path straight onto the base URL, adding no separator.
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_REPORTS;
    }
}
