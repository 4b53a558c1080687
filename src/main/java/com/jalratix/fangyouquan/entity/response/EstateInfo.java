/*
 * Mutable holder for one estate listing: price, commission, company, date, status and
 * map-coordinate values, each in a private field with a plain getter and setter and no logic
 * between them. Several values come as a number paired with a String, such as APrice with
 * APriceText and CommssionAmount with CommssionAmountText. The class never derives one from the
 * other, so the two can disagree if set separately. Dates are longs here, while most other
 * response types in this package keep dates as Strings.
 */
package com.jalratix.fangyouquan.entity.response;

/**
 * 楼盘信息 实体类
 */

public class EstateInfo {

    /**
     * APrice is a double and APriceText a separate String; setting one leaves the other untouched,
     * so code that shows the text must not assume it reflects the number.
     */
    private double APrice;

    private String APriceText;

    /**
     * AddDate, like the other date fields in this class, is a long that stays 0 when unset; the
     * class does not define which epoch or unit it counts in.
     */
    private long AddDate;

    private String Address;

    private String BonusAmount;

    private String CityName;

    private int CommissionId;

    /**
     * Stored as binary floating point, so a value like 0.1 is inexact and a sum of 0.1 and 0.2
     * prints as 0.30000000000000004 unless it is rounded before display.
     */
    private double CommssionAmount;

    private String CommssionAmountText;

    private String CommssionModeInfo;

    /**
     * Typed as Object, so it can hold a number, a String or any other value; callers must test its
     * runtime type, for example with instanceof Number, before doing arithmetic on it.
     */
    private Object CommssionPercent;

    private String CompanyDev;

    private String CompanyPath;

    private String ConfirmFlag;

    /**
     * DateCanLive and DateOpen default to 0 when unset, so this class alone cannot tell a 0 value
     * apart from a missing date.
     */
    private long DateCanLive;

    private long DateOpen;

    private String DeftImgPath;

    /**
     * DeleteStatus, IsOpen, IsPush, RuleFlag and SettlementMode are ints whose values are never
     * checked here; each defaults to 0.
     */
    private int DeleteStatus;

    private String DistrictName;

    private String EstateExtName;

    private String EstateID;

    private String EstateName;

    private String EstateSalePoint;

    /**
     * The only boolean field; its getter is isIsAddCurrentEmpShop, which applies the is prefix for
     * booleans to a name that already starts with Is.
     */
    private boolean IsAddCurrentEmpShop;

    private int IsOpen;

    private int IsPush;

    private String PolicyInfo;

    private String PropertyUsage;

    private long RegDate;

    private String RoomTypes;

    private int RuleFlag;

    /**
     * RuleId is a long here, whereas EstateRuleJson keeps its RuleId as a String; this class does
     * no conversion between the two.
     */
    private long RuleId;

    private int SettlementMode;

    private String Status;

    private int UseYears;

    /**
     * ValidDateS and ValidDateE are stored independently, and nothing checks that the S value is
     * not after the E value.
     */
    private long ValidDateE;

    private long ValidDateS;

    /**
     * Xpoint and Ypoint form a coordinate pair held as doubles, both 0.0 when unset.
     */
    private double Xpoint;

    private double Ypoint;

    public double getAPrice() {
        return APrice;
    }

    public String getAPriceText() {
        return APriceText;
    }

    public long getAddDate() {
        return AddDate;
    }

    public String getAddress() {
        return Address;
    }

    public String getBonusAmount() {
        return BonusAmount;
    }

    public String getCityName() {
        return CityName;
    }

    public int getCommissionId() {
        return CommissionId;
    }

    public double getCommssionAmount() {
        return CommssionAmount;
    }

    public String getCommssionAmountText() {
        return CommssionAmountText;
    }

    public String getCommssionModeInfo() {
        return CommssionModeInfo;
    }

    /**
     * Returns the raw Object as stored; null means it was never set or was set to null.
     */
    public Object getCommssionPercent() {
        return CommssionPercent;
    }

    public String getCompanyDev() {
        return CompanyDev;
    }

    public String getCompanyPath() {
        return CompanyPath;
    }

    public String getConfirmFlag() {
        return ConfirmFlag;
    }

    public long getDateCanLive() {
        return DateCanLive;
    }

    public long getDateOpen() {
        return DateOpen;
    }

    public String getDeftImgPath() {
        return DeftImgPath;
    }

