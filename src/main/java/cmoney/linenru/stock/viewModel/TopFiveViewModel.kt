/*
 * Relays TopFive data to subscribers through a BehaviorSubject that starts with no value and
 * replays the latest one; both window hooks do nothing.
 */
package cmoney.linenru.stock.viewModel

import com.lorvono.android.cmoney.client.model.TopFive

import io.reactivex.subjects.BehaviorSubject

class TopFiveViewModel {

    val topFiveSubject: BehaviorSubject<TopFive> = BehaviorSubject.create<TopFive>()

    fun setTopFiveData(data: TopFive) {
        topFiveSubject.onNext(data)
    }

    fun doOnAttachWindow() = Unit

    fun doOnDetachedFromWindow() = Unit
}
