/*
 * Moshi model of a group-buying product in which every field has a default, so missing JSON keys
 * fall back to empty or zero values; the displayed price depends on the sale state.
 */
package com.norladex.cloudCommunity.model.groupbuying

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image
import com.norladex.cloudCommunity.utils.PriceFormatter
import java.util.Date

@JsonClass(generateAdapter = true)
data class Product(
    val actualPrice: Int = 0,
    val buttonText: String = "",
    val coverImage: Image = Image(),
    val images: List<Image> = listOf(),
    val link: String = "",
    val name: String = "",
    val objectId: String = "",
    val customHtmlContent: String = "",

    val showStartingLabel: Boolean = false,
    val state: State = State.NONE,
    val saleStartTime: Date? = null,
    val saleEndTime: Date? = null,
    val suggestedPrice: Int = 0,

    val venderName: String = ""
) {
    /**
     * On the wire these are the lowercase names given in the Json annotations.
     */
    enum class State {
        @Json(name = "upcoming")
        UPCOMING,
        @Json(name = "active")
        ACTIVE,
        @Json(name = "none")
        NONE
    }

    /**
     * Upcoming products get a masked price, active ones the formatted price, and NONE an empty
     * string.
     */
    val priceString: String
        get() = when(state) {
            State.UPCOMING -> PriceFormatter.maskDigits(actualPrice)
            State.ACTIVE -> PriceFormatter.formatPrice(actualPrice)
            else -> ""
        }

    /**
     * Formatted in every state, unlike priceString.
     */
    val formattedSuggestedPrice: String
        get() = PriceFormatter.formatPrice(suggestedPrice)
}
