/*
 * Holds one staff entry that Gson fills from the staff list response.
 */
package com.norladex.cloudCommunity.model.norvalioStaff

class NorvalioStaff {
    val _id: String = ""
    val salesNo: String = ""//員工編號
    val salesName: String = ""//員工姓名
}
