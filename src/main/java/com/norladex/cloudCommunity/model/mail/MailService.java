/*
 * Fetches a page of mails from the mail list endpoint and hands the parsed Mail objects to the
 * caller's callback. getMails builds the query (paging, an optional sender flag, a lower bound on
 * creation time two months back) and an Authorization header from the logged-in user's token.
 * ApiClient.getAsync then calls back with the raw body. ServiceConstants.checkAndGetArray turns
 * that body into success with an array or failure with an error handler, and on success the result
 * passes through the database handler's thread before it reaches the main thread.
 */
package com.norladex.cloudCommunity.model.mail;

import com.norladex.cloudCommunity.model.DbThreadManager;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;
import app.util.DateUtils;

public class MailService {
    /**
     * skip and limit go straight into the query; uiCallback may be null, in which case the
     * response is parsed but no caller is told.
     */
    public static void getMails( int skip, int limit, final boolean asSender,
                                 final ResultCallback uiCallback ) {
        JSONObject queryItems = new JSONObject();
        try {
            // The key is sent only when asSender is true, so false leaves it out rather than
            // sending false.
            if ( asSender ) {
                queryItems.put( MailConstants.JSON_KEY_AS_SENDER, true );
            }
            queryItems.put( MailConstants.JSON_KEY_LIMIT, limit );
            queryItems.put( "skip", skip );

            // Calendar.add moves back two months and clamps the day when the earlier month is
            // shorter, so the request asks only for mails created roughly within the last two
            // months.
            Calendar twoMonthsBefore = Calendar.getInstance();
            twoMonthsBefore.add( Calendar.MONTH, -2 );
            queryItems.put( "createdAfter",
                    DateUtils.formatCalendarIso( twoMonthsBefore ) );
        } catch ( JSONException e ) {
        }

        // A JSONException while filling the query is swallowed, so the request still goes out with
        // whichever keys were put before the failure.
        HashMap<String, String> header = new HashMap<>();
        header.put( "Authorization", LoginUser.getInstance().getToken() );

        Logger.d( "getMails request" );

        String url = MailConstants.getMailsByCommunityId();
        ApiClient.getAsync( url, queryItems, header, new ApiClient.ResponseCallback() {
            @Override
            public void didGetResponse( String asyncUrl, String jsonStr ) {
                Logger.d( jsonStr );

                ServiceConstants.checkAndGetArray(jsonStr, new ServiceConstants.JSONArrayCallback() {
                    @Override
                    public void onResult(Boolean isSuccess,
                                         JSONArray jArray,
                                         ServiceConstants.ErrorHandler errorHandler) {
                        final ArrayList<Mail> mailsList = new
                                ArrayList<>();

                        if (isSuccess) {

                            // An element that throws JSONException while becoming a Mail is
                            // skipped, so the list can be shorter than jArray.
                            for ( int index = 0; index < jArray.length(); index++ ) {
                                try {
                                    Mail mail = new Mail(jArray.getJSONObject(index));
                                    mailsList.add(mail);
                                } catch (JSONException jsonException) {
                                }
                            }


                            // The success result is first queued on the database handler and only
                            // then posted to MainThread.handler, so the callback runs on the main
                            // thread after any work already queued on the database handler.
                            DbThreadManager.getInstance().getDbHandler().post(new Runnable() {
                                @Override
                                public void run() {

                                    if (uiCallback != null)
                                        MainThread.handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                uiCallback.onResult(isSuccess, mailsList, errorHandler);
                                            }
                                        });
                                }
                            });
                        } else {

                            // The failure path skips both hops and calls back with an empty list
                            // on the thread that delivered the checkAndGetArray result.
                            if (uiCallback != null)
                                uiCallback.onResult(isSuccess, mailsList, errorHandler);
                        }
                    }
                });



            }
        } );
    }
}
