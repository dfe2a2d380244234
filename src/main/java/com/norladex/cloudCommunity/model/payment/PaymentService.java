/*
 * Wraps the payment endpoints as static asynchronous calls with no shared state. Each method
 * builds a JSON body and headers, usually with the token read from LoginUser at call time as
 * Authorization. It sends the request through ApiClient to a URL from PaymentConstants and unwraps
 * the reply with ServiceConstants before calling the caller's ResultCallback. Most methods post
 * that callback to MainThread.handler, but getServerTime and postPaymentMemo call it on the thread
 * that delivers the response.
 */
package com.norladex.cloudCommunity.model.payment;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.bill.Bill;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentService {
    /**
     * Default listing: sorts by releaseDate and passes false, so payStatus is sent as the single
     * string none.
     */
    public static void getPayments(int skip, ResultCallback callback){
        getPayments(skip, "releaseDate", false, callback);
    }
    
    /**
     * Requests one page of payments with a fixed limit of 15, sending skip as given. When
     * isContainRemittance is true, payStatus is the array of five statuses below; otherwise it is
     * the string none.
     */
    public static void getPayments(int skip, String sort, boolean isContainRemittance, ResultCallback callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject body = new JSONObject();
        // A JSONException from any put is swallowed, so the request still goes out with only the
        // fields added before it.
        try {
            body.put("sort", sort);
            body.put("skip", skip);
            body.put("limit", 15);
            body.put("apiVersion", "2020-01-27");
            if (isContainRemittance) {
                JSONArray array = new JSONArray();
                array.put("remittance");
                array.put("cash");
                array.put("card");
                array.put("barcode");
                array.put("writeOffOverPayment");
                body.put("payStatus", array);
            }else {
                body.put("payStatus", "none");
            }

        } catch (Exception ignored) {

        }
        // errorCode is ignored, and success comes only from checkAndGetData. Payments is built
        // from data even when isSuccess is false, and callback is not null-checked, so it must be
        // supplied.
        ApiClient.getAsync(PaymentConstants.getPaymentsUrl(), body, headers, (errorCode, response) -> ServiceConstants.checkAndGetData(response, (isSuccess, data, error) -> {
            MainThread.handler.post(() ->
            {
                callback.onResult(isSuccess, new Payments(data), error);
            });

        }));
    }

    /**
     * Checks the card service-fee quota for familyId. The result counts as success only if data is
     * also non-null, but a Bill is built from data in every case.
     */
    public static void getCheckFreeQuotaOfCreditCardServiceFee(String familyId,ResultCallback callback){
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject body = new JSONObject();
        try {
            body.put("familyId", familyId);
        } catch (Exception e) {

        }
        ApiClient.postWithHeaders(PaymentConstants.getCheckFreeQuotaOfCreditCardServiceFee(), body, headers, (i, response) -> {
            Logger.d(response);
            ServiceConstants.checkAndGetData(response, (isSuccess, data, error) -> {
                if (callback != null) {
                    MainThread.handler.post(() ->
                    {
                        callback.onResult(isSuccess && data != null, new Bill(data), error);
                    });
                }
            });
        });

    }

    /**
     * Asks the server to encrypt a payment selection. The inner object holding familyId and the
     * payments array is turned into text and sent as the string field str, next to type payment.
     */
    public static void getEncrypt(List<String> payIds, String familyId, ResultCallback callback){
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject body = new JSONObject();
        JSONObject str = new JSONObject();
        JSONArray arrayPayIds = new JSONArray();
        for (String id : payIds){
            arrayPayIds.put(id);
        }

        try {
            str.put("familyId", familyId);
            str.put("payments", arrayPayIds);
            body.put("str", str.toString());
            body.put("type", "payment");
        } catch (Exception e) {

        }
        Logger.d("getEncrypt =" + body.toString());
        ApiClient.postWithHeaders(PaymentConstants.getEncryptUrl(), body, headers, (i, response) -> {
            Logger.d(response);
            ServiceConstants.checkAndGetData(response, (isSuccess, data, error) -> {
                // If encryptedString is missing, getString throws, and the callback receives null.
                String encrypted = null;
                try {
                    encrypted = data.getString("encryptedString");
                } catch (JSONException ignored) {
                }
                // Needed because the lambda below can only capture an effectively final variable,
                // and encrypted is reassigned.
                String finalEncrypted = encrypted;
                if (callback != null) {
                    MainThread.handler.post(() ->
                    {
                        callback.onResult(isSuccess && data != null, finalEncrypted, error);
                    });
                }
            });
        });
    }

    /**
     * Starts a card payment for the given ids, with acceptServiceFee sent as a boolean. As with
     * the quota call, success needs non-null data.
     */
    public static void getPayInCreditCard(List<String> payIds, boolean acceptServiceFee,ResultCallback callback){
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject body = new JSONObject();
        JSONArray arrayPayIds = new JSONArray();
        for (String id : payIds){
            arrayPayIds.put(id);
        }
        try {
            body.put("paymentIds", arrayPayIds);
            body.put("acceptServiceFee", acceptServiceFee);
        } catch (Exception e) {

        }
        ApiClient.postWithHeaders(PaymentConstants.getPayInCreditCardUrl(), body, headers, (i, response) -> {
            Logger.d(response);
            ServiceConstants.checkAndGetData(response, (isSuccess, data, error) -> {
                if (callback != null) {
                    MainThread.handler.post(() ->
                    {
                        callback.onResult(isSuccess && data != null, new Bill(data), error);
                    });
                }
            });
        });
    }
    
    /**
     * The order number goes into the URL and the body is empty. As in getPayments, callback is
     * required and a Payment is built even on failure.
     */
    public static void getPayment(String orderNumber, ResultCallback callback){
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject body = new JSONObject();

        ApiClient.getAsync(PaymentConstants.getPaymentDetailUrl(orderNumber), body, headers, (errorCode, response) -> ServiceConstants.checkAndGetData(response, (isSuccess, data, error) -> {
            MainThread.handler.post(() ->
            {
                callback.onResult(isSuccess, new Payment(data), error);
            });

        }));
    }

    /**
     * Sends no Authorization header. On success the time field is parsed as an ISO date, with
     * optString giving an empty string if it is absent; on failure the callback receives null.
     */
    public static void getServerTime( ResultCallback callback) {
        Map<String, String> headers = new HashMap<>();
        JSONObject body = new JSONObject();
        ApiClient.getAsync(PaymentConstants.getTimeUrl(), body, headers, (errorCode, response) -> ServiceConstants.checkAndGetData(response, (isSuccess, data, error) -> {
            if (callback != null) {
                if(isSuccess){
                    callback.onResult(true, app.util.DateUtils.parseIsoDate(data.optString("time")), error);
                }else{
                    callback.onResult(false, null, error);
                }
            }
        }));
    }

    /**
     * Posts a memo with its content and payment method for payId. checkAndGetBoolean supplies the
     * boolean result, which goes to callback without a main-thread post.
     */
    public static void postPaymentMemo(String payId,String message, String paymentMethod, ResultCallback callback){
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject body = new JSONObject();
        try {
            body.put("content", message);
            body.put("paymentMethod", paymentMethod);
        } catch (Exception e) {

        }

        ApiClient.postWithHeaders(PaymentConstants.getPaidMemoUrl(payId), body, headers, (i, response) -> ServiceConstants.checkAndGetBoolean(response, (isSuccess, data, errorMessage) -> {
            if(callback != null){
                callback.onResult(isSuccess, data, errorMessage);
            }
        }));
    }
}
