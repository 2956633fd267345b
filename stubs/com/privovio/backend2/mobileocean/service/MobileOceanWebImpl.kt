// Stand-in for the maker's backend2 mobile-ocean web client implementation: answers from the local
// Backend2Store (stubs/standin/backend2) as the signed-in member of the backend2 Setting. Images are
// kept as file URIs; article times are answered in seconds.
package com.privovio.backend2.mobileocean.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendClubParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.backend2.mobileocean.service.api.createarticle.responsebody.CreateArticleResponse
import com.privovio.backend2.mobileocean.service.api.createarticletoocean.requestbody.SubmitAdviceParam
import com.privovio.backend2.mobileocean.service.api.createarticletoocean.responsebody.CreateArticleToOceanResponse
import com.privovio.backend2.mobileocean.service.api.getforumlatestarticles.GetForumLatestArticlesResponse
import com.privovio.backend2.mobileocean.service.api.getforumlatestarticles.LatestArticle
import com.privovio.backend2.mobileocean.service.api.getforumpopulararticles.GetForumPopularArticlesResponse
import com.privovio.backend2.mobileocean.service.api.getforumpopulararticles.PopularArticle
import com.privovio.backend2.mobileocean.service.api.getforumpopulararticles.StockInfo
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.PopularStock
import com.privovio.backend2.mobileocean.service.api.getreplyarticlelist.GetReplyArticleListResponse
import com.privovio.backend2.mobileocean.service.api.getreplyarticlelist.ReplyArticle
import com.privovio.backend2.mobileocean.service.api.getstockarticlelist.Article
import com.privovio.backend2.mobileocean.service.api.getstockarticlelist.GetStockArticleListResponse
import com.privovio.backend2.mobileocean.service.api.likearticle.LikeArticleResponse
import com.privovio.backend2.mobileocean.service.api.replyarticle.ReplyArticleResponse
import com.privovio.backend2.mobileocean.service.api.stocktendency.AddAskStockTendencyLogResponse
import com.privovio.backend2.mobileocean.service.api.stocktendency.GetAskStockTendencyAmountResponse
import com.privovio.backend2.mobileocean.service.api.stocktendency.IsTodayAskedStockTendencyResponse
import standin.backend2.Backend2Store
import standin.backend2.webCall
import java.io.File

