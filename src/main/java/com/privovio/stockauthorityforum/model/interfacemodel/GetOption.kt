package com.privovio.stockauthorityforum.model.interfacemodel

import com.privovio.stockauthorityforum.model.data.Article

/**
 * 取得option的方式
 */
interface GetOption {
    /**
     * 取得所有option
     */
    suspend fun getAll(): List<Article.Regular>

    /**
     * 取得單獨一個option
     */
    suspend fun getSingle(): Article.Regular
}
