/*
 * Estate row of the report estate picker that can travel between screens as a Parcelable;
 * writeToParcel and the Parcel constructor move its four fields in one fixed order.
 */
package com.jalratix.fangyouquan.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An estate row of the report estate picker: its rule and commission ids, name and address.
 * The Parcel order is RuleId, CRID, EstateName, Address.
 */
public class EstateContent implements Parcelable {
    private long RuleId;
    private long CRID;
    private String EstateName;
    private String Address;

    public EstateContent() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, two longs and then two strings; reordering
     * either side shifts every later field.
     */
    protected EstateContent(Parcel in) {
        RuleId = in.readLong();
        CRID = in.readLong();
        EstateName = in.readString();
        Address = in.readString();
    }

    /**
     * Android rebuilds instances through this static CREATOR, which hands each Parcel to the
     * protected constructor.
     */
    public static final Creator<EstateContent> CREATOR = new Creator<EstateContent>() {
        @Override
        public EstateContent createFromParcel(Parcel in) {
            return new EstateContent(in);
        }

        @Override
        public EstateContent[] newArray(int size) {
            return new EstateContent[size];
        }
    };

    public long getRuleId() {
        return RuleId;
    }

    public long getCRID() {
        return CRID;
    }

    public String getEstateName() {
        return EstateName;
    }

    public String getAddress() {
        return Address;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(RuleId);
        dest.writeLong(CRID);
        dest.writeString(EstateName);
        dest.writeString(Address);
    }
}
