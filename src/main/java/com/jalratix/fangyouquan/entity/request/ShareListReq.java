/*
 * Wraps the one employee ID that a share list request is filtered by.
 */
package com.jalratix.fangyouquan.entity.request;

public class ShareListReq {

    private String EmpId;

    public ShareListReq(String empId) {
        EmpId = empId;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }
}
