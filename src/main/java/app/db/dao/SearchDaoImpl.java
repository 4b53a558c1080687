package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.jalratix.fangyouquan.main.data.entity.SearchEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * SearchStore impl
 */
public final class SearchDaoImpl implements SearchStore {
    private final RoomDatabase __db;

    private final t1.c_2<SearchEntity> __insertionAdapterOfSearchEntity;

    private final t1.b_2<SearchEntity> __deletionAdapterOfSearchEntity;

    public SearchDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchEntity = new t1.c_2<SearchEntity>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `searchKey` (`key_value`,`emp_Id`,`create_time`) VALUES (?,?,?)";
            }

            @Override
            public void g(x1.f_2 stmt, SearchEntity value) {
                if (value.getValue() == null) {
                    stmt.e0(1);
                } else {
                    stmt.H(1, value.getValue());
                }
                if (value.getEmpId() == null) {
                    stmt.e0(2);
                } else {
                    stmt.H(2, value.getEmpId());
                }
                stmt.X(3, value.getCreateTime());
            }
        };
        this.__deletionAdapterOfSearchEntity = new t1.b_2<SearchEntity>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `searchKey` WHERE `key_value` = ?";
            }

            @Override
            public void g(x1.f_2 stmt, SearchEntity value) {
                if (value.getValue() == null) {
                    stmt.e0(1);
                } else {
                    stmt.H(1, value.getValue());
                }
            }
        };
    }

    @Override
    public void insert(SearchEntity search) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchEntity.h(search);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void saveAll(List<SearchEntity> searches) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfSearchEntity.i(searches);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flow<List<SearchEntity>> observeSearches(
            String emp) {
        final String _sql = "SELECT * FROM searchKey WHERE emp_Id=?";
        final t1.e_2 _statement = t1.e_2.d(_sql, 1);
        int _argIndex = 1;
        if (emp == null) {
            _statement.e0(_argIndex);
        } else {
            _statement.H(_argIndex, emp);
        }
        return t1.a_2.a(__db, false, new String[] {}, new Callable<List<SearchEntity>>() {
            @Override
            public List<SearchEntity> call() throws Exception {
                final Cursor _cursor = v1.c_2.b(__db, _statement, false, null);
                try {
                    final int _value = v1.b_2.c(_cursor, "key_value");
                    final int _empId = v1.b_2.c(_cursor, "");
                    final int _createTime = v1.b_2.c(_cursor, "create_time");
                    final List<SearchEntity> _result = new ArrayList<SearchEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SearchEntity _item;
                        final String _tmpValue;
                        _tmpValue = _cursor.getString(_value);
                        final String _tmpEmpId;
                        _tmpEmpId = _cursor.getString(_empId);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_createTime);
                        _item = new SearchEntity(_tmpValue,_tmpEmpId,_tmpCreateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.j();
            }
        });
    }

    @Override
    public Flow<List<SearchEntity>> observeRecent(
            String empId) {
        final String _sql = "SELECT * FROM searchKey WHERE emp_Id=? ORDER BY create_time DESC LIMIT 4";
        final t1.e_2 _statement = t1.e_2.d(_sql, 1);
        int _argIndex = 1;
        if (empId == null) {
            _statement.e0(_argIndex);
        } else {
            _statement.H(_argIndex, empId);
        }
        return t1.a_2.a(__db, false, new String[] {}, new Callable<List<SearchEntity>>() {
            @Override
            public List<SearchEntity> call() throws Exception {
                final Cursor _cursor = v1.c_2.b(__db, _statement, false, null);
                try {
                    final int _value = v1.b_2.c(_cursor, "key_value");
                    final int _empId = v1.b_2.c(_cursor, "");
                    final int _createTime = v1.b_2.c(_cursor, "create_time");
                    final List<SearchEntity> _result = new ArrayList<SearchEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SearchEntity _item;
                        final String _tmpValue;
                        _tmpValue = _cursor.getString(_value);
                        final String _tmpEmpId;
                        _tmpEmpId = _cursor.getString(_empId);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_createTime);
                        _item = new SearchEntity(_tmpValue,_tmpEmpId,_tmpCreateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.j();
            }
        });
    }
}
