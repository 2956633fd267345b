// Stand-in for the maker's real-time market data domain (com.privovio.domain_additionalinformation):
// the base type of every piece of "additional information" (quotes, ticks, candles, signals...).
package com.privovio.domain_additionalinformation.data

/**
 * Base of every additional information item. Items of one type order by their own compareTo (the
 * app's types override it, e.g. by sequence number); the base order treats all items as equal.
 */
abstract class AdditionalInformation : Comparable<AdditionalInformation> {
    override fun compareTo(other: AdditionalInformation): Int = 0
}
