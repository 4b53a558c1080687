package com.jalratix.fangyouquan.room;

import android.arch.b.b.e;
import android.content.Context;

import com.jalratix.fangyouquan.room.dao.CityDao;
import com.jalratix.fangyouquan.room.dao.EmployeeDao;
import com.jalratix.fangyouquan.room.dao.HistoryDao;
import com.jalratix.fangyouquan.room.dao.WebConfigDao;

public abstract class AppDataBase extends e {
    private static volatile AppDataBase instance;

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null)
                    instance = android.arch.b.b.d_2.a(context, AppDataBase.class, "fyq").a().b();
            }
        }
    }

    public static AppDataBase getInstance() {
        return instance;
    }

    public abstract CityDao getCityDao();

    public abstract EmployeeDao getEmployeeDao();

    public abstract WebConfigDao getWebConfigDao();

    public abstract HistoryDao getHistoryDao();
}
