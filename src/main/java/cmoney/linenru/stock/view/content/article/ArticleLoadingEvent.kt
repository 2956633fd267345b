/*
 * Models loading state: IsLoading carries true, EndLoading carries false plus an optional message.
 */
package cmoney.linenru.stock.view.content.article

sealed class ArticleLoadingEvent(boolean: Boolean, message: String? = null) {
    class EndLoading(message: String?= null) : ArticleLoadingEvent(false, message)
    object IsLoading : ArticleLoadingEvent(true)
    val boolean = boolean
    val message = message
}
