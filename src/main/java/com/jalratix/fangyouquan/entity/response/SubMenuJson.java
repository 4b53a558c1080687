/*
 * Carries one menu entry's six values (display name, type, icon, target, API URL and order) and
 * lets Android pass it between components as a Parcelable. Only getters are public, so the one
 * path in this class that sets the fields is the Parcel constructor, which reads back what
 * writeToParcel wrote.
 */
package com.jalratix.fangyouquan.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SubMenuJson implements Parcelable {

    private String DisplayName;
    private int MenuType;
    private String Icon;
    private String Target;
    private String ApiUrl;
    private int Order;

    public String getApiUrl() {
        return ApiUrl;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getIcon() {
        return Icon;
    }

    public int getMenuType() {
        return MenuType;
    }

    public int getOrder() {
        return Order;
    }

    public String getTarget() {
        return Target;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are written in a fixed order that the Parcel constructor reads back one
        // to one; reordering, adding or removing a field on only one side shifts every later
        // value.
        dest.writeString(this.DisplayName);
        dest.writeInt(this.MenuType);
        dest.writeString(this.Icon);
        dest.writeString(this.Target);
        dest.writeString(this.ApiUrl);
        dest.writeInt(this.Order);
    }

    public SubMenuJson() {
    }

    protected SubMenuJson(Parcel in) {
        this.DisplayName = in.readString();
        this.MenuType = in.readInt();
        this.Icon = in.readString();
        this.Target = in.readString();
        this.ApiUrl = in.readString();
        this.Order = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<SubMenuJson> CREATOR = new Parcelable.Creator<SubMenuJson>() {
        @Override
        public SubMenuJson createFromParcel(Parcel source) {
            return new SubMenuJson(source);
        }

        @Override
        public SubMenuJson[] newArray(int size) {
            return new SubMenuJson[size];
        }
    };
}
