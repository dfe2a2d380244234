/*
 * Holds the string keys and URL builders that the event screens and NorvalioEventService share. It
 * covers intent extra names passed between activities, an activity result code, JSON field names
 * written into request bodies or read from event responses, and two endpoint URLs. Each URL is
 * built on every call by appending a fixed path to ServiceConstants.getBaseUrl(), so nothing is
 * cached here. Several keys share one string, such as "eventCode" and "msg", so editing one does
 * not change the others.
 */
package com.norladex.cloudCommunity.model.norvalioEvent;

import android.app.Activity;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

/**
 * Request keys, response keys and endpoint builders for the event screens and NorvalioEventService.
 * The JSON key strings must match the server's field names exactly.
 */
public class NorvalioEventConstants extends ModelConstants {
  /**
   * Keys for Intent extras between the event screens; only INTENT_KEY_UTM is read by the service
   * as well.
   */
  public static final String INTENT_KEY_OFFICE_CODE = "officeCode";
  public static final String INTENT_KEY_EVENT = "event";
  public static final String INTENT_KEY_EVENT_CODE = "eventCode";
  /**
   * Same string as JSON_KEY_MSG, but the two constants are separate, so changing one leaves the
   * other alone.
   */
  public static final String INTENT_KEY_REGISTRATION_RESULT_MSG = "msg";
  /**
   * NorvalioEventService.registerEvent also uses this as the JSON field name for the UTM object, so
   * changing it changes the request body too.
   */
  public static final String INTENT_KEY_UTM = "utm";

  /**
   * Activity.RESULT_FIRST_USER is 1, so this is 2, which cannot clash with the platform's
   * RESULT_OK (-1) or RESULT_CANCELED (0).
   */
  public static final int ACTIVITY_RESULT_REGISTER_EVENT_FAIL = Activity.RESULT_FIRST_USER + 1;
  
  public static final String EVENT_TYPE_NORVALIO = "norvalioEvent";
  public static final String REQUEST_KEY = "register event";


  //send params
  public static final String JSON_PARAM_SUGGESTER_ID = "norvalioStaffCode";
  public static final String JSON_PARAM_NOTE = "note";
  
  //get response
  public static final String JSON_KEY_NAME = "name";
  public static final String JSON_KEY_EVENT_TYPE = "eventType";
  public static final String JSON_KEY_ACTIVITY_PERIOD = "activityPeriod";
  public static final String JSON_KEY_SIGNUP_PERIOD = "signUpPeriod";

  public static final String JSON_KEY_ORGANIZER = "organizer";
  public static final String JSON_KEY_NORVALIO_OFFICE_PHONE = "norvalioOfficePhone";
  public static final String JSON_KEY_DESCRIPTION = "description"; 
  public static final String JSON_KEY_VENUE = "venue";

  public static final String JSON_KEY_INFO_ACTION = "infoAction";
  public static final String JSON_KEY_NEXT_ACTION = "nextAction";

  /**
   * getOneEvent also sends this as a request field to pick one event, and it is the same string as
   * JSON_PARAM_CODE, which registerEvent uses.
   */
  public static final String JSON_KEY_EVENT_CODE = "eventCode";
  public static final String JSON_KEY_SIGNUP_START_DATE = "signUpStartDate";
  public static final String JSON_KEY_SIGNUP_END_DATE = "signUpEndDate";
  public static final String JSON_KEY_START_DATE = "startDate";
  public static final String JSON_KEY_END_DATE = "endDate";  
  public static final String JSON_KEY_IMAGE_URL = "imageUrl";
  
  public static final String JSON_KEY_MAX_PARTICIPANT_NUMBER = "maxParticipantNumber";  
  public static final String JSON_KEY_REMAINING_QUOTA ="remainingQuota";
  
  public static final String JSON_KEY_SERVICE_TERM_NAME ="serviceTermsName";
  public static final String JSON_KEY_SERVICE_TERMS_VERSION ="serviceTermsVersion";
  
  /**
   * NorvalioEventService fills this with "longitude,latitude", longitude first.
   */
  public static final String JSON_KEY_LOC = "loc";
  /**
   * getEventList fills county from DeliveryLocation.getAddressCity() and district from
   * getAddressArea(), and only when a location is given.
   */
  public static final String JSON_KEY_COUNTY = "county";
  public static final String JSON_KEY_DISTRICT = "district";
  
  public static final String JSON_KEY_SUB_TYPE ="norvalioEventSubType";
  public static final String JSON_KEY_SIGN_UP_REMIND = "signUpRemind"; 
  public static final String JSON_KEY_SIGNUP_STATUS = "signUpStatus"; 
  public static final String JSON_KEY_NEED_SIGN_UP = "needSignUp"; 
  
  /**
   * Sent as a request field by getOneEvent (officeCode) and registerEvent (branchCode), in
   * addition to naming a response field.
   */
  public static final String JSON_KEY_NORVALIO_OFFICE_CODE = "norvalioOfficeCode";
  
  public static final String JSON_KEY_NORVALIO_ESTATE_CODE = "norvalioEstateCode";
  public static final String JSON_KEY_NORVALIO_ESTATE_NAME = "norvalioEstateName";
  
  public static final String JSON_KEY_CHECKIN_URL = "checkInUrl";
  public static final String JSON_KEY_CHECKIN_STATUS = "checkInStatus";
  public static final String JSON_KEY_SIGNUP_URL = "signUpUrl";
  public static final String JSON_KEY_SURVEY_URL = "surveyUrl";  
  public static final String JSON_KEY_SURVEY_STATUS = "surveyStatus";
  public static final String JSON_KEY_KEY="key";
  /**
   * Every NorvalioEventService request sends this with the value "url".
   */
  public static final String JSON_KEY_PIC_TYPE="picType";
    
  public static final String JSON_KEY_TEXT = "text";
  public static final String JSON_KEY_MSG = "msg";
  public static final String JSON_KEY_NOTIFICATION_DATA = "navData";
  
  public static final String UTM_SOURCE = "utmSource";
  public static final String UTM_MEDIUM = "utmMedium";
  public static final String UTM_CONTENT = "utmContent";
  public static final String UTM_CAMPAIGN = "utmCampaign";

  
  //send params
  public static final String JSON_PARAM_CODE = "eventCode";
  public static final String JSON_PARAM_NAME = "eventName";
  public static final String JSON_PARAM_PARTICIPANT_NUMBER = "participantNumber";
  public static final String JSON_PARAM_EMAIL = "email";
  public static final String JSON_PARAM_USER_NAME = "fullname";
  
  private static final String CLOUD_CODE_ACTIVITIES = "events/app";    
  /**
   * Used by both getEventList and getOneEvent, which differ only in the query fields they send.
   */
  public static String getActivitiesListUrl() {
    return ServiceConstants.getBaseUrl() + CLOUD_CODE_ACTIVITIES;
  }
  
  private static final String CLOUD_CODE_REGISTER_EVENT = "events/register";
  /**
   * Used only by registerEvent, and the only endpoint here that is reached with a POST.
   */
  public static String getRegisterEventUrl() {
    return ServiceConstants.getBaseUrl() + CLOUD_CODE_REGISTER_EVENT;
  }
  
  
  public static final String REGISTER_SUCCESS = "registerSuccess";
  
  /**
   * -1 is not a valid count, so it can be told apart from every real value, 0 included.
   */
  public static final int UNLIMIT_NUMBER = -1;
  
  public static final String ORGANIZER_NORVALIO_PERIOD_TEXT = "信義房屋";
}
