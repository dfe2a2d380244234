/*
 * Builds the eligibility URL for one event by putting the event id into a path template.
 */
package com.norladex.cloudCommunity.model.signUpInfo;

import com.norladex.cloudCommunity.model.ServiceConstants;

public class SignUpConstants {
    private static final String TAG = SignUpConstants.class.getSimpleName();

    public static final String EVENT_ID           = ":eventId";
    public static final String ELIGIBILITY_URL    = "events/:eventId/eligibility";

    public static String getEventEligibilityUrl(String eventId){
        // replace substitutes every ":eventId" in the template, so id 42 gives the base URL
        // followed by events/42/eligibility.
        return ServiceConstants.getBaseUrl() + ELIGIBILITY_URL.replace(EVENT_ID, eventId);
    }
}
