package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.jalratix.fangyouquan.main.data.entity.HistoryEntity;

/**
 * HistoryStore impl
 */


public final class HistoryDaoImpl implements HistoryStore {
    private final RoomDatabase __db;

    private final t1.c_2<HistoryEntity> __insertionAdapterOfHistoryEntity;

    public HistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryEntity = new t1.c_2<HistoryEntity>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `history` (`emp_id`,`json_value`) VALUES (?,?)";
            }

            @Override
            public void g(x1.f_2 stmt, HistoryEntity value) {
                if (value.getEmpId() == null) {
                    stmt.e0(1);
                } else {
                    stmt.H(1, value.getEmpId());
                }
                if (value.getJsonValue() == null) {
                    stmt.e0(2);
                } else {
                    stmt.H(2, value.getJsonValue());
                }
            }
        };
    }

    @Override
    public HistoryEntity findHistory(String empId) {
        final String _sql = "SELECT * FROM history WHERE emp_Id =? LIMIT 1";
        final t1.e_2 _statement = t1.e_2.d(_sql, 1);
        int _argIndex = 1;
        if (empId == null) {
            _statement.e0(_argIndex);
        } else {
            _statement.H(_argIndex, empId);
        }
        __db.assertNotSuspendingTransaction();
        HistoryEntity _result = null;
        final Cursor _cursor = v1.c_2.b(__db, _statement, false, null);
        try {
            final int _empId = v1.b_2.c(_cursor, "");
            final int _jsonValue = v1.b_2.c(_cursor, "json_value");
            if (_cursor.moveToFirst()) {
                final String _tmpEmpId;
                _tmpEmpId = _cursor.getString(_empId);
                final String _tmpJsonValue;
                _tmpJsonValue = _cursor.getString(_jsonValue);
                _result = new HistoryEntity(_tmpEmpId,_tmpJsonValue);
            }
        } finally {
            _cursor.close();
            _statement.j();
        }
        return _result;
    }

    @Override
    public void saveHistory(HistoryEntity history) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfHistoryEntity.h(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
