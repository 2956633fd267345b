/*
 * Defines three fixed article sub-tabs, each pairing a target type number with a tab name string
 * resource required by BaseSubTab. The fragment getter builds a SubArticlesFragment for the tab's
 * targetType.
 */
package cmoney.linenru.stock.view.content.article

import cmoney.linenru.stock.R
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.content.BaseSubTab

sealed class ArticleSubTabType private constructor(override val targetType: Int, override val tabNameResource: Int) :
    BaseSubTab {

    /**
     * The private constructor and these constants limit targetType to 0, 1 or 2 across the three
     * objects below.
     */
    companion object {
        private const val ARTICLE_TYPE_VALUE_STOCK = 0
        private const val ARTICLE_TYPE_VALUE_FUTURE = 1
        private const val ARTICLE_TYPE_VALUE_TEACH = 2
    }

    object StockArticles : ArticleSubTabType(
        ARTICLE_TYPE_VALUE_STOCK,
        R.string.stock_article
    )

    object FutureArticles : ArticleSubTabType(
        ARTICLE_TYPE_VALUE_FUTURE,
        R.string.future_article
    )

    object TeachArticles : ArticleSubTabType(
        ARTICLE_TYPE_VALUE_TEACH,
        R.string.teach_articles
    )

    /**
     * Being a getter, every read creates a new fragment instance instead of reusing one.
     */
    override val fragment: BaseViewBindingFragment<*> get() {
        return SubArticlesFragment.newInstance(targetType)
    }
}
