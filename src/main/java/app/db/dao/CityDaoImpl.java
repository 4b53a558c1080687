package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.jalratix.fangyouquan.main.data.response.CityChildData;

import java.util.ArrayList;
import java.util.List;

/**
 * CityDaoImpl Store实现类
 */
public final class CityDaoImpl implements CityStore {
    private final RoomDatabase __db;
    private final t1.c_2<CityChildData> __insertionAdapterOfCityChildData;
    private final t1.f_2 __preparedStmtOfUpdateCity;

    public CityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCityChildData = new t1.c_2<CityChildData>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `city` (`city_code`,`cityLYX`,`cityName`,`cityWebApiUrl`,`cityWebDomainName`,`count`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void g(x1.f_2 stmt, CityChildData value) {
                if (value.getCityCode() == null) {
                    stmt.e0(1);
                } else {
                    stmt.H(1, value.getCityCode());
                }
                if (value.getCityLYX() == null) {
                    stmt.e0(2);
                } else {
                    stmt.H(2, value.getCityLYX());
                }
                if (value.getCityName() == null) {
                    stmt.e0(3);
                } else {
                    stmt.H(3, value.getCityName());
                }
                if (value.getCityWebApiUrl() == null) {
                    stmt.e0(4);
                } else {
                    stmt.H(4, value.getCityWebApiUrl());
                }
                if (value.getCityWebDomainName() == null) {
                    stmt.e0(5);
                } else {
                    stmt.H(5, value.getCityWebDomainName());
                }
                stmt.X(6, value.getCount());
            }
        };
        this.__preparedStmtOfUpdateCity = new t1.f_2(__db) {
            @Override
            public String d() {
                return "UPDATE city SET count = ? WHERE cityName = ?";
            }
        };
    }

    @Override
    public CityChildData findCity(String name) {
        final String _sql = "SELECT * FROM city WHERE cityName==?";
        final t1.e_2 _statement = t1.e_2.d(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.e0(_argIndex);
        } else {
            _statement.H(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        CityChildData _result = null;
        final Cursor _cursor = v1.c_2.b(__db, _statement, false, null);
        try {
            final int _cityCode = v1.b_2.c(_cursor, "city_code");
            final int _cityLYX = v1.b_2.c(_cursor, "");
            final int _cityName = v1.b_2.c(_cursor, "cityName");
            final int _cityWebApiUrl = v1.b_2.c(_cursor, "cityWebApiUrl");
            final int _cityWebDomainName = v1.b_2.c(_cursor, "cityWebDomainName");
            final int _count = v1.b_2.c(_cursor, "count");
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
            _statement.j();
        }
        return _result;
    }

    @Override
    public void save(CityChildData children) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCityChildData.h(children);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

    }

    @Override
    public List<CityChildData> getAllCities() {
        final String _sql = "SELECT * FROM city WHERE count>=5";
        final t1.e_2 _statement = t1.e_2.d(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = v1.c_2.b(__db, _statement, false, null);
        try {
            final int _cityCode = v1.b_2.c(_cursor, "city_code");
            final int _cityLYX = v1.b_2.c(_cursor, "");
            final int _cityName = v1.b_2.c(_cursor, "cityName");
            final int _cityWebApiUrl = v1.b_2.c(_cursor, "cityWebApiUrl");
            final int _cityWebDomainName = v1.b_2.c(_cursor, "cityWebDomainName");
            final int _count = v1.b_2.c(_cursor, "count");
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
            return _result;
        } finally {
            _cursor.close();
            _statement.j();
        }
    }

    @Override
    public void updateCity(int count, String unId) {
        __db.assertNotSuspendingTransaction();
        final x1.f_2 _stmt = __preparedStmtOfUpdateCity.a();
        int _argIndex = 1;
        _stmt.X(_argIndex, count);
        _argIndex = 2;
        if (unId == null) {
            _stmt.e0(_argIndex);
        } else {
            _stmt.H(_argIndex, unId);
        }
        __db.beginTransaction();
        try {
            _stmt.q();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateCity.f(_stmt);
        }
    }
}
