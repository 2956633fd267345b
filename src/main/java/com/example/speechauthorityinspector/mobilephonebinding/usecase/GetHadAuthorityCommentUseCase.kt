/*
 * Fetches a page of comments for an article and pairs the whole page with the part whose authors
 * pass the phone-authority filter. The fetch goes through getComment, which throws on a repository
 * failure; invoke catches that and returns it as a failed Result. It then hands the comments to
 * FilterHadAuthorityUserUseCase, keyed by each author's channel id. Both lists go back together in
 * a FilterPackage.
 */
package com.example.speechauthorityinspector.mobilephonebinding.usecase

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.ocean.service.api.variable.Comment
import com.privovio.stockauthorityforum.mobilephonebinding.datasource.comment.CommentArticleRepository
import com.example.speechauthorityinspector.mobilephonebinding.usecase.data.FilterPackage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class GetHadAuthorityCommentUseCase(
    private val commentArticleRepository: CommentArticleRepository,
    private val filterHadAuthorityUserUseCase: FilterHadAuthorityUserUseCase,
    private val dispatcherProvider: DefaultDispatcherProvider = DefaultDispatcherProvider()
) {

    /**
     * articleId, upperBoundArticleId and count are passed unchanged to the repository.
     * userChannelId lets comments from that channel pass the filter without phone authentication.
     */
    suspend operator fun invoke(
        articleId: Long,
        upperBoundArticleId: Long,
        count: Int,
        userChannelId: Long? = null
    ): Result<FilterPackage<Comment>> = withContext(dispatcherProvider.compute()) {
        // runCatching also catches CancellationException, so it is rethrown here to keep coroutine
        // cancellation working instead of reporting it as a failed Result.
        val comments = runCatching {
            getComment(
                articleId = articleId,
                upperBoundArticleId = upperBoundArticleId,
                fetchCount = count
            )
        }.getOrElse { error ->
            if (error is CancellationException) throw error
            // Returns from the withContext block, so the filter step never runs on a failed fetch.
            return@withContext Result.failure(error)
        }
        // A failed fetch or authority lookup is returned as failure. Kept comments stay in fetch
        // order.
        filterHadAuthorityUserUseCase(
            dataList = comments,
            channelIdSelector = { comment -> comment.authorInfo?.channelId },
            userChannelId = userChannelId
        ).fold(
            onSuccess = { filterComments ->
                FilterPackage(
                    filteredList = filterComments,
                    originalList = comments
                ).let { Result.success(it) }
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

    /**
     * A failed fetch is thrown, so it reaches the caller as an error instead of as no comments.
     */
    private suspend fun getComment(
        articleId: Long,
        upperBoundArticleId: Long,
        fetchCount: Int
    ): List<Comment> = commentArticleRepository.getCommentList(
        articleId,
        upperBoundArticleId,
        fetchCount
    ).getOrThrow()
}
