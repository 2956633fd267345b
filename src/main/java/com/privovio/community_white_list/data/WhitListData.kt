package com.privovio.community_white_list.data

/**
 * A snapshot of the member's state, read once per chain run.
 */
data class WhitListData(
    val userEmail: String,
    val isBindCellPhone: Boolean,
    val isVip: Boolean,
    val isGuest: Boolean,
    val isCellphoneLogin: Boolean
)
