package com.privovio.data_additionalinformation.model.storage

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import java.util.Calendar
import java.util.TimeZone

/** When data fetched at a given moment stops being valid under a [CacheStrategy]. */
class CacheTimeCalculator(
    private val marketTimeZone: TimeZone = TimeZone.getTimeZone("Asia/Taipei")
) {
    /**
     * Plus: [now] plus the duration. OneDay: the next moment (strictly after [now]) that is the
     * duration past midnight in the market's time zone, e.g. OneDay(520 minutes) expires at the next
     * 08:40 Taipei time.
     */
    fun getExpiredTime(now: Calendar, strategy: CacheStrategy): Calendar {
        val nowMillis = now.timeInMillis
        val expired = Calendar.getInstance(now.timeZone)
        when (strategy) {
            is CacheStrategy.Plus -> expired.timeInMillis = nowMillis + strategy.unit.toMillis(strategy.duration)
            is CacheStrategy.OneDay -> {
                val market = Calendar.getInstance(marketTimeZone).apply {
                    timeInMillis = nowMillis
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                val offset = strategy.timeUnit.toMillis(strategy.duration)
                var boundary = market.timeInMillis + offset
                while (boundary <= nowMillis) {
                    market.add(Calendar.DAY_OF_MONTH, 1)
                    boundary = market.timeInMillis + offset
                }
                expired.timeInMillis = boundary
            }
        }
        return expired
    }
}
