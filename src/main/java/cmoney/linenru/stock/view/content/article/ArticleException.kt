/*
 * Two failure kinds for article loading: running out of articles, or anything else.
 */
package cmoney.linenru.stock.view.content.article

sealed class ArticleException : Exception() {

    class NoMoreArticleException : ArticleException()

    class OtherException : ArticleException()
}
