/*
 * Defines the content screen's three tabs as singleton objects, each pairing a title string with a
 * page fragment. None of them sets a target code.
 */
package cmoney.linenru.stock.view.content

import cmoney.linenru.stock.R
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.content.article.ArticleFragment
import cmoney.linenru.stock.view.content.lecture.LectureFragment
import cmoney.linenru.stock.view.content.media.MediaFragment

sealed class ContentMainSubTabType(
    override val targetType: Int?,
    override val tabNameResource: Int
) : BaseSubTab {
    object LectureSubPage :
        ContentMainSubTabType(targetType = null, R.string.lecture) {
        /**
         * This is a getter, not a stored value: every read calls newInstance, so the pager gets a
         * new fragment each time it asks.
         */
        override val fragment: BaseViewBindingFragment<*>
            get() = LectureFragment.newInstance()
    }

    object ArticleSubPage :
        ContentMainSubTabType(targetType = null, R.string.article) {
        override val fragment: BaseViewBindingFragment<*>
            get() = ArticleFragment.newInstance()
    }

    object MediaSubPage : ContentMainSubTabType(targetType = null, R.string.medai) {
        override val fragment: BaseViewBindingFragment<*>
            get() = MediaFragment.newInstance()
    }
}
