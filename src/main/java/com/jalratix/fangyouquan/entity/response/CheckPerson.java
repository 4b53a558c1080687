/*
 * Identifies one checking employee by ID, name and mobile, with a getter and setter for each.
 */
package com.jalratix.fangyouquan.entity.response;

public class CheckPerson {
    /**
     * EmpId
     */
    private String EmpId;
    /**
     * EmpName
     */
    private String EmpName;
    /**
     * Mobile
     */
    private String Mobile;

    public String getEmpId() {
        return EmpId;
    }

    public String getEmpName() {
        return EmpName;
    }

    public String getMobile() {
        return Mobile;
    }

    /**
     * Setters accept null and empty strings alike; no format check is applied to the ID or mobile.
     */
    public void setEmpId(String empId) {
        EmpId = empId;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

}
