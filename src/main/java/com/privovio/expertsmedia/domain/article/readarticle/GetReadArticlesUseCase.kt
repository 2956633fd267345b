/*
 * Contract for observing the ids of read articles as a flow of sets.
 */
package com.privovio.expertsmedia.domain.article.readarticle

import kotlinx.coroutines.flow.Flow

/**
 * 取得已讀文章清單
 */
interface GetReadArticlesUseCase {

    operator fun invoke(): Flow<Set<Long>>
}
