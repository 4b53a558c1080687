/*
 * Describes one role on a deal, keyed by RoleNo, with its type, settlement and scope codes and the
 * DealRoleCommissionBindJson entries listed under it. Nothing here checks that each entry's RoleNo
 * matches this one.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class DealRoleJson {
    private int RoleNo;
    private String RoleName;
    private int RoleType;
    private int NeedSettlement;
    private int MemberScope;
    private String Description;
    /**
     * The list is null when the payload omits it, so check it before iterating.
     */
    private List<DealRoleCommissionBindJson> DealRoleCommissionBind;

    public int getRoleNo() {
        return RoleNo;
    }

    public String getRoleName() {
        return RoleName;
    }

    public int getRoleType() {
        return RoleType;
    }

    public int getNeedSettlement() {
        return NeedSettlement;
    }

    public int getMemberScope() {
        return MemberScope;
    }

    public String getDescription() {
        return Description;
    }

    public List<DealRoleCommissionBindJson> getDealRoleCommissionBind() {
        return DealRoleCommissionBind;
    }
}
