/*
 * Builds CustomGroupProviderViewModel over a CustomGroupProvider that talks to the Koin-provided
 * CustomGroup2Web. The tests check that it loads the member's two groups, sends stock additions
 * and removals to the server data, and keeps the stock name map. Each test starts Koin through
 * CustomGroupTestSupport.start, and tearDown stops it. Results are asynchronous, so every check
 * polls with waitUntil, which runs the main looper between tries.
 */
package com.privovio.cunstomgroup

import android.app.Application
import cmoney.linenru.stock.model.customgeoup.CustomGroupSettingImpl
import cmoney.linenru.stock.viewModel.CustomGroupProviderViewModel
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.cunstomgroup.CustomGroupTestSupport.keyNames
import com.privovio.cunstomgroup.CustomGroupTestSupport.serverGroups
import com.privovio.cunstomgroup.CustomGroupTestSupport.waitUntil
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.setting.GroupType
import com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepository
import com.privovio.cunstomgroup.model.stockkeyanme.StockKeyName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's group provider over the library's CustomGroupProvider. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CustomGroupProviderTest {

    @After
    fun tearDown() {
        // startKoin fails while a global Koin is running, so each test must stop the one it
        // started.
        stopKoin()
    }

    /**
     * One CustomGroupSettingImpl is passed both to the view model and to the provider it wraps.
     */
    private fun providerViewModel(koin: Koin, names: KeyNameRepository = keyNames): CustomGroupProviderViewModel {
        val setting = CustomGroupSettingImpl()
        val viewModel = CustomGroupProviderViewModel(
            setting,
            CustomGroupProvider(setting, CustomGroupApi(customGroup2Web = koin.get<CustomGroup2Web>())),
            names
        )
        // Returns only after the first load has produced two groups, so tests never start from an
        // empty list.
        waitUntil { viewModel.groupData.value?.size == 2 }
        return viewModel
    }

    @Test
    fun groupsAreReadAndChangedForTheAppsScreens() {
        val koin = CustomGroupTestSupport.start()
        val viewModel = providerViewModel(koin)
        // Both LiveData values get no-op observers so they become active and compute before any
        // change is made.
        viewModel.editEntryData.observeForever { }
        viewModel.keyNameMap.observeForever { }
        // editEntryData names stocks from the key map it finds when the groups change.
        waitUntil { viewModel.keyNameMap.value != null }

        // Adds 2330 to group id 2. It lands after 2603, both in the view model and on the server.
        viewModel.addStockInGroup("2", "2330")
        waitUntil { viewModel.groupData.value!![1].stockList == listOf("2603", "2330") }
        assertEquals(listOf("2603", "2330"), serverGroups(koin)[1].second)

        // Removing 2454 from group id 1 leaves 2330, whose display name then comes from the key
        // map.
        viewModel.deleteStockInGroup("1", "2454")
        waitUntil { viewModel.groupData.value!![0].stockList == listOf("2330") }
        waitUntil { viewModel.editEntryData.value?.get(0)?.map { it.name } == listOf("台積電") }
    }

    @Test
    fun aKeyMapAnsweredAtOnceIsKept() {
        // As the app's repository answers from its cache when the compute thread is done first.
        val cached = object : KeyNameRepository {
            // Returns without switching threads, unlike keyNames, which moves to
            // Dispatchers.Default.
            override suspend fun getMap(source: GroupType) = Result.success(mapOf("2330" to StockKeyName("2330", "台積電")))
        }
        val viewModel = providerViewModel(CustomGroupTestSupport.start(), cached)
        // The map from the immediate answer is still there after the groups load.
        assertEquals("台積電", viewModel.keyNameMap.value?.get("2330")?.name)
    }
}
