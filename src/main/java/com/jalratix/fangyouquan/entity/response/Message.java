/*
 * Holds one message record with its ID, owner, title, content, type, flags, parameters and read
 * state. Gson's SerializedName annotations map the underscored keys Mes_Title, Mes_Con, Mes_Type,
 * Mes_DoFlag and Mes_Params onto these fields, while every other field is matched under its own
 * name. toString lists every field in declaration order.
 */
package com.jalratix.fangyouquan.entity.response;

import com.google.gson.annotations.SerializedName;

public class Message {

    /**
     * Kept on each record instead of on MessageContent, so a total has to be read from an element
     * of the list.
     */
    private int AllCount;
    private int MesID;
    private String CompanyPath;
    private String EmpID;
    /**
     * The annotation value, not the field name, is the key matched, so renaming the field keeps
     * the mapping but changing the annotation string breaks it.
     */
    @SerializedName(value = "Mes_Title")
    private String MesTitle;
    @SerializedName(value = "Mes_Con")
    private String MesCon;
    /**
     * Held as text, so comparisons against MsgType entries are string comparisons.
     */
    @SerializedName(value = "Mes_Type")
    private String MesType;
    @SerializedName(value = "Mes_DoFlag")
    private String MesDoFlag;
    @SerializedName(value = "Mes_Params")
    private String MesParams;
    private long SendDate;
    /**
     * An int flag rather than a boolean, so callers compare numbers; it reads 0 when never set.
     */
    private int IsRead;
    /**
     * Typed as Object, so its runtime type depends on what was stored and must be checked before
     * use.
     */
    private Object ReadDate;

    public int getAllCount() {
        return AllCount;
    }

    public void setAllCount(int AllCount) {
        this.AllCount = AllCount;
    }

    public int getMesID() {
        return MesID;
    }

    public void setMesID(int MesID) {
        this.MesID = MesID;
    }

    public String getCompanyPath() {
        return CompanyPath;
    }

    public void setCompanyPath(String CompanyPath) {
        this.CompanyPath = CompanyPath;
    }

    public String getEmpID() {
        return EmpID;
    }

    public void setEmpID(String EmpID) {
        this.EmpID = EmpID;
    }

    public String getMesTitle() {
        return MesTitle;
    }

    public void setMesTitle(String MesTitle) {
        this.MesTitle = MesTitle;
    }

    public String getMesCon() {
        return MesCon;
    }

    public void setMesCon(String MesCon) {
        this.MesCon = MesCon;
    }

    public String getMesType() {
        return MesType;
    }

    public void setMesType(String MesType) {
        this.MesType = MesType;
    }

    public String getMesDoFlag() {
        return MesDoFlag;
    }

    public void setMesDoFlag(String MesDoFlag) {
        this.MesDoFlag = MesDoFlag;
    }

    public String getMesParams() {
        return MesParams;
    }

    public void setMesParams(String MesParams) {
        this.MesParams = MesParams;
    }

    public long getSendDate() {
        return SendDate;
    }

    public void setSendDate(long SendDate) {
        this.SendDate = SendDate;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int IsRead) {
        this.IsRead = IsRead;
    }

    public Object getReadDate() {
        return ReadDate;
    }

    public void setReadDate(Object ReadDate) {
        this.ReadDate = ReadDate;
    }

    /**
     * Concatenates every field, quoting the strings; a null shows as the text null and ReadDate is
     * printed through its own toString.
     */
    @Override
    public String toString() {
        return "Message{" +
                "AllCount=" + AllCount +
                ", MesID=" + MesID +
                ", CompanyPath='" + CompanyPath + '\'' +
                ", EmpID='" + EmpID + '\'' +
                ", MesTitle='" + MesTitle + '\'' +
                ", MesCon='" + MesCon + '\'' +
                ", MesType='" + MesType + '\'' +
                ", MesDoFlag='" + MesDoFlag + '\'' +
                ", MesParams='" + MesParams + '\'' +
                ", SendDate=" + SendDate +
                ", IsRead=" + IsRead +
                ", ReadDate=" + ReadDate +
                '}';
    }
}
