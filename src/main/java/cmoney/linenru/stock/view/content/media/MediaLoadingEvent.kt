/*
 * A two-state loading flag: IsLoading carries true and EndLoading carries false, both read through
 * boolean.
 */
package cmoney.linenru.stock.view.content.media

sealed class MediaLoadingEvent(val boolean: Boolean) {
    object IsLoading: MediaLoadingEvent(true)
    object EndLoading: MediaLoadingEvent(false)
}
