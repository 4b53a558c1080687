package com.jalratix.fangyouquan.room.entity;

/** The stored employee (table employee, key column emp_id). */
public class EmpEntity extends JsonRow {
    public void setEmpId(String empId) {
        setKey(empId);
    }
}
