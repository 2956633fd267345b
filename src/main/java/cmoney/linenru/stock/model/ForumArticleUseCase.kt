/*
 * Wraps a MobileOceanWeb client for forum work, and most methods hand their arguments straight
 * through and return its result untouched. The four list methods follow one path: call the
 * service, return any failure unchanged, then drop null entries and entries whose authorName is in
 * the block set and wrap the rest in a new success. The block set is read from
 * SharedPreferenceManager on access, not cached here, so a change to it affects the next filter
 * run.
 */
package cmoney.linenru.stock.model

import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.backend2.mobileocean.service.api.createarticletoocean.requestbody.SubmitAdviceParam
import com.privovio.backend2.mobileocean.service.api.getforumlatestarticles.LatestArticle
import com.privovio.backend2.mobileocean.service.api.getforumpopulararticles.PopularArticle
import com.privovio.backend2.mobileocean.service.api.getreplyarticlelist.ReplyArticle
import com.privovio.backend2.mobileocean.service.api.getstockarticlelist.Article
import java.io.File

class ForumArticleUseCase(
    private val mobileOceanWeb: MobileOceanWeb,
    private val sharedPreferenceManager: SharedPreferenceManager
) {

    /**
     * Each access reads the set again from preferences, and the filter lambdas below use it once
     * per article. Matching is exact Set.contains against authorName, so a name differing only in
     * case is kept.
     */
    private val blockList: Set<String>
        get() = sharedPreferenceManager.blockListByGuid

    /**
     * 新增看盤情緒使用紀錄
     * 此 API 用來新增類股看盤情緒的使用紀錄
     *
     * @param commKey String
     */
    suspend fun addAskStockTendencyLog(commKey: String) =
        mobileOceanWeb.addAskStockTendencyLog(commKey)

    /**
     * 取得看盤情緒剩餘可打紀錄
     * 此 API 用來查看用戶看盤情緒剩餘可打的次數
     *
     * @param commKey String
     */
    suspend fun getAskStockTendencyAmount(commKey: String) =
        mobileOceanWeb.getAskStockTendencyAmount(commKey)

    /**
     * 取得看盤情緒當天是否問過
     * 此 API 是用來得知用戶當天針對哪些類股問過看盤情緒
     *
     * @param commKey String
     */
    suspend fun isTodayAskedStockTendency(commKey: String) =
        mobileOceanWeb.isTodayAskedStockTendency(commKey)

    /**
     * 按讚或取消按讚文章
     *
     * @param articleId 文章 Id
     * @return [Result]
     */
    suspend fun likeArticle(
        articleId: Long
    ) = mobileOceanWeb.likeArticle(articleId)

    /**
     * 提交文章
     *
     * @param param [SubmitAdviceParam]
     * @return [Result]
     */
    suspend fun createArticleToOcean(
        param: SubmitAdviceParam
    ) = mobileOceanWeb.createArticleToOcean(param)

    /**
     * 發文
     *
     * @param articleContent 文章內容
     * @param stockID 股票 Id
     * @param imageList 圖片檔案
     * @return [Result]
     */
    suspend fun createArticle(
        articleContent: String,
        stockID: String,
        imageList: List<File>
    ) = ArticleAppendParam(
        stockID = stockID,
        photos = imageList
    ).run {
        // Inside run, this is the ArticleAppendParam built above with the stock id and photo
        // files, while the text is passed on its own.
        mobileOceanWeb.createArticle(
            articleContent = articleContent,
            params = this,
        )
    }

    /**
     * 文章回覆
     *
     * @param stockId 股票 Id
     * @param articleId 文章 id
     * @param content 留言
     * @param isUseClubToReply [Boolean]
     * @return [Result]
     */
    suspend fun replyArticle(
        stockId: String,
        articleId: Long,
        content: String,
        isUseClubToReply: Boolean
    ) = mobileOceanWeb.replyArticle(
        stockId,
        articleId,
        content,
        isUseClubToReply
    )

    /**
     * 取得股票文章列表後進行封鎖過濾
     *
     * @param articleId Long
     * @param commKey String
     * @param fetchCount Int
     * @return [Result]
     */
    suspend fun getStockArticleListAfterBlockList(
        articleId: Long,
        commKey: String,
        fetchCount: Int
    ): Result<List<Article>> {
        // The caller's fetchCount goes to the service before filtering, so the list can come back
        // shorter than fetchCount when blocked authors are removed.
        return mobileOceanWeb.getStockArticleList(
            articleId,
            commKey,
            fetchCount
        ).run {
            // This return is non-local and leaves the whole method through the inline run and let,
            // so the service's own exception is returned rather than rethrown.
            exceptionOrNull()?.let { return Result.failure(it) }
            // getOrThrow cannot throw here because a failure has already returned above.
            getOrThrow().run {
                // A null articles field gives an empty success, not a failure. Example: entries [A
                // by "x", null, B by "y"] with block set {"y"} give [A].
                articles?.filterNotNull()?.filter {
                    !blockList.contains(it.authorName)
                }.orEmpty().let {
                    Result.success(it)
                }
            }
        }
    }

    /**
     * 取得論壇熱門討論文章列表後進行封鎖過濾
     *
     * @param skipCount Long
     * @param fetchCount Int
     * @return [Result]
     */
    suspend fun getForumPopularArticlesAfterBlockList(
        skipCount: Long,
        fetchCount: Int
    ): Result<List<PopularArticle>> {
        // Same steps as the stock list, paged by skipCount. Blocked entries still use up
        // fetchCount, so a page may hold fewer items than asked.
        return mobileOceanWeb.getForumPopularArticles(
            skipCount,
            fetchCount
        ).run {
            exceptionOrNull()?.let { return Result.failure(it) }
            getOrThrow().run {
                articles?.filterNotNull()?.filter {
                    !blockList.contains(it.authorName)
                }.orEmpty().let {
                    Result.success(it)
                }
            }
        }
    }

    /**
     * 取得論壇最新文章後進行封鎖過濾
     *
     * @param baseArticleId Long
     * @param fetchCount Int
     * @return [Result]
     */
    suspend fun getForumLatestArticlesAfterBlockList(
        baseArticleId: Long = 0L,
        fetchCount: Int
    ): Result<List<LatestArticle>> {
        // baseArticleId defaults to 0L when the caller leaves it out, and is passed to the service
        // as given.
        return mobileOceanWeb.getForumLatestArticles(
            baseArticleId,
            fetchCount
        ).run {
            exceptionOrNull()?.let { return Result.failure(it) }
            getOrThrow().run {
                articles?.filterNotNull()?.filter {
                    !blockList.contains(it.authorName)
                }.orEmpty().let {
                    Result.success(it)
                }
            }
        }
    }

    /**
     * 取得回復文章列表後進行封鎖過濾
     *
     * @param articleId [Long] 文章編號 id
     * @return [Result]
     */
    suspend fun getReplyArticleList(
        articleId: Long
    ): Result<List<ReplyArticle>> {
        // Replies go through the same null and block filtering. The method has no AfterBlockList
        // suffix, yet it still removes blocked authors.
        return mobileOceanWeb.getReplyArticleList(
            articleId
        ).run {
            // A failure here also returns from the whole method with the service's exception.
            exceptionOrNull()?.let {
                return Result.failure(it)
            }
            getOrThrow().run {
                articles?.filterNotNull()?.filter {
                    !blockList.contains(it.authorName)
                }.orEmpty().let {
                    Result.success(it)
                }
            }
        }
    }

    companion object {
        private const val TAG = "ForumArticleUseCase"
    }
}
