/*
 * Holds one fee line of a payment: its type, subtype and whole-number amount. Each JSON key is
 * read in its own try, so a missing key keeps an empty string or 0.
 */
package com.norladex.cloudCommunity.model.payment;

import java.io.Serializable;

import org.json.JSONObject;

public class PaymentDetail implements Serializable {

    private String feeType = "";

    private String feeSubType = "";

    private int amount = 0;
    public PaymentDetail(JSONObject data){
        try{
            this.feeType = data.getString("feeType");
        }catch (Exception e){
        }
        try{
            // The JSON key is "feeSubtype" with a lower-case t, unlike the field name.
            this.feeSubType = data.getString("feeSubtype");
        }catch (Exception e){
        }
        try {
            this.amount = data.getInt("amount");
        } catch (Exception e){
        }
    }

    public int getAmount() {
        return amount;
    }

    public String getFeeSubType() {
        return feeSubType;
    }

    public String getFeeType() {
        return feeType;
    }
}
