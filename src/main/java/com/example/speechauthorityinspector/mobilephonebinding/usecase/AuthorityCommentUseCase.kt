package com.example.speechauthorityinspector.mobilephonebinding.usecase

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.ocean.service.api.variable.Comment
import kotlinx.coroutines.withContext

/**
 * 取得具權限看的留言
 *
 * @property getHadAuthorityCommentUseCase 取得具權限看的留言
 * @property userChannelId 使用者 channel id
 * @property dispatcherProvider coroutine thread ctx, default is [DefaultDispatcherProvider]
 */
class AuthorityCommentUseCase(
    private val getHadAuthorityCommentUseCase: GetHadAuthorityCommentUseCase,
    private val userChannelId: Long? = null,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) {
    companion object {
        private const val DEFAULT_COUNT = 5

        /**
         * 回文章列表第一頁
         */
        private const val ARTICLE_START_ID = 0L
    }

    /**
     * 取得上一次留言的id
     */
    private var lastArticleId: Long = ARTICLE_START_ID

    /**
     * Cleared once a page comes back shorter than count; stays false across calls until
     * resetLastArticleId.
     */
    private var hadNextArticle: Boolean = true

    /**
     * 取得直到足夠輸出數才停止
     *
     * @param articleId 哪篇文章
     * @param upperBoundArticleId 上一次留言的 id
     * @param count 取得幾篇文章
     */
    suspend fun getAuthorityCommentUntilEnough(
        articleId: Long,
        upperBoundArticleId: Long = lastArticleId,
        count: Int = DEFAULT_COUNT,
    ): List<Comment> = withContext(dispatcherProvider.compute()) {
        val resultList = mutableListOf<Comment>()
        var copyOfLastArticleId = upperBoundArticleId

        while (
            resultList.size < count &&
            hadNextArticle
        ) {
            val result = getHadAuthorityCommentUseCase(
                articleId = articleId,
                upperBoundArticleId = copyOfLastArticleId,
                count = count,
                userChannelId = userChannelId
            )
            // A failed page stops this call but leaves paging open, so the next call tries again.
            val page = result.getOrNull() ?: break
            val originalList = page.originalList
            val authorityCommentList = page.filteredList

            resultList.addAll(authorityCommentList)

            // A short page ends paging even if filtering kept nothing, e.g. count 5 with 3
            // returned stops the loop.
            hadNextArticle = originalList.size >= count
            // An empty page stops the loop without moving the cursor.
            copyOfLastArticleId = originalList.lastOrNull()?.articleId ?: break
            lastArticleId = copyOfLastArticleId
        }
        // Whole filtered pages are added, so this can exceed count, e.g. 4 kept then 5 more gives
        // 9.
        resultList
    }

    /**
     * 重設上一次取得留言的 id
     *
     */
    fun resetLastArticleId() {
        lastArticleId = ARTICLE_START_ID
        hadNextArticle = true
    }
}
