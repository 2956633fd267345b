/*
 * Polls market index data for one target code and publishes each fresh result on a replaying
 * relay. A connect call records the target and starts a request loop. Each successful response for
 * that target is pushed to instantDataChannel and then requests again, until the market is
 * reported closed. Failures retry with the same input. The isConnect flag and currentTargetCode
 * are shared with the callbacks, so a disconnect or a change of target makes in-flight responses
 * be dropped and ends the old loop.
 */
package com.lorvono.android.cmoney.client.service

import com.github.kittinunf.result.failure
import com.github.kittinunf.result.success
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.MarketIndexInfo
import com.lorvono.android.manager.SharedManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable

class MarketIndexIPollingService private constructor(): SharedManager.SharedProtocol {
  var isConnect: Boolean = false
  var currentTargetCode = ""

  /**
   * Disposes in-flight requests but leaves isConnect and currentTargetCode as they are.
   */
  override fun clear() {
    disposables.clear()
  }

  companion object {
    private var privateInstance: MarketIndexIPollingService? = null
    /**
     * Created lazily on first access and registered with SharedManager at that time, so
     * SharedManager can later call clear().
     */
    val instance: MarketIndexIPollingService get() {
      if (privateInstance == null) {
        privateInstance = MarketIndexIPollingService()
        SharedManager.instance.sharedInstances.add(privateInstance!!)
      }
      return privateInstance!!
    }

    @JvmName("sharedInstance")
    fun getInstance() = instance
  }

  private val disposables = CompositeDisposable()

  /**
   * A BehaviorRelay replays the latest index info to new subscribers and never terminates on
   * errors.
   */
  val instantDataChannel: BehaviorRelay<MarketIndexInfo> = BehaviorRelay.create()

  fun connectChannel(code: String) {
    isConnect = true
    currentTargetCode = code
    pollingData(MarketIndexInfo(code))
  }

  fun connectChannel(info: MarketIndexInfo) {
    isConnect = true
    currentTargetCode = info.code
    pollingData(info)
  }

  fun disconnectChannel() {
    disposables.clear()
    isConnect = false
  }

  // Keeps polling the current target while connected; stops once the market is closed.
  private fun pollingData(info: MarketIndexInfo) {
    // Wrapping the subscription in a SerialDisposable lets it be registered in the composite
    // before subscribe returns, so clearing disposables cancels the pending request.
    val request = SerialDisposable()
    disposables.add(request)
    request.set(MobileService.instance.getMarketIndexInfo(hashMapOf(Pair(info.code, info)))
      .subscribe { result ->
        disposables.delete(request)
        result.success {
          if (!isConnect) return@success
          if (it.isEmpty()) return@success
          // Only the first key is compared; a response for an earlier target is discarded and its
          // loop stops.
          if (it.keys.first() != currentTargetCode) return@success
          val instantData = it.values.first()
          instantDataChannel.accept(instantData)
          // Polls again with the returned info, not the original, so the next request carries the
          // latest state.
          if (!it.values.first().isMarketClose) pollingData(instantData)
        }
        result.failure {
          if (!isConnect) return@failure
          if (info.code != currentTargetCode) return@failure
          // Retries at once with the same info and no delay, for as long as the target is
          // unchanged and still connected.
          pollingData(info)
        }
      })
  }
}
