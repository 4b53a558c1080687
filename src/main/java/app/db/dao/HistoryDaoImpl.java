/*
 * Keeps one JSON text value per employee id in the history table and reads it back as a
 * HistoryEntity. saveHistory writes through an insert-or-replace adapter inside a transaction.
 * findHistory looks up a single row by id with a pooled query that is released once its cursor is
 * closed.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalratix.fangyouquan.main.data.entity.HistoryEntity;

/**
 * HistoryStore impl
 */


public final class HistoryDaoImpl implements HistoryStore {
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every saveHistory call.
     */
    private final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

    public HistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE swaps out an existing row on a key conflict, so saving the
                // same id again replaces its stored JSON instead of failing.
                return "INSERT OR REPLACE INTO `history` (`emp_id`,`json_value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
                // Both columns may be null. Each is bound as SQL NULL in that case, because
                // bindString does not accept null.
                if (value.getEmpId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEmpId());
                }
                if (value.getJsonValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getJsonValue());
                }
            }
        };
    }

    @Override
    public HistoryEntity findHistory(String empId) {
        // SQLite compares column names without regard to case, so emp_Id in this query matches the
        // emp_id column. LIMIT 1 caps the result at one row.
        final String _sql = "SELECT * FROM history WHERE emp_Id =? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null empId binds NULL. emp_Id = NULL is never true in SQL, so the method then returns
        // null.
        if (empId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, empId);
        }
        __db.assertNotSuspendingTransaction();
        HistoryEntity _result = null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _empId = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_Id");
            final int _jsonValue = CursorUtil.getColumnIndexOrThrow(_cursor, "json_value");
            // No matching row leaves _result null, and that null is what callers get.
            if (_cursor.moveToFirst()) {
                final String _tmpEmpId;
                _tmpEmpId = _cursor.getString(_empId);
                final String _tmpJsonValue;
                _tmpJsonValue = _cursor.getString(_jsonValue);
                _result = new HistoryEntity(_tmpEmpId,_tmpJsonValue);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public void saveHistory(HistoryEntity history) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfHistoryEntity.insert(history);
            // Commits the insert. If insert throws, endTransaction rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
