package com.example.speechauthorityinspector.mobilephonebinding.datasource.article

import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo

/**
 * A channel's latest articles, older than baseArticleId (0 for the newest).
 */
interface ArticleRepository {
    suspend fun getChannelLatestArticle(
        channelId: Long,
        baseArticleId: Long,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo
    ): Result<List<Article>>
}
