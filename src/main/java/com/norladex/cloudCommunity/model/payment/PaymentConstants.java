/*
 * Holds the JSON keys, payment-method codes and path fragments used by the payment and bill
 * features, and its static getters turn fragments into full URLs. API endpoints are built on
 * ServiceConstants.getBaseUrl(), while the web pages for store, ATM and points payment are built
 * on ServiceConstants.getBaseHostUrl(). Paths that carry an id hold a token such as ":paymentId"
 * or ":billId", which String.replace swaps for the real id. All members are static, so the class
 * is used without an instance.
 */
package com.norladex.cloudCommunity.model.payment;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class PaymentConstants extends ModelConstants {

    public static final String PAYMENTS = "payments";
    public static final String INTENT_KEY_PAY_METHOD = "payMethod";


    public static final String NONE = "none";

    /**
     * Payment-method codes; the constant names differ from their values (ATM is "remittance",
     * STORE is "barcode"), so compare incoming data against the values.
     */
    public static final String ATM = "remittance";
    public static final String CREDIT_CARD = "card";
    public static final String CASH = "cash";
    public static final String STORE = "barcode";

    /**
     * These page paths end in "?data=" so a caller can append the query value directly to what
     * getPaymentForStore and getPaymentForATM return.
     */
    public static final String PAYMENT_FOR_STORE = "resident/payment-for-store?data=";
    public static final String PAYMENT_ATM = "resident/payment-for-atm?data=";

    //(data)解密
    public static final String DECRYPT = "system/decrypt";
    //(data)加密
    public static final String ENCRYPT = "system/encrypt";

    public static final String ISSUE_REPORT_TEXT = "問題回饋";
    public static final String CUSTOMER_SERVICE_PHONE = "02-0000-0000";

    /**
     * Uses the API base URL, unlike the payment page getters below, which use the host URL.
     */
    public static String getDecryptUrl() {
        return ServiceConstants.getBaseUrl() + DECRYPT;
    }

    public static String getEncryptUrl() {
        return ServiceConstants.getBaseUrl() + ENCRYPT;
    }

    public static String getPaymentForStore() {
        return ServiceConstants.getBaseHostUrl() + PAYMENT_FOR_STORE;
    }

    public static String getPaymentForATM() {
        return ServiceConstants.getBaseHostUrl() + PAYMENT_ATM;
    }

    public static final String PARAMS_PAYMENT_METHOD = "paymentMethod";

    public static final String POINT_WEB_URL = "resident/payment-bonus";
    public static String getPointWebUrl() {
        return ServiceConstants.getBaseHostUrl() + POINT_WEB_URL;
    }


    public static final String JSON_KEY_FAMILY_ID = "familyId";
    public static final String JSON_KEY_COMMUNITY = "community";
    public static final String JSON_KEY_PAYMENT_DATE = "paymentDate";

    /**
     * Payments
     */
    public static final String PAYMENT_ID = ":paymentId";
    /**
     * These fragments start with "/" because they are appended straight after PAYMENTS with no
     * separator, giving base + "payments/payInCreditCard".
     */
    public static final String CHECK_FREE_QUOTA_OF_CREDIT_CARD_SERVICE_FEE = "/checkFreeQuotaOfCreditCardServiceFee";
    public static final String PAY_IN_CREDIT_CARD = "/payInCreditCard";

    public static String getPaymentsUrl() {
        return ServiceConstants.getBaseUrl() + PAYMENTS;
    }

    /**
     * Builds base + "payments/:paymentId" and then replaces the token, so "abc" gives base +
     * "payments/abc". String.replace rewrites every ":paymentId" in the whole string, and a null
     * id throws NullPointerException.
     */
    public static String getPaymentDetailUrl(String paymentId) {
        return (ServiceConstants.getBaseUrl() + PAYMENTS + "/" + PAYMENT_ID)
                .replace(PaymentConstants.PAYMENT_ID, paymentId);
    }

    public static String getCheckFreeQuotaOfCreditCardServiceFee() {
        return ServiceConstants.getBaseUrl() + PAYMENTS + CHECK_FREE_QUOTA_OF_CREDIT_CARD_SERVICE_FEE;
    }

    public static String getPayInCreditCardUrl() {
        return ServiceConstants.getBaseUrl() + PAYMENTS + PAY_IN_CREDIT_CARD;
    }

    public static final String JSON_KEY_BILL = "bill";
    /**
     * Method calls bind tighter than +, so replace runs only on the literal before the base URL is
     * prepended: "b1" gives base + "bills/b1/paidMemo".
     */
    public static String getPaidMemoUrl(String billId) {
        return ServiceConstants.getBaseUrl() + "bills/:billId/paidMemo".
                replace(":billId", billId);
    }

    public static final String JSON_KEY_PAID = "paid";
    public static final String JSON_KEY_PAYMENTS = "payments";
    public static final String JSON_KEY_PAY_STATUS = "payStatus";
    public static final String JSON_KEY_LIMIT = "limit";
    public static final String JSON_KEY_SKIP = "skip";
    public static final String JSON_KEY_SORT = "sort";
    public static final String JSON_KEY_FAMILY = "family";


    // 透過排序降冪(-)
    public static final String PARAMS_PAYMENT_SORT_BY_PAYMENT_DATE_NEWEST = "-paymentDate";

    /**
     * Fixed int page size, unlike the string keys around it.
     */
    public static final int PAYMENT_GET_LIMIT = 15;

    public static final String JSON_KEY_PAID_MEMOS = "paidMemos";
    public static final String JSON_KEY_RELEASE_DATE = "releaseDate";

    // 透過排序升冪
    public static final String PARAMS_PAYMENT_SORT_BY_RELEASE_DATE = "releaseDate";

    public static final String JSON_KEY_PAYMENT_METHOD = "paymentMethod";

    public static final String JSON_KEY_API_VERSION = "apiVersion";
    public static final String JSON_KEY_PAYER = "payer";

    /**
     * Bills
     */
    public static final String JSON_KEY_DETAILS = "details";
    public static final String JSON_KEY_SUM = "sum";

    public static final String JSON_KEY_NOTE = "note";
    public static final String JSON_KEY_PAID_NOTE = "paidNote";

    public static final String JSON_KEY_DUE_DATE = "dueDate";
    public static final String JSON_KEY_IS_PAID_BY_RELEASE_DATE = "isPaidByReleaseDate";

    public static final String PARAMS_PAYMENT_IDS = "paymentIds";
    public static final String PARAMS_ACCEPT_SERVICE_FEE = "acceptServiceFee";
    public static final String PARAMS_CONTENT = "content";

    public static final String EXTRA_PAYMENT_ID = "EXTRA_PAYMENT_ID";

    public static final String JSON_KEY_IMPOSE_DUE_CHECK = "imposeDueCheck";
    public static final String WRITE_OFF_OVER_PAYMENT = "writeOffOverPayment";

    /**
     * Builds the path from an inline literal rather than a named constant.
     */
    public static String getTimeUrl() {
        return ServiceConstants.getBaseUrl() + "system/getTime";
    }
}
