/*
 * Holds one live-stream lecture: ten shared fields are overridden and also passed to the
 * LectureViewData constructor, while description, onlineCount and endTime exist only in this type.
 */
package cmoney.linenru.stock.view.content.lecture

/**
 * As a data class, its equals, hashCode and copy cover all thirteen constructor values, including
 * the three not passed to the parent.
 */
data class LectureLiveStream(
    override val id: Long,
    override val title: String,
    override val subTitle: String,
    val description: String,
    override val releaseTime: Long,
    val onlineCount: Int,
    override val price: Double,
    override val imageUrl: String,
    override val hasAuth: Boolean,
    override val startTime: Long,
    val endTime: Long,
    override val authorName: String,
    override val isPro: Boolean?
): LectureViewData(
    id = id,
    price = price,
    imageUrl = imageUrl,
    title = title,
    hasAuth = hasAuth,
    startTime = startTime,
    authorName = authorName,
    subTitle = subTitle,
    releaseTime = releaseTime,
    isPro = isPro
)
