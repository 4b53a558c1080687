/*
 * Stores search keywords per employee in the searchKey table and exposes them as Kotlin Flows that
 * re-query whenever that table changes. insert writes one keyword through an insert-or-replace
 * adapter inside a transaction. The two observe methods bind the employee id once and give Room a
 * Callable that it reruns on every change to searchKey. One returns all of that employee's
 * keywords and the other returns only the four newest by create_time. Each bound query lives as
 * long as its Callable and is released in the Callable's finalize.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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

    /**
     * Built once and reused for every insert.
     */
    private final EntityInsertionAdapter<SearchEntity> __insertionAdapterOfSearchEntity;

    /**
     * Deletes rows whose key_value equals the entity's value, binding only that one column.
     */
    private final EntityDeletionOrUpdateAdapter<SearchEntity> __deletionAdapterOfSearchEntity;

    public SearchDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchEntity = new EntityInsertionAdapter<SearchEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE lets a conflicting keyword row be replaced, for example with a
                // newer create_time, instead of failing.
                return "INSERT OR REPLACE INTO `searchKey` (`key_value`,`emp_Id`,`create_time`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
                // Null value or empId are bound as SQL NULL, because bindString does not accept
                // null.
                if (value.getValue() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getValue());
                }
                if (value.getEmpId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEmpId());
                }
                // createTime is a primitive long and needs no null check.
                stmt.bindLong(3, value.getCreateTime());
            }
        };
        this.__deletionAdapterOfSearchEntity = new EntityDeletionOrUpdateAdapter<SearchEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `searchKey` WHERE `key_value` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
                if (value.getValue() == null) {
                    // A null value binds NULL. key_value = NULL matches nothing, so no row is
                    // deleted.
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getValue());
                }
            }
        };
    }

    @Override
    public void insert(SearchEntity search) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchEntity.insert(search);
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
            __deletionAdapterOfSearchEntity.handleMultiple(searches);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flow<List<SearchEntity>> observeSearches(
            String emp) {
        // The query is built and bound once outside the Callable, so every rerun of the Flow uses
        // the same employee id.
        final String _sql = "SELECT * FROM searchKey WHERE emp_Id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null emp binds NULL, and emp_Id = NULL never matches, so the Flow then emits empty
        // lists.
        if (emp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, emp);
        }
        // false means the query does not run inside a transaction. The table array lists searchKey
        // as the table whose changes make Room call the Callable again and emit a new list.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"searchKey"}, new Callable<List<SearchEntity>>() {
            @Override
            public List<SearchEntity> call() throws Exception {
                // Each run opens and closes its own cursor. The statement is not released here
                // because later runs reuse it.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _value = CursorUtil.getColumnIndexOrThrow(_cursor, "key_value");
                    final int _empId = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_Id");
                    final int _createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    // The list is sized to the row count. An employee with no keywords yields an
                    // empty list, not null.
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
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<SearchEntity>> observeRecent(
            String empId) {
        // Newest first, capped at four. For example, five keywords with create_time 1 to 5 return
        // the ones with 5, 4, 3 and 2.
        final String _sql = "SELECT * FROM searchKey WHERE emp_Id=? ORDER BY create_time DESC LIMIT 4";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (empId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, empId);
        }
        // Follows the same invalidation pattern as observeSearches, rerunning on every change to
        // searchKey.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"searchKey"}, new Callable<List<SearchEntity>>() {
            @Override
            public List<SearchEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _value = CursorUtil.getColumnIndexOrThrow(_cursor, "key_value");
                    final int _empId = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_Id");
                    final int _createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final List<SearchEntity> _result = new ArrayList<SearchEntity>(_cursor.getCount());
                    // Rows arrive already sorted by the query, so the list keeps newest-first
                    // order without further sorting.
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
                _statement.release();
            }
        });
    }
}
