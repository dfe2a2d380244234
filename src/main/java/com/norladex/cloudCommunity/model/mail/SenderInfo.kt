/*
 * Describes who sent a mail item and can be converted by Moshi or Java serialization. It also
 * provides derived strings for display: an address built from building, floor and room, and a
 * phone number formatted by PhoneUtils.
 */
package com.norladex.cloudCommunity.model.mail

import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.utils.PhoneUtils
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SenderInfo(
    val role: Role,
    val user: String? = "",
    val name: String = "",
    val phone: String = "",
    val building: String = "",
    val floor: Int = 0,
    val room: Int = 0,
    ):Serializable {
    enum class Role {
        outsider,
        resident
    }

    /**
     * For example, building "A", floor 3 and room 2 give "A-3樓之2".
     */
    val addressStr: String
        get() = "$building-$floor"+"樓之$room"

    val phoneWithDash: String
        get() = PhoneUtils.formatPhoneNumber(phone)
}
