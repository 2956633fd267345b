// Stand-in for the maker's real-time market data domain: how long a fetched result may be reused.
package com.privovio.domain_additionalinformation.data.storage

import java.util.concurrent.TimeUnit

/** Part of every cache key, so each strategy compares by value. */
sealed class CacheStrategy {
    /** Valid for [duration] [unit] after it was fetched. */
    data class Plus(val duration: Long, val unit: TimeUnit) : CacheStrategy() {
        constructor(cacheDuration: Int, timeUnit: TimeUnit) : this(cacheDuration.toLong(), timeUnit)
    }

    /**
     * Valid until the start of the next trading day, which begins [duration] [timeUnit] after
     * midnight (Taipei time).
     */
    data class OneDay(val duration: Long, val timeUnit: TimeUnit) : CacheStrategy()
}
