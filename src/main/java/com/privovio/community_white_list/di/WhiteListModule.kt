/*
 * Koin definitions for the white-list feature: repositories wrap web services, use cases wrap
 * repositories, and view models take the use cases, with each dependency looked up by type through
 * get(). Factories build a new object on every lookup, while the qualified WhiteListParameter is
 * one instance shared by every consumer. whiteListParamModule has to be loaded together with
 * whiteListModule and whiteListViewModelModule, or resolving the inspector use case or
 * VerifyViewModel fails.
 */
package com.privovio.community_white_list.di

import com.privovio.community_white_list.data.DefaultWhiteListParameter
import com.privovio.community_white_list.data.WhiteListParameter
import com.privovio.community_white_list.datasource.ArticleWhiteListRepository
import com.privovio.community_white_list.datasource.ArticleWhiteListRepositoryImpl
import com.privovio.community_white_list.datasource.BindPhoneRepository
import com.privovio.community_white_list.datasource.BindPhoneRepositoryImpl
import com.privovio.community_white_list.usecase.BindCellphoneUseCase
import com.privovio.community_white_list.usecase.BindCellphoneUseCaseImpl
import com.privovio.community_white_list.usecase.SendVerifyCodeUseCase
import com.privovio.community_white_list.usecase.SendVerifyCodeUseCaseImpl
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCase
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCaseImpl
import com.privovio.community_white_list.view.BindCellPhoneViewModel
import com.privovio.community_white_list.view.VerifyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** The one qualifier the member's WhiteListParameter is registered and resolved under. */
val WHITE_LIST_PARAM = named("white_list_param")

val whiteListModule = module {
    factory<ArticleWhiteListRepository> {
        ArticleWhiteListRepositoryImpl(
            oceanWebService = get()
        )
    }

    // The parameter is fetched by qualifier, because it is registered only under WHITE_LIST_PARAM
    // and an unqualified get() would not find it.
    factory<WhiteListInspectorChainUseCase> {
        WhiteListInspectorChainUseCaseImpl(
            true,
            articleWhiteListRepository = get(),
            whiteListParameter = get(WHITE_LIST_PARAM),
        )
    }

    factory<BindPhoneRepository> {
        BindPhoneRepositoryImpl(
            webService = get()
        )
    }

    factory<BindCellphoneUseCase> {
        BindCellphoneUseCaseImpl(
            bindPhoneRepository = get()
        )
    }

    factory<SendVerifyCodeUseCase> {
        SendVerifyCodeUseCaseImpl(
            bindPhoneRepository = get()
        )
    }
}

val whiteListParamModule = module {
    // Declared as single rather than factory, so the inspector use case and VerifyViewModel
    // receive the same object.
    single<WhiteListParameter>(
        qualifier = WHITE_LIST_PARAM
    ) {
        DefaultWhiteListParameter()
    }
}

val whiteListViewModelModule = module {
    viewModel {
        // Built with no arguments, so this view model resolves nothing from the graph.
        BindCellPhoneViewModel()
    }

    viewModel {
        // Each get() here builds a fresh use case from the factories above, and only the parameter
        // is shared.
        VerifyViewModel(
            bindCellphoneUseCase = get(),
            sendVerifyCodeUseCase = get(),
            whiteListParameter = get(WHITE_LIST_PARAM)
        )
    }
}
