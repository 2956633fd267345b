package com.privovio.expertsmedia.domain.video.cmoney.entity

/**
 * 收費類型
 */
enum class ChargeType {
    /**
     * ALL stands for every charge type, both PAID and FREE.
     */
    ALL, // 全部
    PAID, // 付費
    FREE // 免費
}