    public int getDeleteStatus() {
        return DeleteStatus;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public String getEstateExtName() {
        return EstateExtName;
    }

    public String getEstateID() {
        return EstateID;
    }

    public String getEstateName() {
        return EstateName;
    }

    public String getEstateSalePoint() {
        return EstateSalePoint;
    }

    public boolean isIsAddCurrentEmpShop() {
        return IsAddCurrentEmpShop;
    }

    public int getIsOpen() {
        return IsOpen;
    }

    public int getIsPush() {
        return IsPush;
    }

    public String getPolicyInfo() {
        return PolicyInfo;
    }

    public String getPropertyUsage() {
        return PropertyUsage;
    }

    public long getRegDate() {
        return RegDate;
    }

    public String getRoomTypes() {
        return RoomTypes;
    }

    public int getRuleFlag() {
        return RuleFlag;
    }

    public long getRuleId() {
        return RuleId;
    }

    public int getSettlementMode() {
        return SettlementMode;
    }

    public String getStatus() {
        return Status;
    }

    public int getUseYears() {
        return UseYears;
    }

    public long getValidDateE() {
        return ValidDateE;
    }

    public long getValidDateS() {
        return ValidDateS;
    }

    public double getXpoint() {
        return Xpoint;
    }

    public double getYpoint() {
        return Ypoint;
    }

    /**
     * Setter parameters share the field names, so each assignment needs this. to reach the field;
     * without it the parameter would be assigned to itself and the field would never change.
     */
    public void setAPrice(double APrice) {
        this.APrice = APrice;
    }

    public void setAPriceText(String APriceText) {
        this.APriceText = APriceText;
    }

    public void setAddDate(long AddDate) {
        this.AddDate = AddDate;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setBonusAmount(String BonusAmount) {
        this.BonusAmount = BonusAmount;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public void setCommissionId(int CommissionId) {
        this.CommissionId = CommissionId;
    }

    public void setCommssionAmount(double CommssionAmount) {
        this.CommssionAmount = CommssionAmount;
    }

    public void setCommssionAmountText(String CommssionAmountText) {
        this.CommssionAmountText = CommssionAmountText;
    }

    public void setCommssionModeInfo(String CommssionModeInfo) {
        this.CommssionModeInfo = CommssionModeInfo;
    }

    /**
     * Accepts any Object, including null, with no type check.
     */
    public void setCommssionPercent(Object CommssionPercent) {
        this.CommssionPercent = CommssionPercent;
    }

    public void setCompanyDev(String CompanyDev) {
        this.CompanyDev = CompanyDev;
    }

    public void setCompanyPath(String CompanyPath) {
        this.CompanyPath = CompanyPath;
    }

    public void setConfirmFlag(String ConfirmFlag) {
        this.ConfirmFlag = ConfirmFlag;
    }

    public void setDateCanLive(long DateCanLive) {
        this.DateCanLive = DateCanLive;
    }

    public void setDateOpen(long DateOpen) {
        this.DateOpen = DateOpen;
    }

    public void setDeftImgPath(String DeftImgPath) {
        this.DeftImgPath = DeftImgPath;
    }

    public void setDeleteStatus(int DeleteStatus) {
        this.DeleteStatus = DeleteStatus;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public void setEstateExtName(String EstateExtName) {
        this.EstateExtName = EstateExtName;
    }

    public void setEstateID(String EstateID) {
        this.EstateID = EstateID;
    }

    public void setEstateName(String EstateName) {
        this.EstateName = EstateName;
    }

    public void setEstateSalePoint(String EstateSalePoint) {
        this.EstateSalePoint = EstateSalePoint;
    }

    public void setIsAddCurrentEmpShop(boolean IsAddCurrentEmpShop) {
        this.IsAddCurrentEmpShop = IsAddCurrentEmpShop;
    }

    public void setIsOpen(int IsOpen) {
        this.IsOpen = IsOpen;
    }

    public void setIsPush(int IsPush) {
        this.IsPush = IsPush;
    }

    public void setPolicyInfo(String PolicyInfo) {
        this.PolicyInfo = PolicyInfo;
    }

    public void setPropertyUsage(String PropertyUsage) {
        this.PropertyUsage = PropertyUsage;
    }

    public void setRegDate(long RegDate) {
        this.RegDate = RegDate;
    }

    public void setRoomTypes(String RoomTypes) {
        this.RoomTypes = RoomTypes;
    }

    public void setRuleFlag(int RuleFlag) {
        this.RuleFlag = RuleFlag;
    }

    public void setRuleId(long RuleId) {
        this.RuleId = RuleId;
    }

    public void setSettlementMode(int SettlementMode) {
        this.SettlementMode = SettlementMode;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setUseYears(int UseYears) {
        this.UseYears = UseYears;
    }

    public void setValidDateE(long ValidDateE) {
        this.ValidDateE = ValidDateE;
    }

    public void setValidDateS(long ValidDateS) {
        this.ValidDateS = ValidDateS;
    }

    public void setXpoint(double Xpoint) {
        this.Xpoint = Xpoint;
    }

    public void setYpoint(double Ypoint) {
        this.Ypoint = Ypoint;
    }
}
