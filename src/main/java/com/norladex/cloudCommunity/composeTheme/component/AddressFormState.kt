package com.norladex.cloudCommunity.composeTheme.component

/** 地址表單的選填欄位；當縣市、行政區、路名與門牌號碼都有值時，地址才視為完整。 */
internal data class AddressFormState(
    val city: String = "",
    val district: String = "",
    val road: String = "",
    val lane: String = "",
    val alley: String = "",
    val number: String = "",
    val suffixNumber: String = "",
    val floor: String = "",
    val subNumber: String = ""
) {
    /** 使用者是否至少完成最小完整地址，而不是只填寫其中一段。 */
    val isAddressComplete: Boolean
        get() = city.isNotBlank() && district.isNotBlank() && road.isNotBlank() && number.isNotBlank()
}
