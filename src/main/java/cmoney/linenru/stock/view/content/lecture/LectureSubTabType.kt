/*
 * Defines the two lecture sub-tabs, each pairing a tab title resource with the fragment shown
 * under it.
 */
package cmoney.linenru.stock.view.content.lecture

import cmoney.linenru.stock.R
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.content.BaseSubTab

/**
 * Neither tab passes targetType, so it stays null for both.
 */
sealed class LectureSubTabType(
    override val targetType: Int? = null,
    override val tabNameResource: Int
) : BaseSubTab {

    object AllLecture : LectureSubTabType(
        tabNameResource = R.string.all_lecture
    ) {
        override val fragment: BaseViewBindingFragment<*>
            get() = LectureAllSubFragment.newInstance()
    }

    object PurchasedLecture : LectureSubTabType(
        tabNameResource = R.string.purchased_lecture
    ) {
        /**
         * A getter, not a stored value, so each read builds a new fragment.
         */
        override val fragment: BaseViewBindingFragment<*>
            get() = LecturePaidSubFragment.newInstance()
    }
}
