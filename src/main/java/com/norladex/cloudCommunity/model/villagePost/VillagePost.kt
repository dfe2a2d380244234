/*
 * Models a village post with its author, last editor and display region, which Moshi can read from
 * JSON and Android components can pass as a Parcel. Each of the three classes writes its fields to
 * a Parcel, and its CREATOR reads them back in exactly the same order. A field added on one side
 * must therefore be added at the matching position on the other. A post's equality and hashing
 * depend on objectId alone, while the nested Author and Region keep data-class equality over all
 * their fields.
 */
package com.norladex.cloudCommunity.model.villagePost

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.image.Image
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VillagePost(
    val content: String ="",
    val createdAt: String,
    val updatedAt: String,
    val objectId: String,
    val images: List<Image>,
    val author: Author,
    val lastEditor:Author,
    val displayRegion:Region
) : Parcelable {

    // Posts are identified by their objectId only
    override fun equals(other: Any?): Boolean {

        // For example, two posts with the same objectId but different content are equal, so a
        // HashSet keeps only the first one added.
        if (other is VillagePost)
            return objectId == other.objectId

        return false
    }

    override fun hashCode(): Int {
        // Hashes objectId alone, so posts that are equal under equals always land in the same hash
        // bucket.
        return objectId.hashCode()
    }

    // Written by hand: the build has no Parcelize compiler plugin to generate these.
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(objectId)
        parcel.writeTypedList(images)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lastEditor, flags)
        parcel.writeParcelable(displayRegion, flags)
    }

    companion object CREATOR : Parcelable.Creator<VillagePost> {
        /**
         * A null string reads back as "" and a null image list as an empty list, but a null
         * author, lastEditor or displayRegion makes the !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = VillagePost(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.createTypedArrayList(Image.CREATOR) ?: listOf(),
            parcel.readParcelable(Author::class.java.classLoader)!!,
            parcel.readParcelable(Author::class.java.classLoader)!!,
            parcel.readParcelable(Region::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<VillagePost>(size)
    }

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Author(
        val nickname: String,
        val fullname:String,
        val objectId: String,
        val fullContactAddress:String,
        val portraitImage: Image
    ): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(nickname)
            parcel.writeString(fullname)
            parcel.writeString(objectId)
            parcel.writeString(fullContactAddress)
            parcel.writeParcelable(portraitImage, flags)
        }

        companion object CREATOR : Parcelable.Creator<Author> {
            /**
             * Reads the four strings in the order writeToParcel wrote them, and a null
             * portraitImage throws at the !!.
             */
            override fun createFromParcel(parcel: Parcel) = Author(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readParcelable(Image::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Author>(size)
        }
    }

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Region(
        val county: String,
        val district:String,
        val village:String
    ): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(county)
            parcel.writeString(district)
            parcel.writeString(village)
        }

        companion object CREATOR : Parcelable.Creator<Region> {
            /**
             * Reads county, district and village in the order they were written, turning a null
             * string into "".
             */
            override fun createFromParcel(parcel: Parcel) =
                Region(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")

            override fun newArray(size: Int) = arrayOfNulls<Region>(size)
        }
    }
}
