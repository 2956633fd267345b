/*
 * Lists the media screen's sub-tabs as a sealed set, each with a tab-name string resource and its
 * fragment. targetType defaults to null for all three tabs. Because fragment is a getter, every
 * read calls newInstance and returns a fresh fragment.
 */
package cmoney.linenru.stock.view.content.media

import cmoney.linenru.stock.R
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.content.BaseSubTab

sealed class MediaSubTabType(
    override val targetType: Int? = null,
    override val tabNameResource: Int
): BaseSubTab {

    object LiveSchool: MediaSubTabType(tabNameResource = R.string.live_school){

        override val fragment: BaseViewBindingFragment<*>
            get() = MediaLiveSchoolFragment.newInstance()

    }

    object WeekReport: MediaSubTabType(tabNameResource = R.string.week_report){

        override val fragment: BaseViewBindingFragment<*>
            get() = MediaWeekReportFragment.newInstance()

    }

    object MyFavorite: MediaSubTabType(tabNameResource = R.string.my_favorite){

        override val fragment: BaseViewBindingFragment<*>
            get() = MediaMyFavoriteFragment.newInstance()

    }

}
