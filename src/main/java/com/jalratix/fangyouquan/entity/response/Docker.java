package com.jalratix.fangyouquan.entity.response;

/**
 * An estate's on-site contact (docker): name and mobile.
 */
public class Docker {
    private String EmpName;
    private String Mobile;

    public String getEmpName() {
        return EmpName;
    }

    public String getMobile() {
        return Mobile;
    }
}
