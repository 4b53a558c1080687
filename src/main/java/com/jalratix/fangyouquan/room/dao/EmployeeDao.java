package com.jalratix.fangyouquan.room.dao;

import com.jalratix.fangyouquan.room.entity.EmpEntity;

import io.reactivex.Flowable;

/** The signed-in employee (table employee). */
public interface EmployeeDao {
    EmpEntity getEmployee();

    /** Emits the stored employee; nothing when none is stored. */
    Flowable<EmpEntity> load();

    void insert(EmpEntity entity);

    void deleteAll();
}
