package com.privovio.community_white_list.datasource

import com.privovio.backend2.ocean.service.OceanWeb

/**
 * Whether the server lists the member as allowed to post.
 */
interface ArticleWhiteListRepository {
    suspend fun isInWhiteList(): Result<Boolean>
}

class ArticleWhiteListRepositoryImpl(
    private val oceanWebService: OceanWeb
) : ArticleWhiteListRepository {
    override suspend fun isInWhiteList(): Result<Boolean> =
        oceanWebService.isInCreateArticleWhiteList().map { it.isInWhiteList() }
}
