package com.jalratix.fangyouquan.room;

import com.jalratix.fangyouquan.room.dao.CityDao;
import com.jalratix.fangyouquan.room.dao.CityDaoImpl;
import com.jalratix.fangyouquan.room.dao.EmployeeDao;
import com.jalratix.fangyouquan.room.dao.EmployeeDaoImpl;
import com.jalratix.fangyouquan.room.dao.HistoryDao;
import com.jalratix.fangyouquan.room.dao.HistoryDaoImpl;
import com.jalratix.fangyouquan.room.dao.WebConfigDao;
import com.jalratix.fangyouquan.room.dao.WebConfigDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDataBase_Impl extends AppDataBase {
    private volatile CityDao cityDao;
    private volatile EmployeeDao employeeDao;
    private volatile WebConfigDao webConfigDao;
    private volatile HistoryDao historyDao;

    @Override
    protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
        final android.arch.b.b.g _openCallback =
                new android.arch.b.b.g(configuration, new android.arch.b.b.g.a_2(2) {
                    @Override
                    public void a(android.arch.b.a.b_2 _db) {
                        _db.c("DROP TABLE IF EXISTS `city`");
                        _db.c("DROP TABLE IF EXISTS `employee`");
                        _db.c("DROP TABLE IF EXISTS `web_config`");
                        _db.c("DROP TABLE IF EXISTS `history`");
                    }

                    @Override
                    public void b(android.arch.b.a.b_2 _db) {
                        _db.c("CREATE TABLE IF NOT EXISTS `city` (`city_code` TEXT NOT NULL, `json_value` BLOB, PRIMARY KEY(`city_code`))");
                        _db.c("CREATE TABLE IF NOT EXISTS `employee` (`emp_id` TEXT NOT NULL, `json_value` BLOB, PRIMARY KEY(`emp_id`))");
                        _db.c("CREATE TABLE IF NOT EXISTS `web_config` (`city_code` TEXT NOT NULL, `json_value` BLOB, PRIMARY KEY(`city_code`))");
                        _db.c("CREATE TABLE IF NOT EXISTS `history` (`emp_Id` TEXT NOT NULL, `json_value` BLOB, PRIMARY KEY(`emp_Id`))");
                        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"17c7c4e26c984f694edee11b83e14612\")");
                    }

                    @Override
                    public void c(android.arch.b.a.b_2 _db) {
                        AppDataBase_Impl.this.a = _db;
                        AppDataBase_Impl.this.a(_db);
                        if (AppDataBase_Impl.this.c != null) {
                            for (int _i = 0, _size = AppDataBase_Impl.this.c.size(); _i < _size; _i++) {
                                AppDataBase_Impl.this.c.get(_i).b(_db);
                            }
                        }
                    }

                    @Override
                    protected void d(android.arch.b.a.b_2 _db) {
                        if (AppDataBase_Impl.this.c != null) {
                            for (int _i = 0, _size = AppDataBase_Impl.this.c.size(); _i < _size; _i++) {
                                AppDataBase_Impl.this.c.get(_i).a(_db);
                            }
                        }
                    }

                    @Override
                    protected void e(android.arch.b.a.b_2 _db) {
                        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsCity = new HashMap<String, android.arch.b.b.b.a_2.a_3>(2);
                        _columnsCity.put("city_code", new android.arch.b.b.b.a_2.a_3("city_code", "TEXT", true, 1));
                        _columnsCity.put("json_value", new android.arch.b.b.b.a_2.a_3("json_value", "BLOB", false, 0));
                        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysCity = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesCity = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                        final android.arch.b.b.b.a_2 _infoCity = new android.arch.b.b.b.a_2("city", _columnsCity, _foreignKeysCity, _indicesCity);
                        final android.arch.b.b.b.a_2 _existingCity = android.arch.b.b.b.a_2.a(_db, "city");
                        if (!_infoCity.equals(_existingCity)) {
                            throw new IllegalStateException("Migration didn't properly handle city(com.jalratix.fangyouquan.room.entity.CityEntity).\n"
                                    + " Expected:\n" + _infoCity + "\n"
                                    + " Found:\n" + _existingCity);
                        }
                        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsEmployee = new HashMap<String, android.arch.b.b.b.a_2.a_3>(2);
                        _columnsEmployee.put("emp_id", new android.arch.b.b.b.a_2.a_3("emp_id", "TEXT", true, 1));
                        _columnsEmployee.put("json_value", new android.arch.b.b.b.a_2.a_3("json_value", "BLOB", false, 0));
                        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysEmployee = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesEmployee = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                        final android.arch.b.b.b.a_2 _infoEmployee = new android.arch.b.b.b.a_2("employee", _columnsEmployee, _foreignKeysEmployee, _indicesEmployee);
                        final android.arch.b.b.b.a_2 _existingEmployee = android.arch.b.b.b.a_2.a(_db, "employee");
                        if (!_infoEmployee.equals(_existingEmployee)) {
                            throw new IllegalStateException("Migration didn't properly handle employee(com.jalratix.fangyouquan.room.entity.EmpEntity).\n"
                                    + " Expected:\n" + _infoEmployee + "\n"
                                    + " Found:\n" + _existingEmployee);
                        }
                        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsWebConfig = new HashMap<String, android.arch.b.b.b.a_2.a_3>(2);
                        _columnsWebConfig.put("city_code", new android.arch.b.b.b.a_2.a_3("city_code", "TEXT", true, 1));
                        _columnsWebConfig.put("json_value", new android.arch.b.b.b.a_2.a_3("json_value", "BLOB", false, 0));
                        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysWebConfig = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesWebConfig = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                        final android.arch.b.b.b.a_2 _infoWebConfig = new android.arch.b.b.b.a_2("web_config", _columnsWebConfig, _foreignKeysWebConfig, _indicesWebConfig);
                        final android.arch.b.b.b.a_2 _existingWebConfig = android.arch.b.b.b.a_2.a(_db, "web_config");
                        if (!_infoWebConfig.equals(_existingWebConfig)) {
                            throw new IllegalStateException("Migration didn't properly handle web_config(com.jalratix.fangyouquan.room.entity.WebConfigEntity).\n"
                                    + " Expected:\n" + _infoWebConfig + "\n"
                                    + " Found:\n" + _existingWebConfig);
                        }
                        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsHistory = new HashMap<String, android.arch.b.b.b.a_2.a_3>(2);
                        _columnsHistory.put("emp_Id", new android.arch.b.b.b.a_2.a_3("emp_Id", "TEXT", true, 1));
                        _columnsHistory.put("json_value", new android.arch.b.b.b.a_2.a_3("json_value", "BLOB", false, 0));
                        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysHistory = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesHistory = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                        final android.arch.b.b.b.a_2 _infoHistory = new android.arch.b.b.b.a_2("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
                        final android.arch.b.b.b.a_2 _existingHistory = android.arch.b.b.b.a_2.a(_db, "history");
                        if (!_infoHistory.equals(_existingHistory)) {
                            throw new IllegalStateException("Migration didn't properly handle history(com.jalratix.fangyouquan.room.entity.HistoryEntity).\n"
                                    + " Expected:\n" + _infoHistory + "\n"
                                    + " Found:\n" + _existingHistory);
                        }
                    }
                }, "17c7c4e26c984f694edee11b83e14612", "9e750be927de218365d81086db638ec2");
        final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(configuration.b)
                .a(configuration.c)
                .a(_openCallback)
                .a();
        final android.arch.b.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected android.arch.b.b.c_2 c() {
        return new android.arch.b.b.c_2(this, "city", "employee", "web_config", "history");
    }

    @Override
    public CityDao getCityDao() {
        if (cityDao != null) {
            return cityDao;
        } else {
            synchronized (this) {
                if (cityDao == null) {
                    cityDao = new CityDaoImpl(this);
                }
                return cityDao;
            }
        }
    }

    @Override
    public EmployeeDao getEmployeeDao() {
        if (employeeDao != null) {
            return employeeDao;
        } else {
            synchronized (this) {
                if (employeeDao == null) {
                    employeeDao = new EmployeeDaoImpl(this);
                }
                return employeeDao;
            }
        }
    }

    @Override
    public WebConfigDao getWebConfigDao() {
        if (webConfigDao != null) {
            return webConfigDao;
        } else {
            synchronized (this) {
                if (webConfigDao == null) {
                    webConfigDao = new WebConfigDaoImpl(this);
                }
                return webConfigDao;
            }
        }
    }

    @Override
    public HistoryDao getHistoryDao() {
        if (historyDao != null) {
            return historyDao;
        } else {
            synchronized (this) {
                if (historyDao == null) {
                    historyDao = new HistoryDaoImpl(this);
                }
                return historyDao;
            }
        }
    }
}
