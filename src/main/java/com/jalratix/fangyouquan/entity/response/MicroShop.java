/*
 * Carries one estate listing with its location, developer, dates, price, room types, identifiers,
 * commission terms, policy text and status flags. Each private field has a matching getter and
 * setter with no logic, so values pass through exactly as set. Dates and several flags are
 * Strings, prices and commissions are doubles, and identifiers mix String and long, so callers
 * must match each field's declared type.
 */
package com.jalratix.fangyouquan.entity.response;

public class MicroShop {

    private String EstateID;
    private String EstateName;
    private String ImgID;
    /**
     * A plain String; nothing here checks that it is present or well formed.
     */
    private String DeftImgUrl;
    private String CityName;
    private String DistrictName;
    private String CompanyDev;
    private String Address;
    /**
     * DateOpen, RegDate and DateCanLive are kept as raw text, so any parsing or formatting is up
     * to the caller.
     */
    private String DateOpen;
    private String RegDate;
    private String DateCanLive;
    /**
     * A double stored beside its text form in APriceText; the two are set independently, so
     * nothing here keeps them in step.
     */
    private double APrice;
    private String APriceText;
    /**
     * An int, so an absent value reads as 0.
     */
    private int UseYears;
    private String RoomTypes;
    /**
     * MSID and MSIID are primitive longs and read 0 when never set.
     */
    private long MSID;
    private long MSIID;
    private String EmpID;
    private String CompanyPath;
    /**
     * Held as a long here, while QianYueJson keeps its RuleId as a String, so values moving
     * between the two need conversion.
     */
    private long RuleId;
    /**
     * The start and end of validity are raw strings, with no check that the start comes before the
     * end.
     */
    private String ValidDateS;
    private String ValidDateE;
    private long CommissionId;
    /**
     * Amount and percentage are separate doubles; nothing here derives one from the other or from
     * CommssionAmountText.
     */
    private double CommssionAmount;
    private double CommssionPercent;
    private String CommssionAmountText;
    private String PropertyUsage;
    private String PolicyInfo;
    private String AddDate;
    /**
     * Status and ConfirmFlag are Strings while IsPush and RuleFlag are ints, so flag checks differ
     * in type across these four fields.
     */
    private String Status;
    private int IsPush;
    private int RuleFlag;
    private String ConfirmFlag;

    public String getEstateID() {
        return EstateID;
    }

    public void setEstateID(String EstateID) {
        this.EstateID = EstateID;
    }

    public String getEstateName() {
        return EstateName;
    }

    public void setEstateName(String EstateName) {
        this.EstateName = EstateName;
    }

    public String getImgID() {
        return ImgID;
    }

    public void setImgID(String ImgID) {
        this.ImgID = ImgID;
    }

    public String getDeftImgUrl() {
        return DeftImgUrl;
    }

    public void setDeftImgUrl(String DeftImgUrl) {
        this.DeftImgUrl = DeftImgUrl;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public String getCompanyDev() {
        return CompanyDev;
    }

    public void setCompanyDev(String CompanyDev) {
        this.CompanyDev = CompanyDev;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getDateOpen() {
        return DateOpen;
    }

    public void setDateOpen(String DateOpen) {
        this.DateOpen = DateOpen;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String RegDate) {
        this.RegDate = RegDate;
    }

    public String getDateCanLive() {
        return DateCanLive;
    }

    public void setDateCanLive(String DateCanLive) {
        this.DateCanLive = DateCanLive;
    }

    public double getAPrice() {
        return APrice;
    }

    public void setAPrice(double APrice) {
        this.APrice = APrice;
    }

    public String getAPriceText() {
        return APriceText;
    }

    public void setAPriceText(String APriceText) {
        this.APriceText = APriceText;
    }

    public int getUseYears() {
        return UseYears;
    }

    public void setUseYears(int UseYears) {
        this.UseYears = UseYears;
    }

    public String getRoomTypes() {
        return RoomTypes;
    }

    public void setRoomTypes(String RoomTypes) {
        this.RoomTypes = RoomTypes;
    }

    public long getMSID() {
        return MSID;
    }

    public void setMSID(long MSID) {
        this.MSID = MSID;
    }

    public long getMSIID() {
        return MSIID;
    }

    public void setMSIID(long MSIID) {
        this.MSIID = MSIID;
    }

    public String getEmpID() {
        return EmpID;
    }

    public void setEmpID(String EmpID) {
        this.EmpID = EmpID;
    }

    public String getCompanyPath() {
        return CompanyPath;
    }

    public void setCompanyPath(String CompanyPath) {
        this.CompanyPath = CompanyPath;
    }

    public long getRuleId() {
        return RuleId;
    }

    /**
     * The parameter spelled RuleID is stored unchanged into RuleId.
     */
    public void setRuleId(long RuleID) {
        this.RuleId = RuleID;
    }

    public String getValidDateS() {
        return ValidDateS;
    }

    public void setValidDateS(String ValidDateS) {
        this.ValidDateS = ValidDateS;
    }

    public String getValidDateE() {
        return ValidDateE;
    }

    public void setValidDateE(String ValidDateE) {
        this.ValidDateE = ValidDateE;
    }

    public long getCommissionId() {
        return CommissionId;
    }

    /**
     * The parameter spelled CommissionID is stored unchanged into CommissionId.
     */
    public void setCommissionId(long CommissionID) {
        this.CommissionId = CommissionID;
    }

    public double getCommssionAmount() {
        return CommssionAmount;
    }

    public void setCommssionAmount(double CommssionAmount) {
        this.CommssionAmount = CommssionAmount;
    }

    public double getCommssionPercent() {
        return CommssionPercent;
    }

    public void setCommssionPercent(double CommssionPercent) {
        this.CommssionPercent = CommssionPercent;
    }

    public String getCommssionAmountText() {
        return CommssionAmountText;
    }

    public void setCommssionAmountText(String CommssionAmountText) {
        this.CommssionAmountText = CommssionAmountText;
    }

    public String getPropertyUsage() {
        return PropertyUsage;
    }

    public void setPropertyUsage(String PropertyUsage) {
        this.PropertyUsage = PropertyUsage;
    }

    public String getPolicyInfo() {
        return PolicyInfo;
    }

    public void setPolicyInfo(String PolicyInfo) {
        this.PolicyInfo = PolicyInfo;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public int getIsPush() {
        return IsPush;
    }

    public void setIsPush(int IsPush) {
        this.IsPush = IsPush;
    }

    public int getRuleFlag() {
        return RuleFlag;
    }

    public void setRuleFlag(int RuleFlag) {
        this.RuleFlag = RuleFlag;
    }

    public String getConfirmFlag() {
        return ConfirmFlag;
    }

    public void setConfirmFlag(String ConfirmFlag) {
        this.ConfirmFlag = ConfirmFlag;
    }
}
