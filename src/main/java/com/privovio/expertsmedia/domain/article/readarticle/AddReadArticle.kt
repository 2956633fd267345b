/*
 * Marks an article as read by passing its id to the repository.
 */
package com.privovio.expertsmedia.domain.article.readarticle

import com.privovio.expertsmedia.domain.article.ArticleRepository

/**
 * [AddReadArticleUseCase] 實作
 *
 * @param repository [ArticleRepository]
 */
internal class AddReadArticle(private val repository: ArticleRepository) : AddReadArticleUseCase {
    /**
     * Not suspend, unlike the bookmark use cases, so it can be called outside a coroutine.
     */
    override fun invoke(id: Long) {
        repository.addReadArticle(id)
    }

}
