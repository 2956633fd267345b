/*
 * Links a SegmentedGroup's children to FilterSelected entries by position, in both directions.
 */
package cmoney.linenru.stock.view.stock

import info.hoang8f.android.segmented.SegmentedGroup
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal fun SegmentedGroup.getFilterSelectedObservable() : Observable<FilterSelected>{
    // The subject starts empty, so subscribers see nothing until the first check change, then the
    // latest index.
    val subject = BehaviorSubject.create<Int>()
    this.setOnCheckedChangeListener { radioGroup, id ->
        subject.onNext(radioGroup.indexOfChild(radioGroup.findViewById(id)))
    }
    return subject.map { FilterSelected.values()[it] }
}

internal fun SegmentedGroup.check(filterSelected: FilterSelected) {
    // TECH, with ordinal 2, checks the third child.
    this@check.check(getChildAt(filterSelected.ordinal).id)
}
