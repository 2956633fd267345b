/*
 * Contract the screen uses to drive a target list adapter: set the market side, auth state and
 * data, call refresh, and listen for row taps and lock taps on the two subjects.
 */
package cmoney.linenru.stock.view.stock.adapter

import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.service.manager.TargetInfoCollection

import com.lorvono.android.cmoney.client.model.UserAuthState

import io.reactivex.subjects.BehaviorSubject

interface TargetsAdapter {
    var marketState: MarketState?
    var auth: UserAuthState
    val clickIDSubject: BehaviorSubject<String>
    val clickLockSubject : BehaviorSubject<String>

    fun setDataSource(newCollection: TargetInfoCollection)

    fun refresh()

    var targetInfoCollection: TargetInfoCollection
}
