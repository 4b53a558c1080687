package com.jalratix.fangyouquan.main.room

import com.jalratix.fangyouquan.main.data.entity.HistoryEntity
import com.jalratix.fangyouquan.main.data.entity.SearchEntity
import com.jalratix.fangyouquan.main.data.response.CityChildData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AppDataBaseTest {
    // Room refuses the main thread, as the app's callers do their database work on Dispatchers.IO.
    private fun <T> io(block: () -> T): T { var r: T? = null; thread { r = block() }.join(); @Suppress("UNCHECKED_CAST") return r as T }

    @Test
    fun historySearchAndCitiesAreStoredAndReadBack() {
        val db = AppDataBase.getInstance()
        // An agent of the test's own: other tests store the searches of theirs in the same database.
        io { db.getMessageDao().saveHistory(HistoryEntity("9127", "[\"13800000001\"]")) }
        assertEquals("[\"13800000001\"]", io { db.getMessageDao().findHistory("9127") }?.jsonValue)
        assertEquals(null, io { db.getMessageDao().findHistory("9128") })

        io { db.getConfigDao().insert(SearchEntity("万科城", "9127", 1L)) }
        assertEquals(listOf("万科城"), io { runBlocking { db.getConfigDao().observeRecent("9127").first() } }.map { it.value })

        io { db.getCityDao().save(CityChildData("SZ", "S", "深圳", "http://api/", "http://web/", 5)) }
        assertEquals(listOf("深圳"), io { db.getCityDao().getAllCities() }.map { it.cityName })
    }
}
