/*
 * Starts Koin with the backend, custom-group, database, model and view-model modules and signs
 * member 1001 in, so the tests in this package share one setup. A test calls start first, then
 * reads the member's server groups through serverGroups and waits for asynchronous work with
 * waitUntil. RecyclerView.row lets a test reach a row's views without a real window.
 */
package com.privovio.cunstomgroup

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cmoney.linenru.stock.model.customgeoup.CustomGroupSettingImpl
import com.privovio.backend2.base.di.backend2SettingOf
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.customgroup.di.customGroupServiceModule
import com.privovio.backend2.customgroup2.di.customGroup2ServiceModule
import com.privovio.backend2.mobileocean.di.mobileOceanServiceModule
import com.privovio.cunstomgroup.di.CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY
import com.privovio.cunstomgroup.di.customGroupBaseModule
import com.privovio.cunstomgroup.di.customGroupDatabaseModule
import com.privovio.cunstomgroup.di.customGroupModelModule
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.setting.GroupType
import com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepository
import com.privovio.cunstomgroup.model.stockkeyanme.StockKeyName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.junit.Assert.fail
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import standin.backend2.Backend2Store

/** Koin as the app loads it for custom groups, over the backend2 stand-ins, with member 1001 signed in. */
internal object CustomGroupTestSupport {
    /**
     * Used as the access-token member id, as the numeric id in the identity token, and as the key
     * serverGroups reads.
     */
    const val MEMBER = "1001"

    /** Stock names as the app's key-name repository gives them (off the main thread, as it does). */
    val keyNames = object : KeyNameRepository {
        // The switch to Dispatchers.Default makes the map arrive on another thread, which is why
        // callers wait for keyNameMap instead of reading it at once.
        override suspend fun getMap(source: GroupType): Result<Map<String, StockKeyName>> = withContext(Dispatchers.Default) {
            Result.success(
                listOf("2330" to "台積電", "2454" to "聯發科", "2603" to "長榮").associate { (key, name) ->
                    key to StockKeyName(key, name)
                }
            )
        }
    }

    /** The library's view-model module is internal to the app's compilation unit. */
    private fun viewModelModules(): Module = Class.forName("com.privovio.cunstomgroup.di.ModulesKt")
        .getMethod("getCustomGroupViewModelModules").invoke(null) as Module

    /**
     * The getter asks ApplicationProvider each time, so it gives the application of whichever test
     * is running.
     */
    val app: Application
        get() = ApplicationProvider.getApplicationContext()

    fun start(): Koin {
        // The last module binds CustomGroupSetting and, under
        // CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY, the keyNames repository.
        val koin = startKoin {
            androidContext(app)
            modules(
                backendBaseModule, customGroupServiceModule, customGroup2ServiceModule, mobileOceanServiceModule,
                customGroupBaseModule, customGroupDatabaseModule, customGroupModelModule, viewModelModules(),
                module {
                    single<CustomGroupSetting> { CustomGroupSettingImpl() }
                    single(CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY) { keyNames }
                }
            )
        }.koin
        // Tokens are set only after Koin has started, because backend2SettingOf takes that Koin.
        // MEMBER.toLong turns "1001" into 1001.
        backend2SettingOf(koin).apply {
            accessToken = AccessToken("token", MEMBER)
            identityToken = IdentityToken("identity", "guid-$MEMBER", MEMBER.toLong())
        }
        return koin
    }

    /** The member's groups on the stand-in server as (name, stocks). */
    fun serverGroups(koin: Koin): List<Pair<String, List<String>>> = synchronized(Backend2Store.of(koin)) {
        // The read holds the store's own lock, and toList copies each stock list, so the caller
        // keeps a snapshot while background work goes on changing the store.
        Backend2Store.of(koin).groups(MEMBER).map { it.docName to it.stockList.toList() }
    }

    fun waitUntil(condition: () -> Boolean) {
        // Tries up to 500 times with a 10 ms sleep, about five seconds in all. It idles the main
        // looper before each check so posted updates are applied.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        // Reached only when no try met the condition.
        fail("condition not met")
    }

    /** The row at [position], laying the list out first. */
    fun RecyclerView.row(position: Int): View {
        // Measures exactly 1080 wide and at most 4000 high, then lays out at the measured size so
        // the adapter binds the rows that fit. A position with no bound holder makes the !! throw.
        measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST)
        )
        layout(0, 0, measuredWidth, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
}
