/*
 * Polls instant tick data for a fixed set of targets and publishes the merged list on a subject.
 * connectChannel sets the connected flag and sends the first request, and each reply sends the
 * next one. disconnectChannel disposes any pending request and clears the flag, so a reply still
 * in flight ends the loop. Callers subscribe to instantDataChannel for updates.
 */
package cmoney.linenru.stock.service.manager

import com.github.kittinunf.result.failure
import com.github.kittinunf.result.success
import com.lorvono.android.cmoney.client.model.TargetsInstantData
import com.lorvono.android.cmoney.client.service.MobileService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.PublishSubject

class TargetsPollingService {

    /**
     * Holds at most the current request, because each reply removes its own before the next one is
     * added.
     */
    private val disposables = CompositeDisposable()

    /**
     * Checked on every reply so that a late response cannot restart polling after disconnect.
     */
    private var isConnect = false
    val instantDataChannel = PublishSubject.create<List<TargetsInstantData.TickInfo>>()

    fun connectChannel(tickInfo: ArrayList<TargetsInstantData.TickInfo>) {
        isConnect = true
        pollingData(TargetsInstantData(false, tickInfo))
    }

    fun disconnectChannel() {
        disposables.clear()
        isConnect = false
    }

    // Requests again after every response until the market closes or the channel is disconnected
    private fun pollingData(targetInstantData: TargetsInstantData) {
        val request = SerialDisposable()
        disposables.add(request)
        request.set(MobileService.instance.getTargetInstantData(targetInstantData)
            .subscribe { result ->
                disposables.delete(request)
                // A null result sends no further request, so polling stops here.
                result ?: return@subscribe
                result.success {
                    if (!isConnect) {
                        return@success
                    }
                    // Updates the caller's TickInfo objects in place, matched by targetId; targets
                    // absent from the reply keep their previous values.
                    targetInstantData.tickInfoSet.forEach { itInfo ->
                        it.tickInfoSet.find { itFind -> itFind.targetId == itInfo.targetId }?.let { findTickInfo ->
                            itInfo.statusCode = findTickInfo.statusCode
                            itInfo.dealPrice = findTickInfo.dealPrice
                            itInfo.priceChange = findTickInfo.priceChange
                            itInfo.upDownRatio = findTickInfo.upDownRatio
                        }
                    }
                    instantDataChannel.onNext(targetInstantData.tickInfoSet)
                    if (!it.isMarketClose) {
                        pollingData(targetInstantData)
                    }
                }
                result.failure {
                    if (!isConnect) {
                        return@failure
                    }
                    // While still connected, a failure sends the same request again.
                    pollingData(targetInstantData)
                }
            })
    }

}
