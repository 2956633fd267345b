/*
 * Holds one process-wide CompositeDisposable that every caller of this object shares.
 */
package cmoney.linenru.stock.view.launch

import io.reactivex.disposables.CompositeDisposable

// composite disposable
object LoginCompositeDisposable {
    val disposable = CompositeDisposable()
}
