/*
 * Sends payment API calls and turns each reply into a result for a callback supplied by the
 * caller. Each method builds a request body as a JSONObject, sometimes with a JSONArray of payment
 * ids. It adds the login token as an Authorization header, except in the server-time call, and
 * sends the request through ApiClient as a POST or GET. The reply string goes to
 * ServiceConstants.checkAndGetData or checkAndGetBoolean, which yields a success flag, a payload
 * and a handler. The method converts the payload to a model object or value and passes all three
 * to the callback. No state is kept between calls; every member is static.
 */
package app.payment;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.bill.Bill;
import com.norladex.cloudCommunity.model.payment.PaymentConstants;
import com.norladex.cloudCommunity.model.payment.Payments;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.payment.domain.Payment;

import callback.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import app.util.ApiClient;
import app.util.DateUtils;

public class PaymentRequests {
    /**
     * Asks the server about the family's free quota for the credit-card service fee. The
     * callback's flag is true only when the service reports success and also returns a payload.
     * The payload is passed on as a Bill built from the returned JSON.
     */
    public static void checkCreditCardFreeQuota(final String validFamilyId, final ResultCallback ccFreeQuotaResponse) {
        final Map<String, String> headers = new HashMap<String, String>();
        // The token is read from the LoginUser singleton when the method is called; every
        // authenticated method here repeats this header setup.
        headers.put("Authorization", LoginUser.getInstance().getToken());
        final JSONObject parms = new JSONObject();
        try {
            parms.put("familyId", (Object) validFamilyId);
        } catch (Exception ex) {
        }
        ApiClient.postWithHeaders(PaymentConstants.getCheckFreeQuotaOfCreditCardServiceFee(), parms, headers, (resource, response) -> {
            Logger.d(response);
            ServiceConstants.checkAndGetData(response, (isSuccess, jsonObject, handler) -> {
                // With a null callback, the reply is logged and then dropped.
                if (ccFreeQuotaResponse != null) {
                    ResultCallback authsmsVerifyResponse = ccFreeQuotaResponse;
                    boolean b = isSuccess && jsonObject != null;
                    Bill f = new Bill(jsonObject);
                    authsmsVerifyResponse.onResult(b, (Object) f, handler);
                }
            });
        });
    }

    /**
     * Asks the server to encrypt a family id together with a list of payment ids, and hands back
     * the encrypted string.
     */
    public static void getEncryptedPayments(final List paymentIds, final String validFamilyId, final ResultCallback getEncryptPaymentsResponse) {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        final JSONObject params = new JSONObject();
        final JSONObject str = new JSONObject();
        final JSONArray paymentArray = new JSONArray();
        // Elements of paymentIds must be Strings. The cast in the for-each makes any other element
        // throw ClassCastException before the request is sent.
        for (String paymentId : (List<String>) paymentIds) {
            paymentArray.put((Object) paymentId);
        }
        try {
            str.put("familyId", (Object) validFamilyId);
            str.put("payments", (Object) paymentArray);
            // The inner object is sent as JSON text under "str", not as a nested object. For
            // example, family "f" with ids ["a","b"] gives str as the text of
            // {"familyId":"f","payments":["a","b"]} (key order may vary), alongside "type" =
            // "payment".
            params.put("str", (Object) str.toString());
            params.put("type", (Object) "payment");
        } catch (Exception ex) {
        }
        Logger.d("getEncrypt =" + params.toString());
        ApiClient.postWithHeaders(PaymentConstants.getEncryptUrl(), params, headers, (resource, response) -> {
            Logger.d(response);
            ServiceConstants.checkAndGetData(response, (isSuccess, jsonObject, handler) -> {
                // If the payload lacks encryptedString, getString throws and the result stays
                // null. The flag can still be true in that case, because it only checks for
                // success and a payload.
                String encryptedString = null;
                try {
                    if (jsonObject != null) {
                        encryptedString = jsonObject.getString("encryptedString");
                    }
                } catch (JSONException ex2) {
                }
                if (getEncryptPaymentsResponse != null) {
                    getEncryptPaymentsResponse.onResult(isSuccess && jsonObject != null, (Object) encryptedString, handler);
                }
            });
        });
    }

    /**
     * Starts a credit-card payment for the given payment ids; acceptServiceFee tells the server
     * whether the card service fee was accepted. Reply handling matches checkCreditCardFreeQuota:
     * the result is a Bill, and the flag needs both success and a payload.
     */
    public static void payInCreditCard(final List paymentIds, final boolean acceptedCreditCardServiceFee, final ResultCallback payInCreditCardResponse) {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        final JSONObject parms = new JSONObject();
        final JSONArray array = new JSONArray();
        // As in getEncryptedPayments, any element that is not a String throws ClassCastException
        // here.
        for (String paymentId : (List<String>) paymentIds) {
            array.put((Object) paymentId);
        }
        try {
            parms.put("paymentIds", (Object) array);
            parms.put("acceptServiceFee", acceptedCreditCardServiceFee);
        } catch (Exception ex) {
        }
        ApiClient.postWithHeaders(PaymentConstants.getPayInCreditCardUrl(), parms, headers, (resource, response) -> {
            Logger.d(response);
            ServiceConstants.checkAndGetData(response, (isSuccess, jsonObject, handler) -> {
                if (payInCreditCardResponse != null) {
                    ResultCallback authsmsVerifyResponse = payInCreditCardResponse;
                    boolean b = isSuccess && jsonObject != null;
                    Bill f = new Bill(jsonObject);
                    authsmsVerifyResponse.onResult(b, (Object) f, handler);
                }
            });
        });
    }

