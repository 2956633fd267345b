/*
 * Contract for looking up an article's URL by its id.
 */
package com.privovio.expertsmedia.domain.article

interface GetArticleUrlUseCase {
    suspend operator fun invoke(id: Long): String
}
