/*
 * Same shape as EstateRule, an estate ID, an extended name and a rule ID made Parcelable, except
 * that every field here, RuleId included, is a String.
 */
package com.jalratix.fangyouquan.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class EstateRuleJson implements Parcelable{
    private String EstateId;
    private String EstateExtName;
    /**
     * RuleId is a String, unlike EstateRule's long RID, so a null or non-numeric rule ID survives
     * here unchanged.
     */
    private String RuleId;


    public String getEstateExtName() {
        return EstateExtName;
    }

    public String getEstateId() {
        return EstateId;
    }

    public String getRuleId() {
        return RuleId;
    }

    public void setEstateExtName(String estateExtName) {
        EstateExtName = estateExtName;
    }

    public void setEstateId(String estateId) {
        EstateId = estateId;
    }

    public void setRuleId(String ruleId) {
        RuleId = ruleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as RuleId, EstateId, EstateExtName; writeString accepts null and readString then
        // returns null, so unset fields round-trip as null.
        dest.writeString(this.RuleId);
        dest.writeString(this.EstateId);
        dest.writeString(this.EstateExtName);
    }

    public EstateRuleJson() {
    }

    /**
     * Reads in the same order as writeToParcel; the two methods must change together or the values
     * shift between fields.
     */
    protected EstateRuleJson(Parcel in) {
        this.RuleId = in.readString();
        this.EstateId = in.readString();
        this.EstateExtName = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild instances; newArray only allocates an empty
     * array of the given size.
     */
    public static final Parcelable.Creator<EstateRuleJson> CREATOR = new Parcelable.Creator<EstateRuleJson>() {
        @Override
        public EstateRuleJson createFromParcel(Parcel source) {
            return new EstateRuleJson(source);
        }

        @Override
        public EstateRuleJson[] newArray(int size) {
            return new EstateRuleJson[size];
        }
    };
}