    /**
     * Fetches one payment by id with a GET; the id goes into the URL and the body is empty. The
     * callback is called without a null check, so it must be non-null. The payment stays null when
     * no payload came back, and the flag is the service's success flag alone.
     */
    public static void getPaymentDetail(final String paymentId, final ResultCallback getPaymentDetailResponse) {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        ApiClient.getAsync(PaymentConstants.getPaymentDetailUrl(paymentId), new JSONObject(), headers, (resource, response) -> ServiceConstants.checkAndGetData(response, (isSuccess, jsonObject, handler) -> {
            Payment payment = null;
            if (jsonObject != null) {
                payment = Payment.fromJson(jsonObject);
            }
            getPaymentDetailResponse.onResult(isSuccess, (Object) payment, handler);
        }));
    }

    /**
     * Shorthand that sorts by "releaseDate" and sends payStatus as "none".
     */
    public static void getPaymentsByReleaseDate(int skip, final ResultCallback getPaymentResponse) {
        getPayments(skip, "releaseDate", false, getPaymentResponse);
    }

    /**
     * Fetches one page of at most 15 payments, sorted by sortType, and skip is the offset. For
     * example, skip 0 asks for items 1–15 and skip 30 for items 31–45. The callback must be
     * non-null, and it always gets a Payments built from the payload, whatever the flag is.
     */
    public static void getPayments(int skip, String sortType, boolean usePayStatusFilter, final ResultCallback getPaymentResponse) {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        final JSONObject params = new JSONObject();
        try {
            params.put("sort", (Object) sortType);
            params.put("skip", skip);
            params.put("limit", 15);
            params.put("apiVersion", "2020-01-27");
            // With the filter on, payStatus is an array of five method names; with it off, the
            // same field carries the plain string "none".
            if (usePayStatusFilter) {
                final JSONArray payStatus = new JSONArray();
                payStatus.put((Object) "remittance");
                payStatus.put((Object) "cash");
                payStatus.put((Object) "card");
                payStatus.put((Object) "barcode");
                payStatus.put((Object) "writeOffOverPayment");
                params.put("payStatus", (Object) payStatus);
            } else {
                params.put("payStatus", (Object) "none");
            }
        } catch (Exception ex) {
        }
        ApiClient.getAsync(PaymentConstants.getPaymentsUrl(), params, headers, (resource, response) -> ServiceConstants.checkAndGetData(response, (isSuccess, jsonObject, handler) -> getPaymentResponse.onResult(isSuccess, (Object) new Payments(jsonObject), handler)));
    }

    /**
     * Reads the server's clock with an empty header map, so no login token is sent. On success the
     * "time" field is parsed by DateUtils.parseIsoDate and passed on; on failure the result is
     * null.
     */
    public static void getServerTime(final ResultCallback getServerTimeResponse) {
        final Map<String, String> headers = new HashMap<String, String>();
        final JSONObject parms = new JSONObject();
        ApiClient.getAsync(PaymentConstants.getTimeUrl(), parms, headers, (resource, response) -> ServiceConstants.checkAndGetData(response, (isSuccess, jsonObject, handler) -> {
            if (getServerTimeResponse != null) {
                if (isSuccess) {
                    getServerTimeResponse.onResult(true, (Object) DateUtils.parseIsoDate(jsonObject.optString("time")), handler);
                } else {
                    getServerTimeResponse.onResult(false, (Object) null, handler);
                }
            }
        }));
    }

    /**
     * Attaches a memo and a payment method to a payment; the payment id goes in the URL. The reply
     * goes through checkAndGetBoolean, so the callback gets the value it extracts and not a model
     * object.
     */
    public static void submitPaidMemo(final String paymentId, final String paidMemo, final String paymentMethod, final ResultCallback submitPaidMemoResponse) {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        final JSONObject params = new JSONObject();
        try {
            params.put("content", (Object) paidMemo);
            params.put("paymentMethod", (Object) paymentMethod);
        } catch (Exception ex) {
        }
        ApiClient.postWithHeaders(PaymentConstants.getPaidMemoUrl(paymentId), params, headers, (resource, response) -> ServiceConstants.checkAndGetBoolean(response, (isSuccess, value, handler) -> {
            if (submitPaidMemoResponse != null) {
                submitPaidMemoResponse.onResult(isSuccess, (Object) value, handler);
            }
        }));
    }
}
