/*
 * Callback that receives the article whose row cover or title was tapped.
 */
package cmoney.linenru.stock.view.content.article

interface SubArticleClickListener {
    fun onClickArticle(data: ArticleViewData)
}
