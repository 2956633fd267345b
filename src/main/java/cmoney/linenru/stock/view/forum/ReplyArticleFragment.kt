package cmoney.linenru.stock.view.forum

import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.getResString

import com.lorvono.android.cmoney.client.model.Article

/**
 * An exhaustive when over the enum means a new Category fails compilation here until it is mapped.
 */
fun Article.Category.getNavigatinTitle(): String {
    return when (this) {
        Article.Category.HOTTEST -> getResString(R.string.hottest_articles)
        Article.Category.LATEST -> getResString(R.string.latest_articles)
        Article.Category.STOCK_RELATED -> getResString(R.string.empty)
        Article.Category.TAIWAN_MARKET_INDEX -> getResString(R.string.index_articles)
    }
}
