/*
 * Pairs an author id with a list of manager ids.
 */
package com.privovio.stockauthorityforum.model.data

data class ChannelManagers(
    val authorId: Long,
    val managersIdList: List<Long>
)
