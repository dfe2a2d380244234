/*
 * Wraps the facility endpoints, each adding the signed-in user's token as the Authorization
 * header. The endpoints list facilities page by page, fetch one facility, build a per-day status
 * map for a date range, and post a reservation. Parsing of responses and delivery of results
 * differ per method: the list and single fetch post to the main thread, the status map parses on a
 * new thread and then posts, and the reservation result goes to the callback on the thread that
 * ApiClient uses.
 */
package com.norladex.cloudCommunity.model.facility;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;
import app.util.DateUtils;

/**
 * 此Class用于Cloud Code[facilities的各項服務]
 */
public class FacilityService {

    /**
     * @param skip     skip起始
     * @param callback 用ResultCallback來接response
     */
    public static void getFacilityList(int skip, ResultCallback callback) {

        // 填入認證訊息
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject params = new JSONObject();
        try {
            // skip is the offset into the server list used for paging. If put fails, the request
            // goes out without it.
            params.put("skip", skip);
        } catch (Exception e) {
        }

        ApiClient.getAsync(FacilityConstants.getFacilityList(),
                params,
                headers,
                (code, data) -> {
                    Logger.debug(data);
                    // When o is false, no parsing happens and the callback gets an empty list. If
                    // an element fails partway through, the list keeps the facilities parsed
                    // before it and is still delivered.
                    ServiceConstants.checkAndGetArray(data, (o, jsonArray, s) -> {
                        ArrayList<Facility> list = new ArrayList<>();
                        if(o) {
                            try {
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    Logger.debug("facility: jsonObject: pos: " + index + ": " + jsonArray.getJSONObject(index).toString());
                                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                                    list.add(new Facility(jsonObject));
                                }
                                Logger.debug("facility: list: " + list.size());
                            } catch (Exception e) {
                                Logger.debug("facility: error: " + e.toString());
                            }
                        }
                        if(callback != null){
                            MainThread.handler.post(()->{
                                callback.onResult(o, list, s);
                            });
                        }
                    });
                });
    }

    /**
     * range is the day count after today's midnight. With range 7, start is today 00:00 and end is
     * seven days later at 00:00, both formatted with isoUtcFormat.
     */
    public static void getFacilityStatus(String facilityId, int range /*retrieve time range*/, ResultCallback callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject params = new JSONObject();
        Calendar calendar = Calendar.getInstance();
        DateUtils.truncateToDay(calendar);
        try {
            // 與server http get 所用的參數
            params.put("start", DateUtils.isoUtcFormat.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, range);
            params.put("end", DateUtils.isoUtcFormat.format(calendar.getTime()));
        } catch (Exception e) {
        }

        ApiClient.getAsync(FacilityConstants.getFacilitiesStatusById(facilityId),
                params,
                headers,
                (code, data) -> {
                    Logger.debug(data);
                    // Parses the status matrix on a new thread and posts the result back to the
                    // main thread.
                    ServiceConstants.checkAndGetData(data, (o, jsonObject, s) -> new Thread(() -> {
                        try {
                            // Row i of the status matrix is keyed to the local start of today plus
                            // i days, counted from when the response is parsed.
                            Calendar iterator = Calendar.getInstance();
                            DateUtils.truncateToDay(iterator);
                            JSONArray statusMatrixArray = jsonObject.getJSONArray("status");
                            Map<Long, Integer[]> statusMap = new HashMap<>();
                            for (int index = 0; index < statusMatrixArray.length(); index++) {
                                JSONArray statusArray = statusMatrixArray.getJSONArray(index);
                                Integer[] statusSession = new Integer[statusArray.length()];
                                for (int y = 0; y < statusArray.length(); y++) {
                                    int value = statusArray.getInt(y);
                                    // Each -1 in a row is stored as 999; every other value is kept
                                    // as is.
                                    statusSession[y] = (value == -1) ? 999 : value;
                                }
                                statusMap.put(iterator.getTimeInMillis(), statusSession);
                                iterator.add(Calendar.DAY_OF_MONTH, 1);
                            }

                            if (callback != null) {
                                MainThread.handler.post(() -> callback.onResult(o, statusMap, s));
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                // On any parse error the callback still fires, with the same o and
                                // s but a null map.
                                MainThread.handler.post(() -> callback.onResult(o, null, s));
                            }
                        }
                    }).start());
                });
    }

    /**
     * @param facilityID facilityID物件對應到facility表裡的objectId
     */
    public static void getOneFacility(String facilityID, ResultCallback callback){
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject params = new JSONObject();

        ApiClient.getAsync(FacilityConstants.getFacilityById(facilityID),
            params,
            headers,
            (code, data) -> {
                Logger.debug(data);
                ServiceConstants.checkAndGetData(data, (o, jsonObject, s)->{
                    if(callback != null){
                        MainThread.handler.post(()->{
                            callback.onResult(o, new Facility(jsonObject), s);
                        });
                    }
                });
            });
    }

    public static void postFacilityReservation(Facility serverFacility, ArrayList<List<Long>> selectedSessions, int userCount, ResultCallback callback){
        // 填入認證訊息
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject params = new JSONObject();

        // selectedSessions must hold at least one non-empty list. The first start time becomes the
        // booking date, and each list contributes only its first element as a session start.
        long bookingDate = selectedSessions.get(0).get(0);
        Calendar bookingCalendar = Calendar.getInstance();
        bookingCalendar.setTimeInMillis(bookingDate);
        try {
            params.put("facilityId", serverFacility.getObjectId());
            params.put("bookingDate", DateUtils.formatUtc(bookingCalendar.getTime()));
            JSONArray sessions =  new JSONArray();
            for(int x = 0; x < selectedSessions.size(); x++){
                long startTimeInterval = selectedSessions.get(x).get(0);
                // Each session becomes a list of slot start times from sectionsToArray, with the
                // facility's picked period as the slot count.
                sessions.put(sectionsToArray(startTimeInterval, serverFacility.getSessionPeriodHourByPick()));
            }
            params.put("bookingSessionsList", sessions);
            params.put("bookingUser", LoginUser.getInstance().getObjectId());
            params.put("userCount", userCount);
            JSONObject bookingRegisterObject = new JSONObject();
            bookingRegisterObject.put("type", "familyId");
            // Throws if there is no current house or family; the catch below swallows it. Any
            // exception stops filling params, and the request is still sent with what was filled
            // so far.
            bookingRegisterObject.put("familyId", LoginUser.getInstance().getCurrentHouse().getFamily().getObjectId());
            params.put("bookingRegister", bookingRegisterObject);
        } catch (Exception e) {
        }

        ApiClient.postWithHeaders(FacilityConstants.getPostFacilityReservationUrl(),
            params,
            headers,
            (code, data) -> {
                ServiceConstants.checkAndGetArray(data, (o, jsonArray, s)->{
                    if(callback != null){
                        // Not posted to MainThread, so the callback runs on the thread that
                        // ApiClient uses for responses.
                        callback.onResult(o, jsonArray, s);
                    }
                });
            });
    }

    /**
     * Returns hour timestamps spaced 30 minutes apart from the start, each formatted with
     * formatUtc. With a 10:00 start and hour 3 the slots are 10:00, 10:30 and 11:00. Zero or a
     * negative count gives an empty array.
     */
    private static JSONArray sectionsToArray(long startTimeMills, int hour){
        JSONArray sessionArray = new JSONArray();
        Calendar sessionDate = Calendar.getInstance();
        sessionDate.setTimeInMillis(startTimeMills);
        final int SESSION_MIN = 30;
        for(int x = 0; x < hour; x++){
            sessionArray.put(DateUtils.formatUtc(sessionDate.getTime()));
            sessionDate.add(Calendar.MINUTE, SESSION_MIN);
        }
        return sessionArray;
    }
}
