/*
 * Base for chart entries that each expose a serial number. Against another ChartBase, compareTo
 * orders by getSerialNumber in ascending order; against any other AdditionalInformation, it uses
 * the parent comparison.
 */
package cmoney.linenru.stock.model.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation

abstract class ChartBase : AdditionalInformation() {

    abstract val commKey: String
    abstract val index: Int

    abstract fun getSerialNumber(): Int

    override fun compareTo(other: AdditionalInformation): Int {
        return when {
            // Equal serial numbers give 0, so a sorted set treats such entries as duplicates.
            other is ChartBase -> {

                when {
                    this.getSerialNumber() > other.getSerialNumber() -> {
                        1
                    }
                    this.getSerialNumber() < other.getSerialNumber() -> {
                        -1
                    }
                    else -> 0
                }

            }
            else -> super.compareTo(other)
        }
    }
}
