/*
 * Keeps city records in the city table and reads them back as CityChildData, each with a count
 * that can be changed by city name. save writes the whole row through an insert-or-replace
 * adapter. updateCity changes only count through a shared prepared statement. findCity returns the
 * first row whose name matches, and getAllCities returns only cities whose count is at least 5.
 * Reads use pooled queries that are released after the cursor closes. Writes run inside
 * transactions, so a failing statement leaves the table unchanged.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalratix.fangyouquan.main.data.response.CityChildData;

import java.util.ArrayList;
import java.util.List;

/**
 * CityDaoImpl Store实现类
 */
public final class CityDaoImpl implements CityStore {
    /**
     * The database shared by the adapter, the prepared update statement and every query.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CityChildData> __insertionAdapterOfCityChildData;
    private final SharedSQLiteStatement __preparedStmtOfUpdateCity;

    public CityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE swaps out an existing row on a unique or primary key conflict instead
        // of failing the save.
        this.__insertionAdapterOfCityChildData = new EntityInsertionAdapter<CityChildData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `city` (`city_code`,`cityLYX`,`cityName`,`cityWebApiUrl`,`cityWebDomainName`,`count`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CityChildData value) {
                // Each String column is bound as SQL NULL when its getter returns null, because
                // bindString does not accept null.
                if (value.getCityCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCityCode());
                }
                if (value.getCityLYX() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCityLYX());
                }
                if (value.getCityName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCityName());
                }
                if (value.getCityWebApiUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCityWebApiUrl());
                }
                if (value.getCityWebDomainName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCityWebDomainName());
                }
                // count is read as a primitive number, so it is bound directly with no null check.
                stmt.bindLong(6, value.getCount());
            }
        };
        // The statement is compiled once and handed out through acquire/release, so repeated
        // updateCity calls reuse it.
        this.__preparedStmtOfUpdateCity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE city SET count = ? WHERE cityName = ?";
            }
        };
    }

    @Override
    public CityChildData findCity(String name) {
        final String _sql = "SELECT * FROM city WHERE cityName==?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name is bound as NULL. In SQL, cityName == NULL is never true, so a null name
        // always returns null.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        CityChildData _result = null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name, so mapping does not depend on the column order
            // of the table.
            final int _cityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
            final int _cityLYX = CursorUtil.getColumnIndexOrThrow(_cursor, "cityLYX");
            final int _cityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
            final int _cityWebApiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cityWebApiUrl");
            final int _cityWebDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityWebDomainName");
            final int _count = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            // Only the first matching row is returned. Further rows with the same name are
            // ignored, and no match returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpCityCode;
                _tmpCityCode = _cursor.getString(_cityCode);
                final String _tmpCityLYX;
                _tmpCityLYX = _cursor.getString(_cityLYX);
                final String _tmpCityName;
                _tmpCityName = _cursor.getString(_cityName);
                final String _tmpCityWebApiUrl;
                _tmpCityWebApiUrl = _cursor.getString(_cityWebApiUrl);
                final String _tmpCityWebDomainName;
                _tmpCityWebDomainName = _cursor.getString(_cityWebDomainName);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_count);
                _result = new CityChildData(_tmpCityCode,_tmpCityLYX,_tmpCityName,_tmpCityWebApiUrl,_tmpCityWebDomainName,_tmpCount);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public void save(CityChildData children) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCityChildData.insert(children);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

    }

    @Override
    public List<CityChildData> getAllCities() {
        // Filters on count, so a city with count 4 is left out and one with count 5 is included.
        final String _sql = "SELECT * FROM city WHERE count>=5";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
            final int _cityLYX = CursorUtil.getColumnIndexOrThrow(_cursor, "cityLYX");
            final int _cityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
            final int _cityWebApiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cityWebApiUrl");
            final int _cityWebDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityWebDomainName");
            final int _count = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            // The list is pre-sized to the row count. When no city qualifies, an empty list is
            // returned, not null.
            final List<CityChildData> _result = new ArrayList<CityChildData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CityChildData _item;
                final String _tmpCityCode;
                _tmpCityCode = _cursor.getString(_cityCode);
                final String _tmpCityLYX;
                _tmpCityLYX = _cursor.getString(_cityLYX);
                final String _tmpCityName;
                _tmpCityName = _cursor.getString(_cityName);
                final String _tmpCityWebApiUrl;
                _tmpCityWebApiUrl = _cursor.getString(_cityWebApiUrl);
                final String _tmpCityWebDomainName;
                _tmpCityWebDomainName = _cursor.getString(_cityWebDomainName);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_count);
                _item = new CityChildData(_tmpCityCode,_tmpCityLYX,_tmpCityName,_tmpCityWebApiUrl,_tmpCityWebDomainName,_tmpCount);
                _result.add(_item);
            }
            // Returning from inside try still runs the finally block, which closes the cursor and
            // releases the query.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateCity(int count, String unId) {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement. It is handed back in the finally block so later
        // calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCity.acquire();
        int _argIndex = 1;
        // count fills placeholder 1 (SET count), and unId fills placeholder 2, which is compared
        // against cityName.
        _stmt.bindLong(_argIndex, count);
        _argIndex = 2;
        if (unId == null) {
            // A null unId binds NULL, which matches no row, so nothing is updated.
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, unId);
        }
        __db.beginTransaction();
        try {
            // Only rows whose cityName equals unId change. The affected-row count this returns is
            // ignored, so an unknown name passes silently.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after the transaction ends, so it is not reused while
            // still in use here.
            __preparedStmtOfUpdateCity.release(_stmt);
        }
    }
}
