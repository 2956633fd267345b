/*
 * Describes one marquee entry and turns its integer userType into a MarqueeTargetUser.
 */
package cmoney.linenru.stock.remoteconfig.data

data class MarqueeInfo(
    val showText: String,
    val clickUrl: String,
    val userType: Int,
    val openType: String,
    val colorStr: String,
    val expiredDate: Long = 0
) {

    /**
     * 1 gives Paid and 2 gives Free; 0 and every other code fall back to None.
     */
    fun marqueeTargetUser(): MarqueeTargetUser =
        when (userType) {
            1 -> MarqueeTargetUser.Paid
            2 -> MarqueeTargetUser.Free
            else -> MarqueeTargetUser.None
        }
}
