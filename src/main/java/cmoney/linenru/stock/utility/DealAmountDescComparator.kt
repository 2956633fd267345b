/*
 * Orders targets by instant trading million price, largest first, comparing the raw field values
 * with compareValues and the arguments swapped.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class DealAmountDescComparator : Comparator<TargetInfo> {
    override fun compare(
        first: TargetInfo,
        second: TargetInfo
    ): Int {
        return compareValues(
            second.priceVolume.instantTradingMillionPrice,
            first.priceVolume.instantTradingMillionPrice
        )
    }
}
