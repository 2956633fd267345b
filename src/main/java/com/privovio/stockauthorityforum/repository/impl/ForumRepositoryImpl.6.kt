package com.privovio.stockauthorityforum.repository.impl

import android.content.Context
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ForumRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val mobileOceanWeb: MobileOceanWeb,
    private val forumCache: ForumCache,
    private val dispatcher: CoroutineDispatcher
) : ForumRepository {

    companion object

    /**
     * 取得頻道資訊
     * @param channelIds 頻道 Id
     * @return 成功: 一個 Map<頻道 Id, [Author]> 的資料Model，並同步更新快取
     *         失敗: 一個包裝錯誤資訊的 Exception.
     */
    override suspend fun getChannelInfo(channelIds: List<Long>): Result<Map<Long, Author>> =
        withContext(dispatcher) {
            oceanWeb.getSimpleChannelInfo(channelIds).mapCatching {
                it.channelInfo.orEmpty()
                    .mapNotNull { info ->
                        if (info.channelId == null || info.channelName == null || info.image == null) {
                            // Entries missing an id, a name or an image are skipped instead of
                            // failing the whole call.
                            return@mapNotNull null
                        }

                        Author(
                            info.channelId!!,
                            info.channelName!!,
                            info.image!!
                        )
                    }
                    .fold(mutableMapOf<Long, Author>()) { map, entity ->
                        map[entity.channelId] = entity
                        // If a channelId appears twice, the later entry overwrites the earlier
                        // one.
                        map
                    }
                    .also {
                        // The cache gets only the filtered map, and only on success. Because this
                        // runs inside mapCatching, an exception thrown by the cache turns the
                        // result into a failure.
                        forumCache.updateManagerChannelIdMap(it)
                    }
            }
        }

    /**
     * 回覆某篇留言
     * @param articleId 留言 Id
     * @param reply 回覆內容
     * @param context 用於處理回覆圖片
     * @return 成功: 回傳已應用回覆後的排序資料。
     *         失敗: 一個包裝錯誤資訊的 Exception.
     */
    override suspend fun replyArticleFromList(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<List<Article.Regular>> =
        withContext(dispatcher) {
            // The image is resized before the request is sent.
            val image = getResizeImageFile(context, reply.image)
            // Any errorCode other than -1 or 0 becomes a failure whose message is that code.
            mobileOceanWeb.replyArticle(
                "",
                articleId,
                reply.content,
                false,
                image
            ).mapCatching { replyResponse ->
                when (replyResponse.errorCode) {
                    // API 回應成功，JSON OBJ 中不帶 errorCode 會回應 -1，因此直接進行解析
                    -1,
                    0 -> {
                        // A missing newArticleId becomes 0L. The returned list is the full cached
                        // list after the reply has been applied.
                        reply
                            .copy(replyResponse.newArticleId ?: 0L)
                            .let { forumCache.replyArticle(articleId, it) }
                            .getAll()
                    }
                    else ->
                        throw IllegalStateException(replyResponse.errorCode.toString())
                }
            }
        }
}
