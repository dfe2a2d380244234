/*
 * Holds the JSON key names that Bill's constructor reads, plus the name BILL.
 */
package com.norladex.cloudCommunity.model.bill;

public class BillConstants {

    public static final String BILL = "bill";

    public static final String JSON_KEY_COMMUNITY = "community";

    public static final String JSON_KEY_PAYMETHOD = "paymethod";

    public static final String JSON_KEY_PAYMENT_HTML = "paymentHtml";

    public static final String JSON_KEY_BILL_NO = "billNo";

    public static final String JSON_KEY_PAYMENT_GATEWAY = "paymentGateway";

    public final static String JSON_KEY_STATUS = "status";

    /**
     * This is a JSON key even though its name lacks the KEY part. Bill reads it into amountPaid.
     */
    public static final String JSON_AMOUNT_PAID = "amountPaid";

    public static final String JSON_KEY_SERVICE_FEE = "serviceFee";


    public static final String JSON_KEY_CASH_BACK_ALERT_STRING = "cashbackAlertString";
    /**
     * targetIds is not top-level: Bill reaches it through payload, then payment.
     */
    public static final String JSON_KEY_TARGET_IDS = "targetIds";
    public static final String JSON_KEY_PAYMENT = "payment";
    public static final String JSON_KEY_PAYLOAD = "payload";

    public static final String JSON_KEY_IS_IN_FREE_QUOTA_OF_CREDIT_CARD_SERVICE_FEE = "isInFreeQuotaOfCreditCardServiceFee";
    public static final String JSON_KEY_IS_SERVICE_FEE_IN_PAYABLE = "isServiceFeeInPayable";
    /**
     * resident is looked up inside the serviceFeePayers object, not at the top level.
     */
    public static final String JSON_KEY_SERVICE_FEE_PAYERS = "serviceFeePayers";
    public static final String JSON_KEY_RESIDENT = "resident";
}
