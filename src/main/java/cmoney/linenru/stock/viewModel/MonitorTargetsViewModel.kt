/*
 * Mirrors the shared MonitorTargetsManager into streams the UI can observe. On construction it
 * subscribes to the manager's condition list, its last updated index and its load errors, and
 * republishes each one into its own relay or subject. Each list emission also sets a label
 * visibility based on whether the list is empty. Refresh, activate and delete requests are passed
 * on to the manager, and activation results feed activeMessage. All subscriptions share one
 * CompositeDisposable, which is cleared in onCleared.
 */
package cmoney.linenru.stock.viewModel

import android.view.View
import androidx.lifecycle.ViewModel
import cmoney.linenru.stock.service.manager.MonitorTargetsManager
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.MonitorCondition
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList

class MonitorTargetsViewModel : ViewModel() {
    val monitorConditionGroup: BehaviorRelay<ArrayList<MonitorCondition>> =
        BehaviorRelay.create<ArrayList<MonitorCondition>>()
    val activeMessage: PublishSubject<String> = PublishSubject.create()
    val noTargetLabelVisibility: BehaviorSubject<Int> = BehaviorSubject.create()
    val scrollPosition: BehaviorSubject<Int> = BehaviorSubject.create()
    val loadingError: PublishSubject<String> = PublishSubject.create()

    private val monitorTargetManager: MonitorTargetsManager = MonitorTargetsManager.getInstance()
    private val disposables = CompositeDisposable()

    init {
        monitorTargetManager.monitorConditionGroup
            .subscribe { data ->
                if (data.isEmpty()) {
                    // An empty list shows the no-target label and a non-empty one hides it. This
                    // runs before the list is relayed, so the label state is emitted first.
                    noTargetLabelVisibility.onNext(View.VISIBLE)
                } else {
                    noTargetLabelVisibility.onNext(View.GONE)
                }
                monitorConditionGroup.accept(data)
            }
            .addTo(disposables)

        monitorTargetManager.lastIndexOfConditionUpdateSuccess
            .subscribe { lastIndex ->
                scrollPosition.onNext(lastIndex)
            }
            .addTo(disposables)

        monitorTargetManager.loadingDataError
            .subscribe { message ->
                loadingError.onNext(message)
            }
            .addTo(disposables)
    }

    /**
     * 更新監控條件.
     */
    fun refreshConditions() {
        // The completion callback is empty, so the reloaded list reaches this view model through
        // the monitorConditionGroup subscription set up in init.
        monitorTargetManager.loadMonitorConditionGroup {

        }
    }

    fun activeCondition(targetId: String, conditionId: Long, isActive: Boolean) {
        // Empty strings are filtered out before activeMessage. Each call adds a subscription that
        // stays in disposables until onCleared.
        monitorTargetManager.activeCondition(targetId, conditionId, isActive)
            .filter { it.isNotEmpty() }
            .subscribe {
                activeMessage.onNext(it)
            }
            .addTo(disposables)
    }

    fun deleteCondition(targetId: String, conditionId: Long) {
        monitorTargetManager.deleteCondition(targetId, conditionId)
    }

    override fun onCleared() {
        // clear() disposes the current subscriptions but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }

}
