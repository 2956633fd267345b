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
 * Every constructor here takes no arguments, so no definition resolves anything from Koin with
 * get() and none depends on another. Declaration order does not matter, because Koin builds each
 * one lazily when a screen asks for it.
 */
val viewModelModule = module {

    // A viewModel definition is a factory handed to the Android ViewModel machinery, not an
    // app-wide singleton. Each ViewModelStoreOwner that requests the type gets its own instance,
    // which survives configuration changes and is cleared with that owner.
    viewModel {
        InitialViewModel()
    }

    viewModel {
        RemoteConfigViewModel()
    }

    viewModel {
        MoreViewModel()
    }

    viewModel {
        StockViewModel()
    }

    viewModel {
        StockDetailViewModel()
    }

    viewModel {
        KChartViewModel()
    }

    viewModel {
        MarketIndexTrendViewModel()
    }

    viewModel {
        SubPageStockViewModel()
    }

    viewModel {
        SearchingStockViewModel()
    }

    viewModel {
        MonitorEditorWithCustomGroupViewModel()
    }

    viewModel {
        MonitorViewModel()
    }

    viewModel {
        TargetEditorMainViewModel()
    }

    viewModel {
        ChatRoomViewModel()
    }

    viewModel {
        BlogArticleViewModel()
    }

    viewModel {
        ReplyArticleViewModel()
    }

    viewModel {
        InstantIndexViewModel()
    }

    viewModel {
        MonitorConditionSetterViewModel()
    }

    viewModel {
        TrendChartViewModel()
    }

    viewModel {
        AdPreventViewModel()
    }

    viewModel {
        MarqueeConfigViewModel()
    }

    viewModel {
        LiveVideoViewModel()
    }

    viewModel {
        IndexSignalViewModel()
    }
    // Keep one entry per ViewModel class, since Koin keys definitions by type. A ViewModel that
    // later needs constructor input should obtain it inside its lambda with get() or from
    // parameters passed at the call site.
    viewModel {
        SubscribeBillingViewModel()
    }
    viewModel {
        CustomGroupMainViewModel()
    }
    viewModel {
        CustomStockViewModel()
    }
    viewModel {
        TrialViewModel()
    }
    viewModel {
        MainTabViewModel()
    }
    viewModel {
        VideoViewModel()
    }
    viewModel {
        ForumViewModel()
    }
    viewModel {
        CustomGroupProviderViewModel()
    }
    viewModel {
        CrmContentViewModel()
    }
    viewModel {
        MediaViewModel()
    }
    viewModel {
        DynamicLinkTransferViewModel()
    }
    viewModel {
        LectureViewModel()
    }
    viewModel {
        ArticlesViewModel()
    }
}
