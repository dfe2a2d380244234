/*
 * Names and URL builders for subdocs, which are lists such as local stores or private messages
 * that sit under a community or a user. The URL templates carry ":communityId" or ":userId" and
 * ":subdocName" placeholders, which the builder methods fill by string replacement. SubdocService
 * picks one builder, and the JSON keys here are the fields Subdoc reads from each list element.
 */
package com.norladex.cloudCommunity.model.subdoc;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class SubdocConstants extends ModelConstants {
  //model
  public static final String NAME = "subdoc";
  
  //params
  public static final String PRARM_COMMUNITY_ID = ":communityId";
  public static final String PRARM_USER_ID = ":userId";
  public static final String PRARM_SUBDOC_NAME = ":subdocName";
  
  //arguments
  public static final String FRAGMENT_ARGS_SUBDOC_NAME = "FRAGMENT_ARGS_SUBDOC_NAME";
  //subdoc names
  public static final String SUBDOC_NAME_NEARNEWS = "localInfos";
  /**
   * These values are the path segments put in place of PRARM_SUBDOC_NAME in the URL templates.
   */
  public static final String SUBDOC_NAME_STORE = "localStores";
  public static final String SUBDOC_NAME_CONTACT = "serviceContacts";
  public static final String SUBDOC_NAME_PRIVATE_MESSAGES = "privateMessages";
  public static final String SUBDOC_NAME_PAYMENT_NOTICES = "paymentNotices";
  public static final String SUBDOC_NAME_RESOURCE_RESERVATION = "resourceReservations";
  
  //keys
  public static final String JSON_KEY_TITLE = "title";
  public static final String JSON_KEY_PHONE = "phone";
  public static final String JSON_KEY_DESCRIPTION = "description";
  public static final String JSON_KEY_LOCATION = "location";
  public static final String JSON_KEY_MONTH = "month";
  public static final String JSON_KEY_YEAR = "year";
  /**
   * Subdoc parses this value with DateUtils.parseIsoDate.
   */
  public static final String JSON_KEY_DUEDATE = "dueDate";
  public static final String JSON_KEY_CONTENT = "content";
  public static final String JSON_KEY_CREATOR = "creator";
  public static final String JSON_KEY_CALENDER_LINK = "calenderLink";
  
  private static final String CLOUD_CODE_SUBDOC_GET_LIST_FROM_COMMUNITY = "communities/:communityId/:subdocName";
  public static String getSubdocListFromCommunityUrl(String communityId, String subdocName) {
    // The ID is replaced first, then the name. For example, communityId "c1" and subdocName
    // "localStores" give base + "communities/c1/localStores". String.replace throws
    // NullPointerException on a null replacement, so neither argument may be null.
    return ServiceConstants.getBaseUrl() + CLOUD_CODE_SUBDOC_GET_LIST_FROM_COMMUNITY.replace(PRARM_COMMUNITY_ID, communityId).replace(PRARM_SUBDOC_NAME, subdocName);
  }
  
  private static final String CLOUD_CODE_SUBDOC_GET_LIST_FROM_USER = "users/:userId/:subdocName";
  /**
   * Works the same way as the community builder: userId "u7" with "privateMessages" gives base +
   * "users/u7/privateMessages".
   */
  public static String getSubdocListFromUserUrl(String userId, String subdocName) {return ServiceConstants.getBaseUrl() + CLOUD_CODE_SUBDOC_GET_LIST_FROM_USER.replace(PRARM_USER_ID, userId).replace(PRARM_SUBDOC_NAME, subdocName);}
  
  public static final String PREF_PRIVATE_MESSAGE_COUNT = "PREF_PRIVATE_MESSAGE_COUNT";
}
