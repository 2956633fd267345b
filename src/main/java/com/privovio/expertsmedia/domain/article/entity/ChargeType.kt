package com.privovio.expertsmedia.domain.article.entity

/**
 * 篩選是否付費
 */
enum class ChargeType {
    /**
     * 全部
     */
    ALL,

    /**
     * 付費
     */
    PAID,

    /**
     * 免費
     */
    FREE
}
