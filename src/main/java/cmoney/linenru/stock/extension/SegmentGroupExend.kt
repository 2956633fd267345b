/*
 * Helpers for a segmented radio group that tint its button labels, observe which segment is
 * checked and check a segment by position.
 */
package cmoney.linenru.stock.extension

import android.util.Log
import android.view.View
import android.widget.RadioButton
import info.hoang8f.android.segmented.SegmentedGroup
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

fun SegmentedGroup.setTextColor(color: Int) {
    try {
        (0..(this.childCount-1)).forEach { i ->
            val radioButton = this.getChildAt(i)
            // Children that are not RadioButtons are skipped; an exception is logged and stops the
            // loop.
            if (radioButton is RadioButton) {
                radioButton.setTextColor(color)
            }
        }
    } catch (err: Exception) {
        Log.d("CUSTOM_EXTENSION", "SegmentGroup setTextVColor() ${err}")
    }
}

/**
 * Emits the index of the checked child.
 */
fun SegmentedGroup.getSelectedObservable(): Observable<Int> =
    BehaviorSubject.create<Int>().also { subject ->
    setOnCheckedChangeListener { segmentedGroup, checkedId ->
        val buttonView = segmentedGroup.findViewById<View>(checkedId)
        // Emits the child's position, not its view id; setOnCheckedChangeListener replaces any
        // earlier listener, so only the latest subject receives changes.
        val index = segmentedGroup.indexOfChild(buttonView)
        subject.onNext(index)
    }
}.map {
    it
}


fun SegmentedGroup.select(ordinal: Int) =
        getChildAt(ordinal).let {
            // ordinal must be a valid child index; checking the id fires the checked-change
            // listener and so emits through the observable above.
            check(it.id)
        }
