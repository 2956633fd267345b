/*
 * Registers the article feature with Koin in three layers, each built from the layer below. The
 * data module builds the shared-preferences store and the repository from the backend `Setting`,
 * `Gson` and the notes and common web services. The domain module wraps the repository in
 * single-purpose use cases. The view-model module hands those use cases to the screens' view
 * models, which also take runtime arguments from `parametersOf`. `expertsMediaArticleModule`
 * bundles the three layers with the two service modules so they can be loaded together.
 */
package com.privovio.expertsmedia.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.notes.di.notesServiceModule
import com.privovio.backend2.notes.service.NotesWeb
import com.privovio.expertsmedia.data.article.ArticleRepositoryImpl
import com.privovio.expertsmedia.data.article.ArticleSharedPreferences
import com.privovio.expertsmedia.domain.article.ArticleRepository
import com.privovio.expertsmedia.domain.article.GetArticleUrl
import com.privovio.expertsmedia.domain.article.GetArticleUrlUseCase
import com.privovio.expertsmedia.domain.article.GetArticles
import com.privovio.expertsmedia.domain.article.GetArticlesUseCase
import com.privovio.expertsmedia.domain.article.GetLastKnownArticleReleaseTime
import com.privovio.expertsmedia.domain.article.GetLastKnownArticleReleaseTimeUseCase
import com.privovio.expertsmedia.domain.article.HasNewArticle
import com.privovio.expertsmedia.domain.article.HasNewArticleUseCase
import com.privovio.expertsmedia.domain.article.SetLastKnownArticleReleaseTime
import com.privovio.expertsmedia.domain.article.SetLastKnownArticleReleaseTimeUseCase
import com.privovio.expertsmedia.domain.article.bookmark.AddArticleBookmark
import com.privovio.expertsmedia.domain.article.bookmark.AddArticleBookmarkUseCase
import com.privovio.expertsmedia.domain.article.bookmark.GetArticleBookmarks
import com.privovio.expertsmedia.domain.article.bookmark.GetArticleBookmarksUseCase
import com.privovio.expertsmedia.domain.article.bookmark.RemoveArticleBookmark
import com.privovio.expertsmedia.domain.article.bookmark.RemoveArticleBookmarkUseCase
import com.privovio.expertsmedia.domain.article.entity.Article
import com.privovio.expertsmedia.domain.article.entity.ChargeType
import com.privovio.expertsmedia.domain.article.readarticle.AddReadArticle
import com.privovio.expertsmedia.domain.article.readarticle.AddReadArticleUseCase
import com.privovio.expertsmedia.domain.article.readarticle.GetReadArticles
import com.privovio.expertsmedia.domain.article.readarticle.GetReadArticlesUseCase
import com.privovio.expertsmedia.ui.article.collection.ArticleCollectionsViewModel
import com.privovio.expertsmedia.ui.article.detail.ArticleDetailViewModel
import com.privovio.expertsmedia.ui.article.list.ArticleListViewModel
import com.privovio.expertsmedia.ui.article.page.ArticlePage
import com.privovio.expertsmedia.ui.article.page.ArticlePagerViewModel
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Both definitions are factories, so each `get` builds a new instance and reads the current
 * `Setting` again rather than reusing a cached object.
 */
val expertsMediaArticleDataModule = module {
    factory<ArticleSharedPreferences> {
        val context = androidContext()
        // The member id comes from the access token at resolution time, so each new preferences
        // instance gets the member id held by the `Setting` when it is created. The
        // `BACKEND2_SETTING` and `BACKEND2_GSON` qualified definitions are not in
        // `expertsMediaArticleModule`, so another loaded module must provide them or resolution
        // fails.
        val memberId = this.get<Setting>(BACKEND2_SETTING).accessToken.memberId
        val gson = this.get<Gson>(BACKEND2_GSON)
        ArticleSharedPreferences(
            context = context,
            memberId = memberId,
            gson = gson
        )
    }

    factory<ArticleRepository> {
        // The app id is turned into the `utm` string by `toString()`, so an app id of 42 is passed
        // as "42".
        val appId = get<Setting>(BACKEND2_SETTING).appId
        val notesWeb = this.get<NotesWeb>()
        val commonWeb = this.get<CommonWeb>()
        // This resolves through the factory above, so every repository gets its own fresh
        // preferences instance.
        val articleSharedPreferences = get<ArticleSharedPreferences>()
        ArticleRepositoryImpl(
            utm = appId.toString(),
            notesWeb = notesWeb,
            commonWeb = commonWeb,
            sharedPreferences = articleSharedPreferences
        )
    }
}

