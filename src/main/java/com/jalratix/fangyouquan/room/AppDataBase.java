/*
 * Holds the app's single Room database, stored in a file named fyq, behind a lazily built static
 * instance and exposes one DAO per table. initialize must run before getInstance, which returns
 * null until then. The builder drops and recreates all tables when the stored schema version has
 * no migration path, so stored rows are lost on such an upgrade.
 */
package com.jalratix.fangyouquan.room;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.content.Context;

import com.jalratix.fangyouquan.room.dao.CityDao;
import com.jalratix.fangyouquan.room.dao.EmployeeDao;
import com.jalratix.fangyouquan.room.dao.HistoryDao;
import com.jalratix.fangyouquan.room.dao.WebConfigDao;

public abstract class AppDataBase extends RoomDatabase {
    private static volatile AppDataBase instance;

    /**
     * Double-checked locking on the volatile field builds the database once; later calls do
     * nothing, so the context passed on the first call is the one kept.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null)
                    instance = Room.databaseBuilder(context, AppDataBase.class, "fyq").fallbackToDestructiveMigration().build();
            }
        }
    }

    public static AppDataBase getInstance() {
        return instance;
    }

    public abstract CityDao getCityDao();

    public abstract EmployeeDao getEmployeeDao();

    public abstract WebConfigDao getWebConfigDao();

    /** The older home's name for getWebConfigDao. */
    public WebConfigDao webConfigDao() {
        return getWebConfigDao();
    }

    public abstract HistoryDao getHistoryDao();
}
