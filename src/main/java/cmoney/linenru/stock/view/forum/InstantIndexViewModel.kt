/*
 * Splits a polling stream of instant target data into one relay per index id. Each relay starts
 * with a tick that carries only its id, so it always has a value to hand to connectChannel.
 * connect subscribes to the channel and then starts it; disconnect stops the channel and drops the
 * subscription. The fragment pairs these calls through its visibility callbacks.
 */
package cmoney.linenru.stock.view.forum

import androidx.lifecycle.ViewModel

import cmoney.linenru.stock.service.manager.TargetsPollingService

import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.TargetsInstantData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class InstantIndexViewModel(
    private val indexStartID: String,
    private val indexEndID: String
) : ViewModel() {

    /**
     * The relay replays its latest tick to each new subscriber, starting with the id-only
     * placeholder.
     */
    var tickInfoStart: BehaviorRelay<TargetsInstantData.TickInfo> = BehaviorRelay.createDefault(
        TargetsInstantData.TickInfo(indexStartID))

    var tickInfoEnd: BehaviorRelay<TargetsInstantData.TickInfo> = BehaviorRelay.createDefault(
        TargetsInstantData.TickInfo(indexEndID))

    private val targetPollingService = TargetsPollingService()

    private val instantDisposable = CompositeDisposable()

    fun connect() {
        targetPollingService.instantDataChannel
            .subscribe { rawData ->
                rawData.forEach {
                    // A batch can update both relays, and a target whose id matches neither relay
                    // is ignored.
                    if (it.targetId == indexStartID) tickInfoStart.accept(it)
                    if (it.targetId == indexEndID) tickInfoEnd.accept(it)
                }
            }
            .addTo(instantDisposable)

        // The relays always hold a value because of their defaults, so value!! does not throw.
        // After an earlier session they hold the last real ticks rather than the placeholders.
        targetPollingService.connectChannel(arrayListOf(tickInfoStart.value!!, tickInfoEnd.value!!))
    }

    fun disconnect() {
        targetPollingService.disconnectChannel()
        // clear keeps the composite reusable, so a later connect can add a new subscription.
        instantDisposable.clear()
    }
}
