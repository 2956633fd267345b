// Stand-in for the maker's real-time market data domain: one stock's state on one signal channel.
package com.privovio.domain_additionalinformation.data

/**
 * Whether stock [commKey] meets the condition of channel [channelId] ([isMeet]) at [time].
 * Built as Signal(stockCommKey, signalTag, isSelected, timeStamp).
 */
class Signal(
    stockCommKey: String,
    signalTag: String,
    isSelected: Boolean,
    timeStamp: Long,
) : AdditionalInformation() {
    val commKey: String = stockCommKey
    val channelId: String = signalTag
    val isMeet: Boolean = isSelected
    val time: Long = timeStamp

    override fun compareTo(other: AdditionalInformation): Int =
        if (other is Signal) time.compareTo(other.time) else super.compareTo(other)

    override fun equals(other: Any?): Boolean =
        other is Signal && other.commKey == commKey && other.channelId == channelId &&
            other.isMeet == isMeet && other.time == time

    override fun hashCode(): Int = listOf(commKey, channelId, isMeet, time).hashCode()

    override fun toString(): String = "Signal(commKey=$commKey, channelId=$channelId, isMeet=$isMeet, time=$time)"
}
