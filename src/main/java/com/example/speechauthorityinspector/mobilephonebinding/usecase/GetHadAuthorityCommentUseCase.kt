package com.example.speechauthorityinspector.mobilephonebinding.usecase

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.ocean.service.api.variable.Comment
import com.privovio.stockauthorityforum.mobilephonebinding.datasource.comment.CommentArticleRepository
import com.example.speechauthorityinspector.mobilephonebinding.usecase.data.FilterPackage
import kotlinx.coroutines.withContext

class GetHadAuthorityCommentUseCase(
    private val commentArticleRepository: CommentArticleRepository,
    private val filterHadAuthorityUserUseCase: FilterHadAuthorityUserUseCase,
    private val dispatcherProvider: DefaultDispatcherProvider = DefaultDispatcherProvider()
) {

    suspend operator fun invoke(
        articleId: Long,
        upperBoundArticleId: Long,
        count: Int,
        userChannelId: Long? = null
    ): Result<FilterPackage<Comment>> = withContext(dispatcherProvider.compute()) {
        val comments = getComment(
            articleId = articleId,
            upperBoundArticleId = upperBoundArticleId,
            fetchCount = count
        )
        // Only a failed authority lookup is returned as failure. Kept comments stay in fetch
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
     * A failed fetch becomes an empty list, so it reaches the filter as no comments instead of as
     * an error.
     */
    private suspend fun getComment(
        articleId: Long,
        upperBoundArticleId: Long,
        fetchCount: Int
    ): List<Comment> = commentArticleRepository.getCommentList(
        articleId,
        upperBoundArticleId,
        fetchCount
    ).getOrNull().orEmpty()
}