/**
 * Every use case is a factory; a bare `get()` is resolved by Koin from the constructor's parameter
 * type, which for these constructors is expected to be the repository or another registered use
 * case.
 */
val expertsMediaArticleDomainModule = module {
    factory<GetArticlesUseCase> { GetArticles(get()) }
    factory<GetArticleUrlUseCase> { GetArticleUrl(repository = get()) }
    // This is the only use case built from other use cases rather than the repository. It combines
    // the article list with the last-known release time, so resolving it also creates a repository
    // for each of those two.
    factory<HasNewArticleUseCase> {
        HasNewArticle(
            get<GetArticlesUseCase>(),
            get<GetLastKnownArticleReleaseTimeUseCase>()
        )
    }
    factory<AddReadArticleUseCase> { AddReadArticle(get()) }
    factory<GetReadArticlesUseCase> { GetReadArticles(get()) }
    factory<GetLastKnownArticleReleaseTimeUseCase> { GetLastKnownArticleReleaseTime(get()) }
    factory<SetLastKnownArticleReleaseTimeUseCase> { SetLastKnownArticleReleaseTime(get()) }
    factory<AddArticleBookmarkUseCase> { AddArticleBookmark(get()) }
    factory<GetArticleBookmarksUseCase> { GetArticleBookmarks(get()) }
    factory<RemoveArticleBookmarkUseCase> { RemoveArticleBookmark(get()) }
}

/**
 * View models are created and retained by Koin's Android view-model support, but the use cases
 * they receive are new factory instances each time a view model is built.
 */
val expertsMediaArticleViewModelModule = module {
    // Koin destructures parametersOf by position, so callers must pass a single List<ArticlePage>.
    viewModel { (articlePages: List<ArticlePage>) ->
        ArticlePagerViewModel(
            articlePages,
            get<HasNewArticleUseCase>(),
            get<GetArticlesUseCase>(),
            get<SetLastKnownArticleReleaseTimeUseCase>(),
            get<GetLastKnownArticleReleaseTimeUseCase>(),
            get<GetArticleBookmarksUseCase>(),
            get<AddArticleBookmarkUseCase>(),
            get<RemoveArticleBookmarkUseCase>(),
            get<GetReadArticlesUseCase>()
        )
    }

    // Positional parameters: parametersOf must supply coAuthorIds, tags, chargeType and
    // noteId in exactly this order and with these types, or resolution fails at runtime.
    viewModel { (coAuthorIds: List<Long>, tags: List<String>, chargeType: ChargeType, noteId: Long) ->
        ArticleListViewModel(
            get<GetArticlesUseCase>(),
            get<SetLastKnownArticleReleaseTimeUseCase>(),
            get<GetLastKnownArticleReleaseTimeUseCase>(),
            get<GetArticleBookmarksUseCase>(),
            get<AddArticleBookmarkUseCase>(),
            get<RemoveArticleBookmarkUseCase>(),
            get<GetReadArticlesUseCase>(),
            noteId,
            coAuthorIds = coAuthorIds,
            tags = tags,
            chargeType = chargeType
        )
    }

    // This is the only view model here with no runtime parameters, so it can be obtained without
    // `parametersOf`.
    viewModel {
        ArticleCollectionsViewModel(
            get<GetArticleBookmarksUseCase>(),
            get<AddArticleBookmarkUseCase>(),
            get<RemoveArticleBookmarkUseCase>(),
            get<GetReadArticlesUseCase>()
        )
    }

    // Callers must pass exactly one `Article` through `parametersOf`; that article is handed to
    // the view model as its first constructor argument.
    viewModel { (article: Article) ->
        ArticleDetailViewModel(
            article,
            get<GetArticleUrlUseCase>(),
            get<GetArticleBookmarksUseCase>(),
            get<AddArticleBookmarkUseCase>(),
            get<RemoveArticleBookmarkUseCase>(),
            get<AddReadArticleUseCase>()
        )
    }
}

/**
 * The repository factory needs `NotesWeb` and `CommonWeb`, which this list expects to come from
 * `notesServiceModule` and `commonServiceModule`. Koin resolves definitions lazily, so a module
 * missing from this list shows up only when a definition that needs it is first requested.
 */
val expertsMediaArticleModule = listOf(
    commonServiceModule,
    notesServiceModule,
    expertsMediaArticleDataModule,
    expertsMediaArticleDomainModule,
    expertsMediaArticleViewModelModule
)
