/*
 * Tracks which of two tabs is shown and picks the toolbar start icon for it: position 0 gives the
 * edit icon and position 1 gives the bell icon.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel
import cmoney.linenru.stock.R
import io.reactivex.subjects.BehaviorSubject

class MonitorViewModel : ViewModel() {

    val imageResForButtonArToolbarStart: BehaviorSubject<Int> = BehaviorSubject.create()

    private var currentPageNumber = 0

    var customTargetsGroupPageNumber = 0
        private set

    /**
     * 監控標的頁籤的位置.
     */
    val monitorTargetsPageNumber = 1

    fun tabPositionChange(position: Int) {
        // Any other position is ignored and leaves both the icon and currentPageNumber unchanged.
        if (position == customTargetsGroupPageNumber) {
            imageResForButtonArToolbarStart.onNext(R.drawable.btn_edit)
            currentPageNumber = position
        } else if (position == monitorTargetsPageNumber) {
            imageResForButtonArToolbarStart.onNext(R.drawable.btn_bell)
            currentPageNumber = position
        }
    }

    val pageNumber get() = this.currentPageNumber

}
