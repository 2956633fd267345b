/*
 * Exposes tab selection as a stream of tab positions.
 */
package cmoney.linenru.stock.extension

import com.google.android.material.tabs.TabLayout
import io.reactivex.subjects.BehaviorSubject

/**
 * Each read adds a new listener and returns a new subject; reselecting or unselecting a tab emits
 * nothing.
 */
val TabLayout.positionSubject: BehaviorSubject<Int>
    get() = BehaviorSubject.create<Int>().also { subject ->
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                //Do nothing
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //Do nothing
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                subject.onNext(tab!!.position)
            }

        })
    }
