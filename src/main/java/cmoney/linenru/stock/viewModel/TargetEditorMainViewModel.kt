/*
 * Holds a CompositeDisposable that callers add subscriptions to; onCleared clears it so they are
 * disposed when the view model ends.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

class TargetEditorMainViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * on vm clear ->dispose all disposable
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
