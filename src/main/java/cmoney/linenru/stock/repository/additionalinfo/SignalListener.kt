/*
 * Suspending callbacks that receive signals either packed as lists under string keys or as one
 * latest signal.
 */
package cmoney.linenru.stock.repository.additionalinfo

import com.privovio.domain_additionalinformation.data.Signal

interface SignalListener {
    suspend fun onPacked(signalMap: Map<String, List<Signal>>)
    suspend fun onLatest(data: Signal)
}