class MobileOceanWebImpl(
    private val store: Backend2Store,
    private val setting: Setting
) : MobileOceanWeb {

    private val memberId: String get() = setting.accessToken.memberId

    private fun viewer(): Long? = memberId.takeIf { it.isNotEmpty() }?.let { store.member(it).channelId }

    private class View(val post: Backend2Store.Post, val name: String?, val image: String?, val liked: Boolean, val replies: Int)

    private fun view(post: Backend2Store.Post, viewer: Long?): View {
        val author = store.memberByChannel(post.authorChannelId)
        val channel = store.channels[post.authorChannelId]
        return View(
            post,
            author?.name ?: channel?.name,
            author?.image ?: channel?.image,
            viewer != null && post.likers.contains(viewer),
            store.replies(post.articleId).size
        )
    }

    private fun images(files: List<File>?): List<String> = files.orEmpty().map { it.toURI().toString() }

    private suspend fun create(channelId: Long, content: String, param: ArticleAppendParam): Result<CreateArticleResponse> = webCall {
        val tags = param.stockTags.orEmpty().associate { it.stockId to it.type.value }
        val post = store.addPost(memberId, channelId, content, images(param.images), tags)
        CreateArticleResponse(newArticleId = post.articleId, isSuccess = true, errorMessage = null)
    }

    override suspend fun likeArticle(articleId: Long): Result<LikeArticleResponse> = webCall {
        LikeArticleResponse(store.like(memberId, articleId))
    }

    override suspend fun replyArticle(
        quotedReplyId: String,
        articleId: Long,
        content: String,
        useClubToPost: Boolean,
        image: File?
    ): Result<ReplyArticleResponse> = webCall {
        val post = store.addPost(memberId, 0, content, images(listOfNotNull(image)), emptyMap(), parentId = articleId)
        ReplyArticleResponse(errorCode = 0, newArticleId = post.articleId, isSuccess = true)
    }

    override suspend fun createArticle(
        content: String,
        userIp: String?,
        clubParam: ArticleAppendClubParam,
        param: ArticleAppendParam
    ): Result<CreateArticleResponse> = create(if (clubParam.useClub) clubParam.clubId else 0, content, param)

    override suspend fun createArticle(
        content: String,
        appendClub: ArticleAppendClubParam,
        appendParam: ArticleAppendParam
    ): Result<CreateArticleResponse> = create(appendClub.clubId, content, appendParam)

    override suspend fun createArticle(articleContent: String, params: ArticleAppendParam): Result<CreateArticleResponse> =
        create(0, articleContent, params)

    override suspend fun createArticleToOcean(param: SubmitAdviceParam): Result<CreateArticleToOceanResponse> = webCall {
        val content = "${param.content}\n\n(${param.appVersion}, Android ${param.osVersion}, ${param.model})"
        val post = store.addPost(memberId, store.adviceChannelId, content, emptyList(), emptyMap())
        CreateArticleToOceanResponse(isResponseSuccess = true, newArticleId = post.articleId)
    }

    override suspend fun addAskStockTendencyLog(commKey: String): Result<AddAskStockTendencyLogResponse> = webCall {
        AddAskStockTendencyLogResponse(store.ask(memberId, commKey))
    }

    override suspend fun getAskStockTendencyAmount(commKey: String): Result<GetAskStockTendencyAmountResponse> = webCall {
        synchronized(store) {
            GetAskStockTendencyAmountResponse(store.askStockTendency.values.count { asks -> asks.any { it.second == commKey } })
        }
    }

    override suspend fun isTodayAskedStockTendency(commKey: String): Result<IsTodayAskedStockTendencyResponse> = webCall {
        IsTodayAskedStockTendencyResponse(store.askedToday(memberId).contains(commKey))
    }

    override suspend fun getStockArticleList(articleId: Long, commKey: String, fetchCount: Int): Result<GetStockArticleListResponse> =
        webCall {
            synchronized(store) {
                val viewer = viewer()
                GetStockArticleListResponse(
                    store.articles()
                        .filter { it.stockTags.containsKey(commKey) }
                        .filter { articleId <= 0L || it.articleId < articleId }
                        .take(fetchCount)
                        .map { view(it, viewer) }
                        .map {
                            Article(
                                it.post.articleId, it.image, it.name, it.post.likers.size, it.liked,
                                it.post.createTime, it.post.content, it.replies, it.post.images.firstOrNull()
                            )
                        }
                )
            }
        }

    override suspend fun getForumPopularArticles(skipCount: Long, fetchCount: Int): Result<GetForumPopularArticlesResponse> = webCall {
        synchronized(store) {
            val viewer = viewer()
            GetForumPopularArticlesResponse(
                store.articles()
                    .sortedWith(compareByDescending<Backend2Store.Post> { it.likers.size }.thenByDescending { it.articleId })
                    .drop(skipCount.toInt())
                    .take(fetchCount)
                    .map { view(it, viewer) }
                    .map { v ->
                        PopularArticle(
                            v.post.articleId, v.image, v.name, v.post.likers.size, v.liked, v.post.createTime,
                            v.post.content, v.replies,
                            v.post.stockTags.keys.map { key -> StockInfo(key, store.stocks.firstOrNull { it.key == key }?.name) },
                            v.post.images.firstOrNull()
                        )
                    }
            )
        }
    }

    override suspend fun getForumLatestArticles(baseArticleId: Long, fetchCount: Int): Result<GetForumLatestArticlesResponse> = webCall {
        synchronized(store) {
            val viewer = viewer()
            GetForumLatestArticlesResponse(
                store.articles()
                    .filter { baseArticleId <= 0L || it.articleId < baseArticleId }
                    .take(fetchCount)
                    .map { view(it, viewer) }
                    .map {
                        LatestArticle(
                            it.post.articleId, it.image, it.name, it.post.likers.size, it.liked,
                            it.post.createTime, it.post.content, it.replies, it.post.images.firstOrNull()
                        )
                    }
            )
        }
    }

    override suspend fun getReplyArticleList(articleId: Long): Result<GetReplyArticleListResponse> = webCall {
        synchronized(store) {
            val viewer = viewer()
            store.livePost(articleId)
            GetReplyArticleListResponse(
                store.replies(articleId)
                    .map { view(it, viewer) }
                    .map {
                        ReplyArticle(
                            it.post.articleId, it.image, it.name, it.post.likers.size, it.liked,
                            it.post.createTime, it.post.content, it.replies, it.post.images.firstOrNull()
                        )
                    }
            )
        }
    }

    override suspend fun getPopularStocks(fetchCount: Int): Result<List<PopularStock>> = webCall {
        synchronized(store) {
            store.stocks
                .map { stock -> stock to store.articles().count { stock.key in it.stockTags } }
                .filter { (_, count) -> count > 0 }
                .sortedByDescending { (_, count) -> count }
                .take(fetchCount)
                .map { (stock, _) -> PopularStock(stock.key, stock.name, stock.marketType) }
        }
    }
}
