/*
 * Checks two parts of the cache's expiry rules under Robolectric: how CacheTimeCalculator turns a
 * strategy and a UTC start into an expiry instant, and which rows CacheDatabaseOpenClearCallback
 * purges when the Room database opens. The purge test first writes rows through an instance built
 * without the callback and closes it. It then reopens the same file with a callback whose clock is
 * fixed, so every deletion seen comes from that one open.
 */
package com.privovio.data_additionalinformation

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.privovio.data_additionalinformation.model.storage.CacheTimeCalculator
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabaseOpenClearCallback
import com.privovio.data_additionalinformation.model.storage.room.CacheEntity
import com.privovio.data_additionalinformation.model.storage.room.CacheTable
import com.privovio.data_additionalinformation.model.storage.room.CacheValidTimeEntity
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CacheExpiryTest {

    /**
     * Builds a UTC calendar at an epoch instant, so expiry results do not depend on the machine's
     * time zone.
     */
    private fun utc(millis: Long): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = millis }

    @Test
    fun oneDayExpiresAtTheNextMarketBoundaryAndPlusAddsItsDuration() {
        val calculator = CacheTimeCalculator()
        val strategy = CacheStrategy.OneDay(520, TimeUnit.MINUTES) // 08:40 Taipei = 00:40 UTC
        // Subtracting the remainder modulo 86,400,000 ms (one day) truncates the instant to the
        // start of its UTC day, which puts the 00:40 boundary 40 minutes ahead.
        val beforeBoundary = utc(1_717_200_000_000L - 1_717_200_000_000L % 86_400_000L) // 00:00 UTC
        val expected = beforeBoundary.timeInMillis + TimeUnit.MINUTES.toMillis(40)
        assertEquals(expected, calculator.getExpiredTime(beforeBoundary, strategy).timeInMillis)
        // Exactly at the boundary, data is valid until the next day's boundary.
        assertEquals(expected + 86_400_000L, calculator.getExpiredTime(utc(expected), strategy).timeInMillis)
        // Plus adds its duration to the start: 1,000 ms plus one minute gives 61,000 ms.
        assertEquals(1_000L + 60_000L, calculator.getExpiredTime(utc(1_000L), CacheStrategy.Plus(1, TimeUnit.MINUTES)).timeInMillis)
    }

    @Test
    fun openingTheDatabasePurgesRowsByOverrideFirstAndOwnExpiryOtherwise() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val name = "cache-expiry-test.db"
        // Built without the purging callback, so the rows below are stored as written whatever
        // their expiry.
        val first = Room.databaseBuilder(app, CacheDatabase::class.java, name).build()
        fun row(key: String, target: String, expired: Long) =
            CacheEntity("StockCommodity", key, "[\"$target\"]", "[]", expired, "[]")
        with(first.localCacheDao()) {
            // Each row's expiry is compared with a now of 1,000 ms. An override with the same type
            // string and a target in the row's target list decides instead of the row's own
            // expiry.
            insert(CacheTable.TARGET, row("overrideExpired", "2330", 5_000)) // override 900: deleted
            insert(CacheTable.TARGET, row("overrideFresh", "2317", 500)) // override 2000: kept
            insert(CacheTable.TARGET, row("ownExpired", "0050", 500)) // no override: deleted
            insert(CacheTable.TARGET, row("ownFresh", "2603", 3_000)) // no override: kept
            insert(CacheTable.SIGNAL, CacheEntity("ISignal", "signalAtNow", "[\"x\"]", null, 1_000, "[]")) // equal: deleted
        }
        with(first.cacheExpiredDao()) {
            // The last argument acts as the override expiry, as the second open shows: 900 removes
            // a row whose own expiry is 5,000, and 2,000 keeps one whose own expiry is 500.
            upsertValidTime(CacheValidTimeEntity("StockCommodity", "2330", 0, 900))
            upsertValidTime(CacheValidTimeEntity("StockCommodity", "2317", 0, 2_000))
        }
        first.close()

        // Pins the callback's clock to 1,000 ms, so the expected deletions do not depend on the
        // real time.
        val fixedNow = object : TimeProvider {
            override fun utcTime(): Calendar = utc(1_000)
        }
        // The same file name makes this open see the rows written above, and the callback purges
        // them before the queries run.
        val second = Room.databaseBuilder(app, CacheDatabase::class.java, name)
            .addCallback(CacheDatabaseOpenClearCallback(fixedNow))
            .build()
        with(second.localCacheDao()) {
            assertNull(query(CacheTable.TARGET, "overrideExpired"))
            assertNotNull(query(CacheTable.TARGET, "overrideFresh"))
            assertNull(query(CacheTable.TARGET, "ownExpired"))
            assertNotNull(query(CacheTable.TARGET, "ownFresh"))
            // A row whose expiry equals now is removed, so a row survives only when its expiry is
            // strictly later than now.
            assertNull(query(CacheTable.SIGNAL, "signalAtNow"))
        }
        second.close()
    }
}
