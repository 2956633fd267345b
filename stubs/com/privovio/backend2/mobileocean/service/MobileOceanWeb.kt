// Stand-in for the maker's backend2 mobile-ocean web client (com.privovio.backend2.mobileocean.service):
// posting, replying, liking and reading forum and stock articles, and the daily "ask stock
// tendency" asks. The tree calls createArticle in three forms; all post one article.
package com.privovio.backend2.mobileocean.service

import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendClubParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.backend2.mobileocean.service.api.createarticle.responsebody.CreateArticleResponse
import com.privovio.backend2.mobileocean.service.api.createarticletoocean.requestbody.SubmitAdviceParam
import com.privovio.backend2.mobileocean.service.api.createarticletoocean.responsebody.CreateArticleToOceanResponse
import com.privovio.backend2.mobileocean.service.api.getforumlatestarticles.GetForumLatestArticlesResponse
import com.privovio.backend2.mobileocean.service.api.getforumpopulararticles.GetForumPopularArticlesResponse
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.PopularStock
import com.privovio.backend2.mobileocean.service.api.getreplyarticlelist.GetReplyArticleListResponse
import com.privovio.backend2.mobileocean.service.api.getstockarticlelist.GetStockArticleListResponse
import com.privovio.backend2.mobileocean.service.api.likearticle.LikeArticleResponse
import com.privovio.backend2.mobileocean.service.api.replyarticle.ReplyArticleResponse
import com.privovio.backend2.mobileocean.service.api.stocktendency.AddAskStockTendencyLogResponse
import com.privovio.backend2.mobileocean.service.api.stocktendency.GetAskStockTendencyAmountResponse
import com.privovio.backend2.mobileocean.service.api.stocktendency.IsTodayAskedStockTendencyResponse
import java.io.File

interface MobileOceanWeb {
    suspend fun likeArticle(articleId: Long): Result<LikeArticleResponse>

    /**
     * Replies to [articleId]. [quotedReplyId] names what the reply is about (a quoted reply or a
     * stock); empty for none. [useClubToPost] replies as the member's club.
     */
    suspend fun replyArticle(
        quotedReplyId: String,
        articleId: Long,
        content: String,
        useClubToPost: Boolean,
        image: File? = null
    ): Result<ReplyArticleResponse>

    suspend fun createArticle(
        content: String,
        userIp: String?,
        clubParam: ArticleAppendClubParam,
        param: ArticleAppendParam
    ): Result<CreateArticleResponse>

    suspend fun createArticle(
        content: String,
        appendClub: ArticleAppendClubParam,
        appendParam: ArticleAppendParam
    ): Result<CreateArticleResponse>

    /** Posts to the member's own forum page, with no club. */
    suspend fun createArticle(
        articleContent: String,
        params: ArticleAppendParam
    ): Result<CreateArticleResponse>

    /** Sends a suggestion to the app's advice board. */
    suspend fun createArticleToOcean(param: SubmitAdviceParam): Result<CreateArticleToOceanResponse>

    suspend fun addAskStockTendencyLog(commKey: String): Result<AddAskStockTendencyLogResponse>

    suspend fun getAskStockTendencyAmount(commKey: String): Result<GetAskStockTendencyAmountResponse>

    suspend fun isTodayAskedStockTendency(commKey: String): Result<IsTodayAskedStockTendencyResponse>

    /** Articles tagged with [commKey] older than [articleId] (0: newest), newest first. */
    suspend fun getStockArticleList(articleId: Long, commKey: String, fetchCount: Int): Result<GetStockArticleListResponse>

    /** Articles by likes (then newest), skipping [skipCount]. */
    suspend fun getForumPopularArticles(skipCount: Long, fetchCount: Int): Result<GetForumPopularArticlesResponse>

    /** Articles older than [baseArticleId] (0: newest), newest first. */
    suspend fun getForumLatestArticles(baseArticleId: Long, fetchCount: Int): Result<GetForumLatestArticlesResponse>

    suspend fun getReplyArticleList(articleId: Long): Result<GetReplyArticleListResponse>

    /** The stocks tagged in the most articles, most first (the search page's popular stocks). */
    suspend fun getPopularStocks(fetchCount: Int): Result<List<PopularStock>>
}
