/*
 * Registers the app's screen view models with Koin in one module, viewModelModule, which must be
 * loaded at startup before any screen resolves a view model from it. Each entry is a viewModel
 * block, which ties the created instance to the Android ViewModelStore that asked for it. Each
 * block passes two values to a top-level function: the Koin scope, as this, and the
 * ParametersHolder, as it.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.remoteconfig.RemoteConfigViewModel
import cmoney.linenru.stock.view.forum.InstantIndexViewModel
import cmoney.linenru.stock.view.marketindex.MarketIndexTrendViewModel
import cmoney.linenru.stock.view.stock.SubPageStockViewModel
import cmoney.linenru.stock.viewModel.AdPreventViewModel
import cmoney.linenru.stock.viewModel.ArticlesViewModel
import cmoney.linenru.stock.viewModel.BlogArticleViewModel
import cmoney.linenru.stock.viewModel.ChatRoomViewModel
import cmoney.linenru.stock.viewModel.CrmContentViewModel
import cmoney.linenru.stock.viewModel.CustomGroupMainViewModel
import cmoney.linenru.stock.viewModel.CustomGroupProviderViewModel
import cmoney.linenru.stock.viewModel.CustomStockViewModel
import cmoney.linenru.stock.viewModel.DynamicLinkTransferViewModel
import cmoney.linenru.stock.viewModel.ForumViewModel
import cmoney.linenru.stock.viewModel.IndexSignalViewModel
import cmoney.linenru.stock.viewModel.InitialViewModel
import cmoney.linenru.stock.viewModel.KChartViewModel
import cmoney.linenru.stock.viewModel.LectureViewModel
import cmoney.linenru.stock.viewModel.LiveVideoViewModel
import cmoney.linenru.stock.viewModel.MainTabViewModel
import cmoney.linenru.stock.viewModel.MarqueeConfigViewModel
import cmoney.linenru.stock.viewModel.MediaViewModel
import cmoney.linenru.stock.viewModel.MonitorConditionSetterViewModel
import cmoney.linenru.stock.viewModel.MonitorEditorWithCustomGroupViewModel
import cmoney.linenru.stock.viewModel.MonitorViewModel
import cmoney.linenru.stock.viewModel.MoreViewModel
import cmoney.linenru.stock.viewModel.ReplyArticleViewModel
import cmoney.linenru.stock.viewModel.SearchingStockViewModel
import cmoney.linenru.stock.viewModel.StockDetailViewModel
import cmoney.linenru.stock.viewModel.StockViewModel
import cmoney.linenru.stock.viewModel.SubscribeBillingViewModel
import cmoney.linenru.stock.viewModel.TargetEditorMainViewModel
import cmoney.linenru.stock.viewModel.TrendChartViewModel
import cmoney.linenru.stock.viewModel.TrialViewModel
import cmoney.linenru.stock.viewModel.VideoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each view model is built by its definition in this package, with the dependencies it resolves
 * from Koin and the parametersOf arguments its screen passes. Declaration order does not matter,
 * because Koin builds each one lazily when a screen asks for it.
 */
val viewModelModule = module {

    // The viewModel DSL infers the registered type from the return type of
    // InitialViewModelFactory. Changing what that function returns therefore changes the key under
    // which screens find this view model.
    viewModel {
        InitialViewModelFactory(this, it)
    }

    // The holder is passed on unchanged. If the caller used no parametersOf, it is empty, so a
    // definition that reads a value by index fails when the instance is first built, not when the
    // module loads.
    viewModel {
        RemoteConfigViewModelFactory(this, it)
    }

    viewModel {
        MoreViewModelDefinition(this, it)
    }

    viewModel {
        StockViewModelDefinition(this, it)
    }

    viewModel {
        StockDetailViewModelDefinition(this, it)
    }

    viewModel {
        KChartViewModelDefinition(this, it)
    }

    viewModel {
        MarketIndexTrendViewModelDefinition(this, it)
    }

    viewModel {
        SubPageStockViewModelDefinition(this, it)
    }

    viewModel {
        SearchingStockViewModelDefinition(this, it)
    }

    // The blocks differ only in the function they call. Whether a function's name ends in Factory
    // or Definition makes no difference to how Koin registers it.
    viewModel {
        MonitorEditorWithCustomGroupViewModelFactory(this, it)
    }

    viewModel {
        MonitorViewModelFactory(this, it)
    }

    viewModel {
        TargetEditorMainViewModelFactory(this, it)
    }

    viewModel {
        ChatRoomViewModelFactory(this, it)
    }

    viewModel {
        BlogArticleViewModelFactory(this, it)
    }

    viewModel {
        ReplyArticleViewModelFactory(this, it)
    }

    // InstantIndexViewModelFactory is called with the same two arguments as every other block, so
    // it can resolve its own dependencies through this and read the screen's arguments from it.
    viewModel {
        InstantIndexViewModelFactory(this, it)
    }

    viewModel {
        MonitorConditionSetterViewModelFactory(this, it)
    }

    viewModel {
        TrendChartViewModelFactory(this, it)
    }

    viewModel {
        AdPreventViewModelFactory(this, it)
    }

    viewModel {
        MarqueeConfigViewModelFactory(this, it)
    }

    viewModel {
        LiveVideoViewModelFactory(this, it)
    }

    viewModel {
        IndexSignalViewModelFactory(this, it)
    }
    // Each owner gets its own instance. Two screens share one instance only if they look it up
    // through the same ViewModelStore owner, such as their hosting activity.
    viewModel {
        SubscribeBillingViewModelFactory(this, it)
    }
    viewModel {
        CustomGroupMainViewModelFactory(this, it)
    }
    viewModel {
        CustomStockViewModelFactory(this, it)
    }
    viewModel {
        TrialViewModelFactory(this, it)
    }
    viewModel {
        MainTabViewModelFactory(this, it)
    }
    viewModel {
        VideoViewModelFactory(this, it)
    }
    // Two blocks whose functions return the same view model type would share one lookup key, so
    // only one of them could be resolved. Each new block needs a distinct return type.
    viewModel {
        ForumViewModelDefinition(this, it)
    }
    viewModel {
        CustomGroupProviderViewModelDefinition(this, it)
    }
    viewModel {
        CrmContentViewModelDefinition(this, it)
    }
    viewModel {
        MediaViewModelDefinition(this, it)
    }
    viewModel {
        DynamicLinkTransferViewModelDefinition(this, it)
    }
    viewModel {
        LectureViewModelDefinition(this, it)
    }
    // A screen that asks for a view model type with no block in this module fails when Koin
    // resolves it. A new view model needs a matching block here, calling a function that takes the
    // scope and the holder.
    viewModel {
        ArticlesViewModelDefinition(this, it)
    }
}
