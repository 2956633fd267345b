/*
 * Open lecture record whose properties are all open, so a subclass may override any field; isPro
 * alone is nullable.
 */
package cmoney.linenru.stock.view.content.lecture

open class LectureViewData(
    open val id: Long,
    open val price: Double,
    open val imageUrl: String,
    open val title: String,
    open val hasAuth: Boolean,
    open val startTime: Long,
    open val authorName: String,
    open val subTitle: String,
    open val releaseTime: Long,
    open val isPro: Boolean?) {
    /**
     * Both links default to null when omitted.
     */
    data class CmUrls(
        val purchaseUrl: String? = null,
        val playUrl: String? = null,
    )
}
