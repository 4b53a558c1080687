/*
 * Holds one completed deal as a flat record for display: the agent (name, number, IDs, avatar
 * path, store), the customer, the estate and room, the company and city, several amounts, and the
 * contract date broken into year, quarter, month and week. Every field has a plain getter and
 * setter with no checks, so values arrive exactly as assigned. Amounts use double, periods and
 * types use int, and dates stay as strings that are never parsed here.
 */
package com.jalratix.fangyouquan.entity.response;

/**
 * 成交
 */

public class Achievement {


    /**
     * 成交状态
     */
    private int TradeStatus;

    /**
     * 经纪人头像
     */
    private String PATH;

    /**
     * 地区
     */
    private String CityName;

    /**
     * 早中晚d电话
     */
    private String ContactNumber;

    /**
     * 加盟商
     */
    private String CompanyPath;

    /**
     * 交易金额
     */
    private double InComeAmount;

    /**
     * 业主
     */
    private String CustName;

    /**
     * 签约时间
     */
    private String ContractDate;

    /**
     * 预收预付金额
     */
    private double StartAmount;

    /**
     * 公司
     */
    private String ComName;

    /**
     * 客户经理
     */
    private String EmpName;

    /**
     * 成交日期
     */
    private String ModeDate;

    /**
     * 成交类型
     */
    private int FlagType;

    /**
     * 成交周
     */
    private int ContractWeek;

    /**
     * 业绩结束
     */
    private String ContractWeekEnd;

    /**
     * Year of the contract as an int; with ContractQuarter, ContractMonth and ContractWeek it
     * places the deal in time, and each reads 0 when the source left it out.
     */
    private int ContractYear;

    /**
     * 业绩开始时间
     */
    private String ContractWeekStar;

    /**
     * Kept separately from EmpNo; neither identifier is derived from the other here.
     */
    private String Empid;

    /**
     * A second amount beside StartAmount; like every double here it defaults to 0.0, and sums of
     * such values carry binary rounding, for example 0.1 + 0.2 giving 0.30000000000000004.
     */
    private double UnStartAmount;

    /**
     * Stored and returned as given; nothing in this class reads or formats it.
     */
    private String Hroc_Code;

    /**
     * 签约房号
     */
    private String ContractRoom;

    /**
     * 成交方式
     */
    private int UserType;

    /**
     * Held independently of InComeAmount, StartAmount and UnStartAmount; no getter computes it
     * from them, so it matches them only if the sender made it so.
     */
    private double TotaAmount;

    /**
     *经纪人工号
     */
    private String EmpNo;

    private String StoreName;

    /**
     * 楼盘
     */
    private String EstateName;

    /**
     * 成交季度
     */
    private int ContractQuarter;

    private String CustomerID;

    /**
     * 成交月份
     */
    private int ContractMonth;


    /**
     * 公司
     */
    private String deptId;

    /**
     * Separate from ContactNumber; each phone field is set and read on its own.
     */
    private String Mobile;

    public String getCityName() {
        return CityName;
    }

    public String getComName() {
        return ComName;
    }

    public String getCompanyPath() {
        return CompanyPath;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public String getContractDate() {
        return ContractDate;
    }

    public int getContractMonth() {
        return ContractMonth;
    }

    public int getContractQuarter() {
        return ContractQuarter;
    }

    public String getContractRoom() {
        return ContractRoom;
    }

    public int getContractWeek() {
        return ContractWeek;
    }

    /**
     * The week bounds are strings while ContractWeek is an int, so comparing them needs parsing
     * outside this class.
     */
    public String getContractWeekEnd() {
        return ContractWeekEnd;
    }

    public String getContractWeekStar() {
        return ContractWeekStar;
    }

    public int getContractYear() {
        return ContractYear;
    }

    public String getCustName() {
        return CustName;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getEmpName() {
        return EmpName;
    }

    public String getEmpNo() {
        return EmpNo;
    }

    public String getEmpid() {
        return Empid;
    }

    public String getEstateName() {
        return EstateName;
    }

    public int getFlagType() {
        return FlagType;
    }

    public String getHroc_Code() {
        return Hroc_Code;
    }

    public double getInComeAmount() {
        return InComeAmount;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getModeDate() {
        return ModeDate;
    }

    /**
     * Returns the path as stored, with no base address joined to it.
     */
    public String getPATH() {
        return PATH;
    }

    public double getStartAmount() {
        return StartAmount;
    }

    public String getStoreName() {
        return StoreName;
    }

    public double getTotaAmount() {
        return TotaAmount;
    }

    public int getTradeStatus() {
        return TradeStatus;
    }

    public double getUnStartAmount() {
        return UnStartAmount;
    }

    public int getUserType() {
        return UserType;
    }

    /**
     * Most setters need no this. because the parameter differs from the field in letter case,
     * which Java treats as a different name.
     */
    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setComName(String comName) {
        ComName = comName;
    }

    public void setCompanyPath(String companyPath) {
        CompanyPath = companyPath;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public void setContractDate(String contractDate) {
        ContractDate = contractDate;
    }

    public void setContractMonth(int contractMonth) {
        ContractMonth = contractMonth;
    }

    public void setContractQuarter(int contractQuarter) {
        ContractQuarter = contractQuarter;
    }

    public void setContractRoom(String contractRoom) {
        ContractRoom = contractRoom;
    }

    public void setContractWeek(int contractWeek) {
        ContractWeek = contractWeek;
    }

    public void setContractWeekEnd(String contractWeekEnd) {
        ContractWeekEnd = contractWeekEnd;
    }

    public void setContractWeekStar(String contractWeekStar) {
        ContractWeekStar = contractWeekStar;
    }

    public void setContractYear(int contractYear) {
        ContractYear = contractYear;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    /**
     * this. is needed because the parameter has the field's exact name; a bare deptId = deptId
     * would assign the parameter to itself and leave the field null.
     */
    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public void setEmpNo(String empNo) {
        EmpNo = empNo;
    }

    public void setEmpid(String empid) {
        Empid = empid;
    }

    public void setEstateName(String estateName) {
        EstateName = estateName;
    }

    public void setFlagType(int flagType) {
        FlagType = flagType;
    }

    public void setHroc_Code(String hroc_Code) {
        Hroc_Code = hroc_Code;
    }

    public void setInComeAmount(double inComeAmount) {
        InComeAmount = inComeAmount;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setModeDate(String modeDate) {
        ModeDate = modeDate;
    }

    /**
     * As with deptId, this.PATH is required since the parameter shadows the field.
     */
    public void setPATH(String PATH) {
        this.PATH = PATH;
    }

    public void setStartAmount(double startAmount) {
        StartAmount = startAmount;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public void setTotaAmount(double totaAmount) {
        TotaAmount = totaAmount;
    }

    public void setTradeStatus(int tradeStatus) {
        TradeStatus = tradeStatus;
    }

    public void setUnStartAmount(double unStartAmount) {
        UnStartAmount = unStartAmount;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }
}
