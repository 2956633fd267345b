/*
 * Pages one writing's comments by keeping a cursor between calls: loadFirstPage resets the
 * writing, cursor and end flag, and then every load asks the server for pageSize comments older
 * than the cursor. One instance serves one list at a time, so loadFirstPage must run before
 * loadNextPage, or the request goes out with writingId 0.
 */
package com.privovio.community.model.usecase.getcomment

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.community.page.writingdetail.comment.data.Comment

/**
 * Pages the comments of one writing, newest first: [loadFirstPage] starts over, [loadNextPage]
 * goes on below the oldest comment loaded. A page shorter than [pageSize] is the last.
 */
class GetCommentUseCase(
    private val oceanWeb: OceanWeb,
    private val pageSize: Int = 20
) {
    /**
     * Set only by loadFirstPage; it is reused by each later loadNextPage.
     */
    private var writingId = 0L
    /**
     * The cursor sent to the server; 0 asks for the newest page.
     */
    private var oldestId = 0L
    private var lastPage = false

    /**
     * The three fields are reset before loading, so one instance can move on to another writing.
     */
    suspend fun loadFirstPage(writingId: Long): Result<List<Comment>> {
        this.writingId = writingId
        oldestId = 0L
        lastPage = false
        return load()
    }

    /**
     * Goes on from the cursor that the previous load left.
     */
    suspend fun loadNextPage(): Result<List<Comment>> = load()

    fun isLastPage(): Boolean = lastPage

    /**
     * Drops deleted comments and those without an id; createTime comes in seconds and is turned
     * into milliseconds, e.g. 1500 becomes 1500000.
     */
    private suspend fun load(): Result<List<Comment>> =
        oceanWeb.getComments(writingId, oldestId, pageSize).map { body ->
            val comments = body.data.orEmpty().filter { it.isDeleted != true }.mapNotNull { comment ->
                comment.articleId?.let { id ->
                    Comment(
                        id = id,
                        authorName = comment.authorInfo?.channelName.orEmpty(),
                        content = comment.content.orEmpty(),
                        createTime = (comment.createTime ?: 0L) * 1000
                    )
                }
            }
            // Counts the raw page before the deleted comments are filtered out: with pageSize 20,
            // a page of 20 that holds 3 deleted comments shows 17 but is not the last page.
            lastPage = body.data.orEmpty().size < pageSize
            // The last kept comment becomes the cursor for the next page; an empty result leaves
            // the cursor as it was.
            comments.lastOrNull()?.let { oldestId = it.id }
            comments
        }
}
