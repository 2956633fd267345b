/*
 * Contract for recording a read article id, invoked directly as useCase(id).
 */
package com.privovio.expertsmedia.domain.article.readarticle

/**
 * 將文章id加入已讀文章清單
 */
interface AddReadArticleUseCase {

    operator fun invoke(id: Long)
}
