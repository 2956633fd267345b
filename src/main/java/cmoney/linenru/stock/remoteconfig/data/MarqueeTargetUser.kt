/*
 * A closed set of marquee audiences, each carrying its code 0, 1 or 2.
 */
package cmoney.linenru.stock.remoteconfig.data

sealed class MarqueeTargetUser(val value: Int) {
    object None : MarqueeTargetUser(0)
    object Paid : MarqueeTargetUser(1)
    object Free : MarqueeTargetUser(2)
}
