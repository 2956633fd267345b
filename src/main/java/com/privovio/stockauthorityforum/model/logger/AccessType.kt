/*
 * Maps a pro flag to its access type and string value.
 */
package com.privovio.stockauthorityforum.model.logger

enum class AccessType(val value: String) {
    FREE("free"),
    PRO("pro");

    companion object {
        fun getType(isPro: Boolean): AccessType = if (isPro) PRO else FREE
    }
}
