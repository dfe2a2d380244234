/*
 * Bill builds a payment bill record from a JSON object. Each field is read in its own try block,
 * so a missing or wrongly typed key leaves only that field at its default while the rest still
 * load. Target order numbers are taken from a nested payload path and kept twice: as a list and as
 * one joined string. The class has getters but no setters, so its values come only from the
 * constructor.
 */
package com.norladex.cloudCommunity.model.bill;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.payment.domain.Payment;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Bill extends BaseModel implements Serializable {

    /**
     * Constant names must match the status text exactly, because valueOf compares names with case
     * sensitivity.
     */
    public enum StatusType {
        established,
        succeeded,
        failed,
        refunded
    }

    private String community;

    private String paymethod;

    private String paymentHtml;

    private String billNo;

    private String paymentGateway;

    private String cashbackAlertString;

    private String status;

    /**
     * statusType stays null when status is absent or is not one of the four constant names, even
     * though status may still hold the raw text.
     */
    private StatusType statusType;

    private int amountPaid;

    private int serviceFee;

    private int serviceFeePayersForResident;

    private boolean isInFreeQuotaOfCreditCardServiceFee;

    private boolean isServiceFeeInPayable = false;

    private ArrayList<String> targetIds = new ArrayList<>();

    private String targetIdsString = ""; // json targetIds [JSONObject] -> String

    /**
     * Defaults to a User made from two empty strings, and is replaced only when a "payer" object
     * parses.
     */
    public Payment.User payer = new Payment.User("", "");

    /**
     * Leaves every field at its declared default, so statusType, status and the other strings are
     * null.
     */
    public Bill() {}

    public Bill(JSONObject data) {
        super(data);
        try {
            this.community = data.getString(BillConstants.JSON_KEY_COMMUNITY);
        } catch (Exception e) {
        }
        try {
            this.paymethod = data.getString(BillConstants.JSON_KEY_PAYMETHOD);
        } catch (Exception e) {
        }
        try {
            this.paymentHtml = data.getString(BillConstants.JSON_KEY_PAYMENT_HTML);
        } catch (Exception e) {
        }
        try {
            this.billNo = data.getString(BillConstants.JSON_KEY_BILL_NO);
        } catch (Exception e) {
        }
        try {
            this.paymentGateway = data.getString(BillConstants.JSON_KEY_PAYMENT_GATEWAY);
        } catch (Exception e) {
        }
        try {
            this.cashbackAlertString = data.getString(BillConstants.JSON_KEY_CASH_BACK_ALERT_STRING);
        } catch (Exception e) {
        }
        try {
            // status is assigned before valueOf runs. For example, "pending" is kept in status,
            // but valueOf throws and the catch leaves statusType null.
            this.status = data.getString(BillConstants.JSON_KEY_STATUS);
            this.statusType = StatusType.valueOf(status);
        } catch (Exception e) {
        }
        try {
            this.amountPaid = data.getInt(BillConstants.JSON_AMOUNT_PAID);
        } catch (Exception e) {
        }
        try {
            this.isInFreeQuotaOfCreditCardServiceFee = data.getBoolean(BillConstants.JSON_KEY_IS_IN_FREE_QUOTA_OF_CREDIT_CARD_SERVICE_FEE);
        } catch (Exception e) {
        }
        try {
            this.serviceFee = data.getInt(BillConstants.JSON_KEY_SERVICE_FEE);
        } catch (Exception e) {
        }
        try {
            // The value is read from the nested serviceFeePayers.resident. It stays 0 if either
            // the object or the key is missing.
            this.serviceFeePayersForResident = data.getJSONObject(BillConstants.JSON_KEY_SERVICE_FEE_PAYERS).getInt(BillConstants.JSON_KEY_RESIDENT);
        } catch (Exception e) {
        }
        try {
            this.isServiceFeeInPayable = data.getBoolean(BillConstants.JSON_KEY_IS_SERVICE_FEE_IN_PAYABLE);
        } catch (Exception e) {
        }
        try {
            // The path is payload, then payment, then targetIds. Each element must be an object
            // holding "orderNo".
            JSONArray jsonArray = data.getJSONObject(BillConstants.JSON_KEY_PAYLOAD).getJSONObject(BillConstants.JSON_KEY_PAYMENT)
                    .getJSONArray(BillConstants.JSON_KEY_TARGET_IDS);
            StringBuilder convertString = new StringBuilder();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // If an element lacks orderNo, the loop stops here. targetIds keeps the entries
                // added so far, but targetIdsString stays "" because the assignment below is
                // skipped.
                targetIds.add(object.getString("orderNo"));
                convertString.append(object.getString("orderNo"));
                // The separator goes only between entries. For example, orders "A1" and "B2" give
                // "A1、B2", and a single order gives just "A1".
                if (i != jsonArray.length() - 1)
                    convertString.append("、");
            }
            targetIdsString = convertString.toString();
        } catch (Exception e) {
        }
        try {
            // This key is a literal "payer" rather than a BillConstants entry.
            payer = Payment.User.Companion.fromJson(data.getJSONObject("payer"));
        } catch (Exception e) {
        }
    }

    public String getCommunity() {
        return this.community;
    }

    public String getPaymethod() {
        return this.paymethod;
    }

    public String getPaymentHtml() {
        return this.paymentHtml;
    }

    public String getBillNo() {
        return this.billNo;
    }

    public String getPaymentGateway() {
        return this.paymentGateway;
    }

    public String getStatus() {
        return status;
    }

    public StatusType getStatusType() {
        return statusType;
    }

    public int getAmountPaid() {
        return amountPaid;
    }

    public boolean isInFreeQuotaOfCreditCardServiceFee() {
        return this.isInFreeQuotaOfCreditCardServiceFee;
    }

    public boolean isServiceFeeInPayable() {
        return isServiceFeeInPayable;
    }

    public int getServiceFee() {
        return this.serviceFee;
    }

    public int getServiceFeePayersForResident() {
        return this.serviceFeePayersForResident;
    }

    public String getCashbackAlertString() {
        return cashbackAlertString;
    }

    /**
     * Returns the internal list itself, so changes a caller makes show up in this bill.
     */
    public ArrayList<String> getTargetIds() {
        return targetIds;
    }

    public String getTargetIdsString() {
        return targetIdsString;
    }
}
