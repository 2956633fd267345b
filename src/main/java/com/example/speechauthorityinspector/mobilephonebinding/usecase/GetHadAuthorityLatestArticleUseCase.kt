package com.example.speechauthorityinspector.mobilephonebinding.usecase

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.example.speechauthorityinspector.mobilephonebinding.datasource.article.ArticleRepository
import kotlinx.coroutines.withContext

/**
 * 取得有權限的最新文章
 *
 * @property articleRepository article repository
 * @property filterHadAuthorityUserUseCase 取得有權限資格的使用者
 * @property dispatcherProvider Dispatchers
 */
class GetHadAuthorityLatestArticleUseCase(
    private val articleRepository: ArticleRepository,
    private val filterHadAuthorityUserUseCase: FilterHadAuthorityUserUseCase,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) {
    /**
     * 執行 UseCase
     *
     * @param articleId fun club id
     * @param upperBoundArticleId 找比這個id小文章(不包含當下id)
     * @param count 取得文章數量
     * @param articleNeedInfo article data
     */
    suspend operator fun invoke(
        articleId: Long,
        upperBoundArticleId: Long,
        count: Int,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article>> {
        // Fetch and filter both run on the compute dispatcher.
        return withContext(dispatcherProvider.compute()) {
            val originalList = runCatching {
                getComment(articleId, upperBoundArticleId, count, articleNeedInfo)
            }.getOrElse { return@withContext Result.failure(it) }
            // Articles whose author info or channel id is null give a null key to the filter.
            filterHadAuthorityUserUseCase.invoke(
                originalList,
                { it.authorInfo?.channelId }
            )
        }
    }

    private suspend fun getComment(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
    ): List<Article> {
        // A repository failure is rethrown here by getOrThrow(), so the caller can return it
        // as a failed result instead of an empty list.
        return articleRepository.getChannelLatestArticle(
            channelId,
            baseArticleId,
            fetchCount,
            articleNeedInfo,
        ).getOrThrow()
    }
}
