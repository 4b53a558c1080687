/*
 * Carries one report record as a flat set of fields. Each field has a getter that returns it
 * unchanged and a setter that replaces it without validation or side effects. No accessor touches
 * a second field, so this class never keeps related values in step, such as the several dates, the
 * two estate IDs or the contact numbers; whoever fills the object must set each one. Unset ints,
 * longs and doubles read as 0, and unset Strings and lists read as null.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class Report {
    /**
     * Like every other long date field here, this is stored as a plain number with no unit or
     * time-zone handling in this class; 0 means it was never set.
     */
    private long ApplyDate;
    private String CustName;
    private int Sex;
    private String CompanyName;
    private String ApplyEmpID;
    private String CompanyPath;
    private String CityName;
    private String EstateExtName;
    private long ValidDate;
    private String DoEmpName;
    private String ApplyEstateID;
    private String CustomerCode;
    /**
     * An int status code kept exactly as given; the class defines no allowed range for it.
     */
    private int FYQStatus;
    private String ContactNumber;
    private String AcceptEstateID;
    private long LastAmountDate;

    /**
     * A plain int with no link to the size of either list below; the class never computes it.
     */
    private int AllCount;
    private long RID;
    private String Path;
    private String ECBID_Apply;
    private long ContractDate;
    /**
     * Prices are doubles here while the amount fields further down are Strings, so the class never
     * converts between the two kinds.
     */
    private double ContractPrice;
    private String ContractRoom;
    private long ReferralReceptionDate;

    private double PaperPrice;
    private String CheckName;
    private String Remark;
    private String ECBID_Accept;
    private long AcceptDate;
    private String RecordEmpID;
    private long RecordDate;
    private String RecordRemark;
    /**
     * Kept as text, unlike the double prices, so any parsing into a number has to happen outside
     * this class.
     */
    private String InComeAmount;
    private String QRCodeUrl;
    private long RecordCheckDate;
    private String AcceptEmpID;
    /**
     * An int flag rather than a boolean; the class attaches no meaning to its values and no setter
     * checks it before storing.
     */
    private int CanEdit;
    private int RuleType;
    private String Name;
    private String DistrictName;
    private long CRID;
    private int HasDealSys;
    private long ModDate;
    private long StartDate;
    /**
     * Also held as text; the class never sums InComeAmount or any other field into it.
     */
    private String TotaAmount;
    private String EmpName;
    private long PaperDate;
    private long CheckDate;
    private String RefusalReason;
    private int ReferralSource;
    /**
     * A second number stored independently of ContactNumber and Mobile; no setter copies one into
     * another.
     */
    private String ContactNumber2;
    private int TradeStatus;
    private String Mobile;
    /**
     * Both lists hold the same element type but are separate fields. The setters keep the list
     * reference they receive, so later changes to that list show through the getters.
     */
    private List<CheckPerson> CheckPersons;
    private List<CheckPerson> CompanyDockers;
    /**
     * Two independent ints; setting one leaves the other unchanged.
     */
    private int PhoneShowStatus;
    private int PhoneShowFlag;



    /**
     * Declared after the other fields and kept as a String, unlike the long RID and CRID
     * identifiers.
     */
    private String ReferralID;

    public int getPhoneShowFlag() {
        return PhoneShowFlag;
    }

    public void setPhoneShowFlag(int phoneShowFlag) {
        PhoneShowFlag = phoneShowFlag;
    }

    public int getPhoneShowStatus() {
        return PhoneShowStatus;
    }

    public void setPhoneShowStatus(int phoneShowStatus) {
        PhoneShowStatus = phoneShowStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this report's
     * data; it returns null if the list was never set.
     */
    public List<CheckPerson> getCompanyDockers() {
        return CompanyDockers;
    }

    public void setCompanyDockers(List<CheckPerson> companyDockers) {
        CompanyDockers = companyDockers;
    }

    /**
     * Follows the same sharing rule as getCompanyDockers: the caller gets the live list, or null.
     */
    public List<CheckPerson> getCheckPersons() {
        return CheckPersons;
    }

    public void setCheckPersons(List<CheckPerson> checkPersons) {
        CheckPersons = checkPersons;
    }

    public String getReferralID() {
        return ReferralID;
    }

    public void setReferralID(String referralID) {
        ReferralID = referralID;
    }

    public long getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(long applyDate) {
        ApplyDate = applyDate;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    /**
     * An int code returned as stored; the class maps it to no text.
     */
    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getApplyEmpID() {
        return ApplyEmpID;
    }

    public void setApplyEmpID(String applyEmpID) {
        ApplyEmpID = applyEmpID;
    }

    public String getCompanyPath() {
        return CompanyPath;
    }

    public void setCompanyPath(String companyPath) {
        CompanyPath = companyPath;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getEstateExtName() {
        return EstateExtName;
    }

    public void setEstateExtName(String estateExtName) {
        EstateExtName = estateExtName;
    }

    /**
     * Returns 0 when unset; the class compares it with no other date, such as StartDate or
     * ApplyDate.
     */
    public long getValidDate() {
        return ValidDate;
    }

    public void setValidDate(long validDate) {
        ValidDate = validDate;
    }

    public String getDoEmpName() {
        return DoEmpName;
    }

    public void setDoEmpName(String doEmpName) {
        DoEmpName = doEmpName;
    }

    public String getApplyEstateID() {
        return ApplyEstateID;
    }

    public void setApplyEstateID(String applyEstateID) {
        ApplyEstateID = applyEstateID;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public int getFYQStatus() {
        return FYQStatus;
    }

    /**
     * Uses this. because the parameter shares the field's name; dropping it would assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setFYQStatus(int FYQStatus) {
        this.FYQStatus = FYQStatus;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getAcceptEstateID() {
        return AcceptEstateID;
    }

    public void setAcceptEstateID(String acceptEstateID) {
        AcceptEstateID = acceptEstateID;
    }

    public long getLastAmountDate() {
        return LastAmountDate;
    }

    public void setLastAmountDate(long lastAmountDate) {
        LastAmountDate = lastAmountDate;
    }


    public int getAllCount() {
        return AllCount;
    }

    public void setAllCount(int allCount) {
        AllCount = allCount;
    }

    public long getRID() {
        return RID;
    }

    /**
     * The parameter is named like the field, as in setFYQStatus, so the this. prefix is what makes
     * the store happen.
     */
    public void setRID(long RID) {
        this.RID = RID;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getECBID_Apply() {
        return ECBID_Apply;
    }

    /**
     * The this. prefix is needed here too, since the parameter carries the field's exact name.
     */
    public void setECBID_Apply(String ECBID_Apply) {
        this.ECBID_Apply = ECBID_Apply;
    }

    public long getContractDate() {
        return ContractDate;
    }

    public void setContractDate(long contractDate) {
        ContractDate = contractDate;
    }

    /**
     * Returns a double, so the value carries binary floating-point rounding; the class applies no
     * rounding of its own.
     */
    public double getContractPrice() {
        return ContractPrice;
    }

    public void setContractPrice(double contractPrice) {
        ContractPrice = contractPrice;
    }

    public String getContractRoom() {
        return ContractRoom;
    }

    public void setContractRoom(String contractRoom) {
        ContractRoom = contractRoom;
    }

    public long getReferralReceptionDate() {
        return ReferralReceptionDate;
    }

    public void setReferralReceptionDate(long referralReceptionDate) {
        ReferralReceptionDate = referralReceptionDate;
    }

    /**
     * Uses the same double form as ContractPrice. A value of 0.0 means either unset or a real
     * zero, and the class cannot tell the two apart.
     */
    public double getPaperPrice() {
        return PaperPrice;
    }

    public void setPaperPrice(double paperPrice) {
        PaperPrice = paperPrice;
    }

    public String getCheckName() {
        return CheckName;
    }

    public void setCheckName(String checkName) {
        CheckName = checkName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getECBID_Accept() {
        return ECBID_Accept;
    }

    public void setECBID_Accept(String ECBID_Accept) {
        this.ECBID_Accept = ECBID_Accept;
    }

    public long getAcceptDate() {
        return AcceptDate;
    }

    public void setAcceptDate(long acceptDate) {
        AcceptDate = acceptDate;
    }

    public String getRecordEmpID() {
        return RecordEmpID;
    }

    public void setRecordEmpID(String recordEmpID) {
        RecordEmpID = recordEmpID;
    }

    public long getRecordDate() {
        return RecordDate;
    }

    public void setRecordDate(long recordDate) {
        RecordDate = recordDate;
    }

    public String getRecordRemark() {
        return RecordRemark;
    }

    public void setRecordRemark(String recordRemark) {
        RecordRemark = recordRemark;
    }

    /**
     * May return null or any text the setter was given; callers that need a number must parse it
     * and handle failures themselves.
     */
    public String getInComeAmount() {
        return InComeAmount;
    }

    public void setInComeAmount(String inComeAmount) {
        InComeAmount = inComeAmount;
    }

    public String getQRCodeUrl() {
        return QRCodeUrl;
    }

    public void setQRCodeUrl(String QRCodeUrl) {
        this.QRCodeUrl = QRCodeUrl;
    }

    public long getRecordCheckDate() {
        return RecordCheckDate;
    }

    public void setRecordCheckDate(long recordCheckDate) {
        RecordCheckDate = recordCheckDate;
    }

    public String getAcceptEmpID() {
        return AcceptEmpID;
    }

    public void setAcceptEmpID(String acceptEmpID) {
        AcceptEmpID = acceptEmpID;
    }

    public int getCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(int canEdit) {
        CanEdit = canEdit;
    }

    public int getRuleType() {
        return RuleType;
    }

    public void setRuleType(int ruleType) {
        RuleType = ruleType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public long getCRID() {
        return CRID;
    }

    /**
     * The this. prefix separates the field from the like-named parameter, as in setRID.
     */
    public void setCRID(long CRID) {
        this.CRID = CRID;
    }

    public int getHasDealSys() {
        return HasDealSys;
    }

    public void setHasDealSys(int hasDealSys) {
        HasDealSys = hasDealSys;
    }

    public long getModDate() {
        return ModDate;
    }

    public void setModDate(long modDate) {
        ModDate = modDate;
    }

    public long getStartDate() {
        return StartDate;
    }

    public void setStartDate(long startDate) {
        StartDate = startDate;
    }

    /**
     * Returns the text exactly as stored, with no trimming or formatting.
     */
    public String getTotaAmount() {
        return TotaAmount;
    }

    public void setTotaAmount(String totaAmount) {
        TotaAmount = totaAmount;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public long getPaperDate() {
        return PaperDate;
    }

    public void setPaperDate(long paperDate) {
        PaperDate = paperDate;
    }

    public long getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(long checkDate) {
        CheckDate = checkDate;
    }

    public String getRefusalReason() {
        return RefusalReason;
    }

    public void setRefusalReason(String refusalReason) {
        RefusalReason = refusalReason;
    }

    public int getReferralSource() {
        return ReferralSource;
    }

    public void setReferralSource(int referralSource) {
        ReferralSource = referralSource;
    }

    public String getContactNumber2() {
        return ContactNumber2;
    }

    public void setContactNumber2(String contactNumber2) {
        ContactNumber2 = contactNumber2;
    }

    /**
     * A separate int from FYQStatus; changing one status through its setter leaves the other as it
     * was.
     */
    public int getTradeStatus() {
        return TradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        TradeStatus = tradeStatus;
    }

    /**
     * Independent of the two ContactNumber fields; none of them falls back to another when null.
     */
    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }
}
