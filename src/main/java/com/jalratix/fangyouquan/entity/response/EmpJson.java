package com.jalratix.fangyouquan.entity.response;

/**
 * The signed-in employee as the older user screens receive it.
 */
public class EmpJson {
    private String EmpID;
    private String AppAuthKey;

    public String getEmpID() {
        return EmpID;
    }

    public void setEmpID(String empID) {
        EmpID = empID;
    }

    public String getAppAuthKey() {
        return AppAuthKey;
    }

    public void setAppAuthKey(String appAuthKey) {
        AppAuthKey = appAuthKey;
    }
}
