/*
 * Records one status change on a referral: who acted, when, with what remark, and the status
 * before and after. The values sit in plain fields behind getters and setters that store and
 * return them unchanged.
 */
package com.jalratix.fangyouquan.entity.response;

public class ReportChangeContent {

    private String DoEmpId;
    private String DoEmpName;
    private String CompanyPath;
    private long DoTime;
    private String DoRemark;
    /**
     * CurStatus and NextStatus are independent ints; no setter checks that they differ or that one
     * may follow the other.
     */
    private int CurStatus;
    private int NextStatus;
    private int RSPID;
    private String ReferralID;

    public String getReferralID() {
        return ReferralID;
    }

    public void setReferralID(String referralID) {
        ReferralID = referralID;
    }

    public String getDoEmpId() {
        return DoEmpId;
    }

    /**
     * From here on each parameter has its field's exact name, so each setter relies on this. to
     * reach the field; without it the assignment would change only the parameter.
     */
    public void setDoEmpId(String DoEmpId) {
        this.DoEmpId = DoEmpId;
    }

    public String getDoEmpName() {
        return DoEmpName;
    }

    public void setDoEmpName(String DoEmpName) {
        this.DoEmpName = DoEmpName;
    }

    public String getCompanyPath() {
        return CompanyPath;
    }

    public void setCompanyPath(String CompanyPath) {
        this.CompanyPath = CompanyPath;
    }

    public long getDoTime() {
        return DoTime;
    }

    public void setDoTime(long DoTime) {
        this.DoTime = DoTime;
    }

    public String getDoRemark() {
        return DoRemark;
    }

    public void setDoRemark(String DoRemark) {
        this.DoRemark = DoRemark;
    }

    public int getCurStatus() {
        return CurStatus;
    }

    public void setCurStatus(int CurStatus) {
        this.CurStatus = CurStatus;
    }

    public int getNextStatus() {
        return NextStatus;
    }

    public void setNextStatus(int NextStatus) {
        this.NextStatus = NextStatus;
    }

    public int getRSPID() {
        return RSPID;
    }

    public void setRSPID(int RSPID) {
        this.RSPID = RSPID;
    }
}
