/*
 * Keeps the JSON keys and the staff list URL template, whose placeholder is replaced by an office
 * code.
 */
package com.norladex.cloudCommunity.model.norvalioStaff

import com.norladex.cloudCommunity.model.ServiceConstants

object NorvalioStaffConstants {
    const val JSON_KEY_OFFICE_CODE = "officeCode"
    const val JSON_KEY_STAFFS = "staffs"

    /**
     * This must match the token inside the template exactly, or replace finds nothing and the
     * placeholder stays in the URL.
     */
    private val PATH_VARIABLE_OFFICE_CODE = ":officeCode"

    private val CLOUD_CODE_NORVALIO_STAFF_LIST =
            "norvalio/offices/$PATH_VARIABLE_OFFICE_CODE/staffs"

    /**
     * Fills in the ":officeCode" placeholder. For example, "A1" gives base URL +
     * "norvalio/offices/A1/staffs".
     */
    fun getNorvalioStaffListUrl(officeCode: String): String {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NORVALIO_STAFF_LIST
                .replace(PATH_VARIABLE_OFFICE_CODE, officeCode)
    }
}
