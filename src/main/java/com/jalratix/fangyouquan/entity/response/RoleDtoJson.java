/*
 * Exposes role data through getters only. Nothing in this class assigns the fields, so they read 0
 * or null unless filled another way.
 */
package com.jalratix.fangyouquan.entity.response;

public class RoleDtoJson {

    private int CityId;
    private String Description;
    private int RID;
    private String RoleName;

    public int getCityId() {
        return CityId;
    }

    public String getDescription() {
        return Description;
    }

    public int getRID() {
        return RID;
    }

    public String getRoleName() {
        return RoleName;
    }

}
