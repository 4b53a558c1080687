/*
 * Room database exposing four DAO getters through one process-wide instance, which getInstance()
 * builds on first call against the application context under the name fyq_app.db.
 */
package com.jalratix.fangyouquan.main.room

import androidx.room.Room
import androidx.room.RoomDatabase
import app.fyq.FyqApplication
import app.db.dao.CashPrizeStore
import app.db.dao.CityStore
import app.db.dao.HistoryStore
import app.db.dao.SearchStore

abstract class AppDataBase : RoomDatabase() {
    abstract fun getPageCacheDao() : CashPrizeStore
    abstract fun getConfigDao() : SearchStore
    abstract fun getCityDao() : CityStore
    abstract fun getMessageDao() : HistoryStore

    companion object {
        fun getInstance() = lazyInstance.value

        /**
         * SYNCHRONIZED lazy ensures concurrent first callers share one built database; destructive
         * fallback drops stored rows when the schema version changes without a migration.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(FyqApplication.instance, AppDataBase::class.java, "fyq_app.db")
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
