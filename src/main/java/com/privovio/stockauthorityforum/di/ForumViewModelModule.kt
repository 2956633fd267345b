/*
 * Registers Koin view-model factories for the forum screens. Each factory takes the runtime
 * parameters a screen passes in and resolves a ForumUseCase from the container, forwarding the
 * screen's ignore list through parametersOf. Where a BlockChannelIdUseCase is also built, it gets
 * that same ignore list. A named qualifier keeps the bottom-sheet intent view model apart from
 * other CommonViewModel bindings.
 */
package com.privovio.stockauthorityforum.di

import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCase
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.interfacemodel.WhiteListUseCase
import com.privovio.stockauthorityforum.usecase.model.BlockChannelIdUseCase
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.view.addablebottomdialog.ClickBottomSheetButtonIntent
import com.privovio.stockauthorityforum.view.cmoneyweb.CMoneyWebViewModel
import com.privovio.stockauthorityforum.view.forum.ForumViewModel
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailViewModel
import com.privovio.stockauthorityforum.view.forum.newpost.NewPostViewModel
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewViewModel
import com.privovio.stockauthorityforum.view.viewmodel.CommonViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Callers must request the bottom-sheet CommonViewModel with this same qualifier to receive that
 * definition.
 */
val ARTICLE_CLICK_MORE_ACTION: StringQualifier = named("article_click_more_action")

val forumViewModelModule = module {
    // Takes exactly one parameter, the ignore list, which is passed to both ForumUseCase and
    // BlockChannelIdUseCase so they share one list.
    viewModel { (ignoreList: List<Long>) ->
        val forumUseCase: ForumUseCase = get { parametersOf(ignoreList) }
        // Built here with a fixed set of requested info rather than resolved from Koin.
        val articleNeedInfo: ArticleNeedInfo = getArticleNeedInfo()
        val whiteListUseCase = get<WhiteListInspectorChainUseCase>()
        val blockChannelIdUseCase = get<BlockChannelIdUseCase> { parametersOf(ignoreList) }
        ForumViewModel(forumUseCase, articleNeedInfo,whiteListUseCase, blockChannelIdUseCase)
    }

    viewModel { ImagePreviewViewModel() }

    // Parameters are destructured by position, so callers must pass article, author, pro flag and
    // ignore list in this order. This screen resolves WhiteListUseCase, while the main forum
    // screen resolves WhiteListInspectorChainUseCase.
    viewModel { (article: Article.Regular, author: Author, isProUser: Boolean, ignoreList: List<Long>) ->
        val forumUseCase: ForumUseCase = get { parametersOf(ignoreList) }
        val whiteListUseCase = get<WhiteListUseCase>()
        val blockChannelIdUseCase = get<BlockChannelIdUseCase> { parametersOf(ignoreList) }
        ArticleDetailViewModel(baseArticle = article,
                               author = author,
                               forumUseCase = forumUseCase,
                               isPro = isProUser,
                               whiteListUseCase = whiteListUseCase,
                               blockChannelIdUseCase = blockChannelIdUseCase)
    }

    // Only the ignore list reaches a use case; channelId, author and the pro flag go straight to
    // the view model.
    viewModel { (channelId: Long, author: Author, isProUser: Boolean, ignoreList: List<Long>) ->
        val forumUseCase: ForumUseCase = get { parametersOf(ignoreList) }
        NewPostViewModel(channelId = channelId,
                         author = author,
                         forumUseCase = forumUseCase,
                         isPro = isProUser)
    }

    viewModel(qualifier = ARTICLE_CLICK_MORE_ACTION) {
        CommonViewModel<ClickBottomSheetButtonIntent>()
    }

    viewModel {
        // Takes no parameters, so ForumUseCase is given an empty ignore list.
        val forumUseCase: ForumUseCase = get { parametersOf(listOf<Long>()) }
        CMoneyWebViewModel(forumUseCase = forumUseCase)
    }
}

//建立預設的ArticleNeedInfo
private fun getArticleNeedInfo(): ArticleNeedInfo {
    // Four add calls run on one new instance before it is returned.
    val articleNeedInfo = ArticleNeedInfo()
    articleNeedInfo.addArticleContentAppendInfo()
    articleNeedInfo.addAuthorInfo()
    articleNeedInfo.addArticleViewerInfo()
    articleNeedInfo.addArticleInteractAppendInfo()
    return articleNeedInfo
}
