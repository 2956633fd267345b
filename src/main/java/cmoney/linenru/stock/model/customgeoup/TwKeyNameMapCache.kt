/*
 * Holds a StockKeyName map with an expiry instant in epoch milliseconds, by default 20 minutes
 * after construction; copy keeps the old expiredTime unless a new one is passed.
 */
package cmoney.linenru.stock.model.customgeoup

import com.privovio.cunstomgroup.model.stockkeyanme.StockKeyName
import java.util.Calendar
import java.util.Locale

data class TwKeyNameMapCache(
    val value: Map<String, StockKeyName> = emptyMap(),
    val expiredTime: Long = Calendar.getInstance(Locale.TAIWAN).also {
        it.add(Calendar.MINUTE, VALID_TIME_RANGE_MINUTE)
    }.timeInMillis
){
    private val expiredCalendar = Calendar.getInstance(Locale.TAIWAN).apply {
        timeInMillis = expiredTime
    }

    /**
     *  判斷紀錄是否過期
     */
    fun isExpired(): Boolean {
        val lastCalendar = Calendar.getInstance(Locale.TAIWAN)
        // The check is strictly after: a cache made at 10:00 counts as expired only once the clock
        // passes 10:20.
        return lastCalendar.after(expiredCalendar)
    }

    companion object{
        const val VALID_TIME_RANGE_MINUTE: Int = 20
    }
}
