/*
 * Maps each article category to a fixed tag id; None holds -1.
 */
package cmoney.linenru.stock.view.content.article

sealed class ArticleTag(val tagId: Long) {
    object Stock : ArticleTag(26925L)
    object Future : ArticleTag(3559L)
    object Teach : ArticleTag(50081L)
    object None : ArticleTag(-1L)
}
