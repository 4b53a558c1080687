/*
 * Creates, validates and clears a four-table SQLite schema for Room from one table description,
 * TABLES, so the DDL, the schema check and the clear-all step cover the same tables.
 * createOpenHelper wires a RoomOpenHelper delegate that builds the tables on creation, writes
 * IDENTITY into room_master_table and checks the live schema against TABLES. The DAO getters
 * lazily create one store per database instance and share it across threads.
 */
package com.jalratix.fangyouquan.main.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import app.db.dao.CashPrizeDaoImpl;
import app.db.dao.CashPrizeStore;
import app.db.dao.CityDaoImpl;
import app.db.dao.CityStore;
import app.db.dao.HistoryDaoImpl;
import app.db.dao.HistoryStore;
import app.db.dao.SearchDaoImpl;
import app.db.dao.SearchStore;

/**
 * The Room implementation of AppDataBase (what Room's annotation processor would write): tables
 * cashPrize, searchKey, city and history as the DAOs in app.db.dao read and write them.
 */
public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Each row is the table name followed by groups of four: column name, SQL type, "1" for NOT
     * NULL, and the primary-key position, "1" for the key column and "0" otherwise. Every row here
     * marks exactly one key column, which createSql relies on.
     */
    private static final String[][] TABLES = {
            {"cashPrize", "ruleId", "INTEGER", "1", "1", "saveTimeLong", "INTEGER", "1", "0"},
            {"searchKey", "key_value", "TEXT", "1", "1", "emp_Id", "TEXT", "1", "0", "create_time", "INTEGER", "1", "0"},
            {"city", "city_code", "TEXT", "1", "1", "cityLYX", "TEXT", "1", "0", "cityName", "TEXT", "1", "0",
                    "cityWebApiUrl", "TEXT", "1", "0", "cityWebDomainName", "TEXT", "1", "0", "count", "INTEGER", "1", "0"},
            {"history", "emp_Id", "TEXT", "1", "1", "json_value", "TEXT", "0", "0"},
    };
    private static final String IDENTITY = "5d0c1f3a9b2e4c7d8e6f1a2b3c4d5e6f";

    private volatile CashPrizeStore cashPrizeStore;
    private volatile SearchStore searchStore;
    private volatile CityStore cityStore;
    private volatile HistoryStore historyStore;

    /**
     * Walks the column groups in steps of four. For history it yields CREATE TABLE IF NOT EXISTS
     * `history` (`emp_Id` TEXT NOT NULL, `json_value` TEXT, PRIMARY KEY(`emp_Id`)). Every column
     * ends with a comma, so the PRIMARY KEY clause can follow directly.
     */
    private static String createSql(String[] t) {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(t[0]).append("` (");
        String key = null;
        for (int i = 1; i < t.length; i += 4) {
            sb.append('`').append(t[i]).append("` ").append(t[i + 1]).append("1".equals(t[i + 2]) ? " NOT NULL, " : ", ");
            if ("1".equals(t[i + 3])) key = t[i];
        }
        return sb.append("PRIMARY KEY(`").append(key).append("`))").toString();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1. IDENTITY is passed as both the identity hash and
        // the legacy hash, so the stored hash must equal it for the database to open.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String[] t : TABLES) db.execSQL(createSql(t));
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String[] t : TABLES) db.execSQL("DROP TABLE IF EXISTS `" + t[0] + "`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open database and starts the invalidation tracker, so writes through
                // the DAOs can notify observers of the tracked tables.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                for (String[] t : TABLES) {
                    HashMap<String, TableInfo.Column> columns = new HashMap<>();
                    for (int i = 1; i < t.length; i += 4) {
                        // The fourth field is parsed as the primary-key position and the default
                        // value is null, so live columns must have no defaults to compare equal.
                        // The check stops at the first table that differs, and a false result
                        // makes RoomOpenHelper refuse the database.
                        columns.put(t[i], new TableInfo.Column(t[i], t[i + 1], "1".equals(t[i + 2]), Integer.parseInt(t[i + 3]), null, TableInfo.CREATED_FROM_ENTITY));
                    }
                    TableInfo expected = new TableInfo(t[0], columns, new HashSet<>(), new HashSet<>());
                    TableInfo found = TableInfo.read(db, t[0]);
                    if (!expected.equals(found)) {
                        return new RoomOpenHelper.ValidationResult(false, t[0] + "\n Expected:\n" + expected + "\n Found:\n" + found);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY, IDENTITY);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match TABLES; a table missing here would still be created, but its
        // changes would reach no observer.
        return new InvalidationTracker(this, "cashPrize", "searchKey", "city", "history");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries are allowed. The deletes run in one
        // transaction, so all four tables are emptied or none are, and room_master_table is kept.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            for (String[] t : TABLES) db.execSQL("DELETE FROM `" + t[0] + "`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public CashPrizeStore getPageCacheDao() {
        // Double-checked locking on a volatile field creates one store per database on first call.
        // Getter names differ from the store types: getPageCacheDao is the cashPrize store,
        // getConfigDao the search store and getMessageDao the history store.
        if (cashPrizeStore == null) synchronized (this) {
            if (cashPrizeStore == null) cashPrizeStore = new CashPrizeDaoImpl(this);
        }
        return cashPrizeStore;
    }

    @Override
    public SearchStore getConfigDao() {
        if (searchStore == null) synchronized (this) {
            if (searchStore == null) searchStore = new SearchDaoImpl(this);
        }
        return searchStore;
    }

    @Override
    public CityStore getCityDao() {
        if (cityStore == null) synchronized (this) {
            if (cityStore == null) cityStore = new CityDaoImpl(this);
        }
        return cityStore;
    }

    @Override
    public HistoryStore getMessageDao() {
        if (historyStore == null) synchronized (this) {
            if (historyStore == null) historyStore = new HistoryDaoImpl(this);
        }
        return historyStore;
    }
}
