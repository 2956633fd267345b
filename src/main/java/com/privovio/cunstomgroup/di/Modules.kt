/*
 * Koin modules that wire the custom group feature: a preferences manager with its own named Gson,
 * the search history database, the popular search use case, the search provider and four view
 * models. Singles are built on first resolution and shared afterwards, while factory and viewModel
 * entries build new objects for each request. Dependencies are resolved by type or by qualifier
 * when get runs, so declaration order inside a module does not matter, but androidContext must be
 * registered.
 */
package com.privovio.cunstomgroup.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.search.ISearchProvider
import com.privovio.cunstomgroup.model.search.SearchApi
import com.privovio.cunstomgroup.model.search.SearchProvider
import com.privovio.cunstomgroup.model.search.popular.usecase.PopularSearchUseCase
import com.privovio.cunstomgroup.model.search.popular.usecase.PopularSearchUseCaseImpl
import com.privovio.cunstomgroup.model.search.room.SearchHistoryDataBase
import com.privovio.cunstomgroup.model.shared.SharedPreferencesManager
import com.privovio.cunstomgroup.view.addstock.AddStockViewModel
import com.privovio.cunstomgroup.viewmodel.CustomGroupOperationViewModel
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import com.privovio.cunstomgroup.viewmodel.SearchViewModel
import com.google.gson.GsonBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * base module
 */
val customGroupBaseModule = module {
    // One shared manager; its Gson is fetched through the CUSTOM_GROUP_GSON_NAME qualifier, so it
    // gets the lenient instance below rather than an unqualified Gson.
    single {
        SharedPreferencesManager(
            androidContext(),
            gson = get(CUSTOM_GROUP_GSON_NAME)
        )
    }
    // setLenient accepts loosely formed JSON, and serializeNulls writes null fields out explicitly
    // instead of dropping them.
    single(CUSTOM_GROUP_GSON_NAME) { GsonBuilder().setLenient().serializeNulls().create() }
}

/**
 * database module
 */
val customGroupDatabaseModule = module {
    // A single database instance; the backend setting is taken through the BACKEND2_SETTING
    // qualifier and the custom group setting by type.
    single {
        SearchHistoryDataBase.create(
            androidContext(),
            backend2Setting = get(BACKEND2_SETTING),
            customGroupSetting = get()
        )
    }
}

/**
 * model module
 */
val customGroupModelModule = module {
    //use case
    factory<PopularSearchUseCase> {
        // A factory, so each injection gets a new use case, while the preferences manager it
        // receives is the shared single.
        PopularSearchUseCaseImpl(
            mobileOceanWeb = get(),
            sharedPreferencesManager = get()
        )
    }

    //provider
    single<ISearchProvider> {
        // The member GUID is read once, when this singleton is first resolved, and passed to the
        // provider as it is then.
        val uuid = get<Setting>(BACKEND2_SETTING).identityToken.memberGuid
        // The DAO comes from the shared database single, so search history goes through one
        // database.
        SearchProvider(
            setting = get(),
            uuid,
            api = SearchApi(customGroupWeb = get()),
            searchDao = get<SearchHistoryDataBase>().searchDao()
        )
    }
}

/**
 * viewModel
 */
internal val customGroupViewModelModules  = module {
    //編輯自選股
    viewModel {
        // Each view model builds its own CustomGroupProvider and CustomGroupApi, so providers are
        // not shared between screens.
        CustomGroupOperationViewModel(
            iCustomGroupProvider = CustomGroupProvider(
                customGroupSetting = get(),
                iCustomGroupApi = CustomGroupApi(customGroupWeb = get())
            ),
            keyNameRepository = get(CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY),
            customGroupSetting = get()
        )
    }

    //搜尋股票
    viewModel {
        SearchViewModel(
            popularSearchUseCase = get(),
            customGroupProvider =  CustomGroupProvider(
                customGroupSetting = get(),
                iCustomGroupApi = CustomGroupApi(customGroupWeb = get())
            ),
            searchProvider = get(),
            customGroupSetting = get()
        )
    }

    //搜尋後加入股票分類彈窗
    viewModel { (id:String, position:Int) ->
        AddStockViewModel(groupId = id, from = position)
    }

    //編輯自選股
    viewModel {
        // Uses the same per-instance provider construction as the other view models, plus the key
        // name repository under its qualifier.
        EditCustomGroupViewModel(
            appScenarios = get(),
            provider =  CustomGroupProvider(
                customGroupSetting = get(),
                iCustomGroupApi = CustomGroupApi(customGroupWeb = get())
            ),
            keyNameRepository = get(CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY)
        )
    }
}
