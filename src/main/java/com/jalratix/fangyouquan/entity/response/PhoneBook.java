/*
 * Holds a customer name and two contact numbers and can pass between Android components as a
 * Parcelable. writeToParcel writes the three strings, and the Parcel constructor reads them back
 * in the same order, which CREATOR uses to rebuild instances.
 */
package com.jalratix.fangyouquan.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneBook implements Parcelable {

    private String CustName;
    private String ContactNumber;
    private String ContactNumber2;

    public PhoneBook() {
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getContactNumber2() {
        return ContactNumber2;
    }

    public void setContactNumber2(String contactNumber2) {
        ContactNumber2 = contactNumber2;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    /**
     * Reads fields in the order writeToParcel wrote them; adding a field means changing both
     * methods at the same position.
     */
    protected PhoneBook(Parcel in) {
        CustName = in.readString();
        ContactNumber = in.readString();
        ContactNumber2 = in.readString();
    }

    public static final Creator<PhoneBook> CREATOR = new Creator<PhoneBook>() {
        @Override
        public PhoneBook createFromParcel(Parcel in) {
            return new PhoneBook(in);
        }

        @Override
        public PhoneBook[] newArray(int size) {
            return new PhoneBook[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CustName);
        dest.writeString(ContactNumber);
        dest.writeString(ContactNumber2);
    }
}
