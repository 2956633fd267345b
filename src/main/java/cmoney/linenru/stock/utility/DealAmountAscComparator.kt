/*
 * Orders targets by instant trading million price, smallest first, comparing the raw field values
 * directly with compareValues and no conversion.
 */
package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo

class DealAmountAscComparator : Comparator<TargetInfo> {
    override fun compare(
        first: TargetInfo,
        second: TargetInfo
    ): Int {
        return compareValues(
            first.priceVolume.instantTradingMillionPrice,
            second.priceVolume.instantTradingMillionPrice
        )
    }
}
