package com.privovio.cunstomgroup

import android.app.Application
import cmoney.linenru.stock.model.customgeoup.CustomGroupSettingImpl
import cmoney.linenru.stock.viewModel.CustomGroupProviderViewModel
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.cunstomgroup.CustomGroupTestSupport.MEMBER
import com.privovio.cunstomgroup.CustomGroupTestSupport.keyNames
import com.privovio.cunstomgroup.CustomGroupTestSupport.serverGroups
import com.privovio.cunstomgroup.CustomGroupTestSupport.waitUntil
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.model.group.exception.CustomGroupLimitException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend2.Backend2Store

/** Job 24: the app's group provider over the library's CustomGroupProvider, and the group and stock limits. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CustomGroupProviderTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun providerViewModel(koin: Koin): CustomGroupProviderViewModel {
        val setting = CustomGroupSettingImpl()
        val viewModel = CustomGroupProviderViewModel(
            setting,
            CustomGroupProvider(setting, CustomGroupApi(customGroup2Web = koin.get<CustomGroup2Web>())),
            keyNames
        )
        waitUntil { viewModel.groupData.value?.size == 2 }
        return viewModel
    }

    @Test
    fun groupsAreReadAndChangedForTheAppsScreens() {
        val koin = CustomGroupTestSupport.start()
        val viewModel = providerViewModel(koin)
        viewModel.editEntryData.observeForever { }
        viewModel.keyNameMap.observeForever { }

        viewModel.addStockInGroup("2", "2330")
        waitUntil { viewModel.groupData.value!![1].stockList == listOf("2603", "2330") }
        assertEquals(listOf("2603", "2330"), serverGroups(koin)[1].second)

        viewModel.deleteStockInGroup("1", "2454")
        waitUntil { viewModel.groupData.value!![0].stockList == listOf("2330") }
        waitUntil { viewModel.editEntryData.value?.get(0)?.map { it.name } == listOf("台積電") }
    }

    @Test
    fun groupsAndStocksStopAtTheirLimits() {
        val koin = CustomGroupTestSupport.start()
        val viewModel = providerViewModel(koin)
        val errors = mutableListOf<CustomGroupApiErrorException?>()
        viewModel.getCustomGroupOtherError.observeForever { errors += it }

        repeat(CustomGroupProvider.MAX_GROUP_COUNT - 2) { viewModel.addCustomGroup("G$it") }
        waitUntil { viewModel.groupData.value!!.size == CustomGroupProvider.MAX_GROUP_COUNT }
        viewModel.addCustomGroup("one too many")
        waitUntil { errors.lastOrNull() != null }
        val groupError = errors.last() as CustomGroupLimitException
        assertEquals(CustomGroupApi.API.AddCustomGroup, groupError.api)
        assertEquals(CustomGroupProvider.MAX_GROUP_COUNT, serverGroups(koin).size)

        // Fill "Shipping" up to the limit on the server, then let the provider see it.
        synchronized(Backend2Store.of(koin)) {
            val shipping = Backend2Store.of(koin).group(MEMBER, "2").stockList
            while (shipping.size < CustomGroupProvider.MAX_STOCK_COUNT) shipping.add("K${shipping.size}")
        }
        viewModel.fetchCustomGroupFromServer()
        waitUntil { viewModel.groupData.value!![1].stockList.size == CustomGroupProvider.MAX_STOCK_COUNT }

        viewModel.addStockInGroup("2", "2330")
        waitUntil { (errors.lastOrNull() as? CustomGroupLimitException)?.api == CustomGroupApi.API.AddStockInGroup }
        viewModel.transferStockToAnotherGroup("1", "2", "2454")
        waitUntil { (errors.lastOrNull() as? CustomGroupLimitException)?.api == CustomGroupApi.API.TransferStockToAnotherGroup }
        assertEquals(listOf("2330", "2454"), serverGroups(koin)[0].second)
        assertEquals(CustomGroupProvider.MAX_STOCK_COUNT, serverGroups(koin)[1].second.size)

        // A stock the full group already holds takes no room; success clears the error.
        viewModel.addStockInGroup("2", "2603")
        waitUntil { errors.lastOrNull() == null }

        // The error event is not replayed to an observer that comes later.
        viewModel.addCustomGroup("again too many")
        waitUntil { errors.lastOrNull() != null }
        var late: CustomGroupApiErrorException? = null
        viewModel.getCustomGroupOtherError.observeForever { late = it }
        assertNull(late)
    }
}
