/*
 * Gathers the endpoint URLs and the string keys used for tuition requests, intent extras and the
 * term name.
 */
package com.norladex.cloudCommunity.model.ctbTuition

import com.norladex.cloudCommunity.model.ServiceConstants

class CtbTuitionConstants {
    companion object {
        /**
         * Built on each read from ServiceConstants.getBaseUrl(), so a changed base URL is picked
         * up. The path is appended directly, so the base must end with a slash.
         */
        val tuitionInfoUrl: String
            get() {
                return "${ServiceConstants.getBaseUrl()}thirdParties/ctbc/tuitionFees/invoice"
            }

        val receiptPDFUrl: String
            get() {
                return "${ServiceConstants.getBaseUrl()}thirdParties/ctbc/tuitionFees/receipt/pdf"
            }

        // JSON parameter keys
        const val JSON_PARAMS_KEY_SCHOOL_CODE = "schoolCode"
        const val JSON_PARAMS_KEY_ACCOUNT = "account"
        const val JSON_PARAMS_KEY_AMOUNT = "amount"
        const val JSON_PARAMS_KEY_TRANSACTION_ID = "transactionId"

        // Intent key
        const val INTENT_KEY_TUITION = "ctbTuition"
        const val INTENT_KEY_TUITION_CODE = "tuitionCode"
        const val INTENT_KEY_TUITION_AMOUNT = "tuitionAmount"
        const val INTENT_KEY_PAYER_URL = "payerUrl"
        const val INTENT_KEY_RFU = "rfu"
        const val INTENT_KEY_RESTRANS_ID = "restransId"
        /**
         * Has the same value as JSON_PARAMS_KEY_SCHOOL_CODE, but the two are separate constants.
         */
        const val INTENT_KEY_SCHOOL_CODE = "schoolCode"
        const val INTENT_KEY_RESULT_TOOLBAR_TITLE = "toolbarTitle"

        // term name
        const val CTB_TUITION_TERM_NAME = "ctbc-iPayment-tuitionFee"
    }
}
