/*
 * Holds one store offer: its category, title, content, active period and the communities it
 * applies to. It can be parsed from JSON and passed through a Parcel, where writing and reading
 * keep one fixed field order. Equality depends on category alone.
 */
package com.norladex.cloudCommunity.model.cooperativeStore

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class StoreOffer(
    // 分類名稱
    val category: String = "",
    // 厚生名稱
    val title: String = "",
    // 厚生內容
    val content: String = "",
    // 開始檔期
    val activeTimeStart: String = "",
    // 結束檔期
    val activeTimeEnd: String = "",
    // 適用小區
    val norvalioCommunities: List<NorvalioCommunity> = listOf(),
    // 適用小區
    val availableCommunityList: List<String> = listOf()
) : Parcelable {
    /**
     * 依分類比較
     */
    override fun equals(other: Any?): Boolean {
        // Only category is compared, so two offers with the same category but different titles are
        // equal.
        return if (other is StoreOffer) {
            return other.category == this.category
        } else false
    }

    /**
     * 將購物優惠的[NorvalioCommunity]清單轉為字串
     */
    val norvalioCommunitiesStrList: String get() {
        // Titles are joined with 、, so communities titled A and B give "A、B", and an empty list
        // gives an empty string.
        return norvalioCommunities.joinToString("、") {
            it.title
        }
    }

    // Written by hand: the build has no Parcelize compiler plugin to generate these.
    override fun describeContents(): Int = 0

    /**
     * This order must match createFromParcel exactly; the community list is written with
     * writeTypedList and read back through NorvalioCommunity.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(activeTimeStart)
        parcel.writeString(activeTimeEnd)
        parcel.writeTypedList(norvalioCommunities)
        parcel.writeStringList(availableCommunityList)
    }

    companion object CREATOR : Parcelable.Creator<StoreOffer> {
        /**
         * A null read falls back to the same empty value the property defaults use.
         */
        override fun createFromParcel(parcel: Parcel) = StoreOffer(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.createTypedArrayList(NorvalioCommunity.CREATOR) ?: listOf(),
            parcel.createStringArrayList() ?: listOf()
        )

        override fun newArray(size: Int) = arrayOfNulls<StoreOffer>(size)
    }
}
