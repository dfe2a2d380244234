/*
 * Holds one event record and flattens it into an Android Parcel field by field so it can be passed
 * between components. writeToParcel writes each property in declaration order and hands the nested
 * time, meta and visibility objects to their own writeToParcel. The CREATOR companion rebuilds the
 * object by reading the same sequence back. Nothing in the parcel labels the fields, so both
 * methods must keep the same order, and adding or reordering a property means changing both.
 */
package com.norladex.cloudCommunity.model.signUpInfo

import android.os.Parcel
import android.os.Parcelable

data class Event(
    var __v: Int,
    var _id: String,
    var activeTime: ActiveTime, //活动时间
    var content: String,//活动简介
    var createdAt: String,
    var disabled: Boolean,
    var displayName: String,
    var eventCode: String, // 活动代码
    var meta: Meta,
    var name: String, //主题名字
    var organizer: String,
    var publishedTime: PublishedTime,
    var serviceTermsName: String,
    var sortOrder: Int,
    var updatedAt: String,
    var venue: String,
    var visibleRange: VisibleRange,
    var visibleType: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel) : Event {
            // Arguments are read by position in the order writeToParcel wrote them. For example,
            // the third read passes the parcel to ActiveTime's creator before content is read, so
            // each nested type must read back exactly as much as it wrote.
            return Event(
                parcel.readInt(),
                parcel.readString()!!,
                ActiveTime.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                Meta.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                PublishedTime.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                VisibleRange.createFromParcel(parcel),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(__v)
        parcel.writeString(_id)
        activeTime . writeToParcel (parcel, flags)
        parcel.writeString(content)
        parcel.writeString(createdAt)
        // The boolean is stored as 1 or 0 because no boolean write is used here, and
        // createFromParcel turns any non-zero int back into true.
        parcel.writeInt(if (disabled) 1 else 0)
        parcel.writeString(displayName)
        parcel.writeString(eventCode)
        meta . writeToParcel (parcel, flags)
        parcel.writeString(name)
        parcel.writeString(organizer)
        publishedTime . writeToParcel (parcel, flags)
        parcel.writeString(serviceTermsName)
        parcel.writeInt(sortOrder)
        parcel.writeString(updatedAt)
        parcel.writeString(venue)
        visibleRange . writeToParcel (parcel, flags)
        parcel.writeString(visibleType)
    }
    override fun describeContents(): Int {
        return 0
    }
}
