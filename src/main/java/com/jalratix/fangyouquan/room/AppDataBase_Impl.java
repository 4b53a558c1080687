/*
 * Room's concrete database class for AppDataBase: it defines a version-2 schema of four key-value
 * tables (city, employee, web_config, history), each with a TEXT primary key and a nullable BLOB
 * json_value, and builds the SQLite helper that creates, drops, validates and opens it. Room
 * drives the delegate's methods while opening the file. The table names recur in dropAllTables,
 * createAllTables, validateMigration, createInvalidationTracker and clearAllTables, so a schema
 * change has to reach all five.
 */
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
    /**
     * Each DAO is built on its first request by the matching getter; volatile lets the unlocked
     * null check see a DAO published by another thread.
     */
    private volatile CityDao cityDao;
    private volatile EmployeeDao employeeDao;
    private volatile WebConfigDao webConfigDao;
    private volatile HistoryDao historyDao;

    /**
     * Wires the schema delegate into an open helper made by the factory in the Room configuration,
     * so the helper implementation and file name come from the builder in AppDataBase.
     */
    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The delegate carries schema version 2, and the first hash passed after it must equal the
        // one createAllTables writes into room_master_table, because Room compares them on open
        // and refuses the file if they differ. A file at another version with no migration goes
        // through dropAllTables and then createAllTables, since the builder enables destructive
        // migration.
        final androidx.room.RoomOpenHelper _openCallback =
                new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(2) {
                    @Override
                    public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                        // IF EXISTS lets this run even when some tables are absent;
                        // room_master_table is not dropped, and createAllTables overwrites its row
                        // afterwards.
                        _db.execSQL("DROP TABLE IF EXISTS `city`");
                        _db.execSQL("DROP TABLE IF EXISTS `employee`");
                        _db.execSQL("DROP TABLE IF EXISTS `web_config`");
                        _db.execSQL("DROP TABLE IF EXISTS `history`");
                    }

                    @Override
                    public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                        // Every table has the same shape, a TEXT NOT NULL primary key plus a
                        // nullable BLOB json_value, and each definition must match the TableInfo
                        // expected in validateMigration column for column.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`city_code` TEXT NOT NULL, `json_value` BLOB, PRIMARY KEY(`city_code`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `employee` (`emp_id` TEXT NOT NULL, `json_value` BLOB, PRIMARY KEY(`emp_id`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `web_config` (`city_code` TEXT NOT NULL, `json_value` BLOB, PRIMARY KEY(`city_code`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`emp_Id` TEXT NOT NULL, `json_value` BLOB, PRIMARY KEY(`emp_Id`))");
                        // room_master_table keeps a single row with id 42, and INSERT OR REPLACE
                        // overwrites it instead of adding a second row when this runs again.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"17c7c4e26c984f694edee11b83e14612\")");
                    }

                    @Override
                    public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                        // The connection is stored and the invalidation tracker is set up on it
                        // before the registered callbacks run, so whatever those callbacks do goes
                        // through an initialized database object.
                        AppDataBase_Impl.this.mDatabase = _db;
                        AppDataBase_Impl.this.internalInitInvalidationTracker(_db);
                        // mCallbacks is null when no callbacks were added to the builder; the size
                        // is read once, so callbacks appended during the loop are not called.
                        if (AppDataBase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                AppDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                        // Runs after createAllTables on a new file and before onOpen, so the
                        // tracker is not yet set up here; it only forwards to the registered
                        // callbacks, with the same null check as onOpen.
                        if (AppDataBase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                AppDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                            }
                        }
                    }

                    @Override
                    protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCity = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
                        // Column arguments are name, declared type, not-null flag and primary-key
                        // position, so city_code is NOT NULL and the first key column (1), while
                        // json_value may be null and is outside the key (0).
                        _columnsCity.put("city_code", new androidx.room.util.TableInfo.Column("city_code", "TEXT", true, 1));
                        _columnsCity.put("json_value", new androidx.room.util.TableInfo.Column("json_value", "BLOB", false, 0));
                        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                        final HashSet<androidx.room.util.TableInfo.Index> _indicesCity = new HashSet<androidx.room.util.TableInfo.Index>(0);
                        final androidx.room.util.TableInfo _infoCity = new androidx.room.util.TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity);
                        final androidx.room.util.TableInfo _existingCity = androidx.room.util.TableInfo.read(_db, "city");
                        if (!_infoCity.equals(_existingCity)) {
                            throw new IllegalStateException("Migration didn't properly handle city(com.jalratix.fangyouquan.room.entity.CityEntity).\n"
                                    + " Expected:\n" + _infoCity + "\n"
                                    + " Found:\n" + _existingCity);
                        }
                        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsEmployee = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
                        _columnsEmployee.put("emp_id", new androidx.room.util.TableInfo.Column("emp_id", "TEXT", true, 1));
                        _columnsEmployee.put("json_value", new androidx.room.util.TableInfo.Column("json_value", "BLOB", false, 0));
                        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysEmployee = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                        final HashSet<androidx.room.util.TableInfo.Index> _indicesEmployee = new HashSet<androidx.room.util.TableInfo.Index>(0);
                        final androidx.room.util.TableInfo _infoEmployee = new androidx.room.util.TableInfo("employee", _columnsEmployee, _foreignKeysEmployee, _indicesEmployee);
                        final androidx.room.util.TableInfo _existingEmployee = androidx.room.util.TableInfo.read(_db, "employee");
                        if (!_infoEmployee.equals(_existingEmployee)) {
                            throw new IllegalStateException("Migration didn't properly handle employee(com.jalratix.fangyouquan.room.entity.EmpEntity).\n"
                                    + " Expected:\n" + _infoEmployee + "\n"
                                    + " Found:\n" + _existingEmployee);
                        }
                        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsWebConfig = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
                        _columnsWebConfig.put("city_code", new androidx.room.util.TableInfo.Column("city_code", "TEXT", true, 1));
                        _columnsWebConfig.put("json_value", new androidx.room.util.TableInfo.Column("json_value", "BLOB", false, 0));
                        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysWebConfig = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                        final HashSet<androidx.room.util.TableInfo.Index> _indicesWebConfig = new HashSet<androidx.room.util.TableInfo.Index>(0);
                        final androidx.room.util.TableInfo _infoWebConfig = new androidx.room.util.TableInfo("web_config", _columnsWebConfig, _foreignKeysWebConfig, _indicesWebConfig);
                        final androidx.room.util.TableInfo _existingWebConfig = androidx.room.util.TableInfo.read(_db, "web_config");
                        if (!_infoWebConfig.equals(_existingWebConfig)) {
                            throw new IllegalStateException("Migration didn't properly handle web_config(com.jalratix.fangyouquan.room.entity.WebConfigEntity).\n"
                                    + " Expected:\n" + _infoWebConfig + "\n"
                                    + " Found:\n" + _existingWebConfig);
                        }
                        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsHistory = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
                        // Spelled emp_Id with a capital I, unlike the employee table's emp_id, and
                        // it must match createAllTables exactly or this check throws after a
                        // migration.
                        _columnsHistory.put("emp_Id", new androidx.room.util.TableInfo.Column("emp_Id", "TEXT", true, 1));
                        _columnsHistory.put("json_value", new androidx.room.util.TableInfo.Column("json_value", "BLOB", false, 0));
                        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                        final HashSet<androidx.room.util.TableInfo.Index> _indicesHistory = new HashSet<androidx.room.util.TableInfo.Index>(0);
                        final androidx.room.util.TableInfo _infoHistory = new androidx.room.util.TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
                        final androidx.room.util.TableInfo _existingHistory = androidx.room.util.TableInfo.read(_db, "history");
                        if (!_infoHistory.equals(_existingHistory)) {
                            throw new IllegalStateException("Migration didn't properly handle history(com.jalratix.fangyouquan.room.entity.HistoryEntity).\n"
                                    + " Expected:\n" + _infoHistory + "\n"
                                    + " Found:\n" + _existingHistory);
                        }
                    }
                }, "17c7c4e26c984f694edee11b83e14612", "9e750be927de218365d81086db638ec2");
        // The file name comes from the Room configuration, which the builder in AppDataBase sets
        // to fyq.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory picks the SQLite helper implementation; the file itself is opened on the
        // first getWritableDatabase or getReadableDatabase call, not here.
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * The tracker watches these four tables so observers hear of changes made through the DAOs,
     * and a table left off this list would notify no one.
     */
    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        return new androidx.room.InvalidationTracker(this, "city", "employee", "web_config", "history");
    }

    /**
     * Deletes every row but keeps the tables and room_master_table, all in one transaction; if any
     * DELETE throws, endTransaction in finally runs without setTransactionSuccessful and the
     * earlier deletes roll back.
     */
    @Override
    public void clearAllTables() {
        try {
            super.beginTransaction();
            for (String table : new String[]{"city", "employee", "web_config", "history"}) {
                getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * Double-checked lazy creation: the fast path skips locking once the field is set, and the
     * second null check inside the lock stops two threads from both building a CityDaoImpl, so a
     * single DAO serves every caller of this database.
     */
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

    /**
     * Same lazy once-per-database pattern as getCityDao, locking on this database object.
     */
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

    /**
     * Same pattern; AppDataBase.webConfigDao also lands here, so both names return one shared
     * WebConfigDaoImpl.
     */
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

    /**
     * Same pattern for the history DAO; all four getters share the one lock, so building one DAO
     * briefly blocks the first calls of the others.
     */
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
