/*
 * Holds one compile-time string constant, exposed as TWA00_COMMON_KEY, for shared use.
 */
package com.privovio.stockauthorityforum.utils

object Constant {
    const val TWA00_COMMON_KEY = "TWA00"
}
