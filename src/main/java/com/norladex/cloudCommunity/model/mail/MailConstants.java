/*
 * Holds the string keys, limits and route templates for mail requests, and builds the two mail
 * URLs by appending a route to ServiceConstants.getBaseUrl(). The list route is used as it stands,
 * while the single-mail route has its placeholder swapped for a concrete id first.
 */
package com.norladex.cloudCommunity.model.mail;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class MailConstants extends ModelConstants {
    public static final String NAME = "mail";

    public static final String TYPE_MAIL_FROM_ME = "fromMe";
    public static final String TYPE_MAIL_TO_ME = "toMe";
    public static final String TYPE_MAIL_IS_FROM_ME = "isFromMe";
    public static final String TYPE_MAIL_IS_TO_ME = "isToMe";

    /**
     * Routes relative to the base URL; the second carries the text of PRARM_ID, which must match
     * it exactly for the substitution in getMailByCommunityIdAndMailId to change anything.
     */
    public static final String CLOUD_CODE_MAIL_GET_POSTS = "mails";
    public static final String CLOUD_CODE_MAIL_GET_POST = "mails/:mailId";

    public static final String PRARM_ID =":mailId";

    public static final int FETCH_NEWER_MAIL_LIMIT = 1000;
    public static final int FETCH_OLDER_MAIL_LIMIT = 5;


    /**
     * Field names used in mail JSON; JSON_KEY_AS_SENDER and JSON_KEY_LIMIT are also written as
     * query parameters by MailService.getMails.
     */
    public static final String JSON_KEY_TYPE = "mailType";
    public static final String JSON_KEY_SENDER_INFO= "senderInfo";
    public static final String JSON_KEY_SENDERNAME= "senderName";
    public static final String JSON_KEY_RECEIVERNAME= "receiverName";
    public static final String JSON_KEY_OFFICER = "officer";
    public static final String JSON_KEY_SENDER = "sender";
    public static final String JSON_KEY_RECEIVER_ROOM = "receiverRoom";
    public static final String JSON_KEY_STATUS = "status";
    public static final String JSON_KEY_MAIL_NUMBER = "mailNumber";
    public static final String JSON_KEY_RECEIVER_BUILDING = "receiverBuilding";
    public static final String JSON_KEY_PLACE = "place";
    public static final String JSON_KEY_PROGRESS_LOG = "progressLog";
    public static final String JSON_KEY_RECEIVER_FLOOR = "receiverFloor";
    public static final String JSON_KEY_TITLE = "title";
    public static final String JSON_KEY_SIGNIMAGET = "signImage";
    public static final String JSON_KEY_RECEIVER = "receiver";
    public static final String JSON_KEY_ACCEPTEDAT = "acceptedAt";
    public static final String JSON_KEY_LOGISTICS_COMPANY = "logisticsCompany";
    public static final String JSON_KEY_IMAGETS =  "images";
    public static final String JSON_KEY_SIGNPHOTO =  "signPhoto";
    public static final String JSON_KEY_SERIAL_NUMBER =  "serialNumber";
    public static final String JSON_KEY_TAKENAT =  "takenAt";
    public static final String JSON_KEY_IS_TAKEN =  "isTaken";
    public static final String JSON_KEY_COUNT =  "count";
    public static final String JSON_KEY_LIMIT =  "limit";
    public static final String JSON_KEY_NOTE =  "note";
    public static final String JSON_KEY_RECEIVERPHONE =  "receiverPhone";
    public static final String JSON_KEY_MAIN_TYPE =  "mainType";
    public static final String JSON_KEY_AS_SENDER =  "asSender";

    /**
     * Argument keys whose text equals the constant's own name.
     */
    public static final String FRAGMENT_ARGS_TYPE = "FRAGMENT_ARGS_TYPE";
    public static final String FRAGMENT_ARGS_URL = "FRAGMENT_ARGS_URL";
    public static final String FRAGMENT_ARGS_POSITION = "FRAGMENT_ARGS_POSITION";

    /**
     * Takes no id; the result is the base URL followed by mails, and MailService.getMails uses it
     * for the list request.
     */
    public static String getMailsByCommunityId() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_MAIL_GET_POSTS;
    }

    /**
     * String.replace swaps every occurrence of :mailId in mails/:mailId, so mailId abc yields the
     * base URL plus mails/abc; a null mailId makes replace throw NullPointerException, and an id
     * holding slashes or spaces goes into the path as it stands.
     */
    public static String getMailByCommunityIdAndMailId( String mailId ) {
        String query = CLOUD_CODE_MAIL_GET_POST.replace( PRARM_ID, mailId );
        return ServiceConstants.getBaseUrl() + query;
    }
}
