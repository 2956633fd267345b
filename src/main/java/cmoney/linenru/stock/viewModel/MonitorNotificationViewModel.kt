/*
 * Mirrors the manager's notification list onto the main thread for a screen, along with an
 * empty-list label visibility and a NORMAL/DELETE mode. Loading is triggered by refreshData,
 * either directly or on resume, and results come back only through the subscription set up in
 * init.
 */
package cmoney.linenru.stock.viewModel

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import cmoney.linenru.stock.service.manager.MonitorTargetsManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

class MonitorNotificationViewModel : ViewModel(), LifecycleObserver {

    /**
     * Starts with an empty list, so a value is present before the first load.
     */
    val notificationViewData =
        BehaviorSubject.createDefault<List<MonitorTargetsManager.NotificationViewData>>(
            ArrayList()
        )
    val mode = BehaviorSubject.createDefault(MonitorNotificationMode.NORMAL)
    val noneNotificationLabelVisibility = BehaviorSubject.create<Int>()
    private val monitorManager = MonitorTargetsManager.getInstance()
    private val disposables = CompositeDisposable()

    init {
        monitorManager.notificationViewData
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                notificationViewData.onNext(it)
                if (it.isEmpty()) {
                    noneNotificationLabelVisibility.onNext(View.VISIBLE)
                } else {
                    noneNotificationLabelVisibility.onNext(View.GONE)
                }
            }).addTo(disposables)
    }

    /**
     * Runs only if this object is registered as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun doOnResume() {
        refreshData()
    }

    fun changeMode(notificationMode: MonitorNotificationMode) {
        mode.onNext(notificationMode)
    }

    fun refreshData() {
        monitorManager.loadNotificationViewData()
    }

    fun deleteClickedItem() {
        // Sends a copy of the whole current list; any filtering by isChecked is not done here.
        val datas = notificationViewData.value!!.toList()
        monitorManager.deleteMonitorNotification(datas)
    }

    /**
     * Marks every item checked and re-emits the same list before sending all items to the manager.
     */
    fun deleteAll() {
        notificationViewData.value?.let { list ->
            list.forEach { it.isChecked = true }
            notificationViewData.onNext(list)
        }
        val datas = notificationViewData.value!!.toList()
        monitorManager.deleteMonitorNotification(datas)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
