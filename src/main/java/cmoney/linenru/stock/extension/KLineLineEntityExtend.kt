/*
 * Merges one entry into a list of entries for the same stock, matching entries by calendar day.
 */
package cmoney.linenru.stock.extension

import com.lorvono.android.finance.component.model.KLineLineEntity
import java.text.SimpleDateFormat
import java.util.Locale

fun List<KLineLineEntity>.update(data: KLineLineEntity): List<KLineLineEntity> {

    // first() needs a non-empty list; if the stock ids differ, the list is returned unchanged.
    val isSatisfy = first().stockId == data.stockId
    val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.TAIWAN)
    if (isSatisfy) {
        return toMutableList().apply {
            // Days are compared as yyyyMMdd strings; on a match Close and Volume are overwritten
            // in the shared entity, which the receiver list also holds, and otherwise data is
            // appended.
            firstOrNull { simpleDateFormat.format(it.DateTime) == simpleDateFormat.format(data.DateTime) }?.let {
                it.Close = data.Close
                it.Volume = data.Volume
            } ?: add(data)
        }
    } else {
        return this
    }
}
