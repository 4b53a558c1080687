/*
 * Read-only holder for one share of a settlement split: a name, a DealRoleJson role with its
 * RoleNo, a split ID, a Subset flag and four settlement amounts. It has getters only and computes
 * nothing, so any relation among the amounts, such as current against total, is never checked
 * here.
 */
package com.jalratix.fangyouquan.entity.response;

public class JieSuanSpliteJson {

    private double CurrentSettlementAmount;
    private String Name;
    private DealRoleJson Role;
    private String RoleNo;
    private double SettlementAmount;
    private double ShouldSettlementAmount;
    private String SplitId;
    /**
     * The getter is isSubset, the boolean naming form; the value is false unless filled.
     */
    private boolean Subset;
    private double TotalSettlementAmount;

    public double getCurrentSettlementAmount() {
        return CurrentSettlementAmount;
    }

    public String getName() {
        return Name;
    }

    public DealRoleJson getRole() {
        return Role;
    }

    public String getRoleNo() {
        return RoleNo;
    }

    public double getSettlementAmount() {
        return SettlementAmount;
    }

    public double getShouldSettlementAmount() {
        return ShouldSettlementAmount;
    }

    public String getSplitId() {
        return SplitId;
    }

    public double getTotalSettlementAmount() {
        return TotalSettlementAmount;
    }

    public boolean isSubset() {
        return Subset;
    }
}
