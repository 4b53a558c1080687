/*
 * Holds an employee's ID, name, number, user type and shop-owner flag, and can pass between
 * Android components as a Parcelable. writeToParcel writes three strings and then two ints. The
 * Parcel constructor reads them back in exactly that order, so CREATOR can rebuild the object.
 */
package com.jalratix.fangyouquan.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterContent implements Parcelable {

    private String EmpID;
    private String EmpName;
    private String EmpNo;
    private int UserType;
    /**
     * An int flag rather than a boolean; like UserType it goes through writeInt and readInt.
     */
    private int IsShopOwner;

    public RegisterContent() {
    }

    public String getEmpID() {
        return EmpID;
    }

    public void setEmpID(String EmpID) {
        this.EmpID = EmpID;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String EmpName) {
        this.EmpName = EmpName;
    }

    public String getEmpNo() {
        return EmpNo;
    }

    public void setEmpNo(String EmpNo) {
        this.EmpNo = EmpNo;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public int getIsShopOwner() {
        return IsShopOwner;
    }

    public void setIsShopOwner(int IsShopOwner) {
        this.IsShopOwner = IsShopOwner;
    }

    /**
     * The read order must mirror writeToParcel: swapping the two readInt calls would put the
     * shop-owner flag into UserType with no error raised.
     */
    protected RegisterContent(Parcel in) {
        EmpID = in.readString();
        EmpName = in.readString();
        EmpNo = in.readString();
        UserType = in.readInt();
        IsShopOwner = in.readInt();
    }

    public static final Creator<RegisterContent> CREATOR = new Creator<RegisterContent>() {
        @Override
        public RegisterContent createFromParcel(Parcel in) {
            return new RegisterContent(in);
        }

        @Override
        public RegisterContent[] newArray(int size) {
            return new RegisterContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(EmpID);
        dest.writeString(EmpName);
        dest.writeString(EmpNo);
        dest.writeInt(UserType);
        dest.writeInt(IsShopOwner);
    }
}
