/*
 * Pairs a time with a twa00LightSignal value, both defaulting to 0, as additional information
 * ordered by time.
 */
package cmoney.linenru.stock.model.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation

data class LinEnruLights(
    val time: Long = 0L,
    val twa00LightSignal: Long = 0L
) : AdditionalInformation() {

    /**
     * Equal times compare as 0 whatever the signal values are. Any other AdditionalInformation
     * type uses the parent ordering.
     */
    override fun compareTo(other: AdditionalInformation): Int {
        return if (other is LinEnruLights) {
            val left = this.time
            val right = other.time
            when {
                left > right -> 1
                left < right -> -1
                else -> 0
            }
        } else super.compareTo(other)
    }

    companion object {
        const val TYPE_NAME = "LinEnruLights"
    }
}
