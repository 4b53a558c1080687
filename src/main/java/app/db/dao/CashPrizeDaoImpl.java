package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.jalratix.fangyouquan.main.data.entity.CashPrizesEntity;

/**
 * CashPrizeStore实现类
 */
public final class CashPrizeDaoImpl implements CashPrizeStore {
    private final RoomDatabase database;
    private final t1.c_2<CashPrizesEntity> insertionAdapter;
    private final t1.b_2<CashPrizesEntity> updateAdapter;
    private final t1.f_2 deleteStatement;

    public CashPrizeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new t1.c_2<CashPrizesEntity>(database) {
            @Override
            public void g(x1.f_2 statement, CashPrizesEntity entity) {
                statement.X(1, entity.getRuleId());
                statement.X(2, entity.getSaveTimeLong());
            }

            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `cashPrize` (`ruleId`,`saveTimeLong`) VALUES (?,?)";
            }
        };
        this.updateAdapter = new t1.b_2<CashPrizesEntity>(database) {
            @Override
            public void g(x1.f_2 statement, CashPrizesEntity entity) {
                statement.X(1, entity.getRuleId());
                statement.X(2, entity.getSaveTimeLong());
                statement.X(3, entity.getRuleId());
            }

            @Override
            public String d() {
                return "UPDATE OR ABORT `cashPrize` SET `ruleId` = ?,`saveTimeLong` = ? WHERE `ruleId` = ?";
            }
        };
        this.deleteStatement = new t1.f_2(database) {
            @Override
            public String d() {
                return "DELETE FROM cashPrize WHERE ruleId==?";
            }
        };

    }

    @Override
    public CashPrizesEntity findByRuleId(int ruleid) {
        final t1.e_2 _statement = t1.e_2.d("SELECT * FROM cashPrize WHERE ruleId==?", 1);
        int _argIndex = 1;
        _statement.X(_argIndex, ruleid);
        database.assertNotSuspendingTransaction();
        CashPrizesEntity _result = null;
        final Cursor _cursor = v1.c_2.b(database, _statement, false, null);
        try {
            final int _ruleId = v1.b_2.c(_cursor, "ruleId");
            final int _savedTimeLong = v1.b_2.c(_cursor, "saveTimeLong");
            if (_cursor.moveToFirst()) {
                final int _tmpRuleId;
                _tmpRuleId = _cursor.getInt(_ruleId);
                long savedTimeLong;
                savedTimeLong = _cursor.getLong(_savedTimeLong);
                _result = new CashPrizesEntity(_tmpRuleId, savedTimeLong);
            }
        } finally {
            _cursor.close();
            _statement.j();
        }
        return _result;
    }

    @Override
    public void insert(CashPrizesEntity cashPrizesEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.h(cashPrizesEntity);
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
            updateAdapter.h(value);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
