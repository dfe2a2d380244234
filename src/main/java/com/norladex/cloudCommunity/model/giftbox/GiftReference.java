/*
 * Holds a gift's barcode and code strings and carries them between Android components as a
 * Parcelable, with CREATOR rebuilding instances from a Parcel.
 */
package com.norladex.cloudCommunity.model.giftbox;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftReference implements Parcelable {
    private String giftBarcode = "";
    private String giftCode = "";

    public String getGiftBarcode() {
        return giftBarcode;
    }

    public String getGiftCode() {
        return giftCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor, barcode first and then
        // code, or the two values swap.
        dest.writeString(this.giftBarcode);
        dest.writeString(this.giftCode);
    }

    public GiftReference() {
    }

    protected GiftReference(Parcel in) {
        this.giftBarcode = in.readString();
        this.giftCode = in.readString();
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<GiftReference> CREATOR = new Parcelable.Creator<GiftReference>() {
        @Override
        public GiftReference createFromParcel(Parcel source) {
            return new GiftReference(source);
        }

        @Override
        public GiftReference[] newArray(int size) {
            return new GiftReference[size];
        }
    };
}
