package com.privovio.stockauthorityforum.mobilephonebinding.datasource.comment

import com.privovio.backend2.ocean.service.api.variable.Comment

/**
 * Fetches one page of an article's comments. Failures come back inside Result instead of being
 * thrown.
 */
interface CommentArticleRepository {

    /**
     * 取得留言列表
     *
     * @param articleId 文章id
     * @param upperBoundArticleId 起始id
     * @param fetchCount 取得數量
     */
    suspend fun getCommentList(
        articleId: Long,
        upperBoundArticleId: Long,
        fetchCount: Int
    ): Result<List<Comment>>

}
