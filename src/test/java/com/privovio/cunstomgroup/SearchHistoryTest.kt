/*
 * Gets the search provider and the popular-stock use case from Koin and checks search filtering,
 * popular stocks, and history per member. search takes a keyword and a list of keys to exclude,
 * and returns a Result. History is kept per member: a second SearchProvider built by hand with
 * another guid shares the same DAO but has its own list.
 */
package com.privovio.cunstomgroup

import android.app.Application
import com.privovio.backend2.customgroup.service.CustomGroupWeb
import com.privovio.cunstomgroup.model.search.ISearchProvider
import com.privovio.cunstomgroup.model.search.SearchApi
import com.privovio.cunstomgroup.model.search.SearchProvider
import com.privovio.cunstomgroup.model.search.SearchStockEntry
import com.privovio.cunstomgroup.model.search.popular.usecase.PopularSearchUseCase
import com.privovio.cunstomgroup.model.search.room.SearchHistoryDataBase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search provider and popular stocks as Koin builds them, and the search-history rules. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SearchHistoryTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Entries differ only by key, and each name is derived from that key.
     */
    private fun entry(key: String) = SearchStockEntry(key, "name $key", "上市")

    @Test
    fun searchKeepsToTheSetMarketsAndLeavesOutExcludedKeys() = runBlocking {
        val koin = CustomGroupTestSupport.start()
        val provider = koin.get<ISearchProvider>()
        assertEquals(listOf(SearchStockEntry("2330", "台積電", "上市")), provider.search("2330", emptyList()).getOrThrow())
        // Keyword 2 gives 2317, 2454 and 2603 once 2330 is excluded.
        assertEquals(listOf("2317", "2454", "2603"), provider.search("2", listOf("2330")).getOrThrow().map { it.commKey })
        // Keyword 6 also matches 2603, so a match need not start at the first character.
        assertEquals(listOf("2603", "6488"), provider.search("6", emptyList()).getOrThrow().map { it.commKey })
        // Excluding TWA00 leaves the keyword 加權 with no results.
        assertEquals(emptyList<SearchStockEntry>(), provider.search("加權", listOf("TWA00")).getOrThrow())
        // A blank keyword gives an empty list rather than every stock.
        assertEquals(emptyList<SearchStockEntry>(), provider.search("  ", emptyList()).getOrThrow())

        val popular = koin.get<PopularSearchUseCase>().getPopularStocks().getOrThrow().map { it.commKey }
        // The stocks tagged in forum articles; the search page leaves out the index itself.
        assertEquals(setOf("2330", "2317", "2454", "TWA00"), popular.toSet())
    }

    @Test
    fun historyHoldsEachStockOnceNewestFirstPerMember() = runBlocking {
        val koin = CustomGroupTestSupport.start()
        val provider = koin.get<ISearchProvider>()
        // Adding 2330 again moves it to the front with no duplicate, and addHistory returns the
        // updated history.
        provider.addHistory(entry("2330"))
        provider.addHistory(entry("2317"))
        assertEquals(listOf("2330", "2317"), provider.addHistory(entry("2330")).map { it.commKey })

        // Uses the same Koin dependencies and DAO with a different guid, which makes it a second
        // member.
        val other = SearchProvider(koin.get(), "guid-other", SearchApi(koin.get<CustomGroupWeb>()), koin.get<SearchHistoryDataBase>().searchDao())
        assertTrue(other.getHistory().isEmpty())
        other.addHistory(entry("2603"))
        // clearHistory removes only this member's entries.
        provider.clearHistory()
        assertTrue(provider.getHistory().isEmpty())
        assertEquals(listOf("2603"), other.getHistory().map { it.commKey })
    }
}
