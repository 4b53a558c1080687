/*
 * Stores and reads rows of the cashPrize table, where each row holds a ruleId and a saveTimeLong
 * value, on top of a Room database. The constructor builds the SQL adapters once, and the public
 * methods reuse them. Writes run inside a transaction, and lookups go through a pooled query that
 * is released after its cursor closes. Every method first asserts that it is not running inside a
 * suspending transaction before it touches the database.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalratix.fangyouquan.main.data.entity.CashPrizesEntity;

/**
 * CashPrizeStore实现类
 */
public final class CashPrizeDaoImpl implements CashPrizeStore {
    /**
     * All adapters and methods share this database for their statements and transactions.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CashPrizesEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<CashPrizesEntity> updateAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public CashPrizeDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means that when a new row would break a unique or primary key
        // constraint, SQLite removes the old row and inserts this one instead of failing.
        this.insertionAdapter = new EntityInsertionAdapter<CashPrizesEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CashPrizesEntity entity) {
                // The bind indexes follow the column list in createQuery: placeholder 1 is ruleId
                // and placeholder 2 is saveTimeLong.
                statement.bindLong(1, entity.getRuleId());
                statement.bindLong(2, entity.getSaveTimeLong());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `cashPrize` (`ruleId`,`saveTimeLong`) VALUES (?,?)";
            }
        };
        // OR ABORT makes a constraint conflict abort this statement with an error instead of
        // replacing or ignoring the row.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CashPrizesEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CashPrizesEntity entity) {
                statement.bindLong(1, entity.getRuleId());
                statement.bindLong(2, entity.getSaveTimeLong());
                // The third placeholder is the WHERE key. It receives the same ruleId, so the
                // matched row keeps its key while saveTimeLong is rewritten.
                statement.bindLong(3, entity.getRuleId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `cashPrize` SET `ruleId` = ?,`saveTimeLong` = ? WHERE `ruleId` = ?";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM cashPrize WHERE ruleId==?";
            }
        };

    }

    @Override
    public CashPrizesEntity findByRuleId(int ruleid) {
        // The query comes from Room's shared pool sized for one argument, so it must be released
        // in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cashPrize WHERE ruleId==?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ruleid);
        // Throws if this blocking call is made from inside a coroutine-based transaction.
        database.assertNotSuspendingTransaction();
        CashPrizesEntity _result = null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails at once if the table lacks the column, so schema drift
            // is not read as wrong data.
            final int _ruleId = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleId");
            final int _savedTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTimeLong");
            // Only the first row is mapped. If no row matches ruleid, _result stays null and null
            // is returned.
            if (_cursor.moveToFirst()) {
                final int _tmpRuleId;
                _tmpRuleId = _cursor.getInt(_ruleId);
                long savedTimeLong;
                savedTimeLong = _cursor.getLong(_savedTimeLong);
                _result = new CashPrizesEntity(_tmpRuleId, savedTimeLong);
            }
        } finally {
            // The cursor is closed before the query is returned to the pool, and this happens even
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public void insert(CashPrizesEntity cashPrizesEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(cashPrizesEntity);
            // The transaction commits only if it was marked successful before endTransaction. If
            // insert throws, this line is skipped and endTransaction rolls the change back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    @Override
    public void delete(CashPrizesEntity value) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(value);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
