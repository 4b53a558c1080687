/*
 * Carries one entry binding a RoleNo and DealCommissionNo to an employee and department, with
 * commission and cash amounts and their ratios. It is the element type of DealRoleJson's list, and
 * its values come only through reflection.
 */
package com.jalratix.fangyouquan.entity.response;

public class DealRoleCommissionBindJson {
    private int BindNo;
    private int RoleNo;
    private int DealCommissionNo;
    private int CRRelationNo;
    private String EmpId;
    private String EmpNo;
    private String EmpName;
    private String DeptId;
    private String DeptName;
    private double Commission;
    /**
     * Each ratio is stored beside its amount and neither is computed from the other here, so the
     * scale of a ratio, such as 0.3 or 30, is set by the sender.
     */
    private double CommissionRatio;
    private double Cash;
    private double CashRatio;

    public int getBindNo() {
        return BindNo;
    }

    public int getRoleNo() {
        return RoleNo;
    }

    public int getDealCommissionNo() {
        return DealCommissionNo;
    }

    public int getCRRelationNo() {
        return CRRelationNo;
    }

    public String getEmpId() {
        return EmpId;
    }

    public String getEmpNo() {
        return EmpNo;
    }

    public String getEmpName() {
        return EmpName;
    }

    public String getDeptId() {
        return DeptId;
    }

    public String getDeptName() {
        return DeptName;
    }

    public double getCommission() {
        return Commission;
    }

    public double getCommissionRatio() {
        return CommissionRatio;
    }

    public double getCash() {
        return Cash;
    }

    public double getCashRatio() {
        return CashRatio;
    }
}
