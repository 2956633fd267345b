/*
 * Callbacks a host implements to react to taps on parts of a regular article. Most receive the
 * article itself, while image taps pass the whole list with a position.
 */
package com.privovio.stockauthorityforum.model.callback

import android.view.View
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Image

interface ArticleClickAction {
    fun setClickMoreAction(data: Article.Regular)
    fun setImageClickAction(imageList: List<Image>, position: Int, view: View)
    fun setLikeClickArticleAction(data: Article.Regular)
    fun setReadMoreClickAction(data: Article.Regular)
    fun setReplyClickAction(data: Article.Regular, transformView: View)
    fun setReplyCountAction(data: Article.Regular, transformView: View)
    fun setStockTagClickAction(commKey: String, stockName: String, view: View)
}
