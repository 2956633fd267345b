/*
 * Fetches an article's URL by id from the repository, running the call on the injected dispatcher,
 * which is Dispatchers.Default unless another is passed.
 */
package com.privovio.expertsmedia.domain.article

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetArticleUrl(
    private val repository: ArticleRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : GetArticleUrlUseCase {
    override suspend fun invoke(id: Long): String {
        return withContext(defaultDispatcher) {
            repository.getArticleUrl(id)
        }
    }
}
