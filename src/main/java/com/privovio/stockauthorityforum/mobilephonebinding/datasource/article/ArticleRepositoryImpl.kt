/*
 * Fetches a channel's latest articles from OceanWeb on the provider's compute dispatcher and
 * returns them wrapped in a Result.
 */
package com.privovio.stockauthorityforum.mobilephonebinding.datasource.article

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.example.speechauthorityinspector.mobilephonebinding.datasource.article.ArticleRepository
import kotlinx.coroutines.withContext

class ArticleRepositoryImpl(
	private val oceanWeb: OceanWeb,
	private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
): ArticleRepository {

	override suspend fun getChannelLatestArticle(
		channelId: Long,
		baseArticleId: Long,
		fetchCount: Int,
		articleNeedInfo: ArticleNeedInfo
	): Result<List<Article>> = withContext(dispatcherProvider.compute()) {
		val result = oceanWeb.getChannelLatestArticle(
			baseArticleId,
			fetchCount,
			false,
			listOf(channelId),
			articleNeedInfo
		)
		// A failure from the call passes through unchanged. On success, null entries are dropped,
		// so [a, null, b] becomes [a, b], and a null article list becomes empty. An exception
		// thrown while mapping becomes a failed Result.
		result.mapCatching { response ->
			response.articles
				?.filterNotNull()
				?: emptyList()
		}
	}
}
