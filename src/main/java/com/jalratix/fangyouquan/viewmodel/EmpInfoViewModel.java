package com.jalratix.fangyouquan.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import b.a.a.b.a_2;
import b.a.b.c_2;
import b.a.d.d_2;

import com.jalratix.fangyouquan.entity.response.EmpJson;
import com.jalratix.fangyouquan.room.AppDataBase;
import com.jalratix.fangyouquan.room.entity.EmpEntity;
import com.google.gson.Gson;

import java.nio.charset.Charset;

public class EmpInfoViewModel extends BaseViewModel {

    private MutableLiveData<EmpJson> empLiveData;
    private final Gson gson = new Gson();

    /**
     * Loads the cached employee row, decodes it as JSON and posts it. Failures go to errorHandler,
     * and the value of the final call is returned.
     */
    private c_2 loadEmpWithErrorHandler(d_2<? super Throwable> errorHandler) {
        return AppDataBase.getInstance().getEmployeeDao().load()
            .b(b.a.h.a_2.b()).a(a_2.a())
            .a(this.filterZeroState())
            .a((d_2<EmpEntity>) entity -> {
                // A null row or a null parse result leaves the current LiveData value untouched.
                if (entity != null) {
                    EmpJson employee = gson.fromJson(new String(entity.getValue(),
                        Charset.defaultCharset()), EmpJson.class);
                    if (employee != null) {
                        empLiveData.setValue(employee);
                    }
                }
            }, errorHandler);
    }

    /**
     * Performs the same load as loadEmpWithErrorHandler, but its error callback does nothing.
     */
    private void fetchEmp() {
        AppDataBase.getInstance().getEmployeeDao().load()
            .b(b.a.h.a_2.b()).a(a_2.a())
            .a(filterZeroState())
            .a(new b.a.j.a_2() {

                private void handleEmp(EmpEntity entity) {
                    if (entity != null) {
                        EmpJson employee = gson.fromJson(new String(entity.getValue(),
                            Charset.defaultCharset()), EmpJson.class);
                        if (employee != null) {
                            empLiveData.setValue(employee);
                        }
                    }
                }

                @Override
                public void a(Throwable error) {
                }

                @Override
                public void b() {
                }

                @Override
                public void b_(Object o) {
                    handleEmp((EmpEntity) o);
                }
            });
    }

    /**
     * Only the first call of either getter starts a load. An errorHandler passed after that is
     * never used, because empLiveData already exists.
     */
    public MutableLiveData<EmpJson> getEmpWithErrorHandler(d_2<? super Throwable> errorHandler) {
        if (empLiveData == null) {
            empLiveData = new MutableLiveData<>();
            loadEmpWithErrorHandler(errorHandler);
        }
        return empLiveData;
    }

    /**
     * Shares empLiveData with getEmpWithErrorHandler, so whichever getter runs first decides which
     * load runs.
     */
    public MutableLiveData<EmpJson> getEmp() {
        if (empLiveData == null) {
            empLiveData = new MutableLiveData<>();
            fetchEmp();
        }
        return empLiveData;
    }
}
