/*
 * Turns a payments JSON response into a Community and a list of Payment objects. The two parts are
 * parsed in separate try blocks, so a failure in one still leaves the other.
 */
package com.norladex.cloudCommunity.model.payment;

import com.norladex.cloudCommunity.model.community.Community;
import com.norladex.cloudCommunity.payment.domain.Payment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Payments {
    /**
     * Both fields start with defaults, so the getters never return null even when parsing fails.
     */
    private Community community = new Community();
    private List<Payment> paymentList = new ArrayList<>();

    public Payments(JSONObject paymentsObject) {
        // A missing or malformed "community" entry is swallowed and the default Community stays.
        try {
            JSONObject communityObject = paymentsObject.getJSONObject(PaymentConstants.JSON_KEY_COMMUNITY);
            community = new Community(communityObject);
        } catch (Exception e) {
        }

        try {
            // Entries are parsed in array order. If one fails, the loop stops and keeps the
            // entries parsed before it, dropping the rest.
            JSONArray paymentArray = paymentsObject.getJSONArray(PaymentConstants.PAYMENTS);
            for (int i = 0; i < paymentArray.length(); i++) {
                paymentList.add(Payment.fromJson(paymentArray.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    public Community getCommunity() {
        return community;
    }

    /**
     * Returns the internal list itself, so a caller's edits change this object.
     */
    public List<Payment> getPaymentList() {
        return paymentList;
    }
}
