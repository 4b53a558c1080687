package com.jalratix.fangyouquan.entity;

import app.fyq.FyqKtKt;

/**
 * The caller's identity part of an older request (vAuthObj): the logged-in employee, read when
 * the request is made.
 */
public class AuthObject {
    private String EmpID;

    public AuthObject() {
        EmpID = FyqKtKt.getEmployeeId();
    }

    public String getEmpID() {
        return EmpID;
    }
}
