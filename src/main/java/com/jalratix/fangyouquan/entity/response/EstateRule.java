/*
 * Carries an estate ID, an extended name and a long rule ID, and implements Android's Parcelable
 * so instances can be written to a Parcel and rebuilt from one.
 */
package com.jalratix.fangyouquan.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class EstateRule implements Parcelable{
    private String EstateID;
    private String EstateExtName;
    private long RID;

    public String getEstateExtName() {
        return EstateExtName;
    }

    public String getEstateID() {
        return EstateID;
    }

    public long getRID() {
        return RID;
    }

    public void setEstateExtName(String estateExtName) {
        EstateExtName = estateExtName;
    }

    public void setEstateID(String estateID) {
        EstateID = estateID;
    }

    public void setRID(long RID) {
        this.RID = RID;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order RID, EstateID, EstateExtName; the Parcel constructor reads in
        // exactly this order, so a change here must be mirrored there or values land in the wrong
        // fields.
        dest.writeLong(RID);
        dest.writeString(EstateID);
        dest.writeString(EstateExtName);
    }

    /**
     * Leaves RID at 0 and both strings null until the setters run.
     */
    public EstateRule() {
    }

    protected EstateRule(Parcel in) {
        RID = in.readLong();
        EstateID = in.readString();
        EstateExtName = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when unparceling; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<EstateRule> CREATOR = new Creator<EstateRule>() {
        @Override
        public EstateRule createFromParcel(Parcel source) {
            return new EstateRule(source);
        }

        @Override
        public EstateRule[] newArray(int size) {
            return new EstateRule[size];
        }
    };
}
